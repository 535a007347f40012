/*
 * Supplies the shared DateFormatter object each time it is invoked.
 */
package com.galleza.moca.message.msg

import app.date.DateFormatter

object FormatterInitializer : () -> DateFormatter {
    override fun invoke(): DateFormatter = DateFormatter
}
