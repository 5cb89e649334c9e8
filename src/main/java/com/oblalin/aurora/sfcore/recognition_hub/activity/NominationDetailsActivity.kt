/*
 * Runs a nomination flow in one activity by swapping step fragments in a single container, with
 * the fragments calling back through the listener methods to move forward or back. Each step
 * fragment is built once, kept in a nullable field, and later hidden and shown again rather than
 * rebuilt, and every step hides all fragments before it appears. Steps pass data through the
 * shared RecognitionViewModel (selectedDelegate, hashtagState, topicEvents, peopleEvents).
 * PollingViewModel's resultState and loadingState, together with BaseApplication's enableExp,
 * decide whether the company value and CalriZo steps are shown or skipped. Back navigation walks
 * the same chain in reverse, and the flow ends by finishing, sometimes after setting a result
 * intent with "delegateItem" and "status".
 */
package com.oblalin.aurora.sfcore.recognition_hub.activity

import android.content.Intent
import io.reactivex.subjects.Subject
import helpers.ActivityUtils
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider

import app.context.BaseApplication
import app.pelrinia.PollingViewModel
import app.pelrinia.RecognitionViewModel
import binding.RecognitionHubTabLayoutBinding
import app.config2.AppPreferences
import app.controllers.PagerPrevCommand
import logging.Logger
import app.people.PeopleViewModel
import app.recognition2.RecognitionViewModel as UserSelectionViewModel
import app.util4.AppUtils

import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IGiveDraleLorAwardListener
import com.oblalin.aurora.commons.recognition_hub.IRecognitionNominationListener
import com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment
import com.oblalin.aurora.sfcore.expertise.CalriZoFragment
import expertise.CalriZoFragmentFactory
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.LeftPeopleDrawerActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorGiveAwardFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.delegateNomination.DelegateNominatedAwardFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

import io.reactivex.functions.Consumer

/**
 * Flow Sequence
 * 1. DelegateNominatedAwardFragment shows the nominated award details and has the option to edit them
 * 2. UserSelectionFragment contains the list of users that can be recognized
 * 3. CompanyValueFragment shows the company values from which values can be selected (optional)
 * 4. CalriZoFragment shows the list of expertise (optional)
 * 5. DraleLorGiveAwardFragment posts the recognition
 */
