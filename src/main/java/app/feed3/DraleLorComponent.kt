package app.feed3

import com.oblalin.aurora.recognition_hub.base.BaseActivity
import com.oblalin.aurora.recognition_hub.base.BaseFragment

/** The recognition hub's component: it hands the hub's screens their view-model factory. */
interface DraleLorComponent {
    fun inject(activity: BaseActivity)

    fun inject(fragment: BaseFragment)
}
