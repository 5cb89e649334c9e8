/*
 * Hosts a multi-step flow for giving an award inside one fragment container. It starts from the
 * DelegateItem in the launching intent and returns that delegate in the activity result. From the
 * award detail screen, a DIRECT award goes to people selection, and a scheduled or pre-open
 * NOMINATION (or the "personalizeAwardFlow" extra) goes to the personalize screen. People
 * selection leads through optional company value and expertise steps to the give-award screen;
 * those optional steps appear only in app modes 1 and 2 and only when the awardViewModel flags are
 * set. Choices pass between steps through hubViewModel state, and cached fragment fields let a
 * step be re-added instead of rebuilt. onBackPressed walks the steps in reverse based on the
 * topmost visible fragment.
 */
package com.oblalin.aurora.sfcore.recognition_hub.activity

import android.app.Activity
import io.reactivex.subjects.Subject
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import helpers.ActivityUtils
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Window
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.recognition_hub.IGiveDraleLorAwardListener
import com.oblalin.aurora.commons.recognition_hub.callback.IFeedSelectionTypeCallback
import com.oblalin.aurora.commons.recognition_hub.fragment.FeedTypeSelectionFragment
import com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment
import com.oblalin.aurora.sfcore.expertise.CalriZoFragment
import com.oblalin.aurora.sfcore.questions.createQuestion.fragment.QuesSelectSiteFragment
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.LeftPeopleDrawerActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.PersonalizeAwardFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDetailsFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorGiveAwardFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.context.BaseApplication
import app.pelrinia.PollingViewModel
import app.pelrinia.RecognitionViewModel as DraleLorViewModel
import app.controllers.PagerPrevCommand
import databinding.GiveRecognitionAwardBinding
import expertise.CalriZoFragmentFactory
import io.SurveyAlertPresenter
import app.util.ListUtils
import okio.v
import app.people.PeopleViewModel
import app.config2.AppPreferences
import app.recognition2.RecognitionViewModel
import retrofit2.a_2
import sites.SiteSelectionFragmentFactory
import userselection.UserSelectionFragmentFactory
import app.util4.AppUtils

/**
 * The step fragments move the flow forward by calling the listener methods below. Both places here
 * that set a result, awardPostedDone and closeScreen, put the delegate under the "delegateItem"
 * extra.
 */
