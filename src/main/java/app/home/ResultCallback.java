/*
 * Callback that receives a list of KeyValueItem with an int, and a Dismissible through setPresent.
 */
package app.home;

import java.util.List;

public interface ResultCallback {
    void onResult(List<KeyValueItem> list, int i);

    void setPresent(Dismissible dismissible);
}
