/*
 * Runs a survey one question at a time. It reads a SurveyResponse from the fragment arguments and
 * shows each question either as a list of options in a RecyclerView or as a free-text box. Answers
 * are written back into the question objects, and on the last question they are turned into a
 * submission that goes to the activity-scoped SurveyViewModel. Next and Back both go through
 * onClick. Each move shifts currentQuestionIndex, reloads that question's options from
 * PulseSurveyActivity.pendingParams, restores earlier picks and comments, and repaints the
 * progress bars. The option adapters call back into onSelectAnswer and onSelectMultipleAnswer,
 * which expect binding and surveyResponse to be set already by onCreateView and onViewCreated.
 */
package com.oblalin.aurora.survey.ui

import survey.SurveyOptionsAdapter
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.v2_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.survey.handlers.SurveyButtonStyler
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.pulse_survey.Submission
import com.oblalin.aurora.commons.model.pulse_survey.Options
import com.oblalin.aurora.commons.model.pulse_survey.SurveyQuestionOptions
import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse
import com.oblalin.aurora.commons.model.pulse_survey.SurveyStatusResponse
import com.oblalin.aurora.commons.model.pulse_survey.SurveySubmissionRequest
import com.oblalin.aurora.survey.base.BaseFragment
import com.oblalin.aurora.survey.util.ISelectAnswerListener
import app.ui.DialogHelper
import app.image.RoundedDrawables
import app.survey.databinding.SurveyQuestionBinding
import app.awards.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.questionui.QuestionEditorActionListener
import navigation.AppUtils
import okio.v
import survey.SurveyViewModel
import app.util.ListUtils
import app.ui.ViewUtils

/**
 * Serves as the click listener for its own buttons and as the answer listener passed to both
 * option adapters, so every user action comes back into this class.
 */
class SurveyQuestionFragment : BaseFragment(), ISelectAnswerListener, View.OnClickListener {
    /**
     * Assigned in onCreateView. Every other method reads views through it, so none may run before
     * the view exists.
     */
    lateinit var binding: SurveyQuestionBinding
    /**
     * Set from the "surveyResponse" argument in onViewCreated. Its questions are changed in place
     * (selectedOption, multipleSelectedOptions, addedComment, selectedOptionsCounter,
     * isRequiredSelected) and later read back to build the submission.
     */
    lateinit var surveyResponse: SurveyResponse
    /**
     * Zero-based position in surveyResponse.surveyQuestions. Progress values passed to the binding
     * are this plus one.
     */
    var currentQuestionIndex = INITIAL_INDEX
    /**
     * Working copy of the current question's selectedOptionsCounter. It is reloaded from the
     * question at the end of each Next or Back and written back in onSelectMultipleAnswer.
     */
    private var selectedOptionsCounter = 0
    /**
     * Created by setupSingleChoiceAdapter. onSelectAnswer pushes options through it, so a
     * single-choice adapter must exist before that callback fires.
     */
    private lateinit var surveyQuestionsAdapter: SurveyOptionsAdapter
    /**
     * Options for the question on screen. loadOptionsForQuestion replaces the list when the
     * activity holds one for the index, and selection flags are set directly on these objects.
     */
    var surveyOptions: ArrayList<SurveyQuestionOptions> = ArrayList()
    /**
     * Stays null until onViewCreated builds one bar per question. It stays null if the survey is
     * empty or the context is missing, and updateProgressIndicator then draws nothing.
     */
    private var progressImageViews: ArrayList<ImageView>? = null
    /**
     * Created by setupMultipleChoiceAdapter and used only for questions that allow several picks.
     */
    private lateinit var surveyMultipleQuesAdapter: SurveyOptionsAdapter
    /**
     * Scoped to the activity, so other fragments of the same activity share the instance and its
     * submitting and submitResult data.
     */
    val viewModel: SurveyViewModel by lazy {
        ViewModelProvider(requireActivity())[SurveyViewModel::class.java]
    }
    private var isCommentVisible: Boolean = false

    companion object {
        const val INITIAL_INDEX = 0
        /**
         * Casts the fragment's activity to PulseSurveyActivity, hides both loading skeletons, and
         * replaces the content with SurveyCompleteFragment. The status response is passed to it
         * under the "surveyErrorResponse" key.
         */
        fun showCompleteFragment(surveyQuestionFragment: SurveyQuestionFragment, response: SurveyStatusResponse) {
            val context = surveyQuestionFragment.activity as PulseSurveyActivity
            ViewUtils.hideView(context.binding.surveySkeleton.skeletonLayoutHome)
            ViewUtils.hideView(context.binding.surveyQuestionSkeleton.skeletonLayoutQuestion)
            val surveyCompleteFragment = SurveyCompleteFragment().apply {
                val bundle = Bundle()
                    bundle.putParcelable("surveyErrorResponse", response)
                arguments = bundle
            }
            // The class's simple name serves as the fragment tag.
            AppUtils.replaceFragment(context, surveyCompleteFragment, SurveyCompleteFragment::class.java.simpleName)
        }
    }

