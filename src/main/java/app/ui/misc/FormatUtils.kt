package app.ui.misc

/**
 * 数量格式化
 *
 * @param count 数量
 *
 * @return 格式化后的数量
 */
fun formatCount(count: Int): String {
    return when {
        // Below 1000 the raw number is shown; above it a float division keeps one decimal, e.g.
        // 1500 gives "1.5k".
        count < 1000 -> "$count"
        count < 1_000_000 -> "${count / 100 / 10F}k"
        else -> "${count / 100_000 / 10F}m"
    }
}

/**
 * 货币符号格式化
 * @receiver 货币
 * @return 货币符号
 */
fun String.currencySign(): String {
    // Unknown currency codes fall back to the dollar sign.
    return when (this) {
        "USD" -> "$"
        "INR" -> "\u20b9"
        else -> "$"
    }
}

/**
 * The forms that the charge and mine screens call.
 */
object FormatUtils {
    fun currencySign(currency: String) = currency.currencySign()

    fun formatCount(count: Int) = app.ui.misc.formatCount(count)
}
