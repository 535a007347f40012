/*
 * Formats counts as short display strings and switches to a thousands unit above fixed limits.
 */
package app.date

import app.autotrack.context.GlobalContext
import com.galleza.moca.R
import com.galleza.moca.util.getStringFromContext
import java.math.BigDecimal
import java.util.Locale

object NumberFormatter {

    /**
     * 格式化数量，小于1时为0，超过99999时以千为单位保留一位小数
     */
    fun formatCompactCount(count: Int) = if (count < 1)
        "0".uppercase(Locale.getDefault())
    else if (count > 99999) {
        // Truncates rather than rounds: 123456 gives 123.456, then "123.4" followed by the k_flag
        // string.
        val value =
            BigDecimal(count / 1000.0).setScale(1, BigDecimal.ROUND_DOWN).toString()
        value + R.string.k_flag.getStringFromContext(GlobalContext.getAppContext())

    } else
        count.toString().uppercase(Locale.getDefault())

    /**
     * 格式化为K/M单位，保留两位小数
     */
    fun formatShortNumber(num: Int): String = if (num < 999)
        "$num"
    else if (num < 1000000)
        /**
         * Uses two decimals in the default locale: 1500 gives "1.50K", and 2500000 in the next
         * branch gives "2.50M".
         */
        String.format("%.2f", num / 1000f) + "K"
    else
        String.format("%.2f", num / 1000_000f) + "M"

}
