/*
 * Drives a RecyclerView over one shared items list in one of two layouts chosen by mode: 0 shows
 * ContentEntity rows plus a progress row for loader entries, and any other value shows
 * QuestionItem rows plus a loader row. c turns a position into a row code, m inflates the holder
 * for that code, and l fills it from items, each switching on mode first. New data arrives through
 * setData, replaceItems or submitList, which diff the old rows against the new ones before
 * refilling items in place and dispatching the changes to this adapter.
 */
package app.contentlist

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.q_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.r0_2
import diff.AwardDiffCallback
import binding.BindingInflater
import app.databinding2.ContentItemBinding
import app.databinding2.ProgressBarItemBinding
import app.databinding2.QuestionItemBinding
import app.databinding2.QuestionItemBindingImpl
import app.images.ContentImageHelper
import app.loading.LoaderViewHolder
import app.questions.diff.QuestionDiffCallback
import app.questions.site.SiteViewHolder
import app.ui.AppUtils
import app.ui.ViewUtils
import app.util.CommonUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.sfcore.binding.BindableAdapter
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import imageloading.AppServices

class ContentListAdapter(
    val listener:
    IRecyclerViewClickListener<*>,
    val mode: Int
) : r0_2(), BindableAdapter {

    /**
     * The list object is never reassigned; updates clear and refill it, which is why each diff is
     * calculated before the clear.
     */
    val items: ArrayList<Any?> = arrayListOf()

    /**
     * Both modes return the number of entries in items, loader rows included.
     */
    override fun a() = when (mode) {
        0 -> {
            items.size
        }

        else -> {
            items.size
        }
    }

    /**
     * Mode 0 gives 1 for a loader ContentEntity and 0 otherwise, and a null entry counts as 0. Any
     * other mode gives 2 for a loader QuestionItem and 1 otherwise, so the same code means
     * different rows in the two modes. m and l match on these codes.
     */
    override fun c(i: Int) = when (mode) {
        0 -> {
            if ((items[i] as ContentEntity?)?.isLoader == true) 1 else 0
        }

        else -> {
            // This cast has no null allowance, so a null entry in question mode throws here.
            val question = items[i] as QuestionItem
            if (question.isLoaderUi) 2 else 1
        }
    }

    /**
     * Mode 0 switches on the holder's stored view type, while question mode recomputes c(i) from
     * items. Both rely on m having built the matching holder class for that code.
     */
    override fun l(holder: RecyclerView.ViewHolder, i: Int) {
        when (mode) {
            0 -> {
                when (holder.itemViewType) {
                    0 -> {
                        // The is-check turns a mismatched holder into a no-op; a null item leaves
                        // the recycled row's previous bindings in place.
                        if (holder is ContentViewHolder) {
                            val item = items[i] as ContentEntity?
                            if (item != null) {
                                holder.binding.apply {
                                    setContent(item)
                                    setListener(listener)

                                    val ctx = root.context
                                    // Without both an id and a type, only the content and listener
                                    // are bound, and the site name, date and type views keep
                                    // whatever an earlier row set.
                                    if (item.contentId != null && item.type != null) {

                                        // Both branches set visibility because a recycled holder
                                        // still carries the state of the row it last showed.
                                        if (AppUtils.isTablet() && item.siteName != null) {
                                            textViewSiteName?.visibility = View.VISIBLE
                                            textViewSiteName?.text = item.siteName
                                        } else {
                                            textViewSiteName?.visibility = View.GONE
                                        }

                                        val imageHelper = AppServices.imageHelper
                                        // The date is bound for every type first; the event branch
                                        // then hides it and may show it again.
                                        ContentImageHelper.bindContentDate(item, textViewDate)
                                        when {
                                            // Type matching ignores case, so "EVENT" or "Event"
                                            // also take this branch.
                                            item.type.equals("event", true) -> {
                                                textViewContentType?.text = ctx.resources.getString(R.string.content_list_type_event)
                                                if (CommonUtils.isNonBlank(item.startsAt)) {
                                                    textViewDay.text = AppUtils.formatDayOfMonth(ctx, item.startsAt, true)
                                                    textViewMonth.text = AppUtils.formatMonthAbbrev(item.startsAt, true)
                                                }

                                                ViewUtils.hideView(imageTitleMain)
                                                ViewUtils.hideView(textViewDate)

                                                // When endsAt and startDate are both valid, the day
                                                // and month from monthDate overwrite those set from
                                                // startsAt above.
                                                if (CommonUtils.isValidString(item.endsAt)) {

                                                    if (CommonUtils.isValidString(item.startDate)) {
                                                        ViewUtils.showView(textViewDate)
                                                        textViewDate.text = item.startDate
                                                        textViewDate.tag = ctx.getString(R.string.accessibility)
                                                        textViewDay.text = AppUtils.formatDayNumber(item.monthDate)
                                                        textViewMonth.text = AppUtils.formatMonthUpper(item.monthDate)
                                                    }
                                                } else {
                                                    // Without a valid endsAt, the accessibility tag goes
                                                    // on the time view instead of the date view.
                                                    textViewTime.tag = ctx.getString(R.string.accessibility)
                                                }

                                            }

                                            item.type.equals("album", true) -> {
                                                textViewContentType?.text = ctx.resources.getString(R.string.content_list_type_album)

                                                imageHelper.bindImagePlaceholder(
                                                    item.imgLandscapeUrl,
                                                    imageTitleMain,
                                                    frameimagePlaceHolder,
                                                    imageviewPlaceHolder,
                                                    R.drawable.album_placeholder_content
                                                )
                                            }

                                            item.type.equals("page", true) -> {
                                                textViewContentType?.text = ctx.resources.getString(R.string.content_list_type_page)
                                                var imageUrl = item.imgUrl
                                                // Only a null imgUrl falls back, so an empty URL is
                                                // passed on as it is. The document id fallback runs
                                                // only when that id passes isValidString.
                                                if (imageUrl == null && CommonUtils.isValidString(item.imgContentDocumentId)) {
                                                    imageUrl = AppUtils.buildFileUrl(item.imgContentDocumentId)
                                                }
                                                imageHelper.bindImagePlaceholder(
                                                    imageUrl,
                                                    imageTitleMain,
                                                    frameimagePlaceHolder,
                                                    imageviewPlaceHolder,
                                                    R.drawable.page_placeholder_content
                                                )
                                            }

                                            // Both spellings of the blog type share this one
                                            // branch.
                                            item.type.equals("BlogPost", true) ||
                                                    item.type.equals("blog_post", true) -> {
                                                textViewContentType?.text = ctx.resources.getString(R.string.content_list_type_blog)

                                                imageHelper.bindImagePlaceholder(
                                                    item.imgUrl,
                                                    imageTitleMain,
                                                    frameimagePlaceHolder,
                                                    imageviewPlaceHolder,
                                                    R.drawable.blog_placeholder_content
                                                )

                                            }

                                            else -> {
                                                // Unknown types clear the type label and hide the
                                                // main image, so a recycled row shows neither from
                                                // its previous content.
                                                textViewContentType?.text = ""
                                                ViewUtils.hideView(imageTitleMain)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    1 -> {
                        if (holder is ProgressViewHolder) {
                            // Loader rows in mode 0 show an indeterminate bar without the network
                            // check that question mode applies.
                            ViewUtils.showView(holder.binding.progressBar)
                            holder.binding.progressBar.setIndeterminate(true)
                        }
                    }
                }
            }

            else -> {
                // Code 1 is a question row; every other code, in practice 2, is the loader row
                // that m builds.
                when (c(i)) {
                    1 -> {
                        holder as SiteViewHolder
                        val question = items[i] as QuestionItem

                        // Set the callback variable, mark it dirty and request a rebind
                        val bindingImpl = holder.binding as QuestionItemBindingImpl
                        bindingImpl.callback = holder.callback
                        synchronized(bindingImpl) {
                            // The bit is set under the binding's own monitor so that a concurrent
                            // change to dirtyFlags is not lost; the or keeps the bits that are
                            // already set.
                            bindingImpl.dirtyFlags = bindingImpl.dirtyFlags or 2L
                        }
                        bindingImpl.a(25)
                        bindingImpl.o()
                        holder.binding.setItem(question)
                    }

                    else -> {
                        // Without a network the loader row stays in the list, but its bar is
                        // hidden.
                        if (AppUtils.isNetworkAvailable()) {
                            (holder as LoaderViewHolder).apply {
                                progressBar.visibility = View.VISIBLE
                                progressBar.isIndeterminate = true
                            }
                        } else {
                            (holder as LoaderViewHolder).progressBar.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Mode 0 builds a content holder only for code 0 and a progress holder for anything else;
     * other modes build a question holder only for code 1 and a loader holder otherwise. Each
     * inflation passes false for attaching, since RecyclerView adds item views to the parent
     * itself.
     */
    override fun m(
        parent: RecyclerView,
        i: Int
    ): RecyclerView.ViewHolder = when (mode) {
        0 -> {
            when (i) {
                0 -> {
                    val binding = BindingInflater.inflate(
                        parent,
                        R.layout.sf_list_item_content_onboarding,
                        parent,
                        false,
                        null
                    ) as ContentItemBinding
                    ContentViewHolder(binding)
                }

                else -> {
                    val binding = BindingInflater.inflate(
                        parent,
                        R.layout.sf_item_progress_bar,
                        parent,
                        false,
                        null
                    ) as ProgressBarItemBinding
                    ProgressViewHolder(binding)
                }
            }
        }

        else -> {
            when (i) {
                1 -> {
                    val binding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.sf_autocomplete_question_list,
                        parent,
                        false,
                        null
                    ) as QuestionItemBinding

                    // The adapter's own listener is handed to every question holder it creates.
                    SiteViewHolder(binding, listener)
                }

                else -> {
                    val v = q_2.b(parent, R.layout.sf_item_progress_bar, parent, false)
                    LoaderViewHolder(v)
                }
            }
        }
    }

    /**
     * Mode 0 expects a List and hands it to replaceItems. Other modes expect an ArrayList of
     * QuestionItem, and any other type fails the cast.
     */
    override fun setData(data: Any?) {
        when (mode) {
            0 -> {
                replaceItems(data as List<Any?>)
            }

            else -> {
                val newQuestions = data as ArrayList<QuestionItem>
                val oldQuestions = items
                // A first fill skips the diff and reports the whole range from 0 to the new size
                // through h; for example, 6 questions give h(0, 6).
                if (oldQuestions.isEmpty()) {
                    oldQuestions.addAll(newQuestions)
                    h(0, oldQuestions.size)
                } else {
                    // The diff must be calculated before the clear below: oldQuestions is the same
                    // list as items, so clearing first would compare against an empty list.
                    // Through submitList the new data is always a fresh copy, so clearing items
                    // cannot empty it.
                    val diffCallback = QuestionDiffCallback(oldQuestions, newQuestions, true)
                    val diffResult = CommonUtils.calculateDiff(diffCallback)
                    oldQuestions.clear()
                    oldQuestions.addAll(newQuestions)
                    // Dispatch comes after the refill, so the adapter reads the new rows when the
                    // changes arrive.
                    diffResult.dispatchUpdatesTo(this)
                }
            }
        }
    }

    /** The rows of a list handed over whole (mode 1: the suggested questions). */
    fun submitList(data: Any?) = setData(ArrayList(data as List<*>? ?: emptyList<Any?>()))

    /**
     * Mode 0 reaches this through setData. Passing this.items itself would empty it at the clear,
     * so the caller's list must be a different object.
     */
    fun replaceItems(items: List<Any?>) {
        val oldItems = this.items

        // The diff is calculated while oldItems still holds the previous rows.
        val diff = CommonUtils.calculateDiff(
            AwardDiffCallback(oldItems, items, 15)
        )

        oldItems.clear()
        oldItems.addAll(items)

        // Dispatch the diff updates to the adapter
        diff.dispatchUpdatesTo(this)
    }

}
