/*
 * Binds GalleryMediaItem rows into photo or video cells by each item's type and tracks the user's
 * picks in selectedItems, whose order gives the number shown on each photo. The pick limit is 9
 * minus the preselected count, and once it is reached every unselected photo is masked and
 * disabled on its next bind. Videos are masked whenever anything is picked or preselected or their
 * durationLimit flag is set. Taps go through OnItemActionListener: whole-cell taps to onItemClick,
 * photo pick changes to onSelectionChanged with the new count.
 */
package com.quavatro.ingkee.common.widget.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.quavatro.ingkee.base.ui.recycleview.adapter.BaseRecyclerAdapter;
import com.quavatro.ingkee.common.R;
import com.quavatro.meelivevideo.VideoManager;

import app.ui.holder.BaseViewHolder;
import app.ui.handler.DensityUtil;
import app.ui.toast.ToastUtil;
import app.autotrack.context.GlobalContext;
import app.ui.click.ClickGuard;
import lib.common.core.framework.util.collection.ListUtil;
import i.p.c.l.image.DraweeUtils;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 素材选择适配器，支持图片、视频
 */
public class GalleryAdapter extends BaseRecyclerAdapter<GalleryMediaItem> {

    public CompositeSubscription subscriptions = new CompositeSubscription();
    public OnItemActionListener itemClickListener2;
    public VideoManager videoManager;
    /**
     * Screen width split over 3 columns then halved, e.g. 1080 px gives 180 px.
     */
    public int thumbSize = DensityUtil.getScreenWidth(GlobalContext.getContext()) / 3 /2; // 缩略图尺寸：每列宽度的一半

    /**
     * Picks in tap order; setSelectedList replaces this list reference, so later adds and removes
     * change the list the caller passed in.
     */
    public List<GalleryMediaItem> selectedItems = new ArrayList<GalleryMediaItem>();
    public int preselectedCount = 0;

    /**
     * Starts at 9; setPreselectedCount lowers it, e.g. 2 preselected leaves 7.
     */
    public int maxSelectable = 9;

    public interface OnItemActionListener {
        void onItemClick(int position, GalleryMediaItem item);

        void onSelectionChanged(int count);
    }

