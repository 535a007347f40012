/*
 * Static helpers that hide or show the soft keyboard for an EditText through the system
 * InputMethodManager, and cache the pixel size of one dimension resource after its first lookup.
 */
package ui.keyboard;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quavatro.ingkee.common.R;

public class KeyboardUtils {
    // Pixel size of dimens_dip_80, resolved once on first use.
    public static int cachedDip80 = 0;

    public static void hideKeyboard(final EditText editor, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(editor.getWindowToken(), 0);
    }

    public static int getDip80(Context context) {
        // Zero doubles as "not resolved yet", so a resource that resolves to 0 pixels is looked up
        // again on every call.
        if (cachedDip80 == 0) {
            cachedDip80 = context.getResources().getDimensionPixelSize(R.dimen.dimens_dip_80);
        }
        return cachedDip80;
    }

    public static void showKeyboard(final EditText editor, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(editor, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
