/*
 * A process-wide broadcaster that hands each push JSON to every java.util.Observer registered on
 * its shared Observable.
 */
package push;

import java.util.Observable;

import org.json.JSONObject;

public class PushNotifier {

    public static final PushNotifier INSTANCE = new PushNotifier();

    public final Notifier observable = new Notifier();

    public static PushNotifier getInstance() {
        return INSTANCE;
    }

    public static class Notifier extends Observable {
        @Override
        public synchronized void setChanged() {
            super.setChanged();
        }
    }

    public final void notifyPush(JSONObject pushJson) {
        observable.setChanged();
        observable.notifyObservers(pushJson);
    }

}
