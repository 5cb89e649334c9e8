package com.oblalin.aurora.commons.database.zeus

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.oblalin.aurora.commons.database.zeus.dao.RecentMentionsDao

/** The local database of app type 2; one instance per process (rows in AppDatabase_Impl's tables). */
abstract class AppDatabase : RoomDatabase() {

    abstract fun recentMentionsDao(): RecentMentionsDao

    /** The saved people filters; both app types keep them in the common table of the core database. */
    fun getCustomFilterDao(): com.oblalin.aurora.commons.database.core.dao.CustomFilterDao =
        database.DatabaseManager.getDatabase().customFilterDao()

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "zeus_database")
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
    }
}
