// Stand-in for zhpan's BannerViewPager library (no registry serves it): the adapter of the
// banner's pages, which binds one item of the banner's data to one page.
package com.zhpan.bannerview

import androidx.recyclerview.widget.RecyclerView

abstract class BaseBannerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var data: List<T> = emptyList()

    abstract fun bindData(holder: VH, data: T, position: Int)

    override fun onBindViewHolder(holder: VH, position: Int) = bindData(holder, data[position], position)

    override fun getItemCount() = data.size
}
