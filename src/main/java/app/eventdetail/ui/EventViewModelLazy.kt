/*
 * Provides one of two view models for the event detail fragment, picked by `caseIndex`. Index 0
 * passes the fragment's own factory for `AnalyticsViewModel`; any other index passes a repository
 * factory named "awareness_check_view_model" for `AwarenessCheckViewModel`. Both go through
 * `okio.v.n0`, and the result is cast.
 */
package app.eventdetail.ui

import analytics4.AnalyticsViewModel
import app.sites.flow.AwarenessCheckViewModel
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import kotlin.jvm.internal.Lambda

class EventViewModelLazy(private val eventFragment: EventDetailFragment, private val caseIndex: Int) : Lambda<Any?>(
  0
), Function0<Any?> {
  override operator fun invoke(): Any? {
    when (caseIndex) {
      0 -> return okio.v.n0(eventFragment, eventFragment.viewModelFactory, AnalyticsViewModel::class)
                as AnalyticsViewModel
      else -> return okio.v.n0(eventFragment, RepositoryViewModelFactory("awareness_check_view_model",
                0), AwarenessCheckViewModel::class) as
                AwarenessCheckViewModel
    }
  }
}