class GiveRecognitionAwardActivity : LeftPeopleDrawerActivity(), IGiveDraleLorAwardListener,
    IFeedSelectionTypeCallback {


    /**
     * Assigned at the start of onCreate, and setTitle writes into it, so no title can be set
     * before the layout is inflated.
     */
    lateinit var binding: GiveRecognitionAwardBinding
    /**
     * All four view models come from the same viewModelFactory on first use. The !! throws if the
     * factory is still null then, and the first access happens in onCreate. DraleLorViewModel is
     * an import alias for app.pelrinia.RecognitionViewModel, a different class from the
     * app.recognition2 one behind recognitionViewModel.
     */
    val hubViewModel by lazy { ViewModelProvider(this, viewModelFactory!!)[DraleLorViewModel::class.java] }
    val awardViewModel by lazy { ViewModelProvider(this, viewModelFactory!!)[PollingViewModel::class.java] }
    val userListViewModel by lazy { ViewModelProvider(this, viewModelFactory!!)[PeopleViewModel::class.java] }
    val recognitionViewModel by lazy { ViewModelProvider(this, viewModelFactory!!)[RecognitionViewModel::class.java] }
    /**
     * Cached step fragments: while non-null, the open methods re-add the same instance instead of
     * building a new one. discardAwardPost and onDestroy reset all four to null.
     */
    var expertiseFragment: CalriZoFragment? = null
    var companyValueFragment: CompanyValueFragment? = null
    var userSelectionFragment: UserSelectionFragment? = null
    var giveAwardFragment: DraleLorGiveAwardFragment? = null
    /**
     * Registered in onCreate with this activity as lifecycle owner and removed in onDestroy. While
     * enabled, it handles back events sent through onBackPressedDispatcher by closing with status
     * 2.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeScreen()
        }
    }

    /**
     * Ends the flow after posting. isReplaceFragment is returned as the "personalizeAwardFlow"
     * extra, and the result code is RESULT_OK whatever the status is.
     */
    override fun awardPostedDone(status: Int, delegateItem: DelegateItem?, isReplaceFragment: Boolean) {
        val intent = Intent()
        intent.putExtra("delegateItem",delegateItem)
        intent.putExtra("personalizeAwardFlow",isReplaceFragment)
        intent.putExtra("status", status)
        setResult(Activity.RESULT_OK, intent)
        finish()

    }

    /**
     * Adds rather than replaces, so fragments already present stay attached beneath the new one.
     * The back-stack entry is named by the tag; for the personalize screen, it is this entry that
     * onBackPressed pops.
     */
    fun showFragment(fragment: BaseFragment, tagName: String) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_container, fragment, tagName)
        transaction.addToBackStack(tagName)
        transaction.commit()
    }

    /**
     * Used by the close button and the back callback. Returns RESULT_OK with status 2 and whatever
     * delegate hubViewModel holds at that moment.
     */
    override fun closeScreen() {
        val intent = Intent()
        intent.putExtra("delegateItem",hubViewModel.selectedDelegate)
        intent.putExtra("status", 2)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Finishes without calling setResult here, so the caller receives whatever result was set
     * earlier, if any.
     */
    override fun discardAwardPost() {
        expertiseFragment = null
        companyValueFragment = null
        userSelectionFragment = null
        giveAwardFragment = null
        finish()
    }

    /**
     * An open drawer only closes. Otherwise the topmost visible fragment decides both the header
     * title and which step back leads to.
     */
    override fun onBackPressed() {

        if (parentBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
            return
        }
        // Stays empty for CompanyValueFragment, which sets its own title through updateTitle. It
        // also stays empty for any unlisted fragment, which then gets an empty title from the
        // setTitle below.
        var title = ""
        // The last (topmost) visible fragment is treated as the current one. When none is visible
        // this is null and back finishes.
        // The share-in-feed pickers are not all BaseFragments, so the type stays Fragment.
        val currentFragment = supportFragmentManager.fragments
            .lastOrNull { it.isVisible }
        if (currentFragment != null) {
            if (currentFragment is UserSelectionFragment) {
                title = userSelectionTitle
            } else if (currentFragment is DraleLorGiveAwardFragment) {
                title = getString(R.string.recognition_postRecognition)
            } else if (currentFragment is CalriZoFragment) {
                title = getString(R.string.recognition_nav_title_add_expertise)
            } else if (currentFragment is CompanyValueFragment) {
                currentFragment.updateTitle()
            }
        }
        // The personalize screen and the share-in-feed pickers on top of the give-award screen
        // handle back through the fragment manager and return, so no branch below runs for them.
        if (currentFragment is PersonalizeAwardFragment || currentFragment is FeedTypeSelectionFragment
            || currentFragment is QuesSelectSiteFragment) {
            supportFragmentManager.popBackStack()
            return
        }
        // Skipped for CompanyValueFragment, so the title its updateTitle just set is not
        // overwritten with an empty string.
        if (currentFragment !is CompanyValueFragment) setTitle(title)

        // When toastMessage is true, userSelectionTitle shows the selected count; back then
        // restores the plain title and calls m(false) instead of leaving. When it is false, back
        // finishes. A null value matches none of these branches and so also reaches the final
        // finish.
        if (currentFragment is UserSelectionFragment && recognitionViewModel.toastMessage.value == true) {
            title = getString(R.string.recognition_recognize_users)
            setTitle(title)
            recognitionViewModel.toastMessage.m(false)
        } else if (currentFragment is UserSelectionFragment && recognitionViewModel.toastMessage.value == false) {
            finish()
        } else if (currentFragment is DraleLorGiveAwardFragment) {
            // When v.J is true for the message text, the fragment's discard dialog is shown.
            // Otherwise back reopens the previous step.
            if (v.J(hubViewModel.messageText)) {
                giveAwardFragment?.showDiscardDialog()
            } else {
                when (BaseApplication.instance.appMode) {
                    // Modes 1 and 2 go back through openExpertiseScreenOrSkipThis with isFinish
                    // true, passing the company values already in topicEvents. If the expertise
                    // step is off there, that call ends in ListUtils.launchFlow, just like the
                    // other modes do here.
                    1, 2 -> {
                        // A null topicEvents value becomes an empty list, so the cast never
                        // receives null.
                        val list = (hubViewModel.topicEvents.value
                            ?: java.util.ArrayList<Any>()) as ArrayList<Any>
                        openExpertiseScreenOrSkipThis(list, true)
                    }
                    else -> {
                        ListUtils.launchFlow(this, true, ArrayList(), 4)
                    }
                }
            }
        } else if (currentFragment is CompanyValueFragment) {
            // When exitSelectionMode returns false, the flow goes back to the step after the
            // detail screen with personalizeAwardFlow false. That is people selection for DIRECT,
            // the personalize screen for scheduled or pre-open nominations, and nothing for other
            // types.
            if (!currentFragment.exitSelectionMode()) {
                onClickOfBtnNextOfDetailScreen(false)
            }
        } else if (currentFragment is CalriZoFragment) {
            // Only a false from handleBackPress leaves the expertise step.
            if (!currentFragment.handleBackPress())
                ListUtils.launchFlow(this, true, ArrayList(), 4)
        } else {
            finish()
        }
    }

    /**
     * Chooses the step after the award detail screen. Example: type NOMINATION with status OPEN
     * and personalizeAwardFlow false matches neither branch, so nothing is added and the title
     * stays as it was.
     */
    override fun onClickOfBtnNextOfDetailScreen(personalizeAwardFlow: Boolean) {
        val type = hubViewModel.selectedDelegate?.award?.type
        if (type == "DIRECT") {
            openUserSelectionScreen()
        } else if ((type == "NOMINATION" && (hubViewModel.selectedDelegate?.status == "SCHEDULED" || hubViewModel.selectedDelegate?.status == "PREOPEN"))
            || personalizeAwardFlow
        ) {
            this.setTitle(getString(R.string.recognition_hub_personalize_award))
            // Given an empty argument Bundle and added with a back-stack entry, which
            // onBackPressed pops while this screen is on top.
            val personalizeAwardFragment = PersonalizeAwardFragment()
            val bundle = Bundle()
            personalizeAwardFragment.arguments = bundle
            showFragment(personalizeAwardFragment, "recognition_personalize_award")
        }

    }

    /**
     * Closes both share-in-feed pickers by the tags used in openShareInFeedFlow and
     * openSiteSelectionScreen. feedType is not read.
     */
    override fun onClickOnDone(feedType: FeedType?) {
        ActivityUtils.popFragmentByTag(this, "recognition_share_feed_type")
        ActivityUtils.popFragmentByTag(this, "recognition_site_search")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GiveRecognitionAwardBinding.inflate(layoutInflater).also { setContentView(it.root) }
        binding.brandColor = AppPreferences.getBrandColor()
        var intentDelegate: DelegateItem? = null
        val intent = this.intent
        if (intent != null) {
            // API 33 and later use the typed getParcelableExtra. Older versions use the untyped
            // call with a safe cast, so an extra of another type also gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intentDelegate = intent.getParcelableExtra(
                    "delegateItem",
                    DelegateItem::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intentDelegate = intent.getParcelableExtra<Parcelable>("delegateItem") as? DelegateItem
            }
        }
        // A missing delegate shows an error toast and finishes. finish() does not end onCreate, so
        // the setup below still runs.
        intentDelegate?.let { item ->
            hubViewModel.selectedDelegate = item
            // Example: NOMINATION with status PREOPEN gives true without reading the extra. DIRECT
            // with no extra gives false but still shows the detail screen because of the type
            // check below.
            var personalizeAwardFlow =
                (item.award?.type == "NOMINATION" && (item.status == "SCHEDULED" || item.status == "PREOPEN"))
            if (!personalizeAwardFlow) {
                personalizeAwardFlow = this.intent.getBooleanExtra("personalizeAwardFlow", false)
            }
            // In every other case no fragment is added, so the container starts empty.
            if (item.award?.type == "DIRECT" || personalizeAwardFlow) {

                val award: DraleLorDetailsFragment = DraleLorDetailsFragment.newInstance(
                    hubViewModel.selectedDelegate, true, personalizeAwardFlow
                )

                if (personalizeAwardFlow) {
                    setTitle(getString(R.string.recognition_hub_personalize_award))
                } else {
                    setTitle(hubViewModel.selectedDelegate?.award?.awardName ?: "")
                }

                showFragment(award, "recognition_award_detail")
            }
        } ?: run {
            ActivityUtils.showToastMessage(this, getString(R.string.error_something_went_wrong))
            finish()
        }


        awardViewModel.reloadIfPending()
        binding.header.closeButton.setOnClickListener {
            closeScreen()
        }

        // Any emission from the shared PagerPrevCommand host finishes this activity. The
        // subscription is kept in compositeDisposable.
        compositeDisposable.add((PagerPrevCommand.getInstance().host as Subject<Any>).subscribe {
            finish()
        })

        val window: Window? = window
        if (window != null) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to apply. The bar
            // then uses the same brand colour bound to the layout above.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = AppPreferences.getBrandColor()
        }

        SurveyAlertPresenter(binding.surveyAlert, this).bind(false)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Each search input change resets the header to userSelectionTitle, so the count follows
        // the filterMap size at that moment.
        recognitionViewModel.searchInput.observe(this) {
            setTitle(userSelectionTitle)
        }
    }

    /**
     * Removes the back callback and drops the cached fragments before the base teardown.
     */
    override fun onDestroy() {
        backPressedCallback.remove()
        expertiseFragment = null
        companyValueFragment = null
        userSelectionFragment = null
        giveAwardFragment = null
        super.onDestroy()
    }

    /** The people step's Next: the chosen people go on to the company values step. */
    override fun setfilterdDepartmentLocation(locations: ArrayList<Any?>, departments: ArrayList<Any?>, reports: ArrayList<Any?>) {
        // The three filter lists are not read; the people come from the values of
        // userListViewModel.filterMap. Passing false means that, if the company value step is
        // skipped, the flow moves forward to expertise instead of back.
        openCompanyValueScreenOrSkipThis(false, ArrayList(), ArrayList<Any?>(userListViewModel.filterMap.values))
    }

    /**
     * Stores the people, ordered by sortSelectedPeople, through hashtagState.j, then shows or
     * skips the company value step. The step shows only in modes 1 and 2 when
     * awardViewModel.loadingState is "ATTACH". flagValue is called right after it is built, so it
     * returns isAttach as read at the start of this call.
     */
    override fun openCompanyValueScreenOrSkipThis(
        openUserSelectionScreen: Boolean,
        suggestedValue: ArrayList<Any?>,
        selectedUserList: ArrayList<Any?>,
    ) {
        @Suppress("UNCHECKED_CAST")
        hubViewModel.hashtagState.j(hubViewModel.sortSelectedPeople(selectedUserList as ArrayList<PeopleItem?>))
        val isAttach = awardViewModel.loadingState.value == "ATTACH"
        val flagValue: () -> Boolean = when (BaseApplication.instance.appMode) {
            1 -> {
                {
                    isAttach
                }
            }
            2 -> {
                {
                    isAttach
                }
            }
            else -> {
                {
                    false
                }
            }
        }
        if (flagValue()) {
            this.setTitle(getString(R.string.recognition_nav_title_add_company_values))
            // Every fragment in the manager is removed first, but the cached companyValueFragment
            // object is kept. On reuse, it gets the current award id and suggestions before it is
            // re-added.
            clearFragments()
            if (companyValueFragment == null) {
                val bundle = Bundle()
                // The fragment receives the delegate's scheduleAwardDetail under the
                // "delegateItem" key, not the whole delegate. The award id becomes "" when the
                // award or its id is missing.
                bundle.putParcelable(
                    "delegateItem", hubViewModel.selectedDelegate?.scheduleAwardDetail
                )
                companyValueFragment = CompanyValueFragment.newInstance(
                    suggestedValue, hubViewModel.selectedDelegate?.award?.id ?: "", bundle
                )
                ActivityUtils.addFragmentToContainer(
                    this, companyValueFragment!!, R.id.fragment_container, "CompanyValueListFragment"
                )
            } else {
                companyValueFragment?.updateTitle()
                companyValueFragment?.setAwardAndSuggestions(hubViewModel.selectedDelegate?.award?.id ?: "", suggestedValue)
                ActivityUtils.addCommonFragment(this, companyValueFragment!!)
            }
        } else {
            // A skipped step with false passes the company values already in topicEvents forward
            // to expertise. With true, it returns to people selection.
            if (openUserSelectionScreen) {
                openUserSelectionScreen()
            } else {
                val list = (hubViewModel.topicEvents.value
                    ?: java.util.ArrayList<Any>()) as ArrayList<Any>
                openExpertiseScreenOrSkipThis(list, false)
            }
        }
    }

    /**
     * Stores the company values in topicEvents, then shows or skips the expertise step. The step
     * shows only in modes 1 and 2 when awardViewModel.resultState is true; null counts as false.
     */
    override fun openExpertiseScreenOrSkipThis(
        selectedItem: ArrayList<Any>,
        isFinish: Boolean,
    ) {
        @Suppress("UNCHECKED_CAST")
        hubViewModel.topicEvents.j(selectedItem as ArrayList<CompanyValueItem>)
        val isAttach = awardViewModel.resultState.value == true
        val flagValue: () -> Boolean = when (BaseApplication.instance.appMode) {
            1 -> {
                {
                    isAttach
                }
            }

            2 -> {
                {
                    isAttach
                }
            }
            else -> {
                {
                    false
                }
            }
        }
        if (flagValue()) {
            this.setTitle(getString(R.string.recognition_nav_title_add_expertise))
            clearFragments()
            if (expertiseFragment == null) {
                // A new fragment is seeded with the current peopleEvents value, which
                // openGiveRecognitionScreen fills with earlier expertise picks and which may be
                // null.
                expertiseFragment =
                    CalriZoFragmentFactory.createCalriZo(hubViewModel.peopleEvents.value as ArrayList<Any>?)
                ActivityUtils.addFragmentToContainer(this, expertiseFragment!!, R.id.fragment_container, "CalriZoFragment")
            } else {
                expertiseFragment!!.updateTitle()
                ActivityUtils.addCommonFragment(this, expertiseFragment!!)
            }
        } else {
            // With the step off, isFinish true (back from the give-award screen) leaves through
            // ListUtils.launchFlow. isFinish false moves on to the give-award screen.
            if (isFinish) {
                ListUtils.launchFlow(this, true, ArrayList(), 4)
            } else {
                showGiveAwardScreen()
            }
        }
    }

    /**
     * Last selection step: the expertise items go into peopleEvents, where a later expertise step
     * reads them back, and then the give-award screen opens.
     */
    override fun openGiveRecognitionScreen(selectedItem: ArrayList<Any>) {
        @Suppress("UNCHECKED_CAST")
        hubViewModel.peopleEvents.m(selectedItem as ArrayList<ExpertiseItem>)
        showGiveAwardScreen()
    }

    /**
     * Tagged "recognition_share_feed_type", which onClickOnDone pops. The site id and title come
     * from recognitionViewModel under the keys "siteId" and "sitename".
     */
    override fun openShareInFeedFlow() {
        val siteId = recognitionViewModel.siteId
        val siteName = recognitionViewModel.siteTitle
        val fragment: Fragment = FeedTypeSelectionFragment()
        val bundle = Bundle()
        bundle.putString("siteId", siteId)
        bundle.putString("sitename", siteName)
        fragment.arguments = bundle
        ActivityUtils.addFragmentToContainer(
            this,
            fragment,
            R.id.fragment_container,
            "recognition_share_feed_type"
        )
    }
    /**
     * feedType is not read. The picker gets the current site id and title, and its tag is the
     * second one that onClickOnDone pops.
     */
    override fun openSiteSelectionScreen(feedType: FeedType) {

        val fragment: QuesSelectSiteFragment = SiteSelectionFragmentFactory.createSiteSelection(
            recognitionViewModel.siteId,
            recognitionViewModel.siteTitle, true
        )
        this.setTitle(getString(R.string.post_in_site_feed))
        ActivityUtils.addFragmentToContainer(this, fragment, R.id.fragment_container, "recognition_site_search")
    }

    /**
     * Removes all fragments, then either adds a new people picker with a back-stack entry on first
     * use or re-adds the cached instance.
     */
    fun openUserSelectionScreen() {
        clearFragments()
        val title = userSelectionTitle
        this.setTitle(title)
        if (userSelectionFragment == null) {
            userSelectionFragment = UserSelectionFragmentFactory.newInstance(true, hubViewModel.selectedDelegate)
            showFragment(userSelectionFragment!!, "UserSelectionFragment")
        } else {
            ActivityUtils.addCommonFragment(this, userSelectionFragment!!)
        }
    }

    /**
     * Example: with toastMessage true and three entries in filterMap, recognition_selected_users
     * is formatted with "3". false or null gives the plain recognition_recognize_users string.
     */
    val userSelectionTitle: String
        get() {
            val selectedPeopleCount = recognitionViewModel.toastMessage.value
            return if (selectedPeopleCount == true) getString(
                R.string.recognition_selected_users,
                userListViewModel.filterMap.size.toString()
            ) else getString(R.string.recognition_recognize_users)
        }

    /**
     * Writes into the data-binding variable, so the header text comes from the binding rather than
     * the activity's own title.
     */
    override fun setTitle(title: String) {
        binding.title = title
    }

    /**
     * Removes every fragment known to supportFragmentManager through ActivityUtils.removeFragment,
     * not only those in fragment_container.
     */
    fun clearFragments() {
        val fragmentList = supportFragmentManager.fragments
        for (fragItem in fragmentList) {
            ActivityUtils.removeFragment(this, fragItem)
        }
    }
    /**
     * Clears all fragments as clearFragments does. It then adds a new give-award fragment with a
     * back-stack entry, or refreshes the cached one with updateAwardDetails and re-adds it. The
     * title is set in both cases.
     */
    fun showGiveAwardScreen() {
        val fragmentList = supportFragmentManager.fragments
        for (fragItem in fragmentList) {
            ActivityUtils.removeFragment(this, fragItem)
        }
        if (giveAwardFragment == null) {
            val giveAward = DraleLorGiveAwardFragment()
            val bundle = Bundle()
            giveAward.arguments = bundle
            giveAwardFragment = giveAward
            showFragment(giveAward, "DraleLorGiveAwardFragment")
            this.setTitle(getString(R.string.recognition_postRecognition))
        } else {
            this.setTitle(getString(R.string.recognition_postRecognition))
            giveAwardFragment?.updateAwardDetails()
            giveAwardFragment?.let {
                ActivityUtils.addCommonFragment(this, it)
            }

        }
    }

    override fun onClickOfEditAward() {
        openUserSelectionScreen()
    }


    companion object {
        @JvmField
        val DEFAULT_VALUE : Int= 0
    }
}
