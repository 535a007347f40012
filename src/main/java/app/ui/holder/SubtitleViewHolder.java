/*
 * Holder that shows a String item in the TextView with id subtitle, which the item layout must
 * contain; null and non-String items leave the text as it was.
 */
package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.quavatro.ingkee.base.ui.R;

/**
 * {@link String}列表的ViewHolder
 *
 */

public class SubtitleViewHolder extends BaseViewHolder {
    public TextView titleView;

    public SubtitleViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.subtitle);
    }


    @Override
    public void bindData(Object objData, int position) {
        if (null == objData) return;

        if (objData instanceof String) {
            String data = (String) objData;
            titleView.setText(data);
        }
    }
}
