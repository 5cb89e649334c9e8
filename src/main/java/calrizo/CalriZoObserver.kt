/*
 * Reacts to view-model updates for the expertise fragment through one Function1 class, with
 * observerId choosing how the incoming value is cast and handled. Ids 0 and 1 take a Pair and go
 * through handlePair: id 0 loads a page of items into the adapter, and the others update one item.
 * Id 2 shows a Throwable as an error dialog. Any other id treats the value as the selection-mode
 * flag and toggles the selected-items list, the title and swipe refresh. Except for the error
 * branch, every branch does nothing unless the fragment is RESUMED.
 */
package calrizo

import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.lifecycle.Lifecycle

import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.sfcore.expertise.CalriZoFragment

import app.image.DialogHolder
import app.ui.ViewUtils

import java.util.ArrayList

import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.functions.Function1

class CalriZoObserver(val fragment : CalriZoFragment, val observerId: Int): Function1<Any?,Unit> {

    /**
     * For id 0 the pair is (Boolean flag, ArrayList of items), and the flag is passed through to
     * setItems. For other ids it is (Number position, ExpertiseItem).
     */
    fun handlePair(pair: Pair<*, *>) {
        when(observerId) {
            0 -> {
                if (fragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    fragment.expertiseAdapter?.setItems(pair.second as ArrayList<ExpertiseItem>, pair.first as Boolean)
                    // Marks the load as finished on the pagination listener once the new items are
                    // in the adapter.
                    fragment.paginationScrollListener?.onLoadingFinished()
                }
            }
            else -> {
                if (fragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    fragment.expertiseAdapter?.updateItem((pair.first as Number).toInt(), pair.second as ExpertiseItem)
                    fragment.listener?.setTitle(fragment.getString(R.string.recognition_selected_users, (fragment.viewModel.selectedExpertise.value?.size ?: 0).toString()))
                    // Only a size of exactly 0 turns selection mode off. A null map leaves it on,
                    // because null == 0 is false.
                    if (fragment.viewModel.selectedExpertise.value?.size == 0) {
                        fragment.viewModel.selectionMode.value = false
                    }
                }
            }
        }
    }

    /**
     * Each cast is unchecked against observerId, so a value of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(o1: Any?) {
       when(observerId) {
            0 -> {
                handlePair(o1 as Pair<*, *>)
            }
            1 -> {
                handlePair(o1 as Pair<*, *>)
            }
            2 -> {
                val error = o1 as Throwable
                // Errors are shown whatever the lifecycle state, as long as the fragment still has
                // a context.
                fragment.context?.let { context -> DialogHolder.DEFAULT_SPEC.showError(context, error) }
            }
            else -> {
                val status =  o1 as Boolean
                if (fragment.lifecycle.currentState  == Lifecycle.State.RESUMED) {
                    status.let { bool ->
                        if (bool) {
                            // The list is shown only when the mode is on and at least one item is
                            // selected. When the mode is off, or on with a null or empty map, the
                            // title resets to the add-expertise text, refresh is re-enabled and
                            // the list is hidden.
                            if ((fragment.viewModel.selectedExpertise.value?.size ?: 0) > 0) {
                                fragment.viewModel.selectedExpertise.value?.let { list ->
                                    fragment.selectedAdapter?.setItems(ArrayList(list.values), false)
                                    fragment.listener?.setTitle(fragment.getString(R.string.recognition_selected_users, list.values.size.toString()))
                                    ViewUtils.disableView(fragment.binding.activityMainSwipeRefreshLayout)
                                    ViewUtils.showView(fragment.binding.recyclerViewSelectedExpertise)
                                }
                                // skip the title and list reset below; the animation still runs
                                return@let
                            }
                        }
                        fragment.listener?.setTitle(fragment.getString(R.string.recognition_nav_title_add_expertise))
                        fragment.binding.activityMainSwipeRefreshLayout.isEnabled=true
                        ViewUtils.hideView(fragment.binding.recyclerViewSelectedExpertise)
                    }
                    if (status) {
                        // Slides the list up from below: the y offset starts at the view height
                        // and ends at 0. For example, a height of 200 px starts the list 200 px
                        // lower.
                        val animation: Animation = TranslateAnimation(
                                0f,
                                0f,
                                fragment.binding.recyclerViewSelectedExpertise.getHeight().toFloat(),
                                0f
                        )
                        animation.duration = 180L
                        // fillAfter keeps the list at its final position after the 180 ms
                        // animation.
                        animation.fillAfter = true
                        fragment.binding.recyclerViewSelectedExpertise.startAnimation(animation)
                        ViewUtils.showView(fragment.binding.recyclerViewSelectedExpertise)
                    } else {
                        val animation: Animation = TranslateAnimation(
                                0f,
                                0f,
                                0f,
                                fragment.binding.recyclerViewSelectedExpertise.getHeight().toFloat()
                        )
                        // With zero duration the list moves out at once, before hideView hides it.
                        animation.duration = 0
                        fragment.binding.recyclerViewSelectedExpertise.startAnimation(animation)
                        ViewUtils.hideView(fragment.binding.recyclerViewSelectedExpertise)
                    }
                }

            }
        }
    }

}
