package app.date

/**
 * The relative date formatting of [TimeFormatter], under the name the date formatters use.
 */
typealias DateFormatHelper = TimeFormatter
