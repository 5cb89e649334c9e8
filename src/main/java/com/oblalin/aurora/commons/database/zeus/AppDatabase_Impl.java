/*
 * Builds and opens the type-2 database file for AppDatabase. createOpenHelper hands Room a
 * delegate that creates or drops the `home_carousal` and `RecentMentions` tables, the invalidation
 * tracker watches those same two tables, and clearAllTables empties them. The mention DAO is made
 * on first request and shared from then on; it reads and writes through this database's open
 * helper.
 */
package com.oblalin.aurora.commons.database.zeus;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.oblalin.aurora.commons.database.zeus.dao.RecentMentionsDao;
import com.oblalin.aurora.commons.database.zeus.dao.RecentMentionsDao_Impl;

/** The implementation Room.databaseBuilder loads for AppDatabase: its tables and their schema. */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Primitive boolean fields of the carousel row are INTEGER NOT NULL columns, while nullable
     * ones such as isAllDay and hasRead are plain INTEGER, so a null stays null.
     */
    private static final String HOME_CAROUSAL = "CREATE TABLE IF NOT EXISTS `home_carousal` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `layout` TEXT, `title` TEXT, `type` TEXT, `contentType` TEXT, `contentId` TEXT, `contentUrl` TEXT, `isVideo` INTEGER NOT NULL, `oembedExit` INTEGER NOT NULL, `isFaceBookCampaignShared` INTEGER NOT NULL, `isLinkedinCampaignShared` INTEGER NOT NULL, `isTwitterCampaignShared` INTEGER NOT NULL, `startDate` TEXT, `endDate` TEXT, `monthDate` TEXT, `isAllDay` INTEGER, `startsAt` TEXT, `hasRead` INTEGER, `endsAt` TEXT, `isMustRead` INTEGER, `publishedAt` TEXT, `modifiedAt` TEXT, `timezoneName` TEXT, `isMultiDay` INTEGER, `imgUrl` TEXT, `campaignUrl` TEXT, `peopleId` TEXT, `siteId` TEXT, `siteName` TEXT, `providerName` TEXT, `isPrivateSite` INTEGER NOT NULL, `campaignId` TEXT, `html` TEXT, `authorName` TEXT, `userId` TEXT, `isFacebookEnabled` INTEGER NOT NULL, `isTwitterEnabled` INTEGER NOT NULL, `isLinkedinEnabled` INTEGER NOT NULL, `description` TEXT, `createddate` TEXT, `campaignDefaultDescription` TEXT)";
    /**
     * `date` holds epoch milliseconds or NULL; the mention DAO tells recent mentions (dated) from
     * default suggestions (NULL) by it.
     */
    private static final String RECENT_MENTIONS = "CREATE TABLE IF NOT EXISTS `RecentMentions` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postion` INTEGER NOT NULL, `userId` TEXT, `url` TEXT, `type` TEXT, `name` TEXT, `img` TEXT, `department` TEXT, `id` TEXT, `date` INTEGER, `isPrivateSite` INTEGER NOT NULL, `alternateId` TEXT)";
    /**
     * Given as both the identity and the legacy hash, so RoomOpenHelper compares it with the value
     * stored in the file when it opens.
     */
    private static final String IDENTITY = "zeus-home-carousal-recent-mentions-2";
    private volatile RecentMentionsDao recentMentionsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 2. With the destructive fallback AppDatabase sets, opening a file of
        // another version runs dropAllTables and then createAllTables, and the stored rows are
        // lost.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(HOME_CAROUSAL);
                db.execSQL(RECENT_MENTIONS);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `home_carousal`");
                db.execSQL("DROP TABLE IF EXISTS `RecentMentions`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, IDENTITY, IDENTITY);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "home_carousal", "RecentMentions");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread. The two deletes run in one transaction, so a
        // failure leaves both tables as they were, and DELETE does not reset the AUTOINCREMENT
        // counters.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `home_carousal`");
            db.execSQL("DELETE FROM `RecentMentions`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public RecentMentionsDao recentMentionsDao() {
        // Double-checked locking on the volatile field: only the first caller builds the DAO, and
        // later ones return it without locking.
        if (recentMentionsDao == null) {
            synchronized (this) {
                if (recentMentionsDao == null) {
                    recentMentionsDao = new RecentMentionsDao_Impl(this);
                }
            }
        }
        return recentMentionsDao;
    }
}
