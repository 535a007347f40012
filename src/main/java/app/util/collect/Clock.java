/*
 * Returns system wall-clock milliseconds through a shared, reassignable volatile singleton.
 */
package app.util.collect;

public class Clock {

    public volatile static Clock INSTANCE = new Clock();

    public static Clock getInstance() {
        return INSTANCE;
    }

    
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
