/*
 * Supplies the pinyin string each entry in CountryListAdapter carries.
 */
package app.country.picker

interface PinyinEntity {
    val pinyin: String
}
