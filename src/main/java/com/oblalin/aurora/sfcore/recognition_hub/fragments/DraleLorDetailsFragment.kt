package com.oblalin.aurora.sfcore.recognition_hub.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.DraleLorDetailsBinding
import app.dralelor.DetailsClickListener
import app.dralelor.DetailsVoteClickListener
import app.pelrinia.RecognitionViewModel
import app.state.LazyViewModelProvider
import app.ui.ViewUtils
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.recognition_hub.WhoCanWinItem
import com.oblalin.aurora.commons.recognition_hub.IGiveDraleLorAwardListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R
import network3.ImageLoader

/**
 * The details of a hub award or nomination: the award, how often it runs, who may win and vote
 * for it and whether the giver stays anonymous. In the give-award flow, Next moves the host on;
 * in the personalize flow it goes to the personal message.
 */
class DraleLorDetailsFragment : BaseFragment() {

    lateinit var binding: DraleLorDetailsBinding
    var awardListener: IGiveDraleLorAwardListener? = null
    var delegateItem: DelegateItem? = null
    var giveAwardFlow = false
    /** What Next hands the host: true when the personal message comes next. */
    var nextScreenData = false

    /** Shared with the other steps of the host activity. */
    val viewModel: RecognitionViewModel by lazy { LazyViewModelProvider(this, 16).invoke() as RecognitionViewModel }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        awardListener = context as? IGiveDraleLorAwardListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            delegateItem = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("delegateItem", DelegateItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("delegateItem") as? DelegateItem
            }
            giveAwardFlow = it.getBoolean("giveAwardFlow", false)
            nextScreenData = it.getBoolean("personalizeAwardFlow", false)
        }
        // A delegate passed in becomes the one the other steps work on.
        delegateItem?.let { viewModel.selectedDelegate = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DraleLorDetailsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        showDetails()
        binding.nextButton.setOnClickListener(DetailsClickListener(this, 0))
        binding.identityLayout.setOnClickListener(DetailsClickListener(this, 1))
        binding.whoCanVoteLayout.setOnClickListener(DetailsVoteClickListener(requireContext(), this, 0))
        binding.whoCanWinLayout.setOnClickListener(DetailsVoteClickListener(requireContext(), this, 1))
        if (giveAwardFlow) ViewUtils.showView(binding.nextButton) else ViewUtils.hideView(binding.nextButton)
        return binding.root
    }

    private fun showDetails() {
        val item = delegateItem
        val award = item?.award
        binding.awardName.text = award?.awardName
        binding.awardDescription.text = award?.description
        binding.frequencyText.text = item?.frequency ?: award?.frequency
        val icon = award?.awardIcon
        if (!icon.isNullOrEmpty()) ImageLoader.picasso.load(icon).into(binding.awardIcon)
        showAudience(binding.whoCanWinLayout, binding.whoCanWinText, R.string.recognition_hub_who_can_win_msg, item?.whoCanWin)
        showAudience(binding.whoCanVoteLayout, binding.whoCanVoteText, R.string.recognition_hub_who_can_vote_msg, item?.whoCanVote)
        binding.identityText.text = getString(
            if (item?.isAnonymous == true) R.string.recognition_hub_identity_hidden_message
            else R.string.recognition_hub_identity_visible_message
        )
    }

    /**
     * Lists the audience's labels; the layout's tag keeps the audience type, which the sheet of
     * the full list reads. No audience hides the row.
     */
    private fun showAudience(layout: View, text: android.widget.TextView, format: Int, audience: List<WhoCanWinItem?>?) {
        if (audience.isNullOrEmpty()) {
            ViewUtils.hideView(layout)
            return
        }
        ViewUtils.showView(layout)
        layout.tag = audience.firstOrNull()?.type ?: ""
        text.text = getString(format, audience.mapNotNull { it?.label }.joinToString(", "))
    }

    companion object {
        @JvmStatic
        fun newInstance(delegate: DelegateItem?, giveAwardFlow: Boolean, personalizeAwardFlow: Boolean): DraleLorDetailsFragment {
            val args = Bundle()
            args.putParcelable("delegateItem", delegate)
            args.putBoolean("giveAwardFlow", giveAwardFlow)
            args.putBoolean("personalizeAwardFlow", personalizeAwardFlow)
            return DraleLorDetailsFragment().apply { arguments = args }
        }
    }
}
