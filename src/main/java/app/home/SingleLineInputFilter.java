/*
 * Rejects an edit whose inserted text equals "\n" by returning the replaced text unchanged. Any
 * other input passes through as-is, because the prefix dest.subSequence(dstart, dstart) is always
 * empty.
 */
package app.home;

import android.text.InputFilter;
import android.text.Spanned;

public class SingleLineInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence temple;
        if (!source.equals("\n")) {
            temple = dest.subSequence(dstart, dstart) + source.toString();
        } else {
            temple = dest.subSequence(dstart, dend);
        }
        return temple;
    }
}
