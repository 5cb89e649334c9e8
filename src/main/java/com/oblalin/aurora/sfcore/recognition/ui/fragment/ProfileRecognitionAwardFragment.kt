/*
 * Shows a person's recognition awards inside a profile screen, backed by a ProfileAwardsViewModel
 * scoped to the host activity. onCreate copies the "peopleId" argument into the view model.
 * onViewCreated wires the view-all and first-to-recognize clicks, shows the host toolbar only
 * while awards exist, routes peopleLiveData to CallbackDispatcher 26 and starts the load. The
 * companion opens an award's detail screen and sums award counts.
 */
package com.oblalin.aurora.sfcore.recognition.ui.fragment

import app.listeners.MultiTypeListAdapter
import app.listeners.RecognitionItemAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.callbacks3.CallbackDispatcher
import app.recognition.ProfileAwardClickListener
import app.ralvalin.LiveDataObserver
import awards.ProfileAwardsViewModel
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.recognition.profile.AwardsByGroup
import com.oblalin.aurora.recognition_hub.profile_awards.ui.RecognitionBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import databinding.FragmentProfileRecognitionAwardBinding
import theme.ThemeColors
import ui.PeopleLookupState
import usermodel.UserInfoResponse

class ProfileRecognitionAwardFragment : BaseFragment() {
    var binding: FragmentProfileRecognitionAwardBinding? = null
    /**
     * Scoped to requireActivity(), so this instance is shared with anything else that asks the
     * activity's provider for it.
     */
    val viewModel: ProfileAwardsViewModel by lazy {
        ViewModelProvider(requireActivity())[ProfileAwardsViewModel::class.java]
    }
    var adapter: MultiTypeListAdapter? = null

    var awardsAdapter: RecognitionItemAdapter? = null
    var recurringAdapter: RecognitionItemAdapter? = null
    private var itemDecoration: PeopleLookupState? = null

    /** The profile's person, as the profile screen passes it on; names the first-to-recognize texts. */
    var userInfoResult: UserInfoResponse? = null
    val profileResponse: UserInfoResponse? get() = userInfoResult

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key stores an empty string rather than null.
            viewModel.peopleId = it.getString("peopleId","")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentProfileRecognitionAwardBinding.inflate(layoutInflater, container, false)
        // Lets data-bound expressions in the layout follow the view's lifecycle.
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.tvViewAllTitle.text = getString(R.string.recognition_people_recognize_title)
        binding!!.tvShowAll.text = getString(R.string.profile_show_all)
        binding!!.tvShowAll.setTextColor(ThemeColors.getThemeColor())
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the view goes, binding is dropped and the host toolbar hidden (a colleague's profile's host has none).
        binding = null
        (activity as? NavigationDrawerActivity)?.toolbar?.visibility=View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The icon and the text both open the person's full award list (ProfileAwardClickListener 1).
        binding!!.ivViewAll.setOnClickListener(ProfileAwardClickListener(this, 1))
        binding!!.tvShowAll.setOnClickListener(ProfileAwardClickListener(this, 1))
        // "Be the first to recognize" recognises the profile's person (ProfileAwardClickListener 0).
        binding!!.clFirstToRecognize.setOnClickListener(ProfileAwardClickListener(this, 0))

        // Each loading update toggles the host toolbar: hidden while items is null or empty, shown
        // otherwise.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (viewModel.items.isNullOrEmpty())
                (activity as? NavigationDrawerActivity)?.toolbar?.visibility=View.GONE
            else
                (activity as? NavigationDrawerActivity)?.toolbar?.visibility=View.VISIBLE
        }
        // The loaded awards fill the sections (CallbackDispatcher 26).
        viewModel.peopleLiveData.observe(viewLifecycleOwner, LiveDataObserver(26, CallbackDispatcher(this, 26)))
        loadPeopleAwards(viewModel.peopleId, false)
    }

    /** Reloads the awards of [peopleId]; [showSpinner] shows the skeleton while they load. */
    fun loadAwards(peopleId: String?, showSpinner: Boolean) {
        // showSpinner only reveals the skeleton. The load itself always passes false for
        // isPublicProfile.
        if (showSpinner) binding?.skeletonLayoutRecognition?.visibility = View.VISIBLE
        loadPeopleAwards(peopleId, false)
    }

    fun loadPeopleAwards(peopleId : String?, isPublicProfile : Boolean){
        // A null id is stored as an empty string before the load starts.
        viewModel.peopleId = peopleId ?: ""
        viewModel.loadPeopleAwards(isPublicProfile)
    }

    companion object {
        /**
         * Starts RecognitionBaseActivity for one award. When awardId is null the item's id is sent
         * instead, and peopleId comes from the shared view model.
         */
        fun openAwardDetail(fragment: ProfileRecognitionAwardFragment, items: AwardItem) {
            fragment.startActivity(
                Intent(fragment.requireContext(), RecognitionBaseActivity::class.java)
                    .putExtra("coming_form", "profileAwardClick")
                    .putExtra("awardCount", items.count)
                    .putExtra("awardName", items.awardName)
                    .putExtra("awardId", (items.awardId) ?: items.id)
                    .putExtra("peopleId", fragment.viewModel.peopleId)
            )
        }
        const val DEFAULT_VALUE = 0
        /**
         * Adds up every award's count; a null group or null awards list gives 0. Counts 2 and 3
         * give 5.
         */
        fun getTotalCount(list: AwardsByGroup?): Int {
            var count = DEFAULT_VALUE
            list?.awards?.forEach { count += it.count }
            return count
        }
    }
}
