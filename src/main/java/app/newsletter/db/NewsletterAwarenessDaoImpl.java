/*
 * Room DAO over the newsletter polling and awareness-check tables, with an insert adapter and a
 * delete statement picked by the type given at construction. Reads build entities straight from
 * cursor columns. Writes run inside a transaction, and deletes borrow the shared statement with
 * acquire and return it with release in a finally block. Each blocking method calls
 * assertNotMainThread before touching the database, while the polling-data insert goes through a
 * Continuation to AvatarGroupUtils.execute.
 */
package app.newsletter.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.diagnostics.InsertPollingDataCallable;

import com.oblalin.aurora.commons.database.common.dao.NewsLetterDao;
import com.oblalin.aurora.commons.database.core.dao.AwarenessCheckDao;
import com.oblalin.aurora.commons.database.core.tables.AwarenessCheckEntity;
import com.oblalin.aurora.commons.database.core.tables.NewsletterPollingData;

import dbcoroutines.AvatarGroupUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

public final class NewsletterAwarenessDaoImpl implements NewsLetterDao, AwarenessCheckDao {
    /**
     * Chooses the switch arm in the awareness methods; only 1 is singled out, and both arms run
     * the same steps.
     */
    public final int type;
    public final RoomDatabase database;
    public final AwarenessInsertAdapter insertionAdapter;
    /**
     * Room shared statement: acquire lends the compiled statement and release returns it, so each
     * acquire here is paired with a release in a finally block.
     */
    public final DeleteStatementSource deleteStatement;

    /**
     * Maps the DAO type to the helpers' type: 1 gives 2, 2 gives 3, and anything else gives 0.
     * Traced: type 1 builds DeleteStatementSource type 2, which deletes awareness_check rows by
     * contentId, while type 0 builds type 0, which clears NewsletterPollingData.
     */
    public NewsletterAwarenessDaoImpl(RoomDatabase database, int i) {
        this.type = i;
        if (i != 1) {
            if (i != 2) {
                this.database = database;
                this.insertionAdapter = new AwarenessInsertAdapter(this, database, 0);
                this.deleteStatement = new DeleteStatementSource(this, database, 0);
                return;
            }
            this.database = database;
            this.insertionAdapter = new AwarenessInsertAdapter(this, database, 3);
            this.deleteStatement = new DeleteStatementSource(this, database, 3);
            return;
        }
        this.database = database;
        this.insertionAdapter = new AwarenessInsertAdapter(this, database, 2);
        this.deleteStatement = new DeleteStatementSource(this, database, 2);
    }