    /**
     * Free-text questions have no options, so the list is hidden and the comment box opens at
     * once. Its text is what the FREE_TEXT submission carries as the answer.
     */
    private fun showFreeTextInput() {
        ViewUtils.hideView(binding.recyclerViewAnswerOptions)
        ViewUtils.hideView(binding.tvInfoChooseMultiple)
        ViewUtils.hideView(binding.layoutAddComment)
        ViewUtils.showView(binding.layoutEditComment)
        isCommentVisible = true
        binding.edtAddComment.hint = getString(R.string.adhoc_survey_enter_comment)
    }

    /**
     * Same layout as single choice, plus the "choose multiple" hint. The comment box stays
     * collapsed behind the add-comment control.
     */
    private fun showMultipleChoiceOptions() {
        ViewUtils.showView(binding.recyclerViewAnswerOptions)
        ViewUtils.showView(binding.tvInfoChooseMultiple)
        ViewUtils.hideView(binding.layoutEditComment)
        ViewUtils.showView(binding.layoutAddComment)
        isCommentVisible = false
        binding.edtAddComment.hint = getString(R.string.survey_share_feedback_placeholder)
    }

    /**
     * Shows the option list without the multi-pick hint and collapses the comment box behind its
     * add button.
     */
    private fun showSingleChoiceOptions() {
        ViewUtils.showView(binding.recyclerViewAnswerOptions)
        ViewUtils.hideView(binding.tvInfoChooseMultiple)
        ViewUtils.hideView(binding.layoutEditComment)
        ViewUtils.showView(binding.layoutAddComment)
        isCommentVisible = false
        binding.edtAddComment.hint = getString(R.string.survey_share_feedback_placeholder)
    }

    /**
     * Used on the Back path. It builds a fresh single-choice adapter and marks only the option
     * whose id equals the stored selectedOption. For example, a stored 3 selects the option with
     * id 3, while a stored 0 or an unmatched id leaves nothing selected.
     */
    private fun restoreSingleSelection(index: Int) {
        setupSingleChoiceAdapter()
        val selectedOptionId = surveyResponse.surveyQuestions[index].selectedOption
        surveyOptions.forEach { option ->
            option.isSelected = (option.id == selectedOptionId)
        }
        surveyQuestionsAdapter.setOptions(surveyOptions)
        showSingleChoiceOptions()
    }

    /**
     * Used on the Next path. Unlike restoreSingleSelection, it replays a stored pick through
     * onSelectAnswer, so Next is re-enabled, selectedOption is written again, isRequiredSelected
     * is set and the progress bar is repainted.
     */
    private fun restoreLikertSelection(index: Int) {
        setupSingleChoiceAdapter()
        surveyQuestionsAdapter.setOptions(surveyOptions)
        showSingleChoiceOptions()
        val selectedOptionId = surveyResponse.surveyQuestions[index].selectedOption
        // Only restore selection if there is a valid selection (greater than 0)
        if (selectedOptionId > 0) {
            surveyOptions.forEach { newSurveyQuestionOptions ->
                if (selectedOptionId == newSurveyQuestionOptions.id) {
                    newSurveyQuestionOptions.isSelected = true
                    newSurveyQuestionOptions.isNextButtonNeedToEnable = true
                    // The position passed is the id minus one. A stored selectedOption of 2 is
                    // replayed as position 1, and onSelectAnswer selects whichever option sits at
                    // index 1 of surveyOptions.
                    onSelectAnswer(newSurveyQuestionOptions, selectedOptionId - 1)
                }
            }
        } else {
            // Clear selections if there is no valid option selected
            clearSelections()
        }
    }

