/*
 * Deletes one stored content entry of type "must_read" with the given id when this suspending
 * block runs. It uses the content DAO of the database singleton obtained from the application
 * instance.
 */
package app.home2

import app.context.BaseApplication
import com.oblalin.aurora.commons.database.core.AppDatabase
import kotlinx.coroutines.CoroutineScope

class `DeleteMustReadLambda`(
    private val viewModel: HomeViewModel,
    private val id: String
) : suspend (CoroutineScope) -> Unit {

    override
    suspend operator fun invoke(scope: CoroutineScope) {
        AppDatabase.getInstance(
            BaseApplication.instance
        ).contentDao().deleteContentWithIdData(
            "must_read", id
        )
    }
}
