/*
 * Shows local media in a three-column grid, lets the user pick items, and hands the picks back
 * either as an activity result or as a SelectResultEvent on EventBus. Intent extras set the
 * preselected count, whether video is shown, the delivery mode and a token echoed in events.
 * GalleryLoader reports items through onItemFound, and each one is added to the adapter on the
 * main thread and also to the GalleryStore list when that list is not empty. Results for request
 * 200 either refresh the selection (code 100) or pass the final selection on (code 101). Every Rx
 * subscription is held in one CompositeSubscription, cleared in finish and onDestroy.
 */
package com.quavatro.ingkee.common.widget.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galleza.moca.base.BaseActivity;
import com.quavatro.ingkee.base.ui.recycleview.SafeGridLayoutManager;
import com.quavatro.ingkee.common.R;
import com.quavatro.ingkee.network.http.DefaultSubscriber;

import lib.app.base.ui.activity.config.StatusBarStyle;
import app.ui.handler.DensityUtil;
import app.autotrack.context.GlobalContext;
import app.ui.click.ClickGuard;
import lib.common.core.framework.util.collection.ListUtil;
import i.p.c.g.d.gallery.GalleryLoader;
import i.p.c.g.d.gallery.GalleryResultCallback;
import i.p.c.g.d.gallery.GalleryStore;

import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 相册
 */
@StatusBarStyle(
        translucentStatus = true,
        fitSystemWindows = true,
        darkStatusBar = true
)
public class GalleryActivity extends BaseActivity implements View.OnClickListener, GalleryAdapter.OnItemActionListener, GalleryLoader.ItemListener {

    public TextView backButton;
    public TextView confirmButton;
    public RecyclerView recyclerView;

    public GalleryAdapter adapter;
    public SafeGridLayoutManager layoutManager;
    public GalleryLoader mediaLoader;
    /**
     * Backing list handed to the adapter with setItems; after a 100 result it is refilled from
     * GalleryStore or marked item by item.
     */
    public List<GalleryMediaItem> selectedItems = new ArrayList<GalleryMediaItem>();

    /**
     * Passed to the adapter as the preselected count, so the adapter allows 9 minus this many new
     * picks.
     */
    public int maxSelectCount = 0;

