package com.oblalin.aurora.zeus.recognition.ui.give_recognition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import app.devicetoken.AppDialogs
import app.recognition3.RecognitionFragmentCallback
import app.recognition3.RecognitionViewModelProvider
import attachment.AttachmentViewModel
import attachments.AttachmentAdapter
import bindings.FragmentCreateRecognitionBinding
import com.oblalin.aurora.sfcore.model.MentionLayoutController
import com.oblalin.aurora.sfcore.utils.BaseFragment
import mentions.MentionViewModel
import people.search.PeopleViewModel
import recognition.RecognitionViewModel
import suggestions.MentionAdapter
import zeus.recognition.listeners.ActivityObserver

/**
 * The last step of giving recognition (type 2): the message to the colleagues chosen, and Post,
 * which hands the recognition on with the award, values and expertise chosen before.
 */
class CreateRecognitionFragment : BaseFragment() {

    /** Valid only between onCreateView and onDestroyView. */
    var binding: FragmentCreateRecognitionBinding? = null

    // The attachment rows and mention suggestions that the screen's callbacks fill.
    var attachmentAdapter: AttachmentAdapter? = null
    var mentionAdapter: MentionAdapter? = null
    var mentionSuggestions: MentionLayoutController? = null

    // The host's view models, shared with the earlier steps.
    val attachmentViewModel by lazy { RecognitionViewModelProvider(this, 0)() as AttachmentViewModel }
    val mentionViewModel by lazy { RecognitionViewModelProvider(this, 1)() as MentionViewModel }
    val peopleViewModel by lazy { RecognitionViewModelProvider(this, 2)() as PeopleViewModel }
    val recognitionViewModel by lazy { RecognitionViewModelProvider(this, 3)() as RecognitionViewModel }

    val appDialogs: AppDialogs get() = AppDialogs.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCreateRecognitionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.messageEditText.doAfterTextChanged { recognitionViewModel.postBody.value = it?.toString() }
        recognitionViewModel.postBody.observe(viewLifecycleOwner, ActivityObserver(12, RecognitionFragmentCallback(this, 12)))
        recognitionViewModel.submitEnabled.observe(viewLifecycleOwner) { binding?.postButton?.isEnabled = it }
        // The screen closes once the recognition is handed on, as the type-1 screen does.
        recognitionViewModel.isSubmitting.observe(viewLifecycleOwner, ActivityObserver(6, RecognitionFragmentCallback(this, 6)))
        binding!!.postButton.setOnClickListener { recognitionViewModel.postRecognition(peopleViewModel.cache.values) }
        refreshUi(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun hideMentionLayout() = mentionViewModel.cancelSearch()

    companion object {
        /** Post can be tapped once there is a message and no attachment is still uploading. */
        @JvmStatic
        fun refreshUi(fragment: CreateRecognitionFragment) {
            fragment.recognitionViewModel.submitEnabled.m(
                !fragment.recognitionViewModel.postBody.value.isNullOrBlank() && fragment.attachmentViewModel.attachmentsEnabled
            )
        }
    }
}
