/*
 * Turns a Google Play Billing response code into a fixed Chinese description.
 */
package app.billing.purchase

/**
 * 把Google Play结算返回的错误码转换为说明文字
 */
class BillingErrors {

    companion object {

        /**
         * Pure lookup with no side effects; any code not listed, including newer library codes,
         * falls through to the not-found message.
         */
        fun getErrorMessage(code: Int): String {
            return when (code) {
                -3 -> "在Google Play做出响应之前，请求已达到最大超时时间"
                -2 -> "当前设备上的Play商店不支持请求的功能"
                -1 -> "Play商店服务目前未连接-可能是暂时状态"
                0 -> "成功"
                1 -> "用户按下或取消对话框"
                2 -> "网络连接已断开"
                3 -> "所请求的类型不支持Billing API版本"
                4 -> "无法购买所请求的产品"
                5 -> "提供给API的参数无效。此错误还可能表明该应用程序未正确签名或未在Google Play中为应用内结算正确设置，或在其清单中没有必要的权限"
                6 -> "API操作期间发生致命错误"
                7 -> "购买失败，因为该物品已被拥有"
                8 -> "由于不拥有商品，无法消费"
                101 -> "未查询到商品"
                else -> "未找到错误码"
            }
        }

    }
}
