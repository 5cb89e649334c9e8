/*
 * Passes the favourite-sites repository to BaseViewModel and keeps the constructor's scheduler as
 * a BaseSchedulerProvider.
 */
package app.favourites

import androidx.lifecycle.h0_2
import ui.error.BaseViewModel
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import java.util.ArrayList
import repository.FavouriteSitesRepository

class FavouriteSitesViewModel(
    favouriteSitesRepository: FavouriteSitesRepository, scheduler: retrofit2.a_2
) : BaseViewModel(favouriteSitesRepository) {

    /**
     * The constructor's scheduler is stored here under the BaseSchedulerProvider type.
     */
    val schedulerProvider: BaseSchedulerProvider = scheduler

    init {
        ArrayList<Any>()
        h0_2<Any>()
    }

}
