/*
 * Shows pages of emoji from EmojiSet.DATA in a pager, with an indicator that follows the selected
 * page. initView finds the pager and the indicator, then posts loadEmojicons. That method splits
 * the list into pages of columns*rows-1 emoji, pads each page with null cells and ends it with a
 * delete cell. Taps reach onItemClick, which reports the delete cell to the backspace listener and
 * any other cell to the emoji listener. The static helpers insertEmojicon and sendBackspace let a
 * caller apply those events to an EditText, and both listeners are dropped when the view is
 * detached.
 */
package com.galleza.moca.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galleza.moca.R;
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;
import com.quavatro.ingkee.common.widget.CustomBaseViewLinear;
import com.quavatro.ingkee.common.widget.emoji.EmojiIndicatorView;
import com.quavatro.ingkee.common.widget.emoji.model.Emojicon;

import infra.platform.core.widget.emoji.data.set.EmojiSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmojiconView extends CustomBaseViewLinear {

    /**
     * Sets the grid shape of each page; a page holds columns*rows-1 emoji plus the delete cell,
     * which is 20 with the defaults.
     */
    public int columns = 7;
    public int rows = 3;
    public InkeViewPager viewPager;
    public EmojiIndicatorView indicatorView;
    public List<Emojicon> emojicons;
    /**
     * Holds one grid per page; setupPages rebuilds it and shares it with the pager adapter.
     */
    public ArrayList<View> pageViews = new ArrayList<>();

    public OnEmojiconClickedListener emojiconClickedListener;
    public OnEmojiconBackspaceClickedListener backspaceListener;

    public EmojiconView(Context context) {
        super(context);
    }

    public EmojiconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void insertEmojicon(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }

        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // A negative start means there is no selection, so the emoji is appended at the end.
        if (start < 0) {
            editText.append(emojicon.getEmoji());
        } else {
            // Using min and max handles a backwards selection too: start 5 and end 2 replace
            // characters 2 to 5 with the emoji.
            editText.getText().replace(Math.min(start, end),
                Math.max(start, end), emojicon.getEmoji(), 0,
                emojicon.getEmoji().length());
        }
    }

    @Override
    public void initView() {
        viewPager = (InkeViewPager) findViewById(2131296723);
        indicatorView = (EmojiIndicatorView) findViewById(2131296722);

        // Page building runs later from the view's message queue instead of during initView.
        post(EmojiconView.this::postLoadEmojicons);
    }

    @Override
    public int getLayoutId() {
        return R.layout.emojicon_view;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared on detach, so callers must set them again if the view is attached again.
        this.emojiconClickedListener = null;
        this.backspaceListener = null;
    }

    private void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The last cell of each page is the delete key
        if (position == columns * rows - 1) {
            // Padding cells return null from getItemAtPosition, and that null is passed on to the
            // emoji listener.
            if (this.backspaceListener != null) {
                this.backspaceListener.onBackspaceClicked();
            }
        }
        else {
            if (this.emojiconClickedListener != null) {
                this.emojiconClickedListener.onEmojiconClicked((Emojicon) adapterView.getItemAtPosition(position));
            }
        }
    }

    private void postLoadEmojicons() {
        this.loadEmojicons();
    }

    public final int countPages(List<Emojicon> emojicons) {
        int total = emojicons.size();
        // A ceiling division by the per-page count, e.g. 45 emoji at 20 per page give 2 full pages
        // plus 1 for the 5 left over, so 3.
        int remainder = total % (columns * rows - 1);
        int pages = total / (columns * rows - 1);
        return remainder == 0 ? pages : pages + 1;
    }

    @SuppressLint("InflateParams")
    public final View createPage(int position, List<Emojicon> datas) {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflate.inflate(R.layout.emojicon_gridview, null);
        GridView gridView = (GridView) itemView.findViewById(R.id.gv_emoticon);
        List<Emojicon> emojicons;
        // The last page takes whatever remains: for page 2 of 45 emoji, 60 exceeds 45, so the
        // slice is 40 to 45.
        if ((position + 1) * (columns * rows - 1) > datas.size()) {
            // The slice is copied because Arrays.asList is fixed-size, and adding padding to its
            // subList would throw.
            emojicons = new ArrayList<>(datas.subList((columns * rows - 1) * position, datas.size()));
        } else {
            emojicons = new ArrayList<>(datas.subList((columns * rows - 1) * position, (columns * rows - 1) * (position+1)));
        }

        if (emojicons.size() < columns * rows - 1) {
            // Pads with nulls up to the full count, e.g. 5 emoji get 15 nulls, and the delete cell
            // then makes 21, filling the 7x3 grid.
            for (int i = emojicons.size(); i < columns * rows - 1; i++) {
                emojicons.add(null);
            }
        }
        Emojicon deleteIcon = new Emojicon();
        deleteIcon.isDelete = true;
        emojicons.add(deleteIcon);
        gridView.setAdapter(new EmojiGridAdapter(emojicons, context));
        gridView.setNumColumns(columns);
        gridView.setOnItemClickListener((adapterView, view, itemPosition, id) -> onItemClick(adapterView, view, itemPosition, id));
        return gridView;
    }

    public final void setupPages(final List<Emojicon> emojicons) {
        // The indicator is rebuilt for the same page count before the pages are created.
        this.updateIndicator(emojicons);
        // Clearing first stops pages from an earlier call from piling up.
        pageViews.clear();
        for (int page = 0; page < countPages(emojicons); page++)
            pageViews.add(createPage(page, emojicons));

        EmojiPagerAdapter pagerAdapter = new EmojiPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Remembers the previously selected page so switchIndicator gets both the old and the
            // new page; it starts at 0, the pager's first page.
            public int lastPosition = 0;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                EmojiconView.this.indicatorView.switchIndicator(lastPosition, position);
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final void updateIndicator(List<Emojicon> emojicons) {
        indicatorView.createIndicators(countPages(emojicons));
    }

    public final void loadEmojicons() {
        List<Emojicon> asList = Arrays.asList(EmojiSet.DATA);
        this.emojicons = asList;
        this.setupPages(asList);
    }

    public void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickedListener listener) {
        this.backspaceListener = listener;
    }

    public void setOnEmojiconClickedListener(OnEmojiconClickedListener listener) {
        this.emojiconClickedListener = listener;
    }

    @SuppressLint("InflateParams")
    public class EmojiGridAdapter extends BaseAdapter {
        public List<Emojicon> emojicons;
        public Context context;

        public EmojiGridAdapter(List<Emojicon> emojicons, Context context) {
            this.emojicons = emojicons;
            this.context = context;
        }

        @Override
        public int getCount() {
            // Equals columns*rows for the lists that createPage builds, since it pads every page.
            return emojicons.size();
        }

        @Override
        public Object getItem(int position) {
            return emojicons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView;
            EmojiGridAdapter.ViewHolder viewHolder;
            // Recycled cells reuse the holder stored in their tag, which skips inflation and
            // lookups.
            if(convertView == null) {
                viewHolder = new EmojiGridAdapter.ViewHolder();
                convertView = LayoutInflater.from(this.context).inflate(R.layout.item_emojicon, null);
                viewHolder.emojiText = (TextView) convertView.findViewById(R.id.emojicon_text);
                viewHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.emo_img);
                convertView.setTag(viewHolder);
            }
            else {
                itemView = convertView;
                viewHolder = (EmojiGridAdapter.ViewHolder) itemView.getTag();
            }
            itemView = convertView;
            Emojicon emojicon = this.emojicons.get(position);
            // Null padding cells skip both branches and keep whatever visibility and text the
            // inflated or recycled cell already had.
            if (emojicon != null) {
                if (emojicon.isDelete) {
                    viewHolder.deleteIcon.setVisibility(View.VISIBLE);
                    viewHolder.emojiText.setVisibility(View.GONE);
                } else {
                    viewHolder.deleteIcon.setVisibility(View.GONE);
                    viewHolder.emojiText.setVisibility(View.VISIBLE);
                    viewHolder.emojiText.setText(emojicon.getEmoji());
                }
            }
            return itemView;
        }

        public class ViewHolder {
            public TextView emojiText;
            public ImageView deleteIcon;
        }
    }

    public class EmojiPagerAdapter extends PagerAdapter {
        public List<View> pageViews;

        public EmojiPagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key, as instantiateItem returns the page view itself.
            return view == object;
        }

        @Override
        public int getCount() {
            return this.pageViews.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(this.pageViews.get(position));
            return this.pageViews.get(position);
        }
    }

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    public interface OnEmojiconBackspaceClickedListener {
        void onBackspaceClicked();
    }

    public static EmojiIndicatorView getIndicatorView(EmojiconView view) {
        return view.indicatorView;
    }

    public static void sendBackspace(EditText editText) {
        // Builds a DEL key-down event with the soft-keyboard flag and dispatches it straight to
        // the field; no matching key-up is sent.
        KeyEvent event1 = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
            KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        editText.dispatchKeyEvent(event1);
    }
}
