/*
 * Binds a pull-to-refresh list: refreshing state, grid column count and list items come from three
 * LiveData on appLauncher, and the RecyclerView adapter comes from setAdapter. Each LiveData is
 * registered under local index 0–2. When one changes, onFieldChange sets its dirty bit, and
 * executeBindings re-registers it and pushes only the affected values into the refresh layout and
 * the RecyclerView. The 0x20 bit from invalidateAll is in every mask, so the first pass sets all
 * of them.
 */
package app.databinding2

import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.views.CustomRecyclerView
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import k5.AvatarGroupUtils
import adapters.AppsAdapter

class PullRefreshBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    objs: Array<Any?>
) : PullRefreshBindingBase(bindingComponent, root,
            objs[1] as PullRefreshLayout,
            objs[2] as CustomRecyclerView,
            objs[0] as RelativeLayout
) {

    /**
     * Bits are 0x1 for list items, 0x2 for refreshing, 0x4 for columns, 0x8 for adapter and 0x20
     * for full invalidation; 0x10 appears in masks but is not set here.
     */
    @JvmField
    var mDirtyFlags = -1L

    init {
        this.refreshLayout.setTag(null)
        this.recyclerView.setTag(null)
        this.rootLayout.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null)
    )

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    /**
     * fieldId 0 means the observed LiveData value itself changed. Any other id returns false, so
     * no rebind is requested.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            INDEX_ADAPTER_LISTITEMS -> {
                var changed = false
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 0x1L
                        changed = true
                    }
                }
                return changed
            }
            INDEX_ADAPTER_REFRESHING -> {
                return onChangeAdapterRefreshing(fieldId)
            }
            INDEX_ADAPTER_COLUMNS -> {
                return onChangeAdapterColumns(fieldId)
            }
        }
        return false
    }

    /**
     * 0x8 only falls in the adapter mask 0x28, so a new adapter does not touch refreshing, columns
     * or items.
     */
    override fun setAdapter(adapter: AppsAdapter?) {
        this.adapter = adapter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    fun onChangeAdapterRefreshing(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x2L
                return true
            }
        }
        return false
    }

    fun onChangeAdapterColumns(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x4L
                return true
            }
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val adapter = this.adapter
        val appLauncher = this.appLauncher
        // 0x28 means either a new adapter or full invalidation.
        val adapterDirtyFlags = 0x28L and dirtyFlags
        var refreshing = false
        var listItemsValue: ArrayList<*>? = null
        var columns: LiveData<*>? = null
        if (0x37L and dirtyFlags != 0L) {
            if (dirtyFlags and 0x31L != 0L) {
                val listItems = appLauncher?.listItems
                // Registration runs on every relevant pass with the current LiveData, so if
                // appLauncher or its LiveData is replaced, slot 0 observes the new instance.
                updateLiveDataRegistration(0, listItems)
                listItemsValue = listItems?.value as ArrayList<*>?
            }
            if (dirtyFlags and 0x32L != 0L) {
                val refreshingLiveData = appLauncher?.refreshing
                updateLiveDataRegistration(1, refreshingLiveData)
                // safeUnbox turns a null value into false, so the spinner stops when there is no
                // value.
                refreshing = ViewDataBinding.safeUnbox(refreshingLiveData?.value as Boolean?)
            }
            if (dirtyFlags and 0x34L != 0L) {
                columns = appLauncher?.columns
                updateLiveDataRegistration(2, columns)
                columns?.value
            }
        }
        if (0x32L and dirtyFlags != 0L) {
            this.refreshLayout.setRefreshing(refreshing)
        }
        if (adapterDirtyFlags != 0L) {
            this.recyclerView.setAdapter(adapter)
        }
        // The span count only applies when the layout manager is a GridLayoutManager. A columns
        // value of 3 gives 3 spans, and a null value falls back to 2.
        if (dirtyFlags and 0x34L != 0L) {
            val recyclerView = this.recyclerView
            if (recyclerView.layoutManager is GridLayoutManager) {
                val manager = recyclerView.layoutManager as GridLayoutManager
                val columnCount = columns?.value as Int?
                manager.setSpanCount(columnCount ?: 2)
            }
        }
        if (dirtyFlags and 0x31L != 0L) {
            // listItemsValue is null when appLauncher or its value is null, and is passed through
            // as is.
            AvatarGroupUtils.setAppAdapter(this.recyclerView, listItemsValue)
        }
    }

    companion object {
        /**
         * These slot numbers match the first argument of updateLiveDataRegistration in
         * executeBindings.
         */
        private const val INDEX_ADAPTER_LISTITEMS = 0
        private const val INDEX_ADAPTER_REFRESHING = 1
        private const val INDEX_ADAPTER_COLUMNS = 2
    }
}
