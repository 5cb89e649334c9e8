package com.oblalin.aurora.commons.database.common

import androidx.room.RoomDatabase
import com.oblalin.aurora.commons.database.common.dao.NewsLetterDao
import com.oblalin.aurora.commons.database.common.dao.SurveyAlertDao
import com.oblalin.aurora.commons.database.core.dao.AwarenessCheckDao

/**
 * The database both app types share: newsletter read-tracking, saved awareness-check progress and
 * survey alerts. One instance per process, built by AppBootstrap.commonDatabase.
 */
abstract class AppCommonDatabase : RoomDatabase() {

    abstract fun newsLetterDao(): NewsLetterDao

    abstract fun awarenessCheckDao(): AwarenessCheckDao

    abstract fun surveyAlertDao(): SurveyAlertDao

    companion object {
        /** Lock held while the shared instance is built. */
        @JvmField
        val factory = Any()

        @Volatile
        @JvmField
        var instance: AppCommonDatabase? = null
    }
}
