/*
 * Binds a question-detail screen. The typed setters and the LiveData observers only record what
 * changed, as bits in dirtyFlags, and ask for a rebind. executeBindings then reads those bits.
 * From the question response and the view model it works out the visibilities, the strip
 * background and the bottom padding, and passes the shared collaborators to the included bindings.
 * Clicking bodyText reaches _internalCallbackOnClick, which opens the question this one
 * duplicates.
 */
package app.databinding2

import databinding.QuesDublicateStripLayoutBinding
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.config2.AppPreferences
import graphics.DrawableTint
import app.util.ListUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.sfcore.generated.callback.OnClickListener
import app.ui.ExpandableTextHelper
import theme.ThemeColors
import questiondetail.QuestionDetailViewModel

/**
 * The array comes from mapBindings and is filled by slot index. Slots 1 and 3 hold the FrameLayout
 * and the RelativeLayout, and slots 5 to 8 hold the included bindings that the companion's
 * setIncludes calls place there. Slot 0 is read below as the root ConstraintLayout.
 */
class QuestionDetailBindingImpl3 private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : QuestionDetailBinding3(
    component,
    view,
    bindings[8] as QuestionDetailBinding2,
    bindings[3] as RelativeLayout,
    bindings[5] as QuesDublicateStripLayoutBinding,
    bindings[6] as QuestionDetailBinding2,
    bindings[1] as FrameLayout,
    bindings[7] as QuesDublicateStripLayoutBinding,
    bindings[2] as CustomTextView_Semibold,
    bindings[4] as CustomTextView_Regular
), OnClickListener.Listener {

    /**
     * Asks for 10 slots, the same count that includedLayouts was built with. Slot 9 is the
     * R.id.view entry from viewsWithIds and is not passed on to the superclass.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 10, includedLayouts, viewsWithIds)
    )

    /**
     * Each bit marks one input that changed. Every condition in executeBindings includes 0x10000,
     * so that bit alone forces a full pass. The field is read and written only under
     * synchronized(this).
     */
    var dirtyFlags: Long = -1

    val rootLayout2: ConstraintLayout = bindings[0] as ConstraintLayout

    /**
     * Built in init with this binding passed as its first argument. It is attached to bodyText on
     * the first full pass.
     */
    val duplicateClickListener: com.google.android.material.datepicker.z_2
    init {
        // Registering each included binding makes it part of this binding, as hasPendingBindings,
        // invalidateAll and executeBindings expect.
        setContainedBinding(toolbarLayout)
        rootLayout.tag = null
        setContainedBinding(questionHeader)
        rootLayout2.tag = null
        setContainedBinding(bodyLayout)
        frameLayout.tag = null
        setContainedBinding(footerLayout)
        titleText.tag = null
        bodyText.tag = null
        setRootTag(view)
        // The listener is created before invalidateAll, because the pass that invalidateAll
        // schedules attaches it to bodyText.
        duplicateClickListener = com.google.android.material.datepicker.z_2(this, 1, 3)
        invalidateAll()
    }

    /**
     * Reports pending work if this binding has any dirty bit set, or if any of the four included
     * bindings checked here has pending work of its own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (questionHeader.hasPendingBindings()) return true
        if (bodyLayout.hasPendingBindings()) return true
        if (footerLayout.hasPendingBindings()) return true
        if (toolbarLayout.hasPendingBindings()) return true
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // The flags are overwritten instead of ORed in. This is enough, because 0x10000 alone
            // satisfies every condition in executeBindings.
            dirtyFlags = 0x10000
        }
        questionHeader.invalidateAll()
        bodyLayout.invalidateAll()
        footerLayout.invalidateAll()
        toolbarLayout.invalidateAll()
        requestRebind()
    }

    /**
     * Only fieldId 0, a change of the whole observed object, marks anything dirty. Returning true
     * tells the framework that a rebind is needed. The slot numbers match the
     * updateLiveDataRegistration calls: slot 1 is layoutVisible and slot 2 is paddingRemoved,
     * whatever the handler names say.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                var changed = false
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                        changed = true
                    }
                }
                changed
            }
            // Slot 1 is the layoutVisible LiveData, so bit 0x2 makes executeBindings re-read it
            // through the 0x18002 checks.
            1 -> onChangeFooterLayout(fieldId)
            // Slot 2 is the paddingRemoved LiveData, so bit 0x4 re-applies the bottom padding
            // through the 0x18004 checks.
            2 -> onChangeToolbarLayout(fieldId)
            3 -> onChangeAnswerLayout(fieldId)
            4 -> onChangeBodyLayout(fieldId)
            5 -> onChangeViewModel(fieldId)
            else -> false
        }
    }

    /**
     * Sets 0x10 for slot 4. For any fieldId other than 0 it returns false and leaves the flags
     * unchanged.
     */
    fun onChangeBodyLayout(
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }
    fun onChangeFooterLayout(
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }
    fun onChangeToolbarLayout(
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }
    fun onChangeAnswerLayout(
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }
    fun onChangeViewModel(
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }
    /**
     * Each setter follows the same order: store the value, set its bit under the lock, notify
     * observers of the property, then schedule a rebind. Here 0x1000 falls within 0x11000 only, so
     * the next pass re-sends retrofit to the two included bindings.
     */
    override fun setRetrofit(
        retrofit: retrofit2.a_2?
    ) {
        this.retrofit = retrofit
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1000L
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }
    /**
     * Bit 0x80 is tested only by the 0x10080 check, which passes the callback to the toolbar and
     * body bindings.
     */
    override fun setDetailCallback(
        CallBack: IQuestionDetailPageCallback?
    ) {
        this.detailCallback = CallBack
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        notifyPropertyChanged(25)
        super.requestRebind()
    }
    /**
     * Bit 0x4000 is tested only by the 0x14000 check, which calls setDateFormatter on the two
     * included bindings.
     */
    override fun setScope(
        scope: ExpandableTextHelper?
    ) {
        this.scope = scope
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4000L
        }
        notifyPropertyChanged(31)
        super.requestRebind()
    }
    /**
     * Bit 0x2000 falls within both 0x12040 and 0x12000. A new context therefore rebuilds the
     * tinted strip background and is also passed on to the included bindings.
     */
    override fun setContext(
        context: Context?
    ) {
        this.context = context
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2000L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }
    override fun setImagesClickCallback(
        callback: ImagesClickCallback?
    ) {
        this.imagesClickCallback = callback
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x800L
        }
        notifyPropertyChanged(71)
        super.requestRebind()
    }

    /**
     * Bit 0x40 drives most of the pass. It recomputes the background, every visibility from the
     * response, and the question given to each included binding. For example, with only 0x40 set,
     * 0x40 and 0x18006 share no bits, so the padding and the root visibility are left alone.
     */
    override fun setQuestionDetail(
        QuestionDetail: QuestionDetailResponse?
    ) {
        this.questionDetail = QuestionDetail
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        notifyPropertyChanged(156)
        super.requestRebind()
    }
    override fun setDispatcher(
        ViewModel: QuestionDetailViewModel?
    ) {
        this.dispatcher = ViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8000L
        }
        notifyPropertyChanged(208)
        super.requestRebind()
    }

    /**
     * Flags are copied and cleared under the lock. A setter or LiveData change that lands mid-pass
     * sets fresh bits and requests another pass instead of being lost.
     */
    // Variables arrive through the typed setters; nothing sets them by id.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are copied and reset together. Any bit that a setter sets after this point
        // belongs to the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var QuestionDetail = questionDetail
        var CallBack = detailCallback
        var Glide = picasso
        var imagesClickCallback = imagesClickCallback
        var retrofit = retrofit
        var context = context
        var scope = scope
        var ViewModel: QuestionDetailViewModel? = dispatcher
        // Each visibility starts at 0, which is View.VISIBLE. When the block that computes a value
        // is skipped, the block that applies it is skipped too, because both test the same mask.
        var duplicateContainerVisible = 0
        var isDuplicate = false
        var hasApprovedAnswer = false
        var rootLayoutVisible = 0
        var questionHeaderVisible = 0
        var duplicateLabelVisible = 0
        var footerLayoutVisible = 0
        var duplicateOf: QuestionDetailResponse? = null
        var bgDrawable: Drawable? = null
        // Runs on a full pass or when the context or the question changes. When only the context
        // changed (0x2000), the nested 0x10040 blocks are skipped, and the visibilities they would
        // set are not applied below.
        if ((dirtyFlags and 0x12040L) != 0L) {
            var isQuestionHasOriginalQuestionApproveAns = false
            // A null question, or a null flag, leaves this false, so the strip is tinted grey.
            if (QuestionDetail != null) {
                isQuestionHasOriginalQuestionApproveAns = QuestionDetail.isQuestionHasOriginalQuestionApproveAns == true
            }
            // The strip takes the theme colour when the original question has an approved answer, grey otherwise
            bgDrawable = ListUtils.getDrawable(
                context!!,
                R.drawable.question_approve_duplicate_layout_bg
            )
            if (isQuestionHasOriginalQuestionApproveAns) {
                if (bgDrawable != null) {
                    DrawableTint.setTint(bgDrawable, ThemeColors.getThemeColor())
                }
            } else if (bgDrawable != null) {
                DrawableTint.setTint(bgDrawable, context.getColor(R.color.systemgrey4))
            }
            if ((dirtyFlags and 0x10040L) != 0L) {
                val approveAnsVisible = ViewDataBinding.safeUnbox(isQuestionHasOriginalQuestionApproveAns)
                // The extra high bits are ORed into this local copy only and are never written
                // back to the field.
                dirtyFlags = if (approveAnsVisible) {
                    dirtyFlags or 0x100000L
                } else dirtyFlags or 0x80000L
                footerLayoutVisible = if (approveAnsVisible) 0 else 8
            }
            // A null question leaves every flag false and duplicateOf null. Each of the three
            // views is then hidden (8, View.GONE), and the toolbar binding receives a null
            // question.
            if ((dirtyFlags and 0x10040L) != 0L) {
                var isQuestionHasOriginalQuestion = false
                var duplicate: Boolean? = null
                var approvedAnswer: Boolean? = null
                if (QuestionDetail != null) {
                    isQuestionHasOriginalQuestion = QuestionDetail.isQuestionHasOriginalQuestion == true
                    duplicate = QuestionDetail.isDuplicate
                    approvedAnswer = QuestionDetail.hasApprovedAnswer
                    duplicateOf = QuestionDetail.duplicateOf
                }
                val hasOriginalQuestion = ViewDataBinding.safeUnbox(isQuestionHasOriginalQuestion)
                isDuplicate = ViewDataBinding.safeUnbox(duplicate)
                hasApprovedAnswer = ViewDataBinding.safeUnbox(approvedAnswer)
                dirtyFlags = if (hasOriginalQuestion) {
                    dirtyFlags or 0x100000000L
                } else dirtyFlags or 0x80000000L
                dirtyFlags = if (isDuplicate) {
                    dirtyFlags or 0x40000L or 0x1000000L
                } else dirtyFlags or 0x20000L or 0x800000L
                dirtyFlags = if (hasApprovedAnswer) {
                    dirtyFlags or 0x10000000L
                } else dirtyFlags or 0x8000000L
                rootLayoutVisible = if (hasOriginalQuestion) 0 else 8
                duplicateLabelVisible = if (isDuplicate) 0 else 8
                questionHeaderVisible = if (hasApprovedAnswer) 0 else 8
            }
        }
        var rootLayout2Visible = 0
        var bottomPadding = 0.0f
        if ((dirtyFlags and 0x18006L) != 0L) {
            if ((dirtyFlags and 0x18002L) != 0L) {
                // With no view model the LiveData is null. updateLiveDataRegistration then drops
                // any earlier observer on slot 1, and safeUnbox turns the missing value into
                // false, which hides the root.
                val layoutVisible = if (ViewModel != null) ViewModel.layoutVisible else null
                // Registering the LiveData on slot 1 makes its later changes arrive in
                // onFieldChange, which sets 0x2 for the next pass.
                updateLiveDataRegistration(1, layoutVisible)
                val isLayoutVisible = ViewDataBinding.safeUnbox(layoutVisible?.value as Boolean?)
                dirtyFlags = if (isLayoutVisible) {
                    dirtyFlags or 0x40000000L
                } else dirtyFlags or 0x20000000L
                rootLayout2Visible = if (isLayoutVisible) 0 else 8
            }
            if ((dirtyFlags and 0x18004L) != 0L) {
                val paddingRemoved = if (ViewModel != null) ViewModel.paddingRemoved else null
                updateLiveDataRegistration(2, paddingRemoved)
                val isPaddingRemoved = ViewDataBinding.safeUnbox(paddingRemoved?.value as Boolean?)
                dirtyFlags = if (isPaddingRemoved) {
                    dirtyFlags or 0x4000000L
                } else dirtyFlags or 0x2000000L
                val resources: Resources
                val dimenId: Int
                // Example: paddingRemoved holds true, so dp_0 is used and the bottom padding
                // becomes zero. A value of false or null gives dp_10.
                if (isPaddingRemoved) {
                    resources = rootLayout2.resources
                    dimenId = R.dimen.dp_0
                } else {
                    resources = rootLayout2.resources
                    dimenId = R.dimen.dp_10
                }
                // getDimension returns the dimension in pixels as a float. ListUtils.toPixelSize
                // converts it before setPadding uses it.
                bottomPadding = resources.getDimension(dimenId)
            }
        }

        if ((dirtyFlags and 0x10040L) != 0L) {
            // Example: isDuplicate is false and hasApprovedAnswer is true, so the result is true
            // and the frame keeps its default of 0 (visible). Only the case where both are false
            // assigns 8.
            val isViewVisible = ViewDataBinding.safeUnbox(if (isDuplicate) true else hasApprovedAnswer)
            dirtyFlags = if (isViewVisible) {
                dirtyFlags or 0x400000L
            } else dirtyFlags or 0x200000L

            if (!isViewVisible) {
                duplicateContainerVisible = 8
            }
        }
        if ((dirtyFlags and 0x14000L) != 0L) {
            toolbarLayout.setDateFormatter(scope)
            bodyLayout.setDateFormatter(scope)
        }
        if ((dirtyFlags and 0x12000L) != 0L) {
            toolbarLayout.setContext(context)
            bodyLayout.setContext(context)
        }
        // Runs only after invalidateAll, so the owner flag, the click listener and the theme text
        // colour are applied once and not on each data change.
        if ((dirtyFlags and 0x10000L) != 0L) {
            toolbarLayout.setIsOwner(true)
            // Clicks on bodyText reach _internalCallbackOnClick through this listener.
            bodyText.setOnClickListener(this.duplicateClickListener)
            bodyText.setTextColor(ThemeColors.getThemeColor())
        }
        if ((dirtyFlags and 0x10200L) != 0L) {
            toolbarLayout.setPicassoRequest(Glide)
            bodyLayout.setPicassoRequest(Glide)
        }
        if ((dirtyFlags and 0x11000L) != 0L) {
            toolbarLayout.setRetrofitHelper(retrofit)
            bodyLayout.setRetrofitHelper(retrofit)
        }
        if ((dirtyFlags and 0x10080L) != 0L) {
            toolbarLayout.setQuestionCallback(CallBack)
            bodyLayout.setQuestionCallback(CallBack)
        }
        if ((dirtyFlags and 0x10100L) != 0L) {
            toolbarLayout.clearExpandedTextCallback()
        }
        // The toolbar binding receives the question this one duplicates, while the body binding
        // receives the question itself.
        if ((dirtyFlags and 0x10040L) != 0L) {
            toolbarLayout.setQuestionDetail(duplicateOf)
            rootLayout.visibility = rootLayoutVisible
            questionHeader.root.visibility = questionHeaderVisible
            bodyLayout.setQuestionDetail(QuestionDetail)
            frameLayout.visibility = duplicateContainerVisible
            footerLayout.root.visibility = footerLayoutVisible
            titleText.visibility = duplicateLabelVisible
        }
        if ((dirtyFlags and 0x18000L) != 0L) {
            toolbarLayout.setViewModel(ViewModel)
            bodyLayout.setViewModel(ViewModel)
        }
        // Uses the same mask as the block that built bgDrawable, so the background is never
        // replaced by the null it starts with.
        if ((dirtyFlags and 0x12040L) != 0L) {
            rootLayout.background = bgDrawable
        }
        // Only the bottom padding changes. The other three sides are read back from the view and
        // kept.
        if ((dirtyFlags and 0x18004L) != 0L) {
            val view: View = rootLayout2
            val paddingBottom = ListUtils.toPixelSize(bottomPadding)
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, paddingBottom)
        }
        if ((dirtyFlags and 0x18002L) != 0L) {
            rootLayout2.visibility = rootLayout2Visible
        }
        if ((dirtyFlags and 0x10800L) != 0L) {
            bodyLayout.setImagesCallback(imagesClickCallback)
        }
        // The included bindings run last, so the values passed to them above take effect in this
        // same pass.
        executeBindingsOn(questionHeader)
        executeBindingsOn(bodyLayout)
        executeBindingsOn(footerLayout)
        executeBindingsOn(toolbarLayout)
    }
    /**
     * Does nothing when the callback or the question has not been set, or when the question
     * duplicates no other question. Otherwise it passes the original question's id and siteId to
     * the callback.
     */
    override fun _internalCallbackOnClick(
        sourceId: Int, callbackArg_0: View?
    ) {
        val ques = questionDetail
        val callback = detailCallback
        if (callback == null) return
        if (ques == null) return
        val originalQ = ques.duplicateOf
        if (originalQ != null) {
            callback.openAnotherQuestion(originalQ.id!!, originalQ.siteId!!)
        }
    }

    companion object {
        private val includedLayouts: ViewDataBinding.IncludedLayouts
        val viewsWithIds: SparseIntArray
        init {
            // Holds 10 entries, matching the mapBindings count. Each setIncludes call gives the
            // index of the parent view, then the layout names, the binding slots and the layout
            // resources, in matching order.
            includedLayouts = ViewDataBinding.IncludedLayouts(10)
            // The root view at index 0 includes the parent-question layout at slot 6.
            includedLayouts.setIncludes(
                0,
                arrayOf("sf_question_detail_quest_parent_layout"),
                intArrayOf(6),
                intArrayOf(R.layout.sf_question_detail_quest_parent_layout)
            )
            // The FrameLayout at index 1 includes the strip layout at slot 5.
            includedLayouts.setIncludes(
                1,
                arrayOf("ques_dublicate_strip_layout"),
                intArrayOf(5),
                intArrayOf(R.layout.ques_dublicate_strip_layout)
            )
            // The RelativeLayout at index 3 includes a second strip at slot 7 and a second
            // parent-question layout at slot 8.
            includedLayouts.setIncludes(
                3,
                arrayOf(
                    "ques_dublicate_strip_layout",
                    "sf_question_detail_quest_parent_layout"
                ),
                intArrayOf(7, 8),
                intArrayOf(
                    R.layout.ques_dublicate_strip_layout,
                    R.layout.sf_question_detail_quest_parent_layout
                )
            )
            viewsWithIds = SparseIntArray()
            // Maps the view with id R.id.view to slot 9 of the bindings array.
            viewsWithIds.put(R.id.view, 9)
        }
    }
}
