package app.sdk.conn.net.handler;

/**
 * Marks the pipeline handlers that the connection itself adds; CoreUtils.closeChannel takes them
 * out before closing so they see no events of a channel that is going away.
 */
public interface ConnectionHandler {
}
