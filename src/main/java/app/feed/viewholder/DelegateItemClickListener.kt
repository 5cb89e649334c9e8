/*
 * Click listener that opens the given delegate's profile through ListFragmentFactory, using the
 * owning NominationFeedViewHolder's context, for any type value.
 */
package app.feed.viewholder

import android.view.View

import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem

import app.navigation.ListFragmentFactory

class DelegateItemClickListener(private val delegate: DelegateItem ,private val owner: NominationFeedViewHolder,private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(type){
            0-> ListFragmentFactory.openDelegateProfile(owner.context, delegate)
            else -> ListFragmentFactory.openDelegateProfile(owner.context, delegate)
        }
    }
}
