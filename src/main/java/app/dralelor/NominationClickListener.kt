/*
 * Handles two click actions on the nominations fragment, picked by index. Index 0 opens a
 * recognition dialog describing the currently selected delegate and wires the dialog's buttons
 * back to the fragment through a DialogClickListener. Nothing happens when no delegate is
 * selected. Any other index advances the nomination flow, either to user selection or to the
 * company value screen, depending on the view model's topicsState.
 */
package app.dralelor

import android.view.View
import app.bootstrap.DialogHelper
import app.core2.ErrorLogger
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.sfcore.navigation_drawer.feed.DialogClickListener
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorNominationsFragment

    class NominationClickListener(
        val fragment: DraleLorNominationsFragment,
        val index: Int
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            when (index) {
                0 -> {
                    val delegateItem: DelegateItem? =
                        fragment.getViewModel().selectedDelegate
                    if (delegateItem != null) {
                        DialogHelper.showRecognitionDialog(
                            fragment.binding.root.context,
                            DialogClickListener(
                                3,
                                fragment,
                                delegateItem
                            ),
                            delegateItem.frequency ?: "",
                            delegateItem.award?.awardName ?: "",
                            delegateItem.opensAt?.let {
                                // The opening label is formatted only when both opensAt and
                                // frequency are set; if either is null the whole expression yields
                                // an empty label, just as a missing frequency or award name does
                                // above.
                                delegateItem.frequency?.let { it1 ->
                                    ErrorLogger.formatOpensAt(
                                        it,
                                        it1
                                    )
                                }
                            } ?: ""
                        )
                    }
                }
                else -> {
                    // A null topicsState counts the same as false, since only a value equal to
                    // true takes the first branch, which raises isSubmitting before opening user
                    // selection. Otherwise the company value screen gets false, an empty value
                    // list, and the hashtag list or an empty one.
                    if (fragment.getViewModel().topicsState.value == true) {
                        fragment.getViewModel().isSubmitting = true
                        fragment.nominationListener?.openUserSelectionScreen()
                    } else fragment.awardListener?.openCompanyValueScreenOrSkipThis(
                        false,
                        arrayListOf<CompanyValueItem>(),
                        fragment.getViewModel().hashtagState.value
                            ?: arrayListOf<PeopleItem>()
                    )
                }
            }
        }
    }
