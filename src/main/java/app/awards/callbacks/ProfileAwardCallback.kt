/*
 * Acts as one of two observers for the profile award fragment, chosen by caseId: 0 reacts to a
 * list value and any other id reacts to a loading flag.
 */
package app.awards.callbacks

import com.oblalin.aurora.recognition_hub.profile_awards.ui.ProfileAwardFragment

// caseId picks which of the fragment's observers this instance acts as.
class ProfileAwardCallback(
    val fragment: ProfileAwardFragment,
    val caseId: Int
):(Any?) -> Unit {
        override fun invoke(t: Any?) {
            when(caseId){
                0 ->{
                    val t = t as ArrayList<*>?
                    t?.let {
                        // The incoming list only acts as a trigger: the items are read again from
                        // awardsList through d(), and a null there skips the update.
                        fragment.viewModel.awardsList.d()?.let { items ->
                            fragment.adapter?.updateItems(items)
                        }
                    }
                }
                else ->{
                    val isLoading= t as Boolean
                    // The spinner stops once loading has finished.
                    if(!isLoading){
                        fragment.binding.refreshLayout.isRefreshing = false
                    }
                }
            }
        }
    }
