package com.inke.conn.core.crypto;

/**
 * The server's RSA public key (Base64 of its X.509 form) and the version the server knows it by.
 */
public class RsaKey {
    /**
     * Parsed again by CryptoUtil.parsePublicKey on each encryption.
     */
    public final String publicKey;
    public final int version;

    public RsaKey(String publicKey, int version) {
        this.publicKey = publicKey;
        this.version = version;
    }
}
