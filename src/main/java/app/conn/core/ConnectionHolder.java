/*
 * Keeps one LongConnection reference and ties its lifetime to the SDK's subscriber map. open
 * creates the connection, restarts known subscribers and connects. close shuts the connection down
 * and empties that map.
 */
package app.conn.core;

import app.conn.ConnectionManager;
import app.conn.core.subscribe.Subscriber;
import app.core.ConnSdk;
import net.garmeren.types.UInt64;

import java.util.Map;

public class ConnectionHolder {

    public volatile LongConnection connection;

    public synchronized LongConnection getConnection() {
        return connection;
    }

    public synchronized void close() {
        if (connection != null) {
            connection.close();
        }
		ConnSdk.getInstance().getSubscribers().clear();
        connection = null;
    }

    /**
     * An existing connection is reused even if the uid differs. connect runs on every call and
     * returns early when the connection is already connected or connecting.
     */
    public synchronized void open(UInt64 uid) {
        if (connection == null) {
            connection = ConnectionManager.createConnection(uid);
            // 新连接建立后重新启动已有的订阅者
			Map<String, Subscriber> subscriber = ConnSdk.getInstance().getSubscribers();
			if (subscriber != null && subscriber.size() > 0) {
				for (Subscriber subscriber1 : subscriber.values()) {
					subscriber1.start();
				}
			}
		}
		connection.connect("process start");
	}

	}
