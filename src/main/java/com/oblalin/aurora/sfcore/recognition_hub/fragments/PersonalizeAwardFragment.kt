/*
 * Builds the screen that personalizes an award before it is published, using the
 * RecognitionViewModel shared with the host activity. When the view is created, the form is filled
 * from selectedDelegate: the message, the repeat switch and a publish date reformatted from
 * opensAt. Message edits go to setMessage, and the submit button picks recurring or one-off
 * publishing from the switch. A global layout listener keeps the scroll view pinned to its end; it
 * is added in onCreateView and removed in onDestroyView.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.config2.AppPreferences
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.recognition_hub.IGiveDraleLorAwardListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.binding.FragmentPersonalizeAwardBinding
import app.pelrinia.RecognitionViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class PersonalizeAwardFragment : BaseFragment() {

    private var _binding: FragmentPersonalizeAwardBinding? = null
    /**
     * Non-null only while the view exists; the layout listener and onDestroyView both read it.
     */
    val binding get() = _binding!!
    val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(RecognitionViewModel::class.java)
    }
    /**
     * Set by casting the host in onAttach; a host without the interface throws ClassCastException.
     */
    lateinit var awardListener: IGiveDraleLorAwardListener

    override fun onAttach(context: Context) {
        super.onAttach(context)

        awardListener = context as IGiveDraleLorAwardListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { }
    }

    // Keeps the end of the form in view when the layout changes, e.g. when the keyboard opens
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Runs on every global layout pass and scrolls to the scroll view's own bottom coordinate
        // rather than to its content height.
        binding.scrollView.smoothScrollTo(0, binding.scrollView.bottom)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_personalize_award,
            container,
            false
        )
        binding.brandColor = AppPreferences.getBrandColor()
        // hasMessage is set only here: false by default, true only for a non-empty restored
        // message, so "" stays false and "Well done" gives true.
        binding.hasMessage = false
        viewModel.selectedDelegate?.run {
            message?.let {
                // The text is restored before the TextWatcher below is attached, so restoring it
                // does not call setMessage.
                binding.messageInput.setText(it)
                binding.hasMessage = it.isNotEmpty()
            }
        }

        // The switch is unchecked if there is no delegate or its repeatMessage is null.
        binding.repeatSwitch.isChecked = viewModel.selectedDelegate?.repeatMessage ?: false
        binding.publishText.text = getString(
            R.string.recognition_hub_personalized_award_publish_text,
            viewModel.selectedDelegate?.opensAt?.let {
                // The quoted 'Z' is matched as text, so the parser's zone is set to UTC. Text that
                // does not match the pattern makes parse throw. A missing opensAt
                // leaves the placeholder empty.
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(it)
                    ?.let {
                        // This formatter uses the device time zone, not UTC, so the shown day can
                        // differ from the UTC day; for example, 23:30 UTC shows as the next day in
                        // a zone two hours ahead.
                        SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(it)
                    }
            } ?: ""
        )

        binding.descriptionText.text =
            getString(R.string.recognition_hub_personalize_award_description)
        binding.messageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.setMessage(s.toString())
            }
        })

        // Each branch passes the switch state on, so recurringPublishMessage always gets true and
        // publishMessage always gets false.
        binding.submitButton.setOnClickListener {
            if (binding.repeatSwitch.isChecked) {
                viewModel.recurringPublishMessage(binding.repeatSwitch.isChecked)
            } else {
                viewModel.publishMessage(binding.repeatSwitch.isChecked)
            }
        }

        // A new view is created each time the view is rebuilt, so the listener is added once per
        // view, paired with the removal in onDestroyView.
        binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        return binding.root
    }

    override fun onDestroyView() {
        // The listener is removed while the binding can still reach the scroll view, so it cannot
        // fire for a view that is being torn down.
        binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

}
