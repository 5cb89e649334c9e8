package app.databinding2

import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import adapters.AppsAdapter
import com.oblalin.aurora.commons.views.CustomRecyclerView
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import launcher.AppLauncher

/**
 * The apps screen: a pull-to-refresh grid of the launcher's apps. The grid takes the launcher's
 * items, refreshing state and column count, and the adapter set on it.
 */
abstract class PullRefreshBindingBase(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val refreshLayout: PullRefreshLayout,
    @JvmField val recyclerView: CustomRecyclerView,
    @JvmField val rootLayout: RelativeLayout
) : ViewDataBinding(bindingComponent, root, 3) {

    @JvmField var adapter: AppsAdapter? = null
    @JvmField var appLauncher: AppLauncher? = null

    abstract fun setAdapter(adapter: AppsAdapter?)

    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
