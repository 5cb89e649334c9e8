package app.awards.callbacks

import com.oblalin.aurora.recognition_hub.profile_awards.ui.ProfileAwardFragment

/**
 * Observer body of ProfileAwardFragment: kind 0 gets the loaded activities (profileState), kind 1
 * the list after a cheer (awardsLiveData); both are shown in the adapter and end the refresh.
 */
class ProfileAwardDataHandler(
    private val fragment: ProfileAwardFragment,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        fragment.binding.refreshLayout.setRefreshing(false)
        @Suppress("UNCHECKED_CAST")
        val items = value as ArrayList<Any>? ?: return null
        fragment.adapter.updateItems(ArrayList(items))
        return null
    }
}
