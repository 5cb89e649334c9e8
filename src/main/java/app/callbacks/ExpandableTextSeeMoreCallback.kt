/*
 * Answers see-more taps from an expandable text by opening AppHelper's message sheet for item,
 * passing linkText through; taps on links are ignored. position decides how the untyped holder and
 * adapter are read: 0 expects a BaseRecognitionViewHolder and a NominationsAdapter, and any other
 * value expects a Context and a Picasso. A wrong pairing surfaces as ClassCastException at tap
 * time, not at construction.
 */
package app.callbacks

import android.content.Context
import app.bootstrap.AppHelper
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.callback.IExpandableTextViewCallbacks
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem

class ExpandableTextSeeMoreCallback(
    val viewHolderInstance: Any,
    val item: DelegateItem,
    val adapterInstance: Any, val linkText: String, val position: Int
) : IExpandableTextViewCallbacks {

    override fun clickedLink(link: String) {
        when (position) {

            0 -> {

            }

            else -> {

            }
        }
    }

    override fun clickedOnSeeMore() {

        when (position) {

            0 -> {
                AppHelper.showMoreMessageSheet(
                    (viewHolderInstance as BaseRecognitionViewHolder).context,
                    item,
                    (adapterInstance as NominationsAdapter).picasso,
                    linkText
                )
            }

            else -> {
                AppHelper.showMoreMessageSheet(
                    viewHolderInstance as Context,
                    item,
                    adapterInstance as Picasso,
                    linkText
                )
            }
        }
    }
}
