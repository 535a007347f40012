/*
 * Base data-access class for one SQLite table. Subclasses supply the table name and convert rows
 * to and from ContentValues. Each operation opens a database from the helper, runs in its own
 * transaction and closes the database and cursor afterwards. Failures are logged and turned into 0
 * or a partly filled list instead of being thrown.
 */
package app.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDao<T> {
    public static final String TAG = "a";
    public SQLiteOpenHelper helper;

    public AbstractDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * Maps the cursor's current row to a model; queryFull calls it once per row after moveToNext.
     */
    public abstract T fromCursor(Cursor cursor);

    public final SQLiteDatabase getReadableDb() {
        return this.helper.getReadableDatabase();
    }

    public final SQLiteDatabase getWritableDb() {
        return this.helper.getWritableDatabase();
    }

    public abstract ContentValues toContentValues(T t);

    /**
     * Closes whichever of the two is still open; either may be null.
     */
    public final void closeQuietly(SQLiteDatabase db, Cursor cursor) {
        if (!(cursor == null || cursor.isClosed())) {
            cursor.close();
        }
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * Returns the number of rows removed, or 0 when the delete throws. setTransactionSuccessful is
     * then skipped, so endTransaction in finally rolls the change back before the database is
     * closed.
     */
    public int delete(String selection, String[] whereArgs) {
        int result = 0;
        SQLiteDatabase db = getWritableDb();
        try {
            db.beginTransaction();
            result = db.delete(getTableName(), selection, whereArgs);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return 0;
        } finally {
            db.endTransaction();
            closeQuietly(db, null);
        }
        return result;
    }

    /**
     * A null selection removes every row of the table.
     */
    public int deleteAll() {
        return delete(null, null);
    }

    public List<T> query(String selection, String[] whereArgs) {
        return queryFull(null, selection, whereArgs, null, null, null, null);
    }

    /**
     * Arguments go straight to SQLiteDatabase.query. A failure part way through returns the rows
     * read so far, and no match returns an empty list.
     */
    public List<T> queryFull(String[] columns, String selection, String[] whereArgs, String groupBy, String having, String orderBy, String limitStr) {
        SQLiteDatabase db = getReadableDb();
        Cursor cursor = null;
        List<T> result = new ArrayList<>();
        try {
            db.beginTransaction();
            cursor = db.query(getTableName(), columns, selection, whereArgs, groupBy, having, orderBy, limitStr);
            // Reading stops early if the cursor has been closed.
            while (!cursor.isClosed() && cursor.moveToNext()) {
                result.add(fromCursor(cursor));
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            db.endTransaction();
            closeQuietly(db, cursor);
        }
        return result;
    }

    /**
     * Returns the row id from SQLiteDatabase.insert, which is -1 when SQLite rejects the row, or 0
     * when an exception is caught.
     */
    public long insert(T model) {
        long result = 0;
        SQLiteDatabase db = getWritableDb();
        try {
            db.beginTransaction();
            result = db.insert(getTableName(), null, toContentValues(model));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return 0;
        } finally {
            db.endTransaction();
            closeQuietly(db, null);
        }
        return result;
    }

    /**
     * Uses SQLite insert-or-replace, so a row clashing on a unique key is deleted and the new one
     * inserted; it returns values the same way insert does.
     */
    public long replace(T model) {
        long result = 0;
        SQLiteDatabase db = getWritableDb();
        try {
            db.beginTransaction();
            result = db.replace(getTableName(), null, toContentValues(model));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return 0;
        } finally {
            db.endTransaction();
            closeQuietly(db, null);
        }
        return result;
    }

    /**
     * Writes every column from toContentValues into the rows matched by selection and returns how
     * many changed, or 0 on failure.
     */
    public int update(T model, String selection, String[] whereArgs) {
        int result = 0;
        SQLiteDatabase db = getWritableDb();
        try {
            db.beginTransaction();
            result = db.update(getTableName(), toContentValues(model), selection, whereArgs);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return 0;
        } finally {
            db.endTransaction();
            closeQuietly(db, null);
        }
        return result;
    }

    public abstract String getTableName();
}
