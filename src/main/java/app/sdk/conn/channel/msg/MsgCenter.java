/*
 * A single shared instance routes long-connection JSON messages to registered listeners.
 * handleFiltered splits a ConnMessage body into JSON objects through CoreUtils and passes each one
 * the caller's predicate accepts to dispatch. dispatch reads the event once, then calls, in
 * registration order, each listener whose event and type both match. Registration and dispatch may
 * run on different threads, since they share only the copy-on-write list.
 */
package app.sdk.conn.channel.msg;

import android.text.TextUtils;

import app.conn.link.channel.ConnMessage;
import net.garmeren.util.CoreUtils;
import net.garmeren.util.LogFacade;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hands each JSON message of the long connection to the listeners registered for its event
 * ("b"."ev") and type ("tp", of the message or of an entry of its "ms" array); "*" matches any.
 */
public class MsgCenter {

    public static final MsgCenter INSTANCE = new MsgCenter();

    public static MsgCenter getInstance() {
        return INSTANCE;
    }

    public static class Registration {
        public final String event;
        public final String type;
        public final Listener listener;

        public Registration(String event, String type, Listener listener) {
            this.event = event;
            this.type = type;
            this.listener = listener;
        }
    }

    /**
     * Iteration works on a snapshot, so a listener that registers or unregisters inside onMessage
     * causes no ConcurrentModificationException. A registration added that way receives only later
     * messages.
     */
    public final List<Registration> registrations = new CopyOnWriteArrayList<>();

    public void register(String event, String type, Listener listener) {
        registrations.add(new Registration(event, type, listener));
    }

    /**
     * Listeners are compared by identity, and every registration of that listener is removed,
     * duplicates included. Removing while iterating is allowed because the loop keeps its
     * snapshot.
     */
    public void unregister(Listener listener) {
        for (Registration registration : registrations) {
            if (registration.listener == listener) {
                registrations.remove(registration);
            }
        }
    }

    /**
     * Handshake frames and messages without a body carry nothing for listeners; each JSON object
     * of the body that the filter accepts is dispatched.
     */
    public void handleFiltered(ConnMessage msg, Predicate<JSONObject> filter) {
        // Only messages that isReservedType accepts and that have a non-empty body go on to
        // parsing.
        if (!CoreUtils.isReservedType(msg) || TextUtils.isEmpty(msg.body)) {
            return;
        }
        CoreUtils.parseJsonMessages(msg.body, json -> {
            if (filter.test(json)) {
                dispatch(json);
            }
        });
    }

    public void dispatch(JSONObject json) {
        JSONObject b = json.optJSONObject("b");
        // optString returns "" when "ev" is absent, so a message without "b" reaches only "*"
        // registrations and those registered with the event "".
        String event = b == null ? "" : b.optString("ev");
        for (Registration registration : registrations) {
            if (!matches(registration.event, event) || !matchesType(registration.type, json)) {
                continue;
            }
            // Each listener is isolated, so one throwing listener is logged and the rest still get
            // the message.
            try {
                registration.listener.onMessage(json);
            } catch (Exception e) {
                LogFacade.error("MsgCenter", "listener failed", e);
            }
        }
    }

    public final boolean matches(String wanted, String value) {
        return "*".equals(wanted) || TextUtils.equals(wanted, value);
    }

    public final boolean matchesType(String type, JSONObject json) {
        // Example: a registration with type "gift" and a message with "tp" "chat" and "ms"
        // [{"tp":"gift"}] fails this check but matches in the loop below. "*" always returns here.
        if (matches(type, json.optString("tp"))) {
            return true;
        }
        JSONArray ms = json.optJSONArray("ms");
        // A missing "ms" array or any entry that isn't an object is skipped rather than failing.
        for (int i = 0; ms != null && i < ms.length(); i++) {
            JSONObject entry = ms.optJSONObject(i);
            if (entry != null && TextUtils.equals(type, entry.optString("tp"))) {
                return true;
            }
        }
        return false;
    }
}
