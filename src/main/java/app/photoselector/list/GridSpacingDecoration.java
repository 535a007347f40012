/*
 * Adds pixel gaps around grid cells in a RecyclerView: every cell gets spacing above and below,
 * and each side facing another column gets spacing, while the outer sides of the first and last
 * columns get none.
 */
package app.photoselector.list;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;

    public int spacing;

    public RecyclerView.Adapter adapter;

    public GridSpacingDecoration(int spanCount, RecyclerView.Adapter adapter, Context context) {
        this.spanCount = spanCount;
        // One dp rounded to pixels, e.g. density 2.75 gives 2.75 + 0.5 = 3.25, so 3 px.
        this.spacing = dpToPx(context, 1.0f);
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (adapter == null) return;

        int position = parent.getChildAdapterPosition(view); // item position

        if (position < 0 || position >= adapter.getItemCount()) return;

        // Assumes each item takes one span; with spanCount 3, positions 0 and 3 are column 0 and 2
        // and 5 are column 2. With spanCount 1 the first branch wins, giving left 0 and right
        // spacing.
        int column = position % spanCount; // item column

        int rightLastIndex = spanCount - 1;

        if (column == 0) {
            outRect.left = 0;
            outRect.right = spacing;
        } else if (column == rightLastIndex) {
            outRect.left = spacing;
            outRect.right = 0;
        } else {
            outRect.left = spacing;
            outRect.right = spacing;
        }

        outRect.top = spacing;
        outRect.bottom = spacing;

    }

    public int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
