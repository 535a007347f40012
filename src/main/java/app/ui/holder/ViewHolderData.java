/*
 * Plain pair of an item object and its position, read through two getters.
 */
package app.ui.holder;

public class ViewHolderData {
    public int position;
    public Object data;

    public Object getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }
}
