/*
 * Builds a LongConnection for a user id; ConnectionManager.createConnection calls the configured
 * factory.
 */
package app.conn.core;

import net.garmeren.types.UInt64;

public interface ConnectionFactory {
    LongConnection createConnection(UInt64 uid);
}
