/*
 * Both directions go through the InputMethodManager of the view's own context; a null view or a
 * missing service makes the call do nothing. The overloads that take a Context ignore it.
 */
package app.base.common.display.input.keyboard.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view.
 */
public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    /** Focuses the view and shows the keyboard for it. */
    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Focus comes first, because the keyboard is shown for the focused view.
        view.requestFocus();
        InputMethodManager imm = inputMethodManager(view.getContext());
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(View view, Context context) {
        showKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = inputMethodManager(view.getContext());
        if (imm != null) {
            // The keyboard is closed through the window token of the view's window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view, Context context) {
        hideKeyboard(view);
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    private static InputMethodManager inputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