    /**
     * Handles four controls: Next (advance, or submit on the last question), Back, the add-comment
     * button and the comment help button.
     */
    override fun onClick(view: View) {
        when (view) {
            binding.btnNext -> {
                // On the last question, Next builds the submission instead of moving forward.
                if (currentQuestionIndex == surveyResponse.surveyQuestions.size - 1) {
                    // Passing index + 1 makes saveComment write the editor text onto the current
                    // (last) question before the list is built.
                    saveComment(currentQuestionIndex + 1)
                    val listOfSubmission = arrayListOf<Submission>()
                    // One Submission per question. A question with a null type is skipped by
                    // continue, and a type other than the three handled strings matches no branch
                    // and adds nothing.
                    for (currentQuestion in surveyResponse.surveyQuestions) {
                        val surveyQuestionId = currentQuestion.id
                        val comment = currentQuestion.addedComment
                        val type = currentQuestion.type ?: continue
                        val required =
                            currentQuestion.isRequired
                        when (type) {
                            "LIKERT" -> {
                                // A LIKERT answer sends selectedOption only when it is above 0. An
                                // unanswered question (0) is still sent, with its comment and
                                // required flag but no option.
                                if (currentQuestion.selectedOption > 0) {
                                    listOfSubmission.add(
                                        Submission(
                                            comment = comment,
                                            selectedOption = currentQuestion.selectedOption,
                                            required = required,
                                            questionId = surveyQuestionId,
                                            type = type
                                        )
                                    )
                                } else listOfSubmission.add(
                                    Submission(
                                        comment = comment,
                                        required = required,
                                        questionId = surveyQuestionId,
                                        type = type
                                    )
                                )
                            }

                            "FREE_TEXT" -> {
                                // FREE_TEXT has no option field; the stored comment is the answer.
                                listOfSubmission.add(
                                    Submission(
                                        comment = comment,
                                        required = required,
                                        questionId = surveyQuestionId,
                                        type = type
                                    )
                                )
                            }

                            "MULTIPLE_CHOICE" -> {
                                // Sends the ids of the stored Options. Single-pick MULTIPLE_CHOICE
                                // questions also reach here, because onSelectAnswer keeps their
                                // one pick in multipleSelectedOptions.
                                val selectedMultipleOptions: MutableList<String?> = arrayListOf()
                                for (selectedIds in currentQuestion.multipleSelectedOptions)
                                    selectedMultipleOptions.add(selectedIds.id)
                                listOfSubmission.add(
                                    Submission(
                                        comment = comment,
                                        required = required,
                                        questionId = surveyQuestionId,
                                        type = type,
                                        selectedIds = selectedMultipleOptions
                                    )
                                )
                            }
                        }
                    }
                    // When offline, an error dialog is shown and nothing is sent. The observers
                    // below are still attached.
                    val hasInternet = UiUtils.isNetworkAvailable()

                    if (!hasInternet) {
                        DialogHelper.getInstance().showErrorDialog(
                            activity as PulseSurveyActivity,
                            Throwable("ERROR_INTERNETCONNECTION")
                        )
                    } else {
                        val surveyId = surveyResponse.id
                        // A survey without an id is not submitted.
                        surveyId?.let {
                            viewModel.submitSurvey(
                                surveyId,
                                SurveySubmissionRequest(listOfSubmission)
                            )
                        }
                    }
                    // These observers are bound to the view lifecycle, and any earlier ones are
                    // removed first so repeated taps keep a single observer each. A null
                    // submitting value counts as not submitting and leaves Next enabled.
                    viewModel.submitting.removeObservers(viewLifecycleOwner)
                    viewModel.submitting.observe(viewLifecycleOwner) { isSubmitting ->
                        binding.btnNext.isEnabled = isSubmitting != true
                    }

                    viewModel.submitResult.removeObservers(viewLifecycleOwner)
                    // A null result is ignored. The first non-null status response swaps in the
                    // completion screen.
                    viewModel.submitResult.observe(viewLifecycleOwner) { result ->
                        result?.let { response ->
                            showCompleteFragment(this, response)
                        }
                    }
                } else {
                    // Advances to the next question. Progress, title, Next state, options and
                    // comment are all rebuilt for the new index.
                    currentQuestionIndex++
                    binding.setProgress(currentQuestionIndex + 1)
                    if ((currentQuestionIndex != surveyResponse.surveyQuestions.size)) {
                        val currentQuestionAt = surveyResponse.surveyQuestions[currentQuestionIndex]
                        if (currentQuestionAt.isRequired == true) {
                            // Required questions get the required mark appended to their text.
                            binding.tvQuestion.text =
                                UiUtils.appendRequiredMark(surveyResponse.surveyQuestions[currentQuestionIndex].text)
                        } else {
                            binding.tvQuestion.text = currentQuestionAt.text
                        }
                    }
                    // Optional questions can be skipped at once. Required ones start with Next
                    // disabled until a restore or a pick enables it.
                    val required = surveyResponse.surveyQuestions[currentQuestionIndex].isRequired
                    binding.setNextEnabled(!(required ?: false))

                    // Options must be loaded before any adapter or restore step below, because
                    // they all work on surveyOptions.
                    loadOptionsForQuestion(currentQuestionIndex)

                    when (surveyResponse.surveyQuestions[currentQuestionIndex].type) {
                        "MULTIPLE_CHOICE" -> {
                            // Multi-pick restore matches each stored Options against each option's
                            // nested options by id. Matches are marked selected and enable Next,
                            // and the stored Options object is put back into that option.
                            if (surveyResponse.surveyQuestions[currentQuestionIndex].shouldAllowMultiPick == true) {
                                setupMultipleChoiceAdapter()

                                val selectedOptions =
                                    surveyResponse.surveyQuestions[currentQuestionIndex].multipleSelectedOptions
                                if (ListUtils.isNotNull(selectedOptions) && selectedOptions.size > 0) {
                                    surveyOptions.forEach { newSurveyQuestionOptions ->
                                        selectedOptions.forEach { option ->
                                            if (option.id == newSurveyQuestionOptions.options?.id) {
                                                newSurveyQuestionOptions.isSelected = true
                                                newSurveyQuestionOptions.isNextButtonNeedToEnable = true
                                                binding.setNextEnabled(true)
                                                // indexOf finds the option object being iterated, so
                                                // the stored Options replaces that option's nested
                                                // value.
                                                surveyOptions[surveyOptions.indexOf(newSurveyQuestionOptions)].options =
                                                    option
                                            }
                                        }
                                    }
                                    surveyMultipleQuesAdapter.setOptions(surveyOptions)
                                    // The progress bar is repainted only when earlier picks
                                    // existed.
                                    updateProgressIndicator(currentQuestionIndex)
                                } else {
                                    // With no stored picks, every option is cleared before the
                                    // list is shown.
                                    clearSelections()
                                    surveyMultipleQuesAdapter.setOptions(surveyOptions)
                                }
                                showMultipleChoiceOptions()
                            } else if (surveyResponse.surveyQuestions[currentQuestionIndex].shouldAllowMultiPick == false) {
                                // Single-pick MULTIPLE_CHOICE reuses the LIKERT restore, which is
                                // keyed on selectedOption.
                                restoreLikertSelection(currentQuestionIndex)
                            }

                            // Guarantees a list exists so later clear and add calls in the answer
                            // callbacks have something to act on. An empty list is replaced as
                            // well.
                            if (surveyResponse.surveyQuestions[currentQuestionIndex].multipleSelectedOptions.isNullOrEmpty())
                                surveyResponse.surveyQuestions[currentQuestionIndex].multipleSelectedOptions =
                                    ArrayList<Options>()
                        }
                        "FREE_TEXT" -> showFreeTextInput()
                        "LIKERT" -> {
                            restoreLikertSelection(currentQuestionIndex)
                        }
                    }
                    // Back is shown once the user has left the first question.
                    ViewUtils.showView(binding.btnBack)
                    // Order matters. The editor still holds the text typed on the question just
                    // left, and with the already incremented index saveComment writes to index −
                    // 1, which is that question. It must run before setText below replaces the
                    // editor text.
                    saveComment(currentQuestionIndex)
                    val addedComment = surveyResponse.surveyQuestions[currentQuestionIndex].addedComment
                    // When v.H is true for the stored comment, the editor opens with that text.
                    // Otherwise the collapsed layout is used, but setText still applies the stored
                    // value so the previous question's text does not stay in the box.
                    if (v.H(addedComment)) {
                        ViewUtils.showView(binding.layoutEditComment)
                        ViewUtils.hideView(binding.layoutAddComment)
                        binding.edtAddComment.setText(addedComment)
                    } else {
                        ViewUtils.showView(binding.layoutAddComment)
                        ViewUtils.hideView(binding.layoutEditComment)
                        binding.edtAddComment.setText(addedComment)
                    }
                    // Free-text questions always keep the editor open, whatever the comment check
                    // decided.
                    if (surveyResponse.surveyQuestions[currentQuestionIndex].type == "FREE_TEXT") {
                        ViewUtils.showView(binding.layoutEditComment)
                        ViewUtils.hideView(binding.layoutAddComment)
                    }
                    // The last question labels the button Finish; any other question labels it
                    // Next.
                    if (currentQuestionIndex == surveyResponse.surveyQuestions.size - 1) binding.btnNext.text =
                        context?.resources?.getString(R.string.survey_finish) else binding.btnNext.text =
                        context?.resources?.getString(R.string.common_next)
                }
                // Runs for both branches. After a submit tap the index is unchanged, so this
                // reloads the same question's counter.
                selectedOptionsCounter =
                    surveyResponse.surveyQuestions[currentQuestionIndex].selectedOptionsCounter
                UiUtils.hideKeyboard(binding.edtAddComment)
            }

            // Back first writes the editor text onto the current question (index + 1 makes
            // saveComment target the current index), then steps back one. The button is hidden at
            // index 0 below.
            binding.btnBack -> {
                saveComment(currentQuestionIndex + 1)
                currentQuestionIndex--
                binding.setProgress(currentQuestionIndex + 1)
                val currentQuestionAt = surveyResponse.surveyQuestions[currentQuestionIndex]
                if (currentQuestionAt.isRequired == true) {
                    binding.tvQuestion.text =
                        UiUtils.appendRequiredMark(surveyResponse.surveyQuestions[currentQuestionIndex].text)
                } else {
                    binding.tvQuestion.text = currentQuestionAt.text
                }
                // Next is enabled unconditionally when going back, since the earlier question was
                // already passed once.
                binding.setNextEnabled(true)

                loadOptionsForQuestion(currentQuestionIndex)

                when (surveyResponse.surveyQuestions[currentQuestionIndex].type) {
                    "MULTIPLE_CHOICE" -> {
                        // Made before the pick check. For single-pick questions,
                        // restoreSingleSelection then installs its own single-choice adapter in
                        // its place.
                        setupMultipleChoiceAdapter()
                        if (surveyResponse.surveyQuestions[currentQuestionIndex].shouldAllowMultiPick == true) {
                            val selectedOptions =
                                surveyResponse.surveyQuestions[currentQuestionIndex].multipleSelectedOptions
                            // Unlike the Next path, stored Options are not copied back into the
                            // options here. Only the selected flags and the Next state are
                            // restored.
                            if (ListUtils.isNotNull(selectedOptions) && selectedOptions.size > 0) {
                                surveyOptions.forEach { newSurveyQuestionOptions ->
                                    selectedOptions.forEach { option ->
                                        if (option.id == newSurveyQuestionOptions.options?.id) {
                                            newSurveyQuestionOptions.isSelected = true
                                            newSurveyQuestionOptions.isNextButtonNeedToEnable = true
                                            binding.setNextEnabled(true)
                                        }
                                    }
                                }
                            }
                            surveyMultipleQuesAdapter.setOptions(surveyOptions)
                            showMultipleChoiceOptions()
                        } else if (surveyResponse.surveyQuestions[currentQuestionIndex].shouldAllowMultiPick == false) {
                            restoreSingleSelection(currentQuestionIndex)
                        }
                    }
                    "FREE_TEXT" -> showFreeTextInput()
                    "LIKERT" -> restoreSingleSelection(currentQuestionIndex)
                }
                // Repainted here for every question type, after the options are restored.
                updateProgressIndicator(currentQuestionIndex)

                val addedComment = surveyResponse.surveyQuestions[currentQuestionIndex].addedComment
                if (v.H(addedComment)) {
                    ViewUtils.showView(binding.layoutEditComment)
                    ViewUtils.hideView(binding.layoutAddComment)
                    binding.edtAddComment.setText(addedComment)
                } else {
                    ViewUtils.showView(binding.layoutAddComment)
                    ViewUtils.hideView(binding.layoutEditComment)
                    binding.edtAddComment.setText(addedComment)
                }
                if (surveyResponse.surveyQuestions[currentQuestionIndex].type == "FREE_TEXT") {
                    ViewUtils.showView(binding.layoutEditComment)
                    ViewUtils.hideView(binding.layoutAddComment)
                }
                // Back is hidden on the first question so the index cannot go below 0 through this
                // button.
                if (currentQuestionIndex == 0) {
                    ViewUtils.hideView(binding.btnBack)
                }
                // The label goes back to Next whenever the question reached is not the last.
                if (currentQuestionIndex != surveyResponse.surveyQuestions.size - 1) {
                    binding.btnNext.text = context?.resources?.getString(R.string.common_next)
                }
                selectedOptionsCounter =
                    surveyResponse.surveyQuestions[currentQuestionIndex].selectedOptionsCounter
                UiUtils.hideKeyboard(binding.edtAddComment)
            }

            // Opens the comment editor, focuses it and asks the input method to show the keyboard.
            // Without a context, only the layout switch and focus happen.
            binding.addCommentButton -> {
                ViewUtils.hideView(binding.layoutAddComment)
                ViewUtils.showView(binding.layoutEditComment)
                binding.edtAddComment.requestFocus()
                context?.let {
                    val inputMethodManager =
                        it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(binding.edtAddComment, InputMethodManager.SHOW_IMPLICIT)
                }
            }

            // Shows the help string in a message dialog, and only while the fragment is attached
            // to an activity.
            binding.btnCommentHelp -> {
                activity?.let {
                    app.bootstrap.DialogHelper.showMessageDialog(it,
                        activity?.getString(R.string.survey_question_comment_help),
                        "")
                }
            }
        }
    }

