/*
 * A concrete adapter over ViewHolderData entries. Each entry's getPosition value serves as its
 * view type, and its getData value is what the holder binds. Both getItemViewType and
 * onBindViewHolder handle a null list, an out-of-range position and a null entry.
 */
package com.quavatro.ingkee.base.ui.recycleview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.ui.holder.BaseViewHolder;
import app.ui.holder.ViewHolderData;

import java.util.List;

public class InkeBaseRecyclerAdapter extends BaseRecyclerAdapter<ViewHolderData> {

    public InkeBaseRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return getItems() == null ? 0 : getItems().size();
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {

        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        List<ViewHolderData> list = getItems();
        // With 3 items, position 3 fails the check because 3 > 2, so the method returns and the
        // holder keeps its previous content.
        if (list == null || list.size() == 0 || position > list.size() - 1) {
            return;
        }
        ViewHolderData data = list.get(position);
        if (null == data) return;
        holder.bindData(data.getData(), position);
    }

    @Override
    public int getItemViewType(int position) {
        List<ViewHolderData> list = getItems();
        if (list == null || list.size() == 0 || position > list.size() - 1) {
            // Type 0 is the fallback for a missing list, an out-of-range position or a null entry.
            return 0;

        }
        ViewHolderData data = list.get(position);
        if (null == data) {
            return 0;
        }
        return data.getPosition();
    }
}
