/*
 * Callback contract for pushing combo text, level, type and enabled-state changes to a view.
 */
package app.combo

interface ComboViewListener {

    /**
     * combo 信息变更
     */
    fun changeComboViewInfo(comboText:String? = null, comboLevel: Int? = null, comboType: Int? = null)

    //combo是否可以使用
    fun setComboViewEnabled(isEnabled: Boolean)

}
