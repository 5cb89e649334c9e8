package com.oblalin.aurora.zeus.navigation_drawer.orgchart

import android.view.View
import app.ui.observers.LazyFragmentViewModel

/** The org chart of app type 2: the same screen, over the type-2 people service. */
class OrgChartFragment : com.oblalin.aurora.sfcore.navigation_drawer.orgchart.OrgChartFragment() {
    override val appType = 2

    override fun findCachedViewById(id: Int): View = requireView().findViewById(id)

    override fun dismissHint() {
        LazyFragmentViewModel(this, 13).invoke()
    }
}
