/*
 * Deletes survey_alert rows for a survey id on the IO dispatcher, reusing one pooled delete
 * statement and running it inside a transaction.
 */
package app.newsletter.db

import androidx.room.RoomDatabase
import com.oblalin.aurora.commons.database.common.dao.SurveyAlertDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The survey_alert queries of the common database. */
class SurveyAlertDaoImpl(private val database: RoomDatabase) : SurveyAlertDao {

    private val deleteById = SurveyAlertDeleteStatement(database, 1)

    override suspend fun deleteSurveyStatus(surveyId: String?) = withContext(Dispatchers.IO) {
        database.assertNotSuspendingTransaction()
        val statement = deleteById.acquire()
        if (surveyId == null) statement.bindNull(1) else statement.bindString(1, surveyId)
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            // The transaction ends and rolls back unless it was marked successful, and the
            // statement returns to the pool, even when the delete throws.
            database.endTransaction()
            deleteById.release(statement)
        }
    }
}
