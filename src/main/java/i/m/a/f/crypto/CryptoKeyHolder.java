/*
 * Holds a replaceable RsaKey and encrypts byte arrays.
 */
package i.m.a.f.crypto;

import com.inke.conn.core.crypto.RsaKey;

public interface CryptoKeyHolder {

    byte[] encrypt(byte[] data);

    RsaKey getRsaKey();

    void setRsaKey(RsaKey rsaKey);

}