    /**
     * The binding is inflated without attaching to the container, since the fragment manager adds
     * the returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SurveyQuestionBinding.inflate(
            inflater,
            container,
            false
        )
        // Reading the lazy property creates or fetches the shared ViewModel now rather than on
        // first use in a click.
        viewModel
        return binding.root
    }

    /**
     * Callback for single-choice lists. Exactly the option at the given position is selected and
     * the list is pushed again, and Next follows that option's isNextButtonNeedToEnable flag. For
     * LIKERT only selectedOption is stored. FREE_TEXT stores nothing here.
     */
    override fun onSelectAnswer(surveyQuestionOptions: SurveyQuestionOptions, index: Int) {
        surveyOptions.forEachIndexed { currentIndex, newSurveyQuestionOptions ->
            newSurveyQuestionOptions.isSelected = currentIndex == index
        }
        surveyQuestionsAdapter.setOptions(surveyOptions)
        binding.setNextEnabled(surveyQuestionOptions.isNextButtonNeedToEnable)
        if (surveyResponse.surveyQuestions[currentQuestionIndex].type == "LIKERT") {
            surveyResponse.surveyQuestions[currentQuestionIndex].selectedOption =
                surveyQuestionOptions.id
        } else if (surveyResponse.surveyQuestions[currentQuestionIndex].type == "MULTIPLE_CHOICE") {
            // Clearing before adding keeps at most one entry, so a single-pick MULTIPLE_CHOICE
            // question submits just the latest choice.
            surveyResponse.surveyQuestions[currentQuestionIndex].multipleSelectedOptions.clear()
            surveyResponse.surveyQuestions[currentQuestionIndex].selectedOption =
                surveyQuestionOptions.id
            surveyQuestionOptions.options?.let {
                surveyResponse.surveyQuestions[currentQuestionIndex].multipleSelectedOptions.add(
                    it
                )
            }
        }
        if (currentQuestionIndex == surveyResponse.surveyQuestions.size - 1) {
            binding.btnNext.text = context?.resources?.getString(R.string.survey_finish)
        } else binding.btnNext.text = context?.resources?.getString(R.string.common_next)
        // Any pick marks the question as answered, which lets updateProgressIndicator paint its
        // bar in the positive colour.
        surveyResponse.surveyQuestions[currentQuestionIndex].isRequiredSelected = true
        updateProgressIndicator(currentQuestionIndex)
    }

