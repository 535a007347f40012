/*
 * Gathers static helpers for the connection layer: precondition checks, future cancellation, Netty
 * channel shutdown, JSON message unpacking, random and sequence values, hashing, per-id tags and a
 * network check. The state held here is the shared Random, the sequence counter and the id-to-tag
 * cache. The class lock guards the counter and the cache.
 */
package net.garmeren.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.inke.conn.core.uint.UInt16;

import app.conn.ConnectionManager;
import app.conn.link.channel.ConnMessage;
import app.sdk.conn.net.handler.ConnectionHandler;
import i.m.a.f.protocol.ExtraCommandCodes;
import app.core.ConnSdk;
import app.util.HexUtils;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelPipeline;

import java.io.Closeable;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoreUtils {

    /**
     * Used by randomLetters; uniqueTag makes its own Random instead.
     */
    public static final Random random = new Random();

    public static String bytesToString(byte[] bytes) {
        return new String(bytes, ConnMessage.CHARSET);
    }

    /**
     * Does nothing for null or finished futures; otherwise cancels the future and interrupts a
     * running task.
     */
    public static void cancelFuture(Future<?> future) {
        if (future != null && !future.isDone()) {
            future.cancel(true);
        }
    }

    /**
     * Throws an IllegalArgumentException with no message when cond is false.
     */
    public static void checkArgument(boolean cond) {
        if (!cond) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean cond) {
        if (!cond) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateWithMessage(boolean cond, String message) {
        if (!cond) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Removes every ConnectionHandler entry, and ignores a null pipeline.
     */
    public static void removeInternalEntries(ChannelPipeline pipeline) {
        if (pipeline == null) {
            return;
        }
        for (String key : pipeline.names()) {
            if (pipeline.get(key) instanceof ConnectionHandler) {
                pipeline.remove(key);
            }
        }
    }


    /**
     * Strips the internal handlers first, so they are out of the pipeline when disconnect and
     * close travel through it. Both results are only logged. An exception thrown while issuing
     * them is logged and not rethrown.
     */
    public static void closeChannel(ChannelFuture ctx, String tag) {
        // 1.disconnect
        // 2.close
        Channel channel = ctx.channel();
        if (channel == null) {
            return;
        }
        removeInternalEntries(channel.pipeline());
        try {
            channel.disconnect().addListener(future -> LogFacade.debug(tag, "disconnect future finish: " + future));
            channel.close().addListener(future -> LogFacade.debug(tag, "close future finish:" + future));
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.error(tag, "closeChannel", e);
        }
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }

    public static void forEachJsonObject(Consumer<JSONObject> consumer, JSONArray jsonArray) throws JSONException {
        for (int i = 0, sz = jsonArray.length(); i < sz; i++) {
            consumer.accept(jsonArray.getJSONObject(i));
        }
    }


    /**
     * An empty or null string does nothing. A string starting with "[" is read as an array of
     * objects. An object whose "bus_buf" holds an array is unpacked element by element, and any
     * other object is passed whole. In debug builds a bad prefix or a parse error throws;
     * otherwise the parse error is only logged.
     */
    public static void parseJsonMessages(String json, Consumer<JSONObject> consumer) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        if (ConnectionManager.isDebug()) {
            CoreUtils.checkState(json.startsWith("[") || json.startsWith("{"));
        }
        try {
            if (json.startsWith("[")) {
                forEachJsonObject(consumer, new JSONArray(json));
            } else {
                JSONObject jsonObj = new JSONObject(json);
                JSONArray jsonArray = jsonObj.optJSONArray("bus_buf");
                if (jsonArray != null) {
                    forEachJsonObject(consumer, jsonArray);
                } else {
                    consumer.accept(jsonObj);
                }
            }
        } catch (JSONException e) {
            LogFacade.error("MsgCenter", "parseJson", e);
            if (ConnectionManager.isDebug()) {
                throw new RuntimeException("impossible", e);
            }
        }
    }

    public static <T> void forEachItem(Iterable<? extends T> items, Consumer<T> consumer) {
        for (T item : items) {
            consumer.accept(item);
        }
    }



    /**
     * Picks lowercase ASCII letters uniformly; a length of 0 gives "".
     */
    public static String randomLetters(int length) {
        int index;
        StringBuilder sb = new StringBuilder(length);
        String alphabet = "abcdefghijklmnopqrstuvwxyz";
        for (int i = 0; i < length; i++) {
            index = random.nextInt(alphabet.length());
            sb.append(alphabet.charAt(index));
        }
        return sb.toString();
    }

    public static int counter;

    /**
     * The counter starts at 0, so the first result is 1, and after int overflow it restarts at 0.
     * The modulo keeps results in 0..65534: a counter of 65535 gives 0 and 65536 gives 1.
     */
    public static synchronized UInt16 nextSequence() {
        ++counter;
        if (counter < 0) {
            counter = 0;
        }
        return UInt16.valueOf(counter % 65535);
    }

    public static byte[] toUtf8Bytes(String str) {
        return str.getBytes(ConnMessage.CHARSET);
    }

    public static MessageDigest md5Digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // impossible
            throw new IllegalArgumentException(e);
        }
    }


    /**
     * Returns the hex of the MD5 digest of the string's default-charset bytes.
     */
    public static String md5Hex(String str) {
        return  HexUtils.toHex(md5Digest().digest(str.getBytes()));
    }


    /**
     * Never cleared here, so each id keeps its first tag.
     */
    public static final LongSparseArray<String> idStrings = new LongSparseArray<>();

    /**
     * The first time an id is seen, joins wall-clock time, uptime, the id and a random int into
     * one string. After that it returns the same string.
     */
    public static synchronized String uniqueTag(long id) {
        String idString = idStrings.get(id);
        if(idString != null) {
            return idString;
        }
        idString = System.currentTimeMillis() + "#" + SystemClock.elapsedRealtime() + "@" + id + "$" + new Random().nextInt();
        idStrings.put(id, idString);
        return idString;
    }

    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }


    /**
     * Treats null and zero-length arrays alike as empty.
     */
    public static boolean isEmpty(byte[] bytes) {
        return (bytes == null || bytes.length <= 0);
    }

    public static boolean isReservedType(ConnMessage msg) {
        return msg.extraCmd.equals(ExtraCommandCodes.emptyCmd);
    }

    /**
     * Returns false when the service is missing, no network is active, or any exception occurs.
     */
    public static boolean isNetworkConnected() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) ConnSdk.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
            return false;
        }

    }

}
