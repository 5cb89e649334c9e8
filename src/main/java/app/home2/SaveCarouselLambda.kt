/*
 * Writes the given carousel entity through the home DAO's update call when this suspending block
 * runs. The database singleton is fetched from the application instance on every call.
 */
package app.home2

import app.context.BaseApplication
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity
import kotlinx.coroutines.CoroutineScope

class `SaveCarouselLambda`(
    private val viewModel: HomeViewModel,
    private val carousals: HomeCarousalEntity
) : suspend (CoroutineScope) -> Unit {

    override
    suspend operator fun invoke(scope: CoroutineScope) {
        AppDatabase.getInstance(
            BaseApplication.instance
        ).homeDao().updateCarousalEntity(
            carousals
        )
    }
}