    /**
     * Checkbox callback for multi-pick lists. It adds or removes the nested Options (removal
     * relies on the Options equality), flips the flag at the given position, keeps a running
     * count, and sets Next and the progress state.
     */
    override fun onSelectMultipleAnswer(
        surveyQuestionOptions: SurveyQuestionOptions,
        index: Int,
        isChecked: Boolean
    ) {
        // Local copy of the property. Later bare reads of currentQuestionIndex use this copy, and
        // reads through this. use the property.
        var currentQuestionIndex = this.currentQuestionIndex
        if (isChecked) {
            surveyQuestionOptions.options?.let {
                surveyResponse.surveyQuestions[currentQuestionIndex].multipleSelectedOptions.add(it)
            }
            surveyOptions[index].isSelected = true
        } else {
            surveyQuestionOptions.options?.let {
                surveyResponse.surveyQuestions[currentQuestionIndex].multipleSelectedOptions.remove(
                    it
                )
            }
            surveyOptions[index].isSelected = false
        }
        surveyMultipleQuesAdapter.setOptions(surveyOptions)
        if (isChecked) {
            selectedOptionsCounter++
        } else {
            // The count is floored at 0. Unchecking while it is already 0 leaves it at 0.
            if (selectedOptionsCounter > 0)
                selectedOptionsCounter--
        }
        // The count is stored on the question only when the option carries nested Options.
        if (surveyQuestionOptions.options != null) {
            surveyResponse.surveyQuestions[currentQuestionIndex].selectedOptionsCounter =
                selectedOptionsCounter
        }

        // With nothing checked, Next follows the question: a required question disables it and an
        // optional one enables it. Otherwise the option's own flag decides.
        if (selectedOptionsCounter == 0) {
            currentQuestionIndex--
            val required = surveyResponse.surveyQuestions[this.currentQuestionIndex].isRequired
            surveyQuestionOptions.isNextButtonNeedToEnable = required != true
        }
        binding.setNextEnabled(surveyQuestionOptions.isNextButtonNeedToEnable)
        if (this.currentQuestionIndex == surveyResponse.surveyQuestions.size - 1) {
            binding.btnNext.text = context?.resources?.getString(R.string.survey_finish)
        } else binding.btnNext.text = context?.resources?.getString(R.string.common_next)
        // Follows the latest toggle. With two boxes checked, unchecking one sets this to false
        // even though one is still checked.
        surveyResponse.surveyQuestions[this.currentQuestionIndex].isRequiredSelected = isChecked
        updateProgressIndicator(currentQuestionIndex)
    }

