package app.combo

/**
 * 所有标识标识接口
 */
interface FlagListener {
    //标识状态变化回调，默认不处理
    fun onFlagChanged(isOpen: Boolean) {}
}
