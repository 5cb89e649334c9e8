package app.media

import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.commons.database.core.tables.AwarenessCheckEntity
import app.context.BaseApplication

/** Stores the awareness check entity in the local database. */
suspend fun saveAwarenessData(
    viewModel: AwarenessViewModel,
    awarenessCheckEntity: AwarenessCheckEntity
) {
    // This writes through the database instance built from the application context, not from the
    // view model.
    AppDatabase.getInstance(BaseApplication.context).awarenessDao().insertAwarenessData(awarenessCheckEntity)
}