    /**
     * Builds the first question's screen. The options for index 0 are loaded first, then the
     * survey is read from the arguments. A missing "surveyResponse" argument makes the cast throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadOptionsForQuestion(INITIAL_INDEX)
        surveyResponse = arguments?.getParcelable<SurveyResponse>("surveyResponse") as SurveyResponse
        // The binding receives the survey and leftover selection flags are cleared only when there
        // is at least one question.
        if (surveyResponse.surveyQuestions.isNotEmpty()) {
            binding.surveyResponse = surveyResponse
            clearSelections()
        }
        binding.setProgress(currentQuestionIndex + 1)
        // Bounds check so an empty survey skips setting the question text.
        if (currentQuestionIndex >= 0 && currentQuestionIndex< (surveyResponse.surveyQuestions.size)) {
            val currentQuestionAt = surveyResponse.surveyQuestions[currentQuestionIndex]
           if (currentQuestionAt.isRequired == true) {
                binding.tvQuestion.text =
                    UiUtils.appendRequiredMark(surveyResponse.surveyQuestions[currentQuestionIndex].text)
            } else {
                binding.tvQuestion.text = currentQuestionAt.text
            }
        }
        // getOrNull lets an empty survey fall through with Next enabled.
        val required = surveyResponse.surveyQuestions.getOrNull(currentQuestionIndex)?.isRequired
        binding.setNextEnabled(!(required ?: false))

        // With no questions, the scroll view is hidden.
        if (ListUtils.isNotEmpty(surveyResponse.surveyQuestions)) {
            when (surveyResponse.surveyQuestions[currentQuestionIndex].type) {
                "MULTIPLE_CHOICE" -> {
                    if (surveyResponse.surveyQuestions[currentQuestionIndex].shouldAllowMultiPick == true) {
                        setupMultipleChoiceAdapter()
                        surveyMultipleQuesAdapter.setOptions(surveyOptions)
                        showMultipleChoiceOptions()
                    } else if (surveyResponse.surveyQuestions[currentQuestionIndex].shouldAllowMultiPick == false) {
                        setupSingleChoiceAdapter()
                        surveyQuestionsAdapter.setOptions(surveyOptions)
                        showSingleChoiceOptions()
                    }
                    // The first question's multi-pick list always starts empty here, so any picks
                    // stored for it beforehand are dropped.
                    surveyResponse.surveyQuestions[currentQuestionIndex].multipleSelectedOptions =
                        ArrayList<Options>()
                }
                "LIKERT" -> {
                    setupSingleChoiceAdapter()
                    surveyQuestionsAdapter.setOptions(surveyOptions)
                    showSingleChoiceOptions()
                }
                "FREE_TEXT" -> showFreeTextInput()
            }
        } else ViewUtils.makeInvisible(binding.nsScrollview)

        // A one-question survey shows Finish from the start.
        if (surveyResponse.surveyQuestions.size == 1) {
            binding.btnNext.text = context?.resources?.getString(R.string.survey_finish)
        }

        // Dispatchers.Main posts the styling, so it runs after onViewCreated returns and the views
        // above are configured. lifecycleScope ties the job to the fragment.
        lifecycleScope.launch(Dispatchers.Main) {
            SurveyButtonStyler(this@SurveyQuestionFragment).style()
        }

        binding.btnNext.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        // These two bindings are nullable, so their clicks reach onClick only when the layout
        // contains them.
        binding.addCommentButton?.setOnClickListener(this)
        binding.btnCommentHelp?.setOnClickListener(this)
        // The raw input type keeps multi-line, sentence-capitalised text while the keyboard shows
        // a Done action instead of a newline key.
        binding.edtAddComment.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.edtAddComment.setRawInputType(
            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        )
        // Editor actions from the comment box are handled by QuestionEditorActionListener, which
        // is given this fragment.
        binding.edtAddComment.setOnEditorActionListener(
            QuestionEditorActionListener(
                this@SurveyQuestionFragment,
                1
            )
        )
        binding.edtAddComment.addTextChangedListener(
            v2_2(
                this@SurveyQuestionFragment,
                12
            )
        )
        if (surveyResponse.surveyQuestions.isNotEmpty()) {
            context?.let { context ->
                // One indicator per question, all starting in the unanswered colour
                val progressContainer: ViewGroup? = binding.progressContainer
                // Each bar gets weight 1 with wrap_content width, so the bars share the row's
                // width equally.
                val size = surveyResponse.surveyQuestions.size
                val imageViews = ArrayList<ImageView>()
                // Cleared first so rebuilding the view does not add a second set of bars.
                progressContainer?.removeAllViews()
                for (index in 0 until size) {
                    imageViews.add(ImageView(context))
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1.0f
                    )
                    // The height comes from the dp_5 dimension, while setMargins takes raw pixels
                    // (8 on each side).
                    params.height = context.resources.getDimension(R.dimen.dp_5).toInt()
                    params.setMargins(8, 0, 8, 0)
                    imageViews[index].layoutParams = params
                    imageViews[index].scaleType = ImageView.ScaleType.FIT_XY
                    imageViews[index].setImageDrawable(
                        RoundedDrawables.createRoundedDrawable(RoundedDrawables(), context, R.color.systemgrey6)
                    )
                    progressContainer?.addView(imageViews[index])
                }
                // Kept for updateProgressIndicator, which repaints these same views.
                progressImageViews = imageViews
            }
        }
    }
    /**
     * Update progress indicator based on question answered status.
     */
    private fun updateProgressIndicator(currentQuestionIndex: Int) {
        // Nothing is drawn once the fragment has detached from its activity.
        val activity = activity ?: return
        // The property index must fall inside the bar list. With 5 bars, indices 0 to 4 pass, and
        // with no bars nothing passes.
        if ((this.currentQuestionIndex) <= (progressImageViews?.size ?: 0) - 1) {
            val progressImageView: ArrayList<ImageView>? = progressImageViews
            val surveyQuestions = surveyResponse.surveyQuestions
            if (progressImageView != null && progressImageView.size > currentQuestionIndex)  {
                // Bars after the given index return to grey. The bar at the index turns the
                // positive colour when its question is marked answered. Earlier bars keep their
                // colour. For example, with 4 bars, index 1 and an answered question, bars 2 and 3
                // go grey, bar 1 goes green and bar 0 is left as it was.
                progressImageView.forEachIndexed { index, imageView ->
                  if(index > currentQuestionIndex)  imageView.setImageDrawable(
                      RoundedDrawables.createRoundedDrawable(RoundedDrawables(), 
                          activity,
                          R.color.systemgrey6
                      )
                  )
                else if (surveyQuestions[currentQuestionIndex].isRequiredSelected)
                   progressImageView[currentQuestionIndex].setImageDrawable(
                        RoundedDrawables.createRoundedDrawable(RoundedDrawables(), 
                            activity,
                            R.color.color_very_positive
                        )
                    )
                }
            }
        }
    }
    /**
     * Load the options the activity keeps for a question index, keeping the current ones if none are stored.
     */
    private fun loadOptionsForQuestion(questionIndex: Int) {
        // Reads the activity's stored entry for this index. Its type is cast without a runtime
        // element check, and a null entry keeps the current surveyOptions.
        val pendingParamsAtIndex = (activity as PulseSurveyActivity).pendingParams[questionIndex]
        @Suppress("UNCHECKED_CAST")
        surveyOptions = pendingParamsAtIndex as ArrayList<SurveyQuestionOptions>? ?: surveyOptions
    }
    /**
     * Setup adapter for multiple-choice questions.
     */
    private fun setupMultipleChoiceAdapter() {
        // Each call makes a new layout manager and adapter. The old adapter's contents are gone,
        // so callers must call setOptions afterwards.
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerViewAnswerOptions.layoutManager = layoutManager
        surveyMultipleQuesAdapter = SurveyOptionsAdapter(this, 0)
        binding.recyclerViewAnswerOptions.adapter = surveyMultipleQuesAdapter
    }
    /**
     * Setup adapter for single-choice questions.
     */
    private fun setupSingleChoiceAdapter() {
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerViewAnswerOptions.layoutManager = layoutManager
        // The single-choice adapter is built the same way as the multi-choice one but with a
        // different second argument. onSelectAnswer relies on this instance.
        surveyQuestionsAdapter = SurveyOptionsAdapter(this, 1)
        binding.recyclerViewAnswerOptions.adapter = surveyQuestionsAdapter
    }
    /**
     * Clear all option selections for the current question.
     */
    private fun clearSelections() {
        // Only the flags on the displayed options are reset. Stored answers on the question and
        // the adapter contents are left untouched until the next setOptions.
        surveyOptions.forEach { option ->
            option.isSelected = false
        }
    }

    /**
     * Callers pass index + 1 to target the question on screen and the already moved index to
     * target the one just left. For example, Back on question 2 calls saveComment(3), which writes
     * question 2. The argument must be at least 1. When v.H is false for the text, an empty string
     * is stored.
     */
    fun saveComment(currentQuestionIndex: Int) {
        // Stores the comment on the question before the given index
        if (v.H(binding.edtAddComment.text.toString())){
            surveyResponse.surveyQuestions[currentQuestionIndex - 1].addedComment =
                binding.edtAddComment.text.toString()
        } else {
            surveyResponse.surveyQuestions[currentQuestionIndex - 1].addedComment = ""
        }
    }
}
