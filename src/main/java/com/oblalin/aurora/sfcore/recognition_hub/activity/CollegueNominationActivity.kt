/*
 * Runs a nomination as three steps in one fragment container: award details, choosing a colleague,
 * then the reason for nomination. Each step's fragment is made once and kept in a field, so it can
 * be re-shown later. Before a step is shown, detachFragments hides whatever else is attached. The
 * back button, the toolbar arrow and HubEventBus events all go through navigateBack, which walks
 * the steps in reverse and finishes from the first. The DelegateItem in the "nominationItem" extra
 * drives every step. Without it the activity shows an error toast and finishes. Once an award is
 * posted, the item goes back to the caller as the result.
 */
package com.oblalin.aurora.sfcore.recognition_hub.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IGiveDraleLorAwardListener
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.LeftPeopleDrawerActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.NominateColleagueFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDetailsFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R
import userselection.UserSelectionFragmentFactory as ListFragmentFactory
import helpers.ActivityUtils
import app.binding.CollegueNominationBinding
import hubevents.HubEventBus
import app.pelrinia.NominateColleagueViewModel
import app.people.PeopleViewModel

class CollegueNominationActivity : LeftPeopleDrawerActivity(), IGiveDraleLorAwardListener {

    private lateinit var binding: CollegueNominationBinding
    /**
     * Made through the base class's defaultViewModelProviderFactory, so the injected factory is
     * tried first.
     */
    private val viewModel: NominateColleagueViewModel by lazy {
        ViewModelProvider(this)[NominateColleagueViewModel::class.java]
    }
    private val sharedViewModel: NominateColleagueViewModel by lazy {
        NominateColleagueViewModel()
    }

    /**
     * Cached step fragments; after recreation they are found again by the tags addFragment gave
     * them.
     */
    private var detailsFragment: DraleLorDetailsFragment? = null
    private var userSelectionFragment: UserSelectionFragment? = null
    private var nominateFragment: NominateColleagueFragment? = null

    /**
     * Enabled from the start, so it takes every back press routed through the dispatcher and turns
     * it into one step back.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CollegueNominationBinding.inflate(layoutInflater).also { setContentView(it.root) }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // onBackPressed goes through the same dispatcher, so each event steps back one screen just
        // like the back button.
        compositeDisposable.add(
            HubEventBus.getInstance().events.subscribe {
                onBackPressed()
            })

        binding.toolbar.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        val nominationItem = intent?.let {
            // API 33 offers the typed lookup; older versions read an untyped Parcelable, and the
            // safe cast yields null for anything that is not a DelegateItem.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("nominationItem", DelegateItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                val extra = it.getParcelableExtra<Parcelable>("nominationItem")
                extra as? DelegateItem
            }
        }
        if (nominationItem != null) {
            // Only the exact string ANONYMOUS marks the item anonymous; any other value, null
            // included, gives false.
            nominationItem.isAnonymous = nominationItem.anonymity == "ANONYMOUS"
            viewModel.setDelegate(nominationItem)
            // The FragmentManager restores the added fragments itself, so they are looked up by
            // tag instead of being added a second time.
            if (savedInstanceState != null) {
                detailsFragment = supportFragmentManager.findFragmentByTag("recognition_award_detail") as? DraleLorDetailsFragment
                userSelectionFragment = supportFragmentManager.findFragmentByTag(UserSelectionFragment::class.java.simpleName) as? UserSelectionFragment
                nominateFragment = supportFragmentManager.findFragmentByTag(NominateColleagueFragment::class.java.simpleName) as? NominateColleagueFragment
            }
            when {
                // The step whose fragment is not hidden is reopened, checked from last to first;
                // on a fresh start all three are null and the details step opens. For example,
                // recreated while choosing a colleague, nominateFragment is null and
                // userSelectionFragment is showing, so openUserSelectionScreen runs.
                nominateFragment?.isHidden == false -> openGiveRecognitionScreen(arrayListOf<Any?>())
                userSelectionFragment?.isHidden == false -> openUserSelectionScreen()
                else -> openRecognitionDetailsScreen()
            }
        } else {
            ActivityUtils.showToastMessage(this, getString(R.string.error_something_went_wrong))
            finish()
        }
    }

    override fun openCompanyValueScreenOrSkipThis(
        isVisible: Boolean,
        suggestedValue: ArrayList<*>,
        selectedUserList: ArrayList<*>
    ) {
        // Only the first entry is read, so the list must hold at least one person; that person
        // becomes the nominee.
        viewModel.person = selectedUserList[0] as PeopleItem?
        openGiveRecognitionScreen(arrayListOf<Any?>())
    }

    /** The people step's Next: the colleague picked goes on to the reason step. */
    override fun setfilterdDepartmentLocation(locations: ArrayList<*>, departments: ArrayList<*>, reports: ArrayList<*>) {
        openCompanyValueScreenOrSkipThis(false, ArrayList<Any?>(), ArrayList<Any?>(ViewModelProvider(this)[PeopleViewModel::class.java].filterMap.values))
    }

