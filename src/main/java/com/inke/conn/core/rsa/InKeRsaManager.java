package com.inke.conn.core.rsa;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.inke.conn.core.crypto.RsaKey;

import i.m.a.f.crypto.CryptoKeyHolder;
import net.garmeren.crypto.CryptoUtil;
import net.garmeren.util.LogFacade;

/**
 * Keeps the server's RSA public key in SharedPreferences, so a key received once is used for the
 * handshakes of later processes too.
 */
public class InKeRsaManager implements CryptoKeyHolder {

    public final SharedPreferences prefs;
    /**
     * Volatile because setRsaKey may run on a different thread from the handshakes that read the
     * key.
     */
    public volatile RsaKey rsaKey;

    public InKeRsaManager(Context context) {
        this.prefs = context.getSharedPreferences("conn_rsa", Context.MODE_PRIVATE);
        String key = prefs.getString("key", null);
        // An empty stored key counts as none, and a version stored without a key is ignored.
        if (!TextUtils.isEmpty(key)) {
            rsaKey = new RsaKey(key, prefs.getInt("version", 0));
        }
    }

    /**
     * Returns null when no key is held or the key can't be used.
     */
    @Override
    public byte[] encrypt(byte[] data) {
        // The field is read once, so a concurrent setRsaKey can't swap the key between the check
        // and its use.
        RsaKey key = rsaKey;
        if (key == null) {
            return null;
        }
        try {
            return CryptoUtil.rsaEncrypt(data, CryptoUtil.parsePublicKey(key.publicKey));
        } catch (Exception e) {
            LogFacade.error("InKeRsaManager", "encrypt", e);
            return null;
        }
    }

    @Override
    public RsaKey getRsaKey() {
        return rsaKey;
    }

    /**
     * A null key forgets the stored one.
     */
    @Override
    public void setRsaKey(RsaKey rsaKey) {
        this.rsaKey = rsaKey;
        if (rsaKey == null) {
            // clear() removes both the key and the version from this file.
            prefs.edit().clear().apply();
        } else {
            // apply() writes in the background; the field is already set, so this process sees the
            // new key at once.
            prefs.edit().putString("key", rsaKey.publicKey).putInt("version", rsaKey.version).apply();
        }
    }
}
