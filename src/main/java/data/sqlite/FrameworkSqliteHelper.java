/*
 * Adapts the platform open helper to a SupportSQLiteOpenHelper.Callback. Every open hook
 * (configure, create, upgrade, downgrade, open) passes the raw database through wrap before
 * handing it to the callback, and getDatabase wraps the database it opens in the same way. The
 * wrapper is cached in dbRef.host, and the raw database it wraps is kept in wrapped. Repeated
 * calls with the same database therefore share one wrapper, and close clears both so a later open
 * builds a new one.
 */
package data.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import app.controllers.WritePostResultCallback;

/**
 * The framework open helper under FrameworkSqliteOpenHelper: opens the database file and hands
 * it, wrapped as a SupportSQLiteDatabase, to the callback and the callers. The wrapper is kept
 * in dbRef's host, so each opened database is wrapped once.
 */
public final class FrameworkSqliteHelper extends SQLiteOpenHelper {
    /**
     * Its host field holds the current wrapper; wrap sets it and close sets it to null.
     */
    public final WritePostResultCallback dbRef;
    public final SupportSQLiteOpenHelper.Callback callback;
    public final boolean flag;
    /**
     * The raw database behind dbRef.host, compared by identity in wrap to tell whether the cached
     * wrapper still fits.
     */
    private SQLiteDatabase wrapped;

    public FrameworkSqliteHelper(Context context, String name, WritePostResultCallback dbRef,
                                 SupportSQLiteOpenHelper.Callback callback, boolean flag) {
        // The corruption handler builds a new wrapper for the damaged database instead of using
        // the cached one; the version comes from callback.version.
        super(context, name, null, callback.version, db -> callback.onCorruption(new FrameworkSQLiteDatabase(db)));
        this.dbRef = dbRef;
        this.callback = callback;
        this.flag = flag;
    }

    public FrameworkSqliteHelper(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean flag) {
        // A holder with a null host, so the first wrap always builds a wrapper.
        this(context, name, new WritePostResultCallback(null), callback, flag);
    }

    public SupportSQLiteDatabase getDatabase(boolean writable) {
        // getWritableDatabase may run onCreate or onUpgrade first; those hooks wrap the same
        // database, so the wrapper returned here is the one the callback already saw.
        return wrap(writable ? getWritableDatabase() : getReadableDatabase());
    }

    /**
     * Synchronized with close, so a wrap cannot interleave with clearing the cached references.
     */
    private synchronized SupportSQLiteDatabase wrap(SQLiteDatabase db) {
        // Rebuilds when the raw database differs from the last one or when host holds no wrapper;
        // for example, after close host is null, so the next call wraps again.
        if (wrapped != db || !(dbRef.host instanceof SupportSQLiteDatabase)) {
            wrapped = db;
            dbRef.host = new FrameworkSQLiteDatabase(db);
        }
        return (SupportSQLiteDatabase) dbRef.host;
    }

    /**
     * Each hook gets the cached wrapper, so the callback and the later getDatabase callers share
     * one object.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        callback.onConfigure(wrap(db));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(wrap(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(wrap(db), oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onDowngrade(wrap(db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(wrap(db));
    }

    @Override
    public synchronized void close() {
        // The raw database is closed first, then both references are dropped so no caller gets a
        // wrapper of a closed database.
        super.close();
        dbRef.host = null;
        wrapped = null;
    }
}
