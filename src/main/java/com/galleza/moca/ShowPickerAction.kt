/*
 * Opens a wheel picker for one info entry with the entry's current value preselected, then uploads
 * the chosen value under the entry's key.
 */
package com.galleza.moca

import app.ui.click.ClickGuard
import com.galleza.moca.view.WheelPickerDialog

/**
 * 显示选择器界面操作
 */
internal class ShowPickerAction(
    private val fragment: UserInfoEditFragment,
    private val infoKV: UserInfoEditFragment.InfoKV
) : () -> Unit {
    override fun invoke() {
        //防止快速重复点击
        if (ClickGuard.isFastClick(fragment.binding.userInfoRecyclerView)) {
            return
        }

        // A null value is treated as blank.
        val value = infoKV.data.value ?: ""
        var valueIndex: Int
        if (value.isNotBlank()) {
            // 选中当前值所在的位置，找不到时使用默认位置
            valueIndex = infoKV.default
            val list = infoKV.list
            for (i in list.indices) {
                if (list[i] == value) {
                    valueIndex = i
                    break
                }
            }
        } else {
            valueIndex = infoKV.default
        }
        WheelPickerDialog.show(fragment.requireContext(), infoKV.list, valueIndex) {
            // Uploads a map with one entry, keyed by infoKV.key, holding the picked value.
            val info = mapOf(infoKV.key to it)
            fragment.uploadInfo(info)
        }
    }
}
