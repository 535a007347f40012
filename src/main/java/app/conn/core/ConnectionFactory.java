package app.conn.core;

import net.garmeren.types.UInt64;

/**
 * Builds the connection for a user id.
 */
public interface ConnectionFactory {
    Connection2 createConnection(UInt64 uid);
}
