/*
 * Guides DiffUtil for the user-info list: items match by key, and contents count as unchanged
 * unless the new item is dirty.
 */
package com.galleza.moca

import androidx.recyclerview.widget.DiffUtil

object InfoItemDiffCallback : DiffUtil.ItemCallback<UserInfoEditFragment.InfoData>() {

    override fun areContentsTheSame(oldItem: UserInfoEditFragment.InfoData, newItem: UserInfoEditFragment.InfoData): Boolean {
        // The old item's contents are ignored, so any dirty new item is rebound.
        return (!newItem.dirty)
    }

    override fun areItemsTheSame(oldItem: UserInfoEditFragment.InfoData, newItem: UserInfoEditFragment.InfoData): Boolean {
        return oldItem.key == newItem.key
    }

}