    override fun openShareInFeedFlow() {

    }

    override fun discardAwardPost() {
    }

    override fun onClickOfEditAward() {
    }

    override fun closeScreen() {
    }

    override fun awardPostedDone(
        flow: Int,
        nominationItem: DelegateItem?,
        fromEditScreen: Boolean
    ) {
        val intent = Intent().apply {
            putExtra("nominationItem", nominationItem)
            putExtra("status", flow)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun openGiveRecognitionScreen(selectedItem: ArrayList<*>) {
        detachFragments()
        setTitle(getString(R.string.navigation_recognition_hub_reason_for_nomination))
        val fragment = nominateFragment
        // The first visit adds a new fragment to the back stack; later visits pass the cached one
        // to ActivityUtils.addCommonFragment instead of adding it again.
        if (fragment == null) addFragment(NominateColleagueFragment().also { nominateFragment = it }, NominateColleagueFragment::class.java.simpleName) else ActivityUtils.addCommonFragment(this, fragment)
    }

    override fun openExpertiseScreenOrSkipThis(
        selectedItem: ArrayList<*>,
        isUpdatingData: Boolean
    ) {

    }

    override fun onClickOfBtnNextOfDetailScreen(canOpenExpertiseScreen: Boolean) {
        openUserSelectionScreen()

    }

    fun openUserSelectionScreen() {
        detachFragments()
        setTitle(getString(R.string.recognition_recognize_users))
        val fragment = userSelectionFragment
        if (fragment == null) addFragment(
            ListFragmentFactory.newInstance(
                true, viewModel.delegate

            ).also {
                userSelectionFragment = it
            },
            UserSelectionFragment::class.java.simpleName
        ) else ActivityUtils.addCommonFragment(this, fragment)
    }

    /**
     * Shows the title through the layout's data-bound title variable.
     */
    override fun setTitle(title: String) {
        binding.title = title
    }


    fun addFragment(fragment: BaseFragment, tag: String) {
        val fragmentManager = supportFragmentManager
        fragmentManager.beginTransaction().apply {
            add(R.id.fragment_container, fragment, tag)
            // The tag used here is the one onCreate searches for after recreation, so the two must
            // stay equal.
            addToBackStack(tag)
            commit()
        }
    }

    // Hides every attached fragment before the next screen is shown
    fun detachFragments() {
        supportFragmentManager.fragments.forEach { ActivityUtils.hideFragment(this, it) }
    }

    fun navigateBack() {
        // The first visible fragment picks the step: the reason step goes back to choosing a
        // colleague, and that step goes back to details. Anything else, details included, finishes
        // the activity.
        when (supportFragmentManager.fragments.firstOrNull { it.isVisible } as BaseFragment?) {
            is NominateColleagueFragment -> {
                openUserSelectionScreen()
            }

            is UserSelectionFragment -> {
                openRecognitionDetailsScreen()
            }

            else -> {
                finish()
            }
        }
    }

    fun openRecognitionDetailsScreen() {
        detachFragments()
        val fragment = detailsFragment
        if (fragment == null) addFragment(
            DraleLorDetailsFragment.newInstance(
                viewModel.delegate, true, false
            ).also {
                detailsFragment = it
            }, "recognition_award_detail"
        ) else ActivityUtils.addCommonFragment(this, fragment)
        setTitle(getString(R.string.navigation_recognition_hub_nominate_colleague))
    }

    companion object {
        const val INITIAL_STATE2 = 0
    }
}
