/*
 * Backs the type-1 database with nine tables. TABLES and CREATE are parallel lists in the same
 * order. createAllTables runs CREATE on a new file, while dropAllTables, the tracker and
 * clearAllTables loop over TABLES. A table added to only one list is therefore either created but
 * never dropped, tracked or cleared, or the reverse. Each DAO getter is synchronized on this
 * database and builds its DAO once, bound to this instance.
 */
package com.oblalin.aurora.commons.database.core;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.devicetoken.AppDialogs;
import app.newsletter.db.NewsletterAwarenessDaoImpl;

import com.oblalin.aurora.commons.database.core.dao.AwarenessCheckDao;
import com.oblalin.aurora.commons.database.core.dao.CelebrationDao;
import com.oblalin.aurora.commons.database.core.dao.CelebrationDaoImpl;
import com.oblalin.aurora.commons.database.core.dao.CustomFilterDao;
import com.oblalin.aurora.commons.database.core.dao.CustomFilterDaoImpl;
import com.oblalin.aurora.commons.database.core.dao.ContentDao;
import com.oblalin.aurora.commons.database.core.dao.ContentDaoImpl;
import com.oblalin.aurora.commons.database.core.dao.DbQueriesDao;
import com.oblalin.aurora.commons.database.core.dao.DbQueriesDaoImpl;
import com.oblalin.aurora.commons.database.core.dao.HomeDao;
import com.oblalin.aurora.commons.database.core.dao.RecentMentionsDao;
import com.oblalin.aurora.commons.database.core.dao.RecentMentionsDaoImpl;

