/*
 * Keeps the server-sent list of backup HTTP addresses. setBackupUris persists it through UriStore
 * into a private SharedPreferences file, and pickBackupUri returns one entry at random for
 * HttpBackup. UriStore caches the parsed array in memory, so later reads skip SharedPreferences.
 */
package conn.httpback;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import net.garmeren.util.LogFacade;
import app.core.ConnSdk;

import java.util.Arrays;
import java.util.Random;

/**
 * 服务端下发的备份http地址处理
 *
 */
public class HttpBackManager {

    /**
     * Created in the static initializer from ConnSdk.getContext(), so ConnSdk.initialize must have
     * stored the Application before this class is first used.
     */
    public static final UriStore store = new UriStore(
            ConnSdk.getContext(), "httpBack", "single_backup_uri"
    );

    public static final Random random = new Random();

    /* retrieve uri */

    public static String pickBackupUri() {
        String[] uris = store.getUris();
        if (uris == null || uris.length < 1) {
            return null;
        }
        // Each stored address is equally likely to be picked.
        String uri = uris[random.nextInt(uris.length)];
        LogFacade.debug("HttpBackManager", "HttpBackManager get -> " + uri);
        return uri;
    }

    /* store uri */

    public static void setBackupUris(String[] uris) {
        if (uris == null || uris.length < 1) {
            return;
        }
        LogFacade.debug("HttpBackManager", "HttpBackManager set -> " + Arrays.toString(uris));
        store.saveUris(uris);
    }

    public static class UriStore {

        public SharedPreferences prefs;
        public String key;

        public volatile String[] cache;

        public UriStore(Context ctx, String spName, String key) {
            prefs = ctx.getSharedPreferences(spName, Context.MODE_PRIVATE);
            this.key = key;
        }

        /**
         * Returns the cached array when present; otherwise it splits the stored string on commas.
         * The trailing comma written by saveUris adds no empty last element, because split drops
         * trailing empty strings: "a,b," gives [a, b].
         */
        public String[] getUris() {
            synchronized (this) {
                String[] uris = this.cache;
                if (uris != null) {
                    return uris;
                }
            }
            String stored = prefs.getString(key, null);
            if (TextUtils.isEmpty(stored)) {
                return null;
            }
            String[] uris = stored.split(",");
            synchronized (this) {
                cache = uris;
            }
            return uris;
        }

        /**
         * Skips null or empty entries and joins the rest, each followed by a comma. If nothing is
         * left, or the result equals the stored string, it returns without writing or touching the
         * cache. Otherwise apply writes asynchronously, and the cache takes the array as given.
         */
        public void saveUris(String[] uris) {
            StringBuilder sb = new StringBuilder();
            for (String uri : uris) {
                if (TextUtils.isEmpty(uri)) continue;
                sb.append(uri).append(",");
            }
            String joined = sb.toString();
            if (TextUtils.isEmpty(joined)) {
                return;
            }
            // 判断是否一样
            String origin = prefs.getString(key, "");
            if (origin.equals(joined)) {
                return;
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, joined).apply();
            synchronized (this) {
                cache = uris;
            }
        }
    }
}
