/*
 * Hosts the gift wall as ViewPager pages, each a four-column RecyclerView grid over one inner list
 * of giftList. setGiftList replaces all pages and preselects the first gift. Taps from any page
 * arrive in onSelectItem, which keeps one selectedBean and one selectedHolder shared by all pages
 * and forwards the gift to select. A cell is bound as selected when its gift id matches
 * selectedBean, so the highlight follows the id, not the position.
 */
package com.galleza.moca.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.galleza.moca.bean.GiftBean

class GiftWallAdapter(private val select: (GiftBean) -> Unit) : PagerAdapter() {//礼物总页面，包含多个页面

    internal val giftList = ArrayList<List<GiftBean>>()

    internal var selectedBean: GiftBean? = null

    private var selectedHolder: GiftItemViewHolder? = null

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        return giftList.size
    }

    /**
     * The pager builds a fresh grid and inner adapter each time it creates a page. The returned
     * view is itself the page key, which isViewFromObject checks by equality.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val wrapContent: GridLayoutManager = GridLayoutManager(container.context, 4)
        val listView: RecyclerView = RecyclerView(container.context).apply {
            layoutManager = wrapContent
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        val giftList = giftList[position]

        val adapter = GiftPageAdapter(giftList, ::onSelectItem)//礼物页面项
        listView.adapter = adapter
        adapter.notifyDataSetChanged()
        container.addView(listView)
        return listView
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    fun setGiftList(giftList: List<List<GiftBean>>) {
        this.giftList.clear()
        this.giftList.addAll(giftList)
        // An empty outer list or an empty first page throws IndexOutOfBoundsException, which is
        // swallowed, so selectedBean keeps its previous value.
        try {
            selectedBean = giftList[0][0]
        } catch (e: IndexOutOfBoundsException) {

        }

        notifyDataSetChanged()

    }

    fun getSelectedBean(): GiftBean? {
        return selectedBean
    }

    private fun onSelectItem(giftBean: GiftBean, itemHolder: GiftItemViewHolder) {
        selectedBean = giftBean

        // Clearing the previous holder first keeps at most one cell highlighted; choosing the same
        // holder again leaves it selected.
        selectedHolder?.setSelectedState(false)
        itemHolder.setSelectedState(true)
        selectedHolder = itemHolder

        select(giftBean)
    }

    private inner class GiftPageAdapter(//礼物页面项
        internal val giftList: List<GiftBean>,
        private val selectCallback: (GiftBean, GiftItemViewHolder) -> Unit
    ) : RecyclerView.Adapter<GiftItemViewHolder>() {

        override fun onBindViewHolder(holder: GiftItemViewHolder, position: Int) {
            val gift = giftList[position]
            // Example: if selectedBean has id 7, only the cell whose gift id is 7 is bound as
            // selected, on whichever page it sits.
            holder.bind(gift, gift.id == getSelectedBean()?.id)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftItemViewHolder {
            return GiftItemViewHolder.create(parent, selectCallback)
        }

        override fun getItemCount(): Int {
            return giftList.size
        }
    }

}
