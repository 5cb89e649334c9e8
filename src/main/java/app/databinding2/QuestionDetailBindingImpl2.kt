/*
 * Binds a question-detail screen: values handed to the setters (question response, owner flag,
 * view model, Picasso instance, callbacks, context) are turned into the text, avatar, padding and
 * visibility of its views and pushed into three included layouts. Each setter stores its value,
 * sets one bit in mDirtyFlags under the object lock and requests a rebind. executeBindings later
 * takes and clears those bits and recomputes only the outputs whose masks intersect them. The view
 * model's showContent and hideAnswer LiveData are registered during binding, and their changes
 * come back through onFieldChange as further bits. Clicks on seven views return through
 * _internalCallbackOnClick, which reads the current question and forwards to the page callback or
 * a_2.y.
 */
package app.databinding2

import android.content.Context
import android.content.res.Resources
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.h0_2
import branding.BrandingManager
import com.google.android.material.datepicker.z_2
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.callback.IExpandableTextViewCallbacks
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.model.question.AuthorBy
import com.oblalin.aurora.commons.model.question.Content
import com.oblalin.aurora.commons.model.question.FileItem
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.model.question.Site
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.sfcore.generated.callback.OnClickListener
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.sfcore.views.SimpplrImageView
import dateformat.EditedDateFormatter
import app.awards.uiUtils
import app.binding.BaseContentBinding
import questiondetail.QuestionDetailViewModel
import retrofit2.a_2
import app.ui.ExpandableTextHelper
import utils.DateUtils
import app.ui.ViewUtils

/**
 * The 18 slots filled by mapBindings are handed to the base class by fixed index. Slots 13 to 15
 * are the included bindings and slots 0 and 12 are taken in init. Slots 16 and 17 are only
 * id-mapped and are not exposed.
 */
