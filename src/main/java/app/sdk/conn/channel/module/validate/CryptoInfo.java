package app.sdk.conn.channel.module.validate;

/**
 * What ConnectionConfig's signer signs (ConnectionManager.sign); nothing in the handshake asks
 * for a signature.
 */
public class CryptoInfo {
}
