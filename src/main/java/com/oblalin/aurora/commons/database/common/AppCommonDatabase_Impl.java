/*
 * Backs the shared database with three tables. createOpenHelper hands Room a delegate that creates
 * the tables in a new file, drops them when Room rebuilds it, and starts change tracking on each
 * open. Each DAO getter builds its object once, bound to this database. clearAllTables empties the
 * tables together. The table names are repeated by hand in the SQL, the DROP and DELETE statements
 * and the tracker, and must agree.
 */
package com.oblalin.aurora.commons.database.common;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.newsletter.db.NewsletterAwarenessDaoImpl;
import app.newsletter.db.SurveyAlertDaoImpl;

import com.oblalin.aurora.commons.database.common.dao.NewsLetterDao;
import com.oblalin.aurora.commons.database.common.dao.SurveyAlertDao;
import com.oblalin.aurora.commons.database.core.dao.AwarenessCheckDao;

/** The implementation Room.databaseBuilder loads for AppCommonDatabase: its tables and DAOs. */
public final class AppCommonDatabase_Impl extends AppCommonDatabase {
    /**
     * Run only when the file is first created. sessionId is the key, so a second row with the same
     * sessionId conflicts with the first.
     */
    private static final String NEWSLETTER = "CREATE TABLE IF NOT EXISTS `NewsletterPollingData` (`blockId` TEXT, `newsletterid` TEXT, `sessionId` TEXT NOT NULL, `createdAt` TEXT, PRIMARY KEY(`sessionId`))";
    private static final String AWARENESS = "CREATE TABLE IF NOT EXISTS `awareness_check` (`contentId` TEXT NOT NULL, `lastSavedQuesId` TEXT NOT NULL, `lastSavedQuesPos` INTEGER NOT NULL, `jsonString` TEXT NOT NULL, PRIMARY KEY(`contentId`))";
    /**
     * _id is numbered by SQLite. isDismissed is a nullable 0 or 1, matching SurveyAlert's
     * Boolean?.
     */
    private static final String SURVEY_ALERT = "CREATE TABLE IF NOT EXISTS `survey_alert` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `title` TEXT, `isDismissed` INTEGER, `status` TEXT)";
    /**
     * RoomOpenHelper stores this in the file and compares it on each open, so a change to the SQL
     * above needs a new value here.
     */
    private static final String IDENTITY = "common-newsletter-awareness-survey-1";

    /**
     * volatile, so a thread reading without the lock sees a DAO that another thread built fully
     * under the lock.
     */
    private volatile NewsletterAwarenessDaoImpl newsLetterDao;
    /**
     * Same class as newsLetterDao, built with 1 instead of 0, and held as a separate object.
     */
    private volatile NewsletterAwarenessDaoImpl awarenessCheckDao;
    private volatile SurveyAlertDaoImpl surveyAlertDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(NEWSLETTER);
                db.execSQL(AWARENESS);
                db.execSQL(SURVEY_ALERT);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `NewsletterPollingData`");
                db.execSQL("DROP TABLE IF EXISTS `awareness_check`");
                db.execSQL("DROP TABLE IF EXISTS `survey_alert`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the connection for RoomDatabase and installs tracking for the tables named
                // in createInvalidationTracker, so observers of those tables hear of later writes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, IDENTITY, IDENTITY);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "NewsletterPollingData", "awareness_check", "survey_alert");
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless main-thread queries were allowed.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `NewsletterPollingData`");
            db.execSQL("DELETE FROM `awareness_check`");
            db.execSQL("DELETE FROM `survey_alert`");
            // Only a marked transaction commits. If any DELETE throws, endTransaction rolls back
            // all three deletes, so no table is left cleared alone.
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public NewsLetterDao newsLetterDao() {
        // The unlocked check skips the lock once the DAO is built. The check under the lock stops
        // two threads that both saw null from each building one.
        if (newsLetterDao == null) {
            synchronized (this) {
                if (newsLetterDao == null) {
                    newsLetterDao = new NewsletterAwarenessDaoImpl(this, 0);
                }
            }
        }
        return newsLetterDao;
    }

    @Override
    public AwarenessCheckDao awarenessCheckDao() {
        if (awarenessCheckDao == null) {
            synchronized (this) {
                if (awarenessCheckDao == null) {
                    awarenessCheckDao = new NewsletterAwarenessDaoImpl(this, 1);
                }
            }
        }
        return awarenessCheckDao;
    }

    @Override
    public SurveyAlertDao surveyAlertDao() {
        if (surveyAlertDao == null) {
            synchronized (this) {
                if (surveyAlertDao == null) {
                    surveyAlertDao = new SurveyAlertDaoImpl(this);
                }
            }
        }
        return surveyAlertDao;
    }
}