/** The implementation Room.databaseBuilder loads for AppDatabase: its tables, their schema and DAOs. */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Pasted into the DROP and DELETE statements inside backticks, so each entry must be a bare
     * table name exactly as CREATE spells it.
     */
    private static final String[] TABLES = {"home_carousal", "content", "people_list_item", "awareness_check", "NewsletterPollingData", "Recent_search", "RecentMentions", "RecentTopics", "CustomFilterTable"};
    /**
     * content's position column defaults to 0. In RecentMentions and RecentTopics the key column
     * is named postion and numbered by SQLite. CustomFilterTable is keyed by columnName.
     * awareness_check and NewsletterPollingData repeat the schemas of the shared database's tables
     * of the same names.
     */
    private static final String[] CREATE = {
            "CREATE TABLE IF NOT EXISTS `home_carousal` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `layout` TEXT, `title` TEXT, `type` TEXT, `contentType` TEXT, `contentId` TEXT, `contentUrl` TEXT, `isVideo` INTEGER NOT NULL, `oembedExit` INTEGER NOT NULL, `isFaceBookCampaignShared` INTEGER NOT NULL, `isLinkedinCampaignShared` INTEGER NOT NULL, `isTwitterCampaignShared` INTEGER NOT NULL, `startDate` TEXT, `endDate` TEXT, `monthDate` TEXT, `isAllDay` INTEGER, `startsAt` TEXT, `hasRead` INTEGER, `endsAt` TEXT, `isMustRead` INTEGER, `publishedAt` TEXT, `modifiedAt` TEXT, `timezoneName` TEXT, `isMultiDay` INTEGER, `imgUrl` TEXT, `campaignUrl` TEXT, `peopleId` TEXT, `siteId` TEXT, `siteName` TEXT, `providerName` TEXT, `isPrivateSite` INTEGER NOT NULL, `campaignId` TEXT, `html` TEXT, `authorName` TEXT, `userId` TEXT, `isFacebookEnabled` INTEGER NOT NULL, `isTwitterEnabled` INTEGER NOT NULL, `isLinkedinEnabled` INTEGER NOT NULL, `description` TEXT, `createddate` TEXT, `campaignDefaultDescription` TEXT)",
            "CREATE TABLE IF NOT EXISTS `content` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `title` TEXT, `type` TEXT, `publishedAt` TEXT, `modifiedAt` TEXT, `excerpt` TEXT, `authorName` TEXT, `startsAt` TEXT, `timezoneName` TEXT, `startDate` TEXT, `monthDate` TEXT, `timezoneIso` TEXT, `timezoneOffset` INTEGER, `endsAt` TEXT, `isAllDay` INTEGER, `isMultiDay` INTEGER, `imgUrl` TEXT, `imgLandscapeUrl` TEXT, `contentId` TEXT, `hasRead` INTEGER, `isMustRead` INTEGER, `tileType` TEXT NOT NULL, `imgContentDocumentId` TEXT,`audience` TEXT, `siteName` TEXT, `isVideo` INTEGER, `providerName` TEXT, `isPrivateSite` INTEGER, `siteId` TEXT, `url` TEXT, `authorId` TEXT, `position` INTEGER NOT NULL DEFAULT 0, `itemType` TEXT)",
            "CREATE TABLE IF NOT EXISTS `people_list_item` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `birthday` TEXT, `country` TEXT, `img` TEXT, `hireDate` TEXT, `isFollowing` INTEGER, `canFavorite` INTEGER, `city` TEXT, `mobile` TEXT, `isFavorited` INTEGER, `sfUserId` TEXT, `relevancyScore` INTEGER, `title` TEXT, `isActive` INTEGER, `url` TEXT, `peopleId` TEXT, `name` TEXT, `canFollow` INTEGER, `location` TEXT, `state` TEXT, `id` TEXT, `designation` TEXT, `department` TEXT, `email` TEXT, `type` TEXT NOT NULL, `isHire` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `awareness_check` (`contentId` TEXT NOT NULL, `lastSavedQuesId` TEXT NOT NULL, `lastSavedQuesPos` INTEGER NOT NULL, `jsonString` TEXT NOT NULL, PRIMARY KEY(`contentId`))",
            "CREATE TABLE IF NOT EXISTS `NewsletterPollingData` (`blockId` TEXT, `newsletterid` TEXT, `sessionId` TEXT NOT NULL, `createdAt` TEXT, PRIMARY KEY(`sessionId`))",
            "CREATE TABLE IF NOT EXISTS `Recent_search` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `imageUrl` TEXT, `siteId` TEXT, `userId` TEXT, `contentId` TEXT, `startsAt` TEXT, `access` TEXT, `isSearchResult` INTEGER NOT NULL, `type` TEXT)",
            "CREATE TABLE IF NOT EXISTS `RecentMentions` (`postion` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `url` TEXT, `type` TEXT, `name` TEXT, `img` TEXT, `department` TEXT, `id` TEXT, `date` INTEGER, `isPrivateSite` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `RecentTopics` (`postion` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `url` TEXT, `type` TEXT, `name` TEXT, `img` TEXT, `department` TEXT, `id` TEXT, `date` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `CustomFilterTable` (`syncSource` TEXT, `singular` TEXT, `plural` TEXT, `onOff` INTEGER NOT NULL, `itemOrder` INTEGER NOT NULL, `isEditable` INTEGER NOT NULL, `fieldName` TEXT NOT NULL, `displayPeopleFilter` INTEGER NOT NULL, `columnName` TEXT NOT NULL, PRIMARY KEY(`columnName`))"
    };
    /**
     * Stored in the file and compared on every open, so any change to CREATE needs a new value
     * here and a higher version.
     */
    private static final String IDENTITY = "core-database-1";

    /**
     * Each field is filled on the first call of its getter and reused after that.
     */
    private volatile HomeDao homeDao;
    private volatile ContentDao contentDao;
    private volatile DbQueriesDao dbQueriesDao;
    private volatile CelebrationDao celebrationDao;
    private volatile AwarenessCheckDao awarenessDao;
    private volatile RecentMentionsDao recentMentionsDao;
    private volatile CustomFilterDao customFilterDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 1 is compared with the file's stored version. With the builder's
        // fallbackToDestructiveMigration, a mismatch makes Room call dropAllTables and then
        // createAllTables.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The tables declare no foreign keys, so their creation order does not matter.
                for (String sql : CREATE) db.execSQL(sql);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs only when Room rebuilds the file, and every stored row goes with the
                // tables.
                for (String table : TABLES) db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the connection for RoomDatabase and installs change tracking for TABLES,
                // so observers of any of these tables hear of later writes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, IDENTITY, IDENTITY);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers can name only tables listed here.
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless main-thread queries were allowed.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // All nine deletes share one transaction. An error before setTransactionSuccessful
            // lets endTransaction roll all of them back.
            for (String table : TABLES) db.execSQL("DELETE FROM `" + table + "`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public synchronized HomeDao homeDao() {
        if (homeDao == null) homeDao = new AppDialogs(this);
        return homeDao;
    }

    @Override
    public synchronized ContentDao contentDao() {
        if (contentDao == null) contentDao = new ContentDaoImpl(this);
        return contentDao;
    }

    @Override
    public synchronized DbQueriesDao dbQueriesDao() {
        if (dbQueriesDao == null) dbQueriesDao = new DbQueriesDaoImpl(this);
        return dbQueriesDao;
    }

    @Override
    public synchronized CelebrationDao celebrationDao() {
        if (celebrationDao == null) celebrationDao = new CelebrationDaoImpl(this);
        return celebrationDao;
    }

    @Override
    public synchronized AwarenessCheckDao awarenessDao() {
        // Same class and argument as the shared database's awarenessCheckDao, but bound to this
        // database.
        if (awarenessDao == null) awarenessDao = new NewsletterAwarenessDaoImpl(this, 1);
        return awarenessDao;
    }

    @Override
    public synchronized RecentMentionsDao recentMentionsDao() {
        if (recentMentionsDao == null) recentMentionsDao = new RecentMentionsDaoImpl(this);
        return recentMentionsDao;
    }

    @Override
    public synchronized CustomFilterDao customFilterDao() {
        if (customFilterDao == null) customFilterDao = new CustomFilterDaoImpl(this);
        return customFilterDao;
    }
}