    /**
     * Holds every subscription started here so finish and onDestroy can drop them together.
     */
    public CompositeSubscription subscriptions2 = new CompositeSubscription();
    public boolean showVideo = true;       // 是否显示视频
    public boolean useEvent = false;       // 是否使用event bus传输
    public int token = 0;                  // 当前操作token

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_image);

        initView();

        Intent intent = getIntent();

        if (null != intent) {
            // Missing extras fall back to 0 preselected, video shown, delivery by Intent and token
            // 0.
            maxSelectCount = intent.getIntExtra("select_image_num", 0);
            showVideo = intent.getBooleanExtra("extra.show.video", true);
            useEvent = intent.getBooleanExtra("extra.use.event", false);
            token = intent.getIntExtra("extra.token", 0);
        }

        // 默认创建3个网格项显示的GridLayoutManager
        layoutManager = new SafeGridLayoutManager(this, 3) ;
        // Children are handed back to the recycled view pool when the RecyclerView detaches.
        layoutManager.setRecycleChildrenOnDetach(true);

        recyclerView.setLayoutManager(layoutManager);

        // Change animations are turned off and the animator is then removed entirely, so
        // notifyItemChanged on a pick redraws the cell in place.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        animator.setChangeDuration(0);
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);

        adapter = new GalleryAdapter(this);
        // Must precede binding, since it sets the adapter's pick limit to 9 minus maxSelectCount.
        adapter.setPreselectedCount(maxSelectCount);
        adapter.setItems(selectedItems);
        recyclerView.setItemAnimator(null);

        recyclerView.addItemDecoration(new GridSpacingDecoration(adapter, this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);


        mediaLoader = new GalleryLoader();
        mediaLoader.setListener(this);

        // Slides this screen in from the bottom while the previous one stays; playExitAnimation
        // reverses it.
        overridePendingTransition(R.anim.transition_push_bottom_in, R.anim.transition_stay);

        loadData();
    }

    public final void initView() {
        backButton = findViewById(R.id.tv_back);
        confirmButton = findViewById(R.id.tv_confirm);
        recyclerView = (RecyclerView) findViewById(R.id.rv_media);

        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Both streams go into subscriptions2 so finish can stop them; the second is only subscribed
     * when video is shown.
     */
    public final void loadData() {
        subscriptions2.add(loadMediaFromLoader().subscribe());
        if (showVideo) {
            subscriptions2.add(loadEmptyMedia().subscribe());
        }
    }

    /**
     * observeOn moves the emission of the loader onto the io scheduler, so loadImages in flatMap
     * runs off the main thread and its list is passed to GalleryResultCallback in doOnNext.
     */
    public final Observable<List<GalleryMediaItem>> loadMediaFromLoader() {
        return Observable.just(mediaLoader).observeOn(Schedulers.io())
                 .flatMap(new Func1<GalleryLoader, Observable<List<GalleryMediaItem>>>() {
                     @Override
                     public Observable<List<GalleryMediaItem>> call(final GalleryLoader loader) {
                         return Observable.just(loader.loadImages());
                     }
                 })
                 .doOnNext(new GalleryResultCallback());
    }

    public final Observable<List<GalleryMediaItem>> loadEmptyMedia() {
        return Observable.empty();
    }

    /**
     * Adds one found item on the main thread; location -1 appends, any other value inserts at that
     * position.
     */
    public final void addData(GalleryMediaItem data, int location) {
        if(null == data) {
            return;
        }

        Subscription s = Observable.just(data).observeOn(AndroidSchedulers.mainThread())
                 .doOnNext(new Action1<GalleryMediaItem>() {

                     @Override
                     public void call(final GalleryMediaItem t) {

                         if(location == -1) {
                             adapter.add2(t);

                             // The store list is only extended when it already holds items, so an
                             // empty store stays empty.
                             if(!ListUtil.isEmpty(GalleryStore.getInstance().getItems(false))){
                                 GalleryStore.getInstance().getItems(false).add(t);
                             }
                         }else {
                             adapter.insert(t, location);

                             List<GalleryMediaItem> list = GalleryStore.getInstance().getItems(false);
                             // Inserts into the store only when location is below its size, e.g. a
                             // store of 5 takes location 4 but not 5.
                             if(!ListUtil.isEmpty(list) && list.size() > location){
                                 list.add(location, t);
                             }
                         }
                     }

                 })
                 .subscribe(new DefaultSubscriber<GalleryMediaItem>("GalleryActivity-->addData"));

        subscriptions2.add(s);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 200 is handled here; every other code goes straight to super.
        if (requestCode == 200) {
            switch (resultCode) {
                // 100 means the child screen changed the selection: this grid is refreshed and the
                // screen stays open.
                case 100:
                    if (null == data) {
                        return;
                    }

                    GalleryResultParam resultParam = data.getParcelableExtra("select_data");
                    if (null == resultParam) {
                        return;
                    }

                    List<GalleryMediaItem> resultItems = resultParam.allItems;
                    if (null == resultItems) {
                        return;
                    }

                    //执行增加操作
                    List<GalleryMediaItem> editedItems = GalleryStore.getInstance().getItems(false);
                    // When GalleryStore holds items they replace selectedItems wholesale and
                    // resultItems becomes the adapter's selection, so the confirm count follows
                    // resultItems.size().
                    if(!ListUtil.isEmpty(editedItems)){
                        selectedItems.clear();
                        selectedItems.addAll(editedItems);

                        adapter.setSelectedList(resultItems);
                        adapter.setItems(selectedItems);

                        onSelectionChanged(resultItems.size());
                        adapter.notifyDataSetChanged();
                        return ;
                    }

                    // Otherwise each item is marked from resultItems off the UI thread, and the
                    // adapter is updated back on the main thread.
                    Subscription s = Observable.just(selectedItems).observeOn(Schedulers.computation()).map(new Func1<List<GalleryMediaItem>, List<GalleryMediaItem>>() {

                        @Override
                        public List<GalleryMediaItem> call(List<GalleryMediaItem> t) {

                            // Returning null for an empty list makes the main-thread step skip
                            // without touching the adapter.
                            if (ListUtil.isEmpty(t)) {
                                return null;
                            }

                            for (GalleryMediaItem galleryMediaItem : t) {
                                if (null == galleryMediaItem) {
                                    continue;
                                }

                                // contains uses GalleryMediaItem.equals, so items match by type
                                // and picUrl rather than by identity.
                                galleryMediaItem.isSelected = resultItems.contains(galleryMediaItem);
                            }

                            return t;
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                             .doOnNext(new Action1<List<GalleryMediaItem>>() {

                                 @Override
                                 public void call(List<GalleryMediaItem> t) {

                                     if (ListUtil.isEmpty(t)) {
                                         return;
                                     }

                                     adapter.setSelectedList(resultItems);

                                     onSelectionChanged(resultItems.size());

                                     selectedItems = t;

                                     adapter.notifyDataSetChanged();
                                 }
                             })
                             .subscribe(new DefaultSubscriber<List<GalleryMediaItem>>("GalleryActivity-->onActivityResult"));

                    subscriptions2.add(s);

                    break;

                // 101 means the child screen confirmed: the selection is passed on by event or by
                // relaying the same Intent, and this screen closes too.
                case 101:
                    if(useEvent) {
                        GalleryResultParam resultParam1 = data.getParcelableExtra("select_data");
                        if (null == resultParam1) {
                            return;
                        }

                        List<GalleryMediaItem> resultItems1 = resultParam1.allItems;
                        if (null == resultItems1) {
                            return;
                        }

                        EventBus.getDefault().post(new SelectResultEvent(resultItems1, token));
                    } else {
                        setResult(101, data);
                    }
                    finish();
                    break;

                default:
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(int position, GalleryMediaItem item) {
        if(null == item || null == adapter) {
            return ;
        }
        GalleryResultParam resultParam = new GalleryResultParam();

        resultParam.cropPath = "from_choice";
        resultParam.maxCount = position;
        resultParam.selectedCount = maxSelectCount;


        // Puts the adapter's current items into GalleryStore, the list onActivityResult reads back
        // on a 100 result.
        GalleryStore.getInstance().setItems(adapter.getItems());
        resultParam.allItems = adapter.getSelectedList();
    }

    @Override
    public void onSelectionChanged(int count) {

        // Zero or less disables confirm with the default label; a positive count, e.g. 3, is
        // formatted into the confirm label and enables it.
        if (count <= 0) {
            confirmButton.setText(GlobalContext.getString(R.string.choice_btn_confirm_default));
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setText(GlobalContext.getFormattedString(R.string.choice_btn_confirm, count));
            confirmButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped by ClickGuard before any action.
        if (ClickGuard.isFastClick(v)) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.tv_confirm) {
            // Event mode posts the adapter's selection with the token; otherwise the selection
            // goes back as a GalleryResultParam under select_data with result 101.
            if(useEvent) {
                EventBus.getDefault().post(new SelectResultEvent(adapter.getSelectedList(), token));
            } else {
                Intent intent = new Intent();
                GalleryResultParam resultParam = new GalleryResultParam();
                resultParam.allItems = adapter.getSelectedList();
                intent.putExtra("select_data", resultParam);
                setResult(101, intent);
            }
            finish();
        }
    }

    /**
     * Stops the loader, empties the shared GalleryStore and drops subscriptions before
     * super.finish; the adapter release and clear run again in onDestroy.
     */
    @Override
    public void finish() {
        if (null != mediaLoader) {
            mediaLoader.cancel();
        }

        GalleryStore.getInstance().clear();

        if (adapter != null) {
            adapter.release();
        }

        if (subscriptions2 != null) {
            subscriptions2.clear();
        }

        super.finish();
        // The exit transition is set right after super.finish so it applies to this close.
        playExitAnimation();
    }

    @Override
    public void playExitAnimation(){
        overridePendingTransition(R.anim.transition_stay, R.anim.transition_push_bottom_out);
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.release();
        }

        if (subscriptions2 != null) {
            subscriptions2.clear();
        }

        super.onDestroy();
    }

    @Override
    public void onItemFound(GalleryMediaItem media){
        addData(media, -1);
    }

    /**
     * Gives cells of the three-column grid offsets so columns stay equal width, outer left, right
     * and top edges get none, and rows are separated evenly.
     */
    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        public int spacing;
        public GalleryAdapter adapter;

        public GridSpacingDecoration(GalleryAdapter adapter, Context context) {
            // 0.5dp spacing for the 3-column grid
            spacing = DensityUtil.dp2px(context, 0.5f);
            this.adapter = adapter;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (null == adapter) {
                return ;
            }

            int totalCount = adapter.getItemCount();
            int currentPos = parent.getChildAdapterPosition(view);
            if (currentPos < 0 || currentPos >= totalCount) {
                return;
            }

            // Each cell gives up 2×spacing of width so columns stay equal, e.g. left 0+2s, middle
            // s+s, right 2s+0, leaving both inner gaps at 3×spacing.
            switch (currentPos % 3) {
                case 0: {
                    outRect.left = 0;
                    outRect.right = spacing * 2;
                    break;
                }
                case 1: {
                    outRect.left = spacing;
                    outRect.right = spacing;
                    break;
                }
                case 2: {
                    outRect.left = spacing * 2;
                    outRect.right = 0;
                    break;
                }
            }

            // The first row has no top offset; later rows get 2×spacing above them.
            if (currentPos < 3) {
                outRect.top = 0;
            } else {
                outRect.top = spacing * 2;
            }

            // Only the last row gets 2×spacing below; e.g. 10 items leave 1 in the last row so
            // only position 9 qualifies, while 9 items make positions 6 to 8 the last row.
            int remainCount = totalCount % 3;
            if (currentPos >= totalCount - (remainCount > 0 ? remainCount : 3)) {
                outRect.bottom = spacing * 2;
            } else {
                outRect.bottom = 0;
            }
        }
    }

    /**
     * 事件投递
     */
    public static class SelectResultEvent {

        /**
         * The adapter's selection list at the moment the event is posted.
         */
        public List<GalleryMediaItem> items;
        public int token;

        /**
         * token is kept in this event so receivers can match it to their request.
         */
        public SelectResultEvent(List<GalleryMediaItem> items, int token) {
            this.items = items;
            this.token = token;
        }
    }
}
