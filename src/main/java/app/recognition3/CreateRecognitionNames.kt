package app.recognition3

import app.devicetoken.AppDialogs
import app.questions.LeftPeopleViewModel
import app.recognition2.RecognitionViewModel
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.CreateRecognitionFragment
import mentions.MentionsViewModel

// The create-recognition screen's members under the names its callbacks use.
internal val CreateRecognitionFragment.mentionViewModel: MentionsViewModel get() = getMentionViewModel()
internal val CreateRecognitionFragment.attachmentViewModel: LeftPeopleViewModel get() = getMediaViewModel()
internal val CreateRecognitionFragment.recognitionViewModel: RecognitionViewModel get() = getRecognitionViewModel()
internal val CreateRecognitionFragment.attachmentAdapter get() = mediaAdapter
internal val CreateRecognitionFragment.mentionAdapter get() = suggestionAdapter
internal val CreateRecognitionFragment.mentionSuggestions get() = suggestionProvider
internal val CreateRecognitionFragment.appDialogs: AppDialogs get() = AppDialogs.getInstance()

/** Re-evaluates the submit button after attachments or text change. */
internal fun CreateRecognitionFragment.Companion.refreshUi(fragment: CreateRecognitionFragment) =
    updateSubmitButtonState(fragment)
