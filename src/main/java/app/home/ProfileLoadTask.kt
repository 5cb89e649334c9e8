package app.home

import android.os.AsyncTask
import app.context.BaseApplication
import app.home2.SiteHomeViewModel
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity

/**
 * The home screen's first state: the carousel kept on the device from the user's last visit is
 * read off the main thread and posted to the view model's pendingState, before the network answers.
 */
@Suppress("DEPRECATION")
class ProfileLoadTask(private val viewModel: SiteHomeViewModel) :
    AsyncTask<Void, Void, List<HomeCarousalEntity>?>() {

    override fun doInBackground(vararg params: Void?): List<HomeCarousalEntity>? = try {
        AppDatabase.getInstance(BaseApplication.instance).homeDao().getAllHomeCarousalData()
    } catch (e: RuntimeException) {
        null
    }

    override fun onPostExecute(result: List<HomeCarousalEntity>?) {
        if (!result.isNullOrEmpty()) viewModel.pendingState.setValue(result)
    }
}
