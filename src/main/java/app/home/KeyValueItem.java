/*
 * Mutable key and value string pair, reachable through public fields or getters and setters, and
 * delivered in lists through ResultCallback.
 */
package app.home;

public class KeyValueItem {
    public String key;
    public String value;

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    public void setKey(String str) {
        this.key = str;
    }

    public void setValue(String str) {
        this.value = str;
    }
}
