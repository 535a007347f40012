/*
 * Base RecyclerView holder whose subclasses bind one item of type T. It also offers typed view
 * lookup and an item click listener that drops clicks arriving within 500 ms of the previous
 * accepted click.
 */
package app.ui.holder;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 所有ViewHolder的基类
 *
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data, int position);

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the result is assigned, not here.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return (V) itemView.findViewById(id);
    }

    /**
     * Shared by every holder of every subclass, so the 500 ms window is global: a click on item A
     * at 1000 ms makes a click on item B at 1300 ms be ignored.
     */
    public static long lastClickTime = 0;

    /**
     * 设置HolderView的点击事件
     */
    public BaseViewHolder setOnItemClickListener2(final OnItemClickListener listener) {
        // No listener is attached when listener is null or a subclass returns false from
        // isClickEnabled; the holder is returned for chaining either way.
        if (null != listener && isClickEnabled()) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (System.currentTimeMillis() - getLastClickTime() < 500) {
                        Log.w("BaseRecycleViewHolder", "click too quick!you must click after one seconds");
                        return;
                    }
                    setLastClickTime(System.currentTimeMillis());
                    listener.onItemClick(BaseViewHolder.this.itemView, BaseViewHolder.this, getLayoutPosition());
                }
            });
        }
        return this;
    }

    public boolean isClickEnabled() {
        return true;
    }

    public static long getLastClickTime() {
        return lastClickTime;
    }

    public static long setLastClickTime(long lastClickTime) {
        BaseViewHolder.lastClickTime = lastClickTime;
        return lastClickTime;
    }

}
