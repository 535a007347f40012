/*
 * Callback that receives the clicked item view, its holder and its layout position.
 */
package app.ui.holder;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, BaseViewHolder holder, int position);
}