class QuestionDetailBindingImpl2 private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : QuestionDetailBinding2(
    component,
    view,
    bindings[8] as ImageView?,
    bindings[15] as AnswerIncludeBinding?,
    bindings[9] as CustomTextView_Semibold?,
    bindings[14] as AttachmentsIncludeBinding?,
    bindings[10] as View?,
    bindings[13] as BaseContentBinding?,
    bindings[2] as CircleImageView?,
    bindings[5] as SimpplrImageView?,
    bindings[1] as CustomTextView_Regular?,
    bindings[4] as CustomTextView_Regular?,
    bindings[3] as CustomTextView_Semibold?,
    bindings[11] as CustomTextView_Regular?,
    bindings[7] as CustomTextView_Regular?,
    bindings[6] as CustomTextView_Semibold?
), OnClickListener.Listener {

    // Bit set of the bindings that still have to be re-evaluated.
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Slot 0. Its resources supply the padding dimension, and it receives the padding computed for
     * owners.
     */
    @JvmField
    val rootLayout: ConstraintLayout

    /**
     * Slot 12. Its visibility follows the view model's showContent value.
     */
    @JvmField
    val group: Group

    /**
     * Set on authorImage in the first full pass. Built with 1, one of the numbers 1 to 7 that
     * _internalCallbackOnClick switches on.
     */
    @JvmField
    val mCallback1: z_2

    @JvmField
    val mCallback2: z_2

    @JvmField
    val mCallback7: z_2

    @JvmField
    val mCallback5: z_2

    @JvmField
    val mCallback6: z_2

    @JvmField
    val mCallback3: z_2

    @JvmField
    val mCallback4: z_2

    /**
     * Public entry point. mapBindings walks the inflated tree into 18 slots, using sIncludes for
     * the three included layouts and sViewsWithIds for the two views that have ids but no binding.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 18, sIncludes, sViewsWithIds))

    /**
     * The included bindings are registered and the listener fields are assigned before
     * invalidateAll. invalidateAll must run last because it invalidates all three includes and
     * requests the first rebind.
     */
    init {
        // answerIcon and optionsMenu get the accessibility string as their tag, while every other
        // bound view gets a null tag.
        answerIcon.setTag(answerIcon.resources.getString(R.string.accessibility))
        val answerLayout = this.answerLayout
        if (answerLayout != null) {
            // Each included binding is contained in this one, provided the include exists.
            setContainedBinding(answerLayout)
        }
        answerLabel.setTag(null)
        val attachmentsLayout = this.attachmentsLayout
        if (attachmentsLayout != null) {
            setContainedBinding(attachmentsLayout)
        }
        answerDivider.setTag(null)
        val contentInfoLayout = this.contentInfoLayout
        if (contentInfoLayout != null) {
            setContainedBinding(contentInfoLayout)
        }
        authorImage.setTag(null)
        // Root and group are read from their slots here because the base-class constructor does
        // not receive them.
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        group = bindings[12] as Group
        group.setTag(null)
        optionsMenu.setTag(optionsMenu.resources.getString(R.string.accessibility))
        siteNameView.setTag(null)
        dateView.setTag(null)
        authorNameView.setTag(null)
        originalQuestionView.setTag(null)
        bodyView.setTag(null)
        titleView.setTag(null)
        // Stores this binding on the root view under R.id.dataBinding, so the binding can be
        // looked up from the view.
        view.setTag(R.id.dataBinding, this)
        // Each listener is built with this binding and a distinct number. That number selects the
        // branch in _internalCallbackOnClick: 1 avatar, 2 author name, 3 options menu, 4 title, 5
        // answer icon, 6 answer label, 7 original question.
        mCallback1 = z_2(this, 1, 3)
        mCallback2 = z_2(this, 2, 3)
        mCallback7 = z_2(this, 7, 3)
        mCallback5 = z_2(this, 5, 3)
        mCallback6 = z_2(this, 6, 3)
        mCallback3 = z_2(this, 3, 3)
        mCallback4 = z_2(this, 4, 3)
        invalidateAll()
    }

    /**
     * Bit 0x100 is in the avatar mask 0x100300 and in the image-loader mask 0x100100. A new
     * Picasso instance therefore reloads the avatar and is forwarded to all three includes.
     */
    override fun setPicassoRequest(picassoRequest: Picasso?) {
        mPicassoRequest = picassoRequest
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(150)
        requestRebind()
    }

    /**
     * Bit 0x200 is part of most masks: text, date, answer include, owner-dependent visibility and
     * the avatar. For example, a response with hasApprovedAnswer = true shows the answer include
     * and divider on the next pass.
     */
    override fun setQuestionDetail(questionDetail: QuestionDetailResponse?) {
        mQuestionDetail = questionDetail
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        notifyPropertyChanged(154)
        requestRebind()
    }

    /**
     * Only nulls the field. Bit 0x80 makes the next pass copy the null into the answer include's
     * mExpandedTextCallback.
     */
    override fun clearExpandedTextCallback() {
        mExpandedTextCallback = null
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(194)
        requestRebind()
    }

    /**
     * Bit 0x80000 makes the next pass re-read showContent and hideAnswer from the new view model
     * and re-register them in slots 2 and 1, replacing the previous view model's LiveData. It also
     * hands the view model to the answer include.
     */
    override fun setViewModel(viewModel: QuestionDetailViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80000L
        }
        notifyPropertyChanged(208)
        requestRebind()
    }

    /**
     * Reached for local field 4. Only fieldId 0 (a whole-object change) marks bit 0x10 and reports
     * a change.
     */
    fun onChangeViewModelLoading(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        return synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
            true
        }
    }

    /**
     * Reached for local field 3. Only fieldId 0 marks bit 0x8 and reports a change.
     */
    fun onChangeViewModelDeleted(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        return synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
            true
        }
    }

    /**
     * Reached for local field 1, which executeBindings registers to the view model's hideAnswer.
     * Bit 0x2 is in mask 0x181202, so a change recomputes the answer icon and label visibility.
     */
    fun onChangeViewModelApproved(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        return synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
            true
        }
    }

    /**
     * Reached for local field 2, which executeBindings registers to showContent. Bit 0x4 is in
     * mask 0x180004, so a change recomputes only the group visibility.
     */
    fun onChangeViewModelOwner(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        return synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
            true
        }
    }

    /**
     * The callback and question are read at click time, not bind time, so a click always uses the
     * latest values. With either of them unset, the click does nothing (the options menu instead
     * needs mRetrofitHelper and the question).
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg0: View?) {
        when (sourceId) {
            // Answer icon and label. Nothing happens when the question has no site. A null
            // questionId or siteId throws through !!.
            5, 6 -> {
                val callback = mCallback
                val questionDetailResponse = mQuestionDetail
                if (callback != null && questionDetailResponse != null) {
                    val questionId = questionDetailResponse.questionId
                    val site: Site? = questionDetailResponse.site
                    if (site != null) {
                        callback.onClickAnswerImage(questionId!!, site.siteId!!)
                    }
                }
            }
            // Original-question link. It uses the response's own siteId, whereas the title branch
            // below uses site.siteId. Both ids must be non-null or !! throws.
            7 -> {
                val callback = mCallback
                val questionDetailResponse = mQuestionDetail
                if (callback != null && questionDetailResponse != null) {
                    callback.openAnotherQuestion(questionDetailResponse.questionId!!, questionDetailResponse.siteId!!)
                }
            }
            // Title click. The title only accepts clicks for owners, because isClickable is set
            // from titleClickable after the listener.
            4 -> {
                val callback = mCallback
                val questionDetailResponse = mQuestionDetail
                if (callback != null && questionDetailResponse != null) {
                    val questionId = questionDetailResponse.questionId
                    val site: Site? = questionDetailResponse.site
                    if (site != null) {
                        callback.openAnotherQuestion(questionId!!, site.siteId!!)
                    }
                }
            }
            // Options menu. It needs mRetrofitHelper and the question to be set but not mCallback,
            // which is passed on as it is and may be null. mContext may also be null here.
            3 -> {
                val retrofitHelper = mRetrofitHelper
                val callback = mCallback
                val questionDetailResponse = mQuestionDetail
                val context = mContext
                if (retrofitHelper != null && questionDetailResponse != null) {
                    val id = questionDetailResponse.id
                    a_2.y(context, false, id, false, callback, false, null, null)
                }
            }
            // Avatar and author name both open the asker through onClickPeopleId, with an empty
            // second argument. Nothing happens when askedBy is null.
            2, 1 -> {
                val callback = mCallback
                val questionDetailResponse = mQuestionDetail
                if (callback != null && questionDetailResponse != null) {
                    val askedBy: AuthorBy? = questionDetailResponse.askedBy
                    if (askedBy != null) {
                        callback.onClickPeopleId(askedBy.userId, "")
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Works in two phases. First it computes values in stages, each guarded by the mask of inputs
     * it depends on. Then it applies them to views under the same masks and finally runs the three
     * included bindings.
     */
    override fun executeBindings() {
        // The snapshot and reset happen under the lock, so a setter called while binding runs
        // marks a new pass instead of being cleared by this one.
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val callback: IQuestionDetailPageCallback? = mCallback
        val expandedTextCallback: IExpandableTextViewCallbacks? = mExpandedTextCallback
        val picassoRequest: Picasso? = mPicassoRequest
        val questionDetailResponse: QuestionDetailResponse? = mQuestionDetail
        val imagesCallback: ImagesClickCallback? = mImagesCallback
        val isOwner: Boolean? = mIsOwner
        val retrofitHelper: a_2? = mRetrofitHelper
        val context: Context? = mContext
        val viewModel: QuestionDetailViewModel? = mViewModel
        // 0x100300 covers a full pass, a question change or a Picasso change. These are the only
        // cases in which the avatar URL is needed.
        val imageFlags = dirtyFlags and 0x100300L
        val hasApprovedAnswerValue: Boolean
        val authorImageUrl: String?
        val canDelete: Boolean?
        val answer: Answer?
        val hasApprovedAnswer: Boolean?
        val title: String?
        val listOfFiles: ArrayList<FileItem>?
        val content: Content?
        val siteName: String?
        val authorName: String?
        if ((dirtyFlags and 0x1c1302L) != 0L) {
            // 0x1c1302 is the union of every mask that needs values from the question response.
            // Within it, 0x100200 (full pass or new question) decides whether title, files,
            // content and site name are read. Otherwise they stay null and are not applied.
            val detailFlags = dirtyFlags and 0x100200L
            if (detailFlags != 0L) {
                val site: Site?
                if (questionDetailResponse != null) {
                    title = questionDetailResponse.title
                    listOfFiles = questionDetailResponse.listOfFiles
                    content = questionDetailResponse.content
                    site = questionDetailResponse.site
                } else {
                    title = null
                    listOfFiles = null
                    content = null
                    site = null
                }
                siteName = if (site != null) site.name else null
            } else {
                title = null
                listOfFiles = null
                content = null
                siteName = null
            }
            // The author name also needs the question bits, and the URL needs 0x100300. A
            // Picasso-only change (0x100) reads askedBy but leaves authorName null. That null is
            // never applied, since the name is only set under 0x100200.
            if ((dirtyFlags and 0x101300L) != 0L) {
                val askedBy: AuthorBy? = questionDetailResponse?.askedBy
                authorName = if (detailFlags != 0L && askedBy != null) askedBy.name else null
                authorImageUrl = if (imageFlags != 0L && askedBy != null) askedBy.img else null
            } else {
                authorImageUrl = null
                authorName = null
            }
            // The marker bits 0x4000000 and 0x2000000 are written only into the local copy and
            // record which way hasApprovedAnswer went. 0x2000000 later permits the isDuplicate
            // read, so duplicates are only checked when there is no approved answer.
            val approvedFlags = dirtyFlags and 0x181202L
            if (approvedFlags != 0L) {
                hasApprovedAnswer = questionDetailResponse?.hasApprovedAnswer
                // safeUnbox turns a null Boolean into false, so a missing flag counts as "no
                // approved answer".
                hasApprovedAnswerValue = ViewDataBinding.safeUnbox(hasApprovedAnswer)
                if (approvedFlags != 0L) {
                    dirtyFlags = if (hasApprovedAnswerValue) {
                        dirtyFlags or 0x4000000L
                    } else {
                        dirtyFlags or 0x2000000L
                    }
                }
            } else {
                hasApprovedAnswerValue = false
                hasApprovedAnswer = null
            }
            if ((dirtyFlags and 0x101200L) != 0L && questionDetailResponse != null) {
                answer = questionDetailResponse.answer
                canDelete = questionDetailResponse.canDelete
            } else {
                canDelete = null
                answer = null
            }
        } else {
            hasApprovedAnswerValue = false
            answer = null
            content = null
            siteName = null
            listOfFiles = null
            hasApprovedAnswer = null
            authorName = null
            canDelete = null
            title = null
            authorImageUrl = null
        }
        val ownerFlag: Int
        val notOwner: Boolean
        val optionsVisibility: Int
        val approvedAnswerVisibility: Int
        val attachmentsVisibility: Int
        var isOwnerValue: Boolean
        val titleClickable: Boolean
        // Owner-dependent values are recomputed only on a full pass, a question change or an
        // isOwner change. Otherwise they keep the defaults in the else branch.
        if ((dirtyFlags and 0x101200L) != 0L) {
            // The approved-answer include and its divider are shown (0) only for hasApprovedAnswer
            // == true. Null or false gives 8, which hides them.
            if (hasApprovedAnswer == true) {
                approvedAnswerVisibility = 0
            } else {
                if (answer != null) {
                    isOwner == true
                }
                approvedAnswerVisibility = 8
            }
            // A null isOwner unboxes to false, so an unset owner flag is treated as "not owner"
            // everywhere below.
            isOwnerValue = ViewDataBinding.safeUnbox(isOwner)
            if ((dirtyFlags and 0x101000L) != 0L) {
                dirtyFlags = if (isOwnerValue) {
                    dirtyFlags or 0x4000000000L
                } else {
                    dirtyFlags or 0x2000000000L
                }
            }
            notOwner = !isOwnerValue
            // The menu is visible (0) only for a non-owner whose question has canDelete == true.
            // For example, owner = false with canDelete = null gives 4, which keeps its space but
            // hides it.
            optionsVisibility = if (isOwnerValue || canDelete != true) 4 else 0
            ownerFlag = if (isOwnerValue) 1 else 0
            if ((dirtyFlags and 0x101200L) != 0L) {
                // Branch markers: 0x1000000 (not owner) later allows the body check, and
                // 0x400000000 (owner) allows the original-approved-answer check. Each operand is
                // therefore evaluated only when its ternary branch is taken.
                dirtyFlags = if (notOwner) {
                    dirtyFlags or 0x1000000L
                } else {
                    dirtyFlags or 0x800000L
                }
            }
            if ((dirtyFlags and 0x101200L) != 0L) {
                dirtyFlags = if (ownerFlag != 0) {
                    dirtyFlags or 0x400000000L
                } else {
                    dirtyFlags or 0x200000000L
                }
            }
            val ownerFlags = dirtyFlags and 0x101000L
            if (ownerFlags != 0L) {
                val showAttachments = ViewDataBinding.safeUnbox(notOwner)
                if (ownerFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (showAttachments) 68719476736L else 34359738368L)
                }
                // The attachments preview is shown only to non-owners. isOwner = true gives 8 and
                // hides it.
                attachmentsVisibility = if (!showAttachments) 8 else 0
            } else {
                attachmentsVisibility = 0
            }
            // Only owners get a clickable, focusable title.
            titleClickable = if ((dirtyFlags and 0x101000L) != 0L) isOwnerValue else false
        } else {
            attachmentsVisibility = 0
            approvedAnswerVisibility = 0
            optionsVisibility = 0
            notOwner = false
            isOwnerValue = false
            ownerFlag = 0
            titleClickable = false
        }
        val siteFlags = dirtyFlags and 0x10a000L
        val siteHidden: Boolean
        if (siteFlags != 0L) {
            siteHidden = ViewDataBinding.safeUnbox(null as Boolean?)
            if (siteFlags != 0L) {
                dirtyFlags = if (siteHidden) {
                    dirtyFlags or 0x100000000000L
                } else {
                    dirtyFlags or 0x80000000000L
                }
            }
        } else {
            siteHidden = false
        }
        val dateText: String?
        if ((dirtyFlags and 0x140200L) != 0L) {
            // The date uses the first timestamp for which okio.v.J returns true. lastEditedAt goes
            // through EditedDateFormatter, otherwise publishedAt and then createdAt go through
            // DateUtils.getCommentCreatedDate. If none qualifies, the text is an empty string
            // rather than null.
            val hasLastEdited = okio.v.J(questionDetailResponse?.lastEditedAt)
            var formattedDate = ""
            if (hasLastEdited) {
                val lastEditedAt = questionDetailResponse?.lastEditedAt ?: ""
                formattedDate = EditedDateFormatter.getEditedDate(context, lastEditedAt)
            } else if (okio.v.J(questionDetailResponse?.publishedAt)) {
                val publishedAt = questionDetailResponse?.publishedAt ?: ""
                formattedDate = DateUtils.getCommentCreatedDate(context, publishedAt, true)
            } else if (okio.v.J(questionDetailResponse?.createdAt)) {
                val createdAt = questionDetailResponse?.createdAt ?: ""
                formattedDate = DateUtils.getCommentCreatedDate(context, createdAt, true)
            }
            dateText = formattedDate
        } else {
            dateText = null
        }
        val groupFlags = dirtyFlags and 0x180004L
        val groupVisibility: Int
        if (groupFlags != 0L) {
            val showContent: h0_2<*>? = viewModel?.showContent
            // Registering showContent in slot 2 makes its later changes reach onFieldChange as
            // local field 2, which sets bit 0x4 in this same mask. A null view model or a null
            // value unboxes to false and hides the group.
            updateLiveDataRegistration(2, showContent)
            val showContentValue = ViewDataBinding.safeUnbox(showContent?.value as Boolean?)
            if (groupFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (showContentValue) 268435456L else 134217728L)
            }
            groupVisibility = if (!showContentValue) 8 else 0
        } else {
            groupVisibility = 0
        }
        // The body check runs only when the not-owner marker is set. For owners, showBody is false
        // regardless of the body.
        val hasBody = if ((dirtyFlags and 0x1000000L) != 0L) okio.v.J(questionDetailResponse?.body) else false
        // A null isQuestionHasOriginalQuestionApproveAns counts as false, so the negation is true.
        val noOriginalApprovedAnswer = if ((dirtyFlags and 0x400000000L) != 0L) {
            !(questionDetailResponse?.isQuestionHasOriginalQuestionApproveAns ?: false)
        } else {
            false
        }
        val siteHiddenFallback = if ((dirtyFlags and 0x80000000000L) != 0L) ViewDataBinding.safeUnbox(null as Boolean?) else false
        // Starts as isDuplicate, which is read only when there is no approved answer. An approved
        // answer sets it to true below.
        var duplicateOrApproved: Boolean = if ((dirtyFlags and 0x2000000L) != 0L) {
            ViewDataBinding.safeUnbox(questionDetailResponse?.isDuplicate)
        } else {
            false
        }
        val layoutFlags = dirtyFlags and 0x101200L
        val bodyVisibility: Int
        val dimension: Float
        if (layoutFlags != 0L) {
            // Owners whose original question has no approved answer get R.dimen.dp_10. Non-owners,
            // and owners whose original question has an approved answer, get R.dimen.dp_0. For
            // example, owner = true with the flag null gives addPadding true and dp_10.
            val addPadding = if (ownerFlag == 0) false else noOriginalApprovedAnswer
            val showBody = ViewDataBinding.safeUnbox(if (!notOwner) false else hasBody)
            val usePadding = ViewDataBinding.safeUnbox(addPadding)
            if (layoutFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (showBody) 1099511627776L else 549755813888L)
            }
            if ((dirtyFlags and 0x101200L) != 0L) {
                dirtyFlags = dirtyFlags or (if (usePadding) 4398046511104L else 2199023255552L)
            }
            bodyVisibility = if (showBody) 0 else 8
            val resources: Resources
            val dimenId: Int
            if (usePadding) {
                resources = rootLayout.resources
                dimenId = R.dimen.dp_10
            } else {
                resources = rootLayout.resources
                dimenId = R.dimen.dp_0
            }
            // getDimension returns the size already converted to pixels as a float. That float is
            // what goes to ViewUtils.toPixelSize when the padding is applied.
            dimension = resources.getDimension(dimenId)
        } else {
            dimension = 0.0f
            bodyVisibility = 0
        }
        // An approved answer forces duplicateOrApproved to true, so the rest of the
        // answer-visibility chain treats approved and duplicate questions alike.
        val approvedOrDuplicateFlags = dirtyFlags and 0x181202L
        if (approvedOrDuplicateFlags != 0L) {
            if (hasApprovedAnswerValue) {
                duplicateOrApproved = true
            }
            if (approvedOrDuplicateFlags != 0L) {
                dirtyFlags = if (duplicateOrApproved) {
                    dirtyFlags or 0x100000000L
                } else {
                    dirtyFlags or 0x80000000L
                }
            }
        } else {
            duplicateOrApproved = false
        }
        val siteVisibilityFlags = dirtyFlags and 0x10a000L
        val siteNameVisibility: Int
        if (siteVisibilityFlags != 0L) {
            val hideSiteName = ViewDataBinding.safeUnbox(if (siteHidden) true else siteHiddenFallback)
            if (siteVisibilityFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (hideSiteName) 70368744177664L else 35184372088832L)
            }
            siteNameVisibility = if (hideSiteName) 8 else 0
        } else {
            siteNameVisibility = 0
        }
        // Only when the question is neither approved nor a duplicate is isOwner re-read. This
        // matters when 0x101200 was not dirty (for example, only the view model changed), because
        // isOwnerValue still holds the false default from the owner block's else branch.
        if ((dirtyFlags and 0x80000000L) != 0L) {
            isOwnerValue = ViewDataBinding.safeUnbox(isOwner)
            if ((dirtyFlags and 0x101000L) != 0L) {
                dirtyFlags = if (isOwnerValue) {
                    dirtyFlags or 0x4000000000L
                } else {
                    dirtyFlags or 0x2000000000L
                }
            }
        }
        val answerStateFlags = dirtyFlags and 0x181202L
        // From here on, isOwnerValue means "owner, or question approved or duplicate". Only the
        // false marker 0x20000000 requires the hideAnswer LiveData to be read.
        if (answerStateFlags != 0L) {
            if (duplicateOrApproved) {
                isOwnerValue = true
            }
            if (answerStateFlags != 0L) {
                dirtyFlags = if (isOwnerValue) {
                    dirtyFlags or 0x40000000L
                } else {
                    dirtyFlags or 0x20000000L
                }
            }
        } else {
            isOwnerValue = false
        }
        val hideAnswerDefault: Boolean
        val hideAnswerValue: Boolean
        if ((dirtyFlags and 0x20000000L) != 0L) {
            val hideAnswer: h0_2<*>? = viewModel?.hideAnswer
            hideAnswerDefault = true
            // Registering hideAnswer in slot 1 routes its changes to onChangeViewModelApproved,
            // which sets bit 0x2 in the answer-visibility mask.
            updateLiveDataRegistration(1, hideAnswer)
            hideAnswerValue = ViewDataBinding.safeUnbox(hideAnswer?.value as Boolean?)
        } else {
            hideAnswerDefault = true
            hideAnswerValue = false
        }
        val answerVisibilityFlags = dirtyFlags and 0x181202L
        val answerVisibility: Int
        if (answerVisibilityFlags != 0L) {
            // When isOwnerValue is true the icon and label are hidden outright. Otherwise
            // hideAnswer decides. For example, not approved, not duplicate, not owner and
            // hideAnswer = false gives visibility 0; hasApprovedAnswer = true gives 8 without
            // reading hideAnswer.
            val hideAnswer = ViewDataBinding.safeUnbox(if (!isOwnerValue) hideAnswerValue else hideAnswerDefault)
            if (answerVisibilityFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (hideAnswer) 4194304L else 2097152L)
            }
            answerVisibility = if (hideAnswer) 8 else 0
        } else {
            answerVisibility = 0
        }
        // This one-time setup runs only on the full-pass bit, so no setter ever re-wires the
        // listeners, resets the answer include's expanded state or re-reads the brand config and
        // primary color.
        if ((dirtyFlags and 0x100000L) != 0L) {
            answerIcon.setOnClickListener(mCallback5)
            answerLayout.setIsExpanded(java.lang.Boolean.FALSE)
            answerLabel.setOnClickListener(mCallback6)
            contentInfoLayout.setBrandConfig(BrandingManager.getBrandConfig())
            authorImage.setOnClickListener(mCallback1)
            optionsMenu.setOnClickListener(mCallback3)
            authorNameView.setOnClickListener(mCallback2)
            originalQuestionView.setOnClickListener(mCallback7)
            originalQuestionView.setTextColor(BrandingManager.getPrimaryColor())
        }
        // Icon and label always share one visibility.
        if ((dirtyFlags and 0x181202L) != 0L) {
            answerIcon.visibility = answerVisibility
            answerLabel.visibility = answerVisibility
        }
        if ((dirtyFlags and 0x101200L) != 0L) {
            answerLayout.root.visibility = approvedAnswerVisibility
            answerDivider.visibility = approvedAnswerVisibility
            val root: View = rootLayout
            val padding = ViewUtils.toPixelSize(dimension)
            // The same value is applied to all four sides of the root.
            root.setPadding(padding, padding, padding, padding)
            optionsMenu.visibility = optionsVisibility
            bodyView.visibility = bodyVisibility
        }
        // Text and include data change only on a full pass or a new question. The setText adapter
        // accepts the null values produced when no question is set.
        if ((dirtyFlags and 0x100200L) != 0L) {
            answerLayout.setAnswer(answer)
            attachmentsLayout.setAttachments(listOfFiles)
            contentInfoLayout.setContent(content)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(siteNameView, siteName)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(authorNameView, authorName)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, title)
        }
        if ((0x120000L and dirtyFlags) != 0L) {
            answerLayout.setRetrofitHelper(retrofitHelper)
        }
        // Both includes get the same page callback that this binding uses for clicks.
        if ((0x100040L and dirtyFlags) != 0L) {
            answerLayout.setQuestionCallback(callback)
            contentInfoLayout.setCallback(callback)
        }
        if ((0x100400L and dirtyFlags) != 0L) {
            answerLayout.javaClass
        }
        if ((0x140000L and dirtyFlags) != 0L) {
            answerLayout.setContext(context)
        }
        // Any owner change updates the answer include's flag, the attachments visibility and the
        // title's clickability together.
        if ((dirtyFlags and 0x101000L) != 0L) {
            answerLayout.setIsOwner(isOwner)
            attachmentsLayout.root.visibility = attachmentsVisibility
            titleView.isFocusable = titleClickable
            val title: View = titleView
            title.setOnClickListener(mCallback4)
            // isClickable must be assigned after setOnClickListener, because setOnClickListener
            // makes a view clickable. In the other order, non-owners could click the title.
            title.isClickable = titleClickable
        }
        // The same Picasso instance is shared by all three includes and the avatar load.
        if ((0x100100L and dirtyFlags) != 0L) {
            answerLayout.setPicassoRequest(picassoRequest)
            attachmentsLayout.setImageRequest(picassoRequest)
            contentInfoLayout.setImageloader(picassoRequest)
        }
        // answerLayout must be an AnswerIncludeBindingImpl, or this cast throws
        // ClassCastException.
        if ((0x100080L and dirtyFlags) != 0L) {
            (answerLayout as AnswerIncludeBindingImpl).mExpandedTextCallback = expandedTextCallback
        }
        // Passed on a full pass or a view model change, so the answer include sees the same view
        // model whose LiveData this binding observes.
        if ((0x180000L and dirtyFlags) != 0L) {
            answerLayout.setViewModel(viewModel)
        }
        // Image clicks inside the attachments preview go to mImagesCallback, not to the page
        // callback.
        if ((0x100800L and dirtyFlags) != 0L) {
            attachmentsLayout.setCallback(imagesCallback)
        }
        if ((0x100300L and dirtyFlags) != 0L) {
            val avatar: CircleImageView = authorImage
            // authorImageUrl is null when askedBy is missing. The grey placeholder drawable and
            // systemgrey2 color are passed along with it.
            uiUtils.loadImageOrPlaceholder(
                avatar,
                authorImageUrl,
                picassoRequest,
                ViewDataBinding.getColorFromResource(avatar, R.color.systemgrey2),
                ViewUtils.getDrawableCompat(authorImage.context, R.drawable.profile_redesign_placeholder_grey)
            )
        }
        if ((dirtyFlags and 0x180004L) != 0L) {
            group.visibility = groupVisibility
        }
        if ((dirtyFlags and 0x10a000L) != 0L) {
            siteNameView.visibility = siteNameVisibility
        }
        if ((dirtyFlags and 0x140200L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(dateView, dateText)
        }
        // The includes run after this binding has pushed their variables, so they bind the new
        // values in the same pass.
        executeBindingsOn(contentInfoLayout)
        executeBindingsOn(attachmentsLayout)
        executeBindingsOn(answerLayout)
    }

    /**
     * Own bits are checked under the lock, then each include in turn. The result is true as soon
     * as any of them has pending work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (contentInfoLayout.hasPendingBindings()) {
            return true
        }
        if (attachmentsLayout.hasPendingBindings()) {
            return true
        }
        if (answerLayout.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Only 0x100000 is set, but every mask in executeBindings includes it, so the next pass computes
            // and applies everything, including the one-time listener setup.
            mDirtyFlags = 0x100000L
        }
        // The includes are invalidated too, so their next pass also rebinds everything rather than
        // only the variables this binding sets.
        contentInfoLayout.invalidateAll()
        attachmentsLayout.invalidateAll()
        answerLayout.invalidateAll()
        requestRebind()
    }

    /**
     * Local field ids 1 to 4 go to their handlers, and any id above 4 reports no change. Local
     * field 0 sets bit 1, and only for fieldId 0; other field ids leave the flags unchanged and
     * return false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) return false
                        return onChangeViewModelLoading(fieldId)
                    }
                    return onChangeViewModelDeleted(fieldId)
                }
                return onChangeViewModelOwner(fieldId)
            }
            return onChangeViewModelApproved(fieldId)
        }
        var changed = false
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
                changed = true
            }
        }
        return changed
    }

    /**
     * Bit 0x800 only forwards the callback to the attachments include.
     */
    override fun setImagesCallback(imagesCallback: ImagesClickCallback?) {
        mImagesCallback = imagesCallback
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800L
        }
        notifyPropertyChanged(69)
        requestRebind()
    }

    /**
     * Bit 0x1000 is in every owner-dependent mask: options menu, attachments, body, padding, title
     * clickability and answer visibility.
     */
    override fun setIsOwner(isOwner: Boolean?) {
        mIsOwner = isOwner
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1000L
        }
        notifyPropertyChanged(84)
        requestRebind()
    }

    /**
     * Bit 0x40000 recomputes the date text and passes the context to the answer include. The
     * options-menu click also reads mContext directly.
     */
    override fun setContext(context: Context?) {
        mContext = context
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40000L
        }
        notifyPropertyChanged(36)
        requestRebind()
    }

    /**
     * Bit 0x20000 only forwards the helper to the answer include. The options-menu click needs
     * mRetrofitHelper to be non-null.
     */
    override fun setRetrofitHelper(retrofitHelper: a_2?) {
        mRetrofitHelper = retrofitHelper
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20000L
        }
        notifyPropertyChanged(21)
        requestRebind()
    }

    /**
     * Bit 0x40 forwards the callback to the answer and content-info includes. The click branches
     * read mCallback directly.
     */
    override fun setQuestionCallback(callback: IQuestionDetailPageCallback?) {
        mCallback = callback
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(25)
        requestRebind()
    }

    /**
     * The argument is not stored. The method only marks bit 0x400, notifies and requests a rebind.
     */
    override fun setDateFormatter(dateFormatter: ExpandableTextHelper?) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        notifyPropertyChanged(31)
        requestRebind()
    }

    /**
     * Static layout description shared by every instance. It must be initialised before the
     * secondary constructor calls mapBindings.
     */
    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(18)

        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // The three includes sit under the root (index 0). Their slots 13, 14 and 15 must
            // match the indices the primary constructor casts to content-info, attachments and
            // answer bindings.
            sIncludes.setIncludes(
                0,
                arrayOf("qna_content_info_layout", "sf_attachments_preview_layout", "sf_question_detail_ans_layout"),
                intArrayOf(13, 14, 15),
                intArrayOf(
                    R.layout.qna_content_info_layout,
                    R.layout.sf_attachments_preview_layout,
                    R.layout.sf_question_detail_ans_layout
                )
            )
            // These two ids occupy slots 16 and 17, so mapBindings finds the views without
            // exposing them as fields.
            sViewsWithIds.put(sdk.pendo.io.R.id.barrier, 16)
            sViewsWithIds.put(R.id.viewParentLayout, 17)
        }
    }
}