    public GalleryAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemActionListener listener) {
        this.itemClickListener2 = listener;
    }

    /**
     * Types 1 and 2 come from item.type via getItemViewType; any other type, including the 0
     * returned for missing items, gets the base holder with no selection UI.
     */
    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // 根据viewType创建不同的viewHolder
        switch (viewType) {
            case 1:
                return new PhotoViewHolder(inflater.inflate(R.layout.item_choice_image, parent, false));
            case 2:
                return new VideoViewHolder(inflater.inflate(R.layout.item_choice_video, parent, false));
        }
        // 添加异常保护
        return new BaseMediaViewHolder(inflater.inflate(R.layout.item_choice_image, parent, false));
    }

    public void setPreselectedCount(int count) {
        preselectedCount = count;
        maxSelectable = 9 - count;
    }

    /**
     * 基础ViewHolder
     */
    public class BaseMediaViewHolder extends BaseViewHolder<GalleryMediaItem> {

        public SimpleDraweeView thumbnail;  // 缩略图
        public View maskView;

        public BaseMediaViewHolder(View itemView) {
            super(itemView);

            thumbnail = findView(R.id.image);
            maskView = findView(R.id.mask_disable);
        }

        @Override
        public void bindData(GalleryMediaItem item, final int position) {

            // Set again on each bind and reads getAdapterPosition at tap time, so it reports the
            // current position rather than the bound one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick(v)) {
                        return;
                    }

                    if (null != itemClickListener2) {
                        itemClickListener2.onItemClick(getAdapterPosition(), item);
                    }
                }
            });
        }
    }

    /**
     * 图片ViewHolder
     */
    public class PhotoViewHolder extends BaseMediaViewHolder {

        public TextView selectedText;
        public FrameLayout container;

        public PhotoViewHolder(View view) {
            super(view);

            container = findView(R.id.container);
            selectedText = findView(R.id.tv_selected_count);
        }

        @Override
        public void bindData(final GalleryMediaItem media, final int position) {
            super.bindData(media, position);

            if (null == media) {
                return;
            }

            DraweeUtils.loadResized(thumbnail, "file://" + media.picUrl, thumbSize, thumbSize, ImageRequest.CacheChoice.SMALL);
            // Full means the pick count equals the limit exactly; it is computed at bind time, so
            // mask state only updates when the cell is rebound.
            final boolean isFull = selectedItems.size() == maxSelectable;

            // Flag and mask are reset first because a recycled holder keeps the previous item's
            // state.
            media.disable = false;
            maskView.setVisibility(View.GONE);

            if (!media.isSelected) {
                selectedText.setSelected(false);
                selectedText.setText("");

                if (isFull) {
                    media.disable = true;
                    maskView.setVisibility(View.VISIBLE);
                }
            } else {
                selectedText.setSelected(true);
                // The badge is the 1-based place in tap order, e.g. the third pick shows 3.
                int index = selectedItems.indexOf(media);
                selectedText.setText(String.valueOf(index + 1));
            }

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick(v)) {
                        return;
                    }

                    // A disabled cell shows the over-limit toast only when the limit is actually
                    // reached.
                    if (media.disable) {
                        if (maxSelectable == selectedItems.size()) {
                            ToastUtil.showToastShort
                                    (GlobalContext.getFormattedString(R.string.choice_text_over_max_count, maxSelectable));
                        }
                        return;
                    }

                    boolean isSelected = media.isSelected;
                    media.isSelected = !isSelected;
                    if (!isSelected) {

                        selectedItems.add(media);
                        int selectItemCount = selectedItems.size();

                        // The first pick masks videos and reaching the limit masks unpicked
                        // photos, so both rebind the whole list; any other pick rebinds only this
                        // cell.
                        if (selectItemCount == maxSelectable || selectItemCount == 1) {
                            GalleryAdapter.this.notifyDataSetChanged();
                        } else {
                            GalleryAdapter.this.notifyItemChanged(position);
                        }

                    } else {
                        int selectItemCount = selectedItems.size();

                        // Removing anything but the newest pick renumbers later badges, and
                        // leaving the limit or the only pick unmasks other cells, so those cases
                        // rebind all; removing the newest of several below the limit rebinds only
                        // this cell.
                        if (selectedItems.indexOf(media) != selectItemCount - 1
                                || selectItemCount == maxSelectable
                                || selectItemCount == 1) {

                            selectedItems.remove(media);
                            GalleryAdapter.this.notifyDataSetChanged();
                        } else {
                            selectedItems.remove(media);
                            GalleryAdapter.this.notifyItemChanged(position);
                        }
                    }

                    if (null != itemClickListener2) {
                        itemClickListener2.onSelectionChanged(selectedItems.size());
                    }
                }
            });
        }
    }

    /**
     * 视频ViewHolder
     */
    public class VideoViewHolder extends BaseMediaViewHolder {

        public VideoViewHolder(View view) {
            super(view);

            TextView duration = findView(R.id.tv_duration);
        }

        @Override
        public void bindData(final GalleryMediaItem media, final int position) {
            super.bindData(media, position);

            if (null == media) {
                return;
            }

            media.disable = false;
            maskView.setVisibility(View.GONE);

            // Any pick, any preselected item or the durationLimit flag disables the video.
            if (!ListUtil.isEmpty(selectedItems) || preselectedCount != 0 || media.durationLimit) {
                media.disable = true;
                maskView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void release() {
        if (subscriptions != null) {
            subscriptions.clear();
        }

        if (null != videoManager) {
            videoManager = null;
        }
    }

    public void setSelectedList(List<GalleryMediaItem> items) {
        this.selectedItems = items;
    }

    public List<GalleryMediaItem> getSelectedList() {
        return selectedItems;
    }


    @Override
    public int getItemCount() {
        List<GalleryMediaItem> items = getItems();
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        List<GalleryMediaItem> items = getItems();

        // Empty or out-of-range positions report type 0, which createItemHolder maps to the base
        // holder.
        if (ListUtil.isEmpty(items) || position >= items.size()) {
            return 0;
        }

        GalleryMediaItem item = items.get(position);
        if (item == null) {
            return 0;
        }

        return item.type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        GalleryMediaItem item = getItem(position);

        holder.bindData(item, position);
    }

    /**
     * Returns null outside the list; each bindData wires its click listener first and then returns
     * on null.
     */
    public GalleryMediaItem getItem(int position) {
        List<GalleryMediaItem> items = getItems();

        if (ListUtil.isEmpty(items) || position >= items.size()) {
            return null;
        }

        return items.get(position);
    }
}
