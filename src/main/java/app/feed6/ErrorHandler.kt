/*
 * Routes a load failure to SiteListViewModel, usable as a plain function or an Rx Consumer;
 * caseIndex selects which list's size is reported to handleLoadError and which extra state
 * changes.
 */
package app.feed6

import android.content.Context
import app.util.ListUtils

class ErrorHandler(
    private val target: SiteListViewModel,
    private val context: Context,
    private val append: Boolean,
    private val caseIndex: Int
) : Function1<Throwable, Unit>, io.reactivex.functions.Consumer<Throwable> {
    /** As the error callback of an Rx subscription. */
    override fun accept(t: Throwable) = invoke(t)

    override fun invoke(p1: Throwable) {
        val e = p1
        when (caseIndex) {
            0 -> {
                target.requestInFlight = false
                target.handleLoadError(context, e, target.searchItems.size, append)
                target.updateVisibility(false, true)
                target.loadingLiveData.m(false)
            }
            // Unlike the other branches, leaves requestInFlight untouched and counts naturalItems
            // rather than searchItems.
            1 -> {
                target.handleLoadError(context, e, target.naturalItems.size, append)
                target.updateVisibility(false, true)
                target.loadingLiveData.m(false)
            }
            else -> {
                target.requestInFlight = false
                val list = target.searchItems
                // Only this branch republishes searchItems to errorLiveData, and only when
                // ListUtils.hasItems is true for it.
                if (ListUtils.hasItems(list)) {
                    target.errorLiveData.m(list)
                }
                target.handleLoadError(context, e, list.size, append)
                target.updateVisibility(false, true)
                target.loadingLiveData.m(false)
            }
        }
    }
}
