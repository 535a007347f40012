package app.platform.core.network.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import app.autotrack.context.GlobalContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloads kept on the device, by url (a SQLite table of url and the download as JSON).
 */
public class DownloadInfoDao {

    private static final String TABLE = "download_info";
    private static final Gson GSON = new Gson();
    /**
     * Created on first use, under db()'s lock.
     */
    private static DbHelper helper;

    private static final class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "download.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // url is the key, so each url has at most one row.
            db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, info TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new DbHelper(GlobalContext.getContext());
        }
        // SQLiteOpenHelper keeps the opened database, so repeated calls return the same one.
        return helper.getWritableDatabase();
    }

    private static ContentValues values(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("url", info.getUrl());
        values.put("info", GSON.toJson(info));
        return values;
    }

    public void insert(DownloadInfo info) {
        // A second insert for the same url fails on the key and returns -1. replace overwrites
        // instead.
        db().insert(TABLE, null, values(info));
    }

    public void update(DownloadInfo info) {
        // Changes only an existing row. With no row for the url, nothing is written.
        db().update(TABLE, values(info), "url = ?", new String[]{info.getUrl()});
    }

    public void replace(DownloadInfo info) {
        db().replace(TABLE, null, values(info));
    }

    public DownloadInfo find(String url) {
        try (Cursor c = db().query(TABLE, new String[]{"info"}, "url = ?", new String[]{url}, null, null, null)) {
            // Null when the url has no row.
            return c.moveToFirst() ? GSON.fromJson(c.getString(0), DownloadInfo.class) : null;
        }
    }

    public List<DownloadInfo> findAll() {
        List<DownloadInfo> all = new ArrayList<>();
        try (Cursor c = db().query(TABLE, new String[]{"info"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                all.add(GSON.fromJson(c.getString(0), DownloadInfo.class));
            }
        }
        return all;
    }

    public void delete(String url) {
        db().delete(TABLE, "url = ?", new String[]{url});
    }

    public int deleteAll() {
        // The "1" where clause makes delete return the number of rows removed.
        return db().delete(TABLE, "1", null);
    }
}