    @Override // com.oblalin.aurora.commons.database.core.dao.AwarenessCheckDao
    public final void deleteAwarenessData(String str) {
        int i = this.type;
        SharedSQLiteStatement statementSource = this.deleteStatement;
        RoomDatabase database = this.database;
        switch (i) {
            case 1:
                // Room's check throws when called on the main thread unless the database allows
                // main-thread queries.
                database.assertNotMainThread();
                SupportSQLiteStatement statement = statementSource.acquire();
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                // The transaction is marked successful only after the delete runs, so a throwing
                // delete is rolled back by endTransaction; the statement is released either way.
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return;
                } finally {
                    database.endTransaction();
                    statementSource.release(statement);
                }
            default:
                database.assertNotMainThread();
                SupportSQLiteStatement statement2 = statementSource.acquire();
                if (str == null) {
                    statement2.bindNull(1);
                } else {
                    statement2.bindString(1, str);
                }
                database.beginTransaction();
                try {
                    statement2.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return;
                } finally {
                    database.endTransaction();
                    statementSource.release(statement2);
                }
        }
    }

    @Override // com.oblalin.aurora.commons.database.common.dao.NewsLetterDao
    public final void deleteNewsletterPollingTable() {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        SharedSQLiteStatement statementSource = this.deleteStatement;
        SupportSQLiteStatement statement = statementSource.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            statementSource.release(statement);
        }
    }

    @Override // com.oblalin.aurora.commons.database.core.dao.AwarenessCheckDao
    public final AwarenessCheckEntity getAwarenessData(String str) {
        AwarenessCheckEntity awarenessCheckEntity;
        int i = this.type;
        RoomDatabase database = this.database;
        String str2 = null;
        switch (i) {
            case 1:
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM awareness_check where contentId =?", 1);
                if (str == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, str);
                }
                database.assertNotMainThread();
                // The cursor is closed and the query released on both the return path and the
                // rethrow path.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(cursor, "contentId");
                    int columnIndex2 = CursorUtil.getColumnIndex(cursor, "lastSavedQuesId");
                    int columnIndex3 = CursorUtil.getColumnIndex(cursor, "lastSavedQuesPos");
                    int columnIndex4 = CursorUtil.getColumnIndex(cursor, "jsonString");
                    if (cursor.moveToFirst()) {
                        String string = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                        String string2 = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                        // lastSavedQuesPos is read with getInt and no null check, unlike the text
                        // columns.
                        int i2 = cursor.getInt(columnIndex3);
                        if (!cursor.isNull(columnIndex4)) {
                            str2 = cursor.getString(columnIndex4);
                        }
                        // The constructor takes position, contentId, question id and JSON, an
                        // order that differs from the column lookups above.
                        awarenessCheckEntity = new AwarenessCheckEntity(i2, string, string2, str2);
                    } else {
                        awarenessCheckEntity = null;
                    }
                    cursor.close();
                    query.release();
                    return awarenessCheckEntity;
                } catch (Throwable th) {
                    cursor.close();
                    query.release();
                    throw th;
                }
            default:
                RoomSQLiteQuery query2 = RoomSQLiteQuery.acquire("SELECT * FROM awareness_check where contentId =?", 1);
                if (str == null) {
                    query2.bindNull(1);
                } else {
                    query2.bindString(1, str);
                }
                database.assertNotMainThread();
                Cursor cursor2 = DBUtil.query(database, query2, false, null);
                try {
                    int columnIndex5 = CursorUtil.getColumnIndex(cursor2, "contentId");
                    int columnIndex6 = CursorUtil.getColumnIndex(cursor2, "lastSavedQuesId");
                    int columnIndex7 = CursorUtil.getColumnIndex(cursor2, "lastSavedQuesPos");
                    int columnIndex8 = CursorUtil.getColumnIndex(cursor2, "jsonString");
                    if (cursor2.moveToFirst()) {
                        String string3 = cursor2.isNull(columnIndex5) ? null : cursor2.getString(columnIndex5);
                        String string4 = cursor2.isNull(columnIndex6) ? null : cursor2.getString(columnIndex6);
                        int i3 = cursor2.getInt(columnIndex7);
                        if (!cursor2.isNull(columnIndex8)) {
                            str2 = cursor2.getString(columnIndex8);
                        }
                        awarenessCheckEntity = new AwarenessCheckEntity(i3, string3, string4, str2);
                    } else {
                        awarenessCheckEntity = null;
                    }
                    cursor2.close();
                    query2.release();
                    return awarenessCheckEntity;
                } catch (Throwable th2) {
                    cursor2.close();
                    query2.release();
                    throw th2;
                }
        }
    }

    @Override // com.oblalin.aurora.commons.database.common.dao.NewsLetterDao
    public final List getNewsletterDataRows() {
        String str;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM NewsletterPollingData", 0);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "blockId");
            int columnIndex2 = CursorUtil.getColumnIndex(cursor, "newsletterid");
            int columnIndex3 = CursorUtil.getColumnIndex(cursor, "sessionId");
            int columnIndex4 = CursorUtil.getColumnIndex(cursor, "createdAt");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String string = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                String string2 = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                String string3 = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                if (cursor.isNull(columnIndex4)) {
                    str = null;
                } else {
                    str = cursor.getString(columnIndex4);
                }
                arrayList.add(new NewsletterPollingData(string, string2, string3, str));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // com.oblalin.aurora.commons.database.core.dao.AwarenessCheckDao
    public final void insertAwarenessData(AwarenessCheckEntity awarenessCheckEntity) {
        int i = this.type;
        EntityInsertionAdapter adapter = this.insertionAdapter;
        RoomDatabase database = this.database;
        switch (i) {
            case 1:
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    adapter.insert(awarenessCheckEntity);
                    database.setTransactionSuccessful();
                    return;
                } finally {
                    database.endTransaction();
                }
            default:
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    adapter.insert(awarenessCheckEntity);
                    database.setTransactionSuccessful();
                    return;
                } finally {
                    database.endTransaction();
                }
        }
    }

    @Override // com.oblalin.aurora.commons.database.common.dao.NewsLetterDao
    public final Object insertNewsletterPollingData(NewsletterPollingData newsletterPollingData, Continuation continuation) {
        // The Continuation parameter and Object return are how a Kotlin suspend function appears
        // from Java. The insert is wrapped in an InsertPollingDataCallable over this DAO and
        // handed to AvatarGroupUtils.execute together with the database.
        return AvatarGroupUtils.execute(this.database, new InsertPollingDataCallable(7, this, newsletterPollingData), continuation);
    }
}