class NominationDetailsActivity : LeftPeopleDrawerActivity(),
    IRecyclerViewClickListener<Survey>, IGiveDraleLorAwardListener, IRecognitionNominationListener {

    /**
     * Cached step instances let a reopened step keep its state; all of them are cleared together,
     * and only right before finish (CLEAR_NOMINATION_SCREEN and discardAwardPost).
     */
    private var delegateNominatedAwardFragment: DelegateNominatedAwardFragment? = null
    private lateinit var binding: RecognitionHubTabLayoutBinding
    private var calriZoFragment: CalriZoFragment? = null
    private var companyValueFragment: CompanyValueFragment? = null
    private var userSelectionFragment: UserSelectionFragment? = null
    private var giveAwardFragment: DraleLorGiveAwardFragment? = null
    /**
     * These view models are created lazily through a ViewModelProvider scoped to this activity, so
     * every lookup through the activity's provider gets the same instance. viewModelFactory must
     * be set before first access, or the !! throws.
     */
    private val delegateViewModel: RecognitionViewModel by lazy {
        ViewModelProvider(this, viewModelFactory!!)[RecognitionViewModel::class.java]
    }
    private val nominationViewModel: PollingViewModel by lazy {
        ViewModelProvider(this, viewModelFactory!!)[PollingViewModel::class.java]
    }
    private val userSelectionViewModel: UserSelectionViewModel by lazy {
        ViewModelProvider(this, viewModelFactory!!)[UserSelectionViewModel::class.java]
    }
    private val selectedUsersViewModel: PeopleViewModel by lazy {
        ViewModelProvider(this, viewModelFactory!!)[PeopleViewModel::class.java]
    }
    /**
     * Registered in onCreate with this activity as lifecycle owner; it sends system back to
     * onBackPressed so that a single routine decides every back step.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Every step hides all fragments before showing itself, so the first visible fragment
        // identifies the current step.
        val fragment =
            supportFragmentManager.fragments.let {
                it.find { fragment ->
                    fragment.isVisible
                } as BaseFragment?
            }
        when (fragment) {
            is DelegateNominatedAwardFragment -> {
                finish()
            }
            is UserSelectionFragment -> {
                // While toastMessage is true, back only clears it and resets the title, which then
                // falls to the recognize-users string, instead of leaving the step.
                if (userSelectionViewModel.toastMessage.value == true) {
                    userSelectionViewModel.toastMessage.value = false
                    setTitle(getSelectedUsersTitle())
                } else {
                    showDelegateNominatedAwardScreen()
                }
            }
            is DraleLorGiveAwardFragment -> {
                // A non-blank message makes the fragment ask before discarding. Otherwise back
                // goes to the CalriZo step with the current topicEvents, or, when enableExp is
                // neither 1 nor 2, straight to the company value step as a back move.
                if (getRecognitionViewModel().messageText?.isNotBlank() == true) {
                    giveAwardFragment?.showDiscardDialog()
                } else {
                    val enableExp = BaseApplication.instance.enableExp
                    if (enableExp == 1 || enableExp == 2) {
                        // Null topicEvents becomes an empty list, so the back path always has a
                        // list to pass on.
                        val list = (getRecognitionViewModel().topicEvents.value ?: arrayListOf<Any?>()) as ArrayList<Any?>
                        openExpertiseScreenOrSkipThis(
                            list, true
                        )
                    } else {
                        openCompanyValueScreenOrSkipThis(true, arrayListOf<Any?>(), (getRecognitionViewModel().hashtagState.value ?: arrayListOf<Any?>()) as ArrayList<Any?>)
                    }
                }
            }
            is CalriZoFragment -> {
                // A true result means the fragment handled back itself; only false moves back to
                // the company value step.
                if (!fragment.handleBackPress()) {
                    openCompanyValueScreenOrSkipThis(true, arrayListOf(), (getRecognitionViewModel().hashtagState.value ?: arrayListOf<Any?>()) as ArrayList<Any?>)
                }
            }
            is CompanyValueFragment -> {
                // exitSelectionMode returning true keeps the user on this step; on false,
                // isEditing picks user selection or the award details as the previous step.
                if (!fragment.exitSelectionMode()) {
                    if(getRecognitionViewModel().isEditing) {
                        openUserSelectionScreen()
                    }else{
                        showDelegateNominatedAwardScreen()
                    }
                }
            }
            else -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecognitionHubTabLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Listens on the PagerPrevCommand host; CLEAR_NOMINATION_SCREEN drops every cached step
        // and finishes, and all other values are ignored. The subscription goes into
        // compositeDisposable, so it ends when that container is disposed.
        compositeDisposable.add((PagerPrevCommand.getInstance().host as Subject<Any>).subscribe(Consumer {
            when (it) {
                RxCommands.CLEAR_NOMINATION_SCREEN -> {
                    calriZoFragment = null
                    companyValueFragment = null
                    userSelectionFragment = null
                    giveAwardFragment = null
                    delegateNominatedAwardFragment = null
                    finish()
                }
            }
        }))
        binding.lifecycleOwner = this
        binding.toolbarColor = AppPreferences.getBrandColor()
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // API 33 and above use the typed overload; older versions read it untyped and use a safe
        // cast, so an extra of another type gives null rather than an exception.
        val selectedDelegate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("delegateItem", DelegateItem::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("delegateItem") as? DelegateItem
        }
        // Set before the first step is shown so that fragments reading selectedDelegate see it; a
        // missing extra leaves it null and the toolbar title unchanged.
        getRecognitionViewModel().selectedDelegate = selectedDelegate
        selectedDelegate?.award?.awardName?.let {
            // This title is short-lived: showDelegateNominatedAwardScreen below sets it again
            // through a string-resource lookup.
            binding.toolbarTitle = Logger.translate(this, it)
        }
        // The toolbar's send button acts as back, going through the same step routing.
        binding.toolbarLayout.btnSend.setOnClickListener { onBackPressed() }
        // Runs before the first step; later branching reads this view model's resultState and
        // loadingState.
        nominationViewModel.reloadIfPending()
        showDelegateNominatedAwardScreen()
    }

    fun getRecognitionViewModel(): RecognitionViewModel {
        return delegateViewModel
    }

    private fun getSelectedUsersTitle(): String {
        // Example: with three entries in filterMap, the title is recognition_selected_users
        // formatted with "3".
        return if (userSelectionViewModel.toastMessage.value == true) {
            getString(R.string.recognition_selected_users, selectedUsersViewModel.filterMap.size.toString())
        } else {
            getString(R.string.recognition_recognize_users)
        }
    }

    /**
     * Hides every fragment the manager holds, not only the cached steps.
     */
    private fun hideAllFragments() {
        supportFragmentManager.fragments.forEach {
            ActivityUtils.hideFragment(this, it)
        }
    }

    /**
     * Uses add rather than replace, so earlier steps stay attached but hidden. onBackPressed never
     * calls super, so these back-stack entries are not popped by back.
     */
    private fun showFragment(fragment: BaseFragment, tag: String) {
        with(supportFragmentManager) {
            beginTransaction()
                .add(R.id.fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit()
        }
    }

    private fun showDelegateNominatedAwardScreen() {
        hideAllFragments()
        getRecognitionViewModel().selectedDelegate?.award?.awardName?.let {
            // Award names may be string resource keys; fall back to the raw name
            binding.toolbarTitle = try {
                // getIdentifier returns 0 when no string resource matches, and getString(0) throws
                // Resources.NotFoundException, a RuntimeException; the catch then shows the raw
                // award name.
                getString(resources.getIdentifier(it, "string", packageName))
            } catch (e: RuntimeException) {
                it
            }
        }
        // The first visit creates the fragment through showFragment, which also adds a back-stack
        // entry; later visits only show the cached instance again.
        if (delegateNominatedAwardFragment == null) {
            delegateNominatedAwardFragment = DelegateNominatedAwardFragment().apply {
                arguments = Bundle()
                showFragment(this, "DelegateNominatedAwardFragment")
            }
        } else {
            ActivityUtils.addCommonFragment(this, delegateNominatedAwardFragment)
        }
    }

    override fun onItemClick(item: Survey?) {
    }

    override fun setTitle(title: String) {
        binding.toolbarTitle = title
    }

    override fun onClickOfBtnNextOfDetailScreen(isRegenerate: Boolean) {
    }

    override fun onClickOfEditAward() {
        // Uses the same isEditing routing as back from the company value step: editing goes to
        // user selection, otherwise to the award details.
        if(getRecognitionViewModel().isEditing) {
            openUserSelectionScreen()
        }else{
            showDelegateNominatedAwardScreen()
        }
    }

    override fun openShareInFeedFlow() {
    }

    override fun awardPostedDone(status: Int, delegateItem: DelegateItem?, isFromEdit: Boolean) {
        // Returns the posted status and delegate to the caller with RESULT_OK, then closes the
        // flow.
        val intent = Intent().apply {
            putExtra("delegateItem", delegateItem)
            putExtra("status", status)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun openExpertiseScreenOrSkipThis(selectedItem: ArrayList<Any?>, isBackPressTriggered: Boolean) {
        // Saved before any branching, so later back moves can read this selection from
        // topicEvents; the cast is unchecked.
        getRecognitionViewModel().topicEvents.value = selectedItem as ArrayList<CompanyValueItem>
        val status = nominationViewModel.resultState.value
        // Only an exact true enables the step; a null resultState counts as disabled.
        val isEnabled = status == true
        val enableExp = BaseApplication.instance.enableExp
        // Example: enableExp 2 with resultState true shows CalriZo. With enableExp 0, a back move
        // goes to the company value step, and a forward move goes to the give-award step. Both
        // skip paths end without looping, because the company value skip on back never calls this
        // method again.
        if ((enableExp == 1 || enableExp == 2) && isEnabled) {
            setTitle(getString(R.string.recognition_nav_title_add_expertise))
            hideAllFragments()
            if (calriZoFragment == null) {
                // Built from the peopleEvents value at first visit; later visits only refresh its
                // title.
                calriZoFragment = CalriZoFragmentFactory.createCalriZo(getRecognitionViewModel().peopleEvents.value)
                ActivityUtils.addFragmentToContainer(this, calriZoFragment, R.id.fragment_container, "CalriZoFragment")
            } else {
                calriZoFragment?.updateTitle()
                ActivityUtils.addCommonFragment(this, calriZoFragment)
            }
        } else {
            if (isBackPressTriggered) {
                openCompanyValueScreenOrSkipThis(true, arrayListOf<Any?>(), (getRecognitionViewModel().hashtagState.value ?: arrayListOf<Any?>()) as ArrayList<Any?>)
            } else {
                showGiveAwardScreen()
            }
        }
    }

    private fun showGiveAwardScreen() {
        // Hides every fragment, like hideAllFragments, before the final step is shown.
        supportFragmentManager.fragments.forEach {
            ActivityUtils.hideFragment(this, it)
        }
        // The title is set on both paths; on reuse, updateAwardDetails refreshes the fragment
        // before it is shown again.
        if (giveAwardFragment == null) {
            giveAwardFragment = DraleLorGiveAwardFragment().apply {
                arguments = Bundle()
            }
            showFragment(giveAwardFragment as DraleLorGiveAwardFragment, "DraleLorGiveAwardFragment")
            setTitle(getString(R.string.recognition_postRecognition))
        } else {
            setTitle(getString(R.string.recognition_postRecognition))
            giveAwardFragment?.updateAwardDetails()
            giveAwardFragment?.let { ActivityUtils.addCommonFragment(this, it) }
        }
    }

    /** The people step's Next: the chosen winners go on to the company values step. */
    override fun setfilterdDepartmentLocation(locations: ArrayList<Any?>, departments: ArrayList<Any?>, reports: ArrayList<Any?>) {
        // Ignores all three list arguments; the people list comes from
        // selectedUsersViewModel.filterMap, with no suggested values.
        openCompanyValueScreenOrSkipThis(false, ArrayList(), ArrayList<Any?>(selectedUsersViewModel.filterMap.values))
    }

    override fun openGiveRecognitionScreen(selectedItem: ArrayList<Any?>) {
        // Stored in peopleEvents, which is the list later handed to CalriZoFragmentFactory; the
        // cast is unchecked.
        getRecognitionViewModel().peopleEvents.value = selectedItem as ArrayList<ExpertiseItem>
        showGiveAwardScreen()
    }

    override fun openUserSelectionScreen() {
        hideAllFragments()
        setTitle(getSelectedUsersTitle())
        if (userSelectionFragment == null) {
            // The delegate is passed only when the fragment is first created, so a later change to
            // selectedDelegate does not reach the reused instance.
            userSelectionFragment = UserSelectionFragment.getInstance(isSkippable = true, getRecognitionViewModel().selectedDelegate)
            showFragment(userSelectionFragment as UserSelectionFragment, "UserSelectionFragment")
        } else {
            ActivityUtils.addCommonFragment(this, userSelectionFragment)
        }
    }

    override fun openCompanyValueScreenOrSkipThis(isBackPressTriggered: Boolean, suggestedValue: ArrayList<Any?>, selectedUserList: ArrayList<Any?>) {
        // hashtagState is replaced with the sorted list each time; back moves pass hashtagState
        // back in, so it is sorted again.
        getRecognitionViewModel().hashtagState.value = getRecognitionViewModel().sortSelectedPeople(selectedUserList as ArrayList<PeopleItem?>)
        // The step runs only when loadingState equals "ATTACH" exactly, and also requires
        // enableExp to be 1 or 2.
        val isPickExpertise = nominationViewModel.loadingState.value == "ATTACH"
        val enableExp = BaseApplication.instance.enableExp
        if ((enableExp == 1 || enableExp == 2) && isPickExpertise) {
            val title = getString(R.string.recognition_nav_title_add_company_values)
            setTitle(title)
            hideAllFragments()
            if (companyValueFragment == null) {
                val bundle = Bundle()
                // The bundle carries scheduleAwardDetail under "delegateItem", alongside the award
                // id and the suggested values.
                bundle.putParcelable("delegateItem", getRecognitionViewModel().selectedDelegate?.scheduleAwardDetail)
                companyValueFragment = CompanyValueFragment.getInstance(suggestedValue, getRecognitionViewModel().selectedDelegate?.award?.id ?: "", bundle)
                ActivityUtils.addFragmentToContainer(this, companyValueFragment, R.id.fragment_container, "CompanyValueListFragment")
            } else {
                companyValueFragment?.updateTitle()
                // On reuse, the current award id and suggestions are pushed into the existing
                // fragment before it is shown.
                companyValueFragment?.setAwardAndSuggestions(getRecognitionViewModel().selectedDelegate?.award?.id ?: "", suggestedValue)
                ActivityUtils.addCommonFragment(this, companyValueFragment)
            }
        } else {
            if (isBackPressTriggered) {
                if(getRecognitionViewModel().isEditing) {
                    openUserSelectionScreen()
                }else{
                    showDelegateNominatedAwardScreen()
                }
            } else {
                // A forward move with this step skipped goes on to the expertise step, passing the
                // current topicEvents as a forward move.
                openExpertiseScreenOrSkipThis(
                    (getRecognitionViewModel().topicEvents.value ?: arrayListOf<Any?>()) as ArrayList<Any?>, false
                )
            }
        }
    }

    override fun closeScreen() {
        // Reports status 2 with the current delegate to the caller.
        val intent = Intent().apply {
            putExtra("delegateItem", getRecognitionViewModel().selectedDelegate)
            putExtra("status", 2)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun discardAwardPost() {
        // Drops every cached step and finishes without calling setResult, so the caller gets
        // whatever result was set earlier, or RESULT_CANCELED if none was.
        calriZoFragment = null
        companyValueFragment = null
        userSelectionFragment = null
        giveAwardFragment = null
        delegateNominatedAwardFragment = null
        finish()
    }
}
