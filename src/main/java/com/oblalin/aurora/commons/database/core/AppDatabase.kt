/*
 * Declares the type-1 database's DAO getters for Room to implement, plus accessors written here.
 * siteDao and insert go to the DatabaseManager store, not to SQL, and mentionsDao wraps this
 * database in a lazily built MentionsDaoImpl. getInstance builds one database per process on its
 * first call and returns that same one afterwards.
 */
package com.oblalin.aurora.commons.database.core

import database.DatabaseManager
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.oblalin.aurora.commons.database.core.dao.AwarenessCheckDao
import com.oblalin.aurora.commons.database.core.dao.CelebrationDao
import com.oblalin.aurora.commons.database.core.dao.ContentDao
import com.oblalin.aurora.commons.database.core.dao.DbQueriesDao
import com.oblalin.aurora.commons.database.core.dao.HomeDao
import com.oblalin.aurora.commons.database.core.dao.MentionsDao
import com.oblalin.aurora.commons.database.core.dao.MentionsDaoImpl
import com.oblalin.aurora.commons.database.core.dao.RecentMentionsDao
import com.oblalin.aurora.commons.database.core.dao.CustomFilterDao

/** The local database of app type 1; one instance per process (tables in AppDatabase_Impl). */
abstract class AppDatabase : RoomDatabase() {

    abstract fun homeDao(): HomeDao

    abstract fun contentDao(): ContentDao

    abstract fun dbQueriesDao(): DbQueriesDao

    abstract fun celebrationDao(): CelebrationDao

    abstract fun awarenessDao(): AwarenessCheckDao

    abstract fun recentMentionsDao(): RecentMentionsDao

    abstract fun customFilterDao(): CustomFilterDao

    /**
     * Returns awarenessDao's object, which that getter caches, so both names give the same DAO.
     */
    fun awarenessCheckDao(): AwarenessCheckDao = awarenessDao()

    /** The recently visited sites, which DatabaseManager keeps. */
    fun siteDao(): com.oblalin.aurora.commons.database.core.dao.SiteDao =
        com.oblalin.aurora.commons.database.core.dao.SiteDao(DatabaseManager.getInstance())

    /**
     * Set on the first mentionsDao call. volatile, so the unlocked read sees an object finished
     * under the lock.
     */
    @Volatile
    private var mentions: MentionsDao? = null

    /** The composers' recent mentions and topics, with the core row types. */
    fun mentionsDao(): MentionsDao =
        mentions ?: synchronized(this) { mentions ?: MentionsDaoImpl(this).also { mentions = it } }

    /** Keeps a cached home answer under its key in the session store, as StorageManager does. */
    fun insert(cache: com.oblalin.aurora.commons.database.core.tables.HomeCaching) =
        database.DatabaseManager.getInstance().saveValue(cache.key, cache.json)

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // Only the first caller's context counts, and only its applicationContext is kept.
                // If the file's version differs from the schema's and no migration is given, Room
                // drops and recreates every table, losing the stored rows.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_database")
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }

        @JvmStatic
        fun getDatabase(context: Context): AppDatabase = getInstance(context)
    }
}
