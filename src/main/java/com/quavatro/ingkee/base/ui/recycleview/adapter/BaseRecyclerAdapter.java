/*
 * A generic adapter base that holds a list of items, an inflater and an optional item click
 * listener. Subclasses build holders through createItemHolder. onCreateViewHolder reserves view
 * type Integer.MAX_VALUE for the shared loading-more footer and attaches the click listener to
 * each holder it creates. add2 and insert change the list and send the matching insertion notice.
 */
package com.quavatro.ingkee.base.ui.recycleview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.ingkee.base.ui.R;

import app.ui.holder.BaseViewHolder;
import app.ui.holder.OnItemClickListener;
import app.ui.holder.SubtitleViewHolder;
import app.ui.marker.ItemMarker;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<FT> extends RecyclerView.Adapter<BaseViewHolder<FT>> {
    public OnItemClickListener itemClickListener;
    /**
     * setItems can replace this list, even with null, and getItemCount then reports 0. setItems
     * sends no change notice, so the adapter is not told that the contents changed.
     */
    public List<FT> items = new ArrayList<>();
    public LayoutInflater inflater;


    public BaseRecyclerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public List<FT> getItems() {
        return items;
    }

    public void setItems(List<FT> items) {
        this.items = items;
    }

    /**
     * 添加一个新的数据项
     *
     * @param item
     */
    public void add2(FT item) {
        // The new item's position is the size before adding; with 3 items, the new one is
        // announced at 3.
        int location = items.size();
        items.add(item);
        notifyItemInserted(location);
    }

    /**
     * 插入一条数据
     *
     * @param item
     * @param location
     */
    public void insert(FT item, int location) {
        // location must be in the range 0 to size under the List.add contract. Items from location
        // onward shift down by one.
        items.add(location, item);
        notifyItemInserted(location);
    }

    @Override
    public int getItemCount() {
        if (null != items) {
            return items.size();
        }
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Integer.MAX_VALUE selects the loading-more footer, which is inflated directly and
        // wrapped in a SubtitleViewHolder; every other type goes to the subclass.
        if (viewType == Integer.MAX_VALUE) {
            final View v = inflater.inflate(R.layout.common_loading_more, parent, false);
            holder = new SubtitleViewHolder(v);
        } else {
            holder = createItemHolder(parent, viewType);
        }
        // Only holders created after setOnItemClick receive the listener; holders that already
        // exist keep what they had.
        if (null != itemClickListener) holder.setOnItemClickListener2(itemClickListener);
        return holder;
    }

    public abstract BaseViewHolder createItemHolder(ViewGroup parent, int viewType);

    public void setOnItemClick(OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public void setOnListSizeChangedListener(ItemMarker itemMarker) {

    }
}
