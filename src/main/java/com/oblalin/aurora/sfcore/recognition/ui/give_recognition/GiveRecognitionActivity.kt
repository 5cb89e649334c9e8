/*
 * Runs the give-recognition flow as a chain of fragment steps in one container: choose people,
 * choose an award, optionally add company values and expertise, then write the post, with feed and
 * site pickers layered on top. onCreate copies the launch extras into RecognitionViewModel and
 * picks the first step. The listener callbacks then move between steps: each step detaches or
 * hides the other fragments, then adds its fragment once or re-attaches the cached instance. The
 * company value and expertise steps open only when BaseApplication launchCount is 1 or 2 and a
 * PollingViewModel value allows them. Titles flow through the view model's title LiveData, and
 * back presses walk the chain in reverse by checking which fragment is visible.
 */
package com.oblalin.aurora.sfcore.recognition.ui.give_recognition

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import analytics.events.AnalyticsEvent
import app.context.BaseApplication
import com.google.gson.Gson
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.recognition_hub.ICompanyValueAndExpertiseFragmentListener
import com.oblalin.aurora.commons.recognition_hub.callback.IFeedSelectionTypeCallback
import com.oblalin.aurora.commons.recognition_hub.fragment.FeedTypeSelectionFragment
import com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment
import com.oblalin.aurora.sfcore.expertise.CalriZoFragment
import com.oblalin.aurora.sfcore.questions.createQuestion.fragment.QuesSelectSiteFragment
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.questions.LeftPeopleViewModel
import app.pelrinia.PollingViewModel
import fragmentutils.FragmentUtils
import lists.ListUtils
import logging.Logger
import okio.v
import app.config2.AppPreferences
import app.people.PeopleViewModel
import sitemodel.SiteResponse
import sites.SiteSelectionFragmentFactory
import network2.AnalyticsTag
import userselection.UserSelectionFragmentFactory
import app.recognition2.RecognitionViewModel
import app.ui.DialogButtonListener
import app.ui.DialogHelper
import app.ui.ViewUtils
import java.util.ArrayList

/**
 * Hosts the steps inside the drawer layout from LeftPeopleDrawerActivity. It receives callbacks
 * from the company value, expertise and feed-type fragments through the two listener interfaces.
 */
class GiveRecognitionActivity : LeftPeopleDrawerActivity(),
    ICompanyValueAndExpertiseFragmentListener,IFeedSelectionTypeCallback {

    /**
     * Cached step fragments. Each is created on first use and later re-attached rather than
     * recreated, so a step keeps its state when the user returns to it. After recreation, onCreate
     * refills them from the fragment manager by tag.
     */
    var createRecognitionFragment: CreateRecognitionFragment? = null
    var userSelectionFragment: UserSelectionFragment? = null
    var selectAwardFragment: SelectAwardFragment? = null
    var calriZoFragment: CalriZoFragment? = null
    var companyValueFragment: CompanyValueFragment? = null

    /**
     * Holds the flow's shared state: launch extras, chosen award, selections, title and one-shot
     * events. Like the other lazy view models, its first access needs viewModelFactory to be set,
     * or the !! throws.
     */
    val respgiveRecognitionViewModel: RecognitionViewModel by lazy {
        ViewModelProvider(this, viewModelFactory!!)[RecognitionViewModel::class.java]
    }
    /**
     * filterMap, keyed by peopleId, holds the chosen recipients. Its size feeds the selected-users
     * title in getFragmentTitle.
     */
    private val selectedUserViewModel: PeopleViewModel by lazy {
        ViewModelProvider(this, viewModelFactory!!)[PeopleViewModel::class.java]
    }
    // The view models under the names the activity's callbacks use.
    val viewModel: RecognitionViewModel get() = respgiveRecognitionViewModel
    /**
     * lazyOf wraps an already created instance, so reading this property builds
     * selectedUserViewModel at once.
     */
    val selectionStateLazy: Lazy<PeopleViewModel> get() = lazyOf(selectedUserViewModel)
    /**
     * Its loadingState and resultState decide whether the company value and expertise steps open.
     */
    private val formViewModel: PollingViewModel by lazy {
        ViewModelProvider(this, viewModelFactory!!)[PollingViewModel::class.java]
    }
    /**
     * Only its mediaItems are read here, to tell whether the post in progress holds media before
     * back leaves the compose step.
     */
    private val recognitionContentViewModel: LeftPeopleViewModel by lazy {
        ViewModelProvider(this, viewModelFactory!!)[LeftPeopleViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentBinding.setBrandColor(AppPreferences.getBrandColor())
        // Every extra is copied again on each creation, recreation included, so these fields
        // mirror the launch intent. A missing string extra becomes null.
        respgiveRecognitionViewModel.siteId = intent.getStringExtra("site_id")
        respgiveRecognitionViewModel.contentId = intent.getStringExtra("content_id")
        respgiveRecognitionViewModel.chattergroupSiteId = intent.getStringExtra("chatter_group_id")
        respgiveRecognitionViewModel.listingType = intent.getStringExtra("comingfrom")

        respgiveRecognitionViewModel.externalShare = intent.getBooleanExtra("is_external_share", false)
        respgiveRecognitionViewModel.source = intent.getStringExtra("mix_panel_source")
        // The "isDraleLor" extra is kept in isLoading. Later it only chooses between two
        // wordings for each step title.
        respgiveRecognitionViewModel.isLoading = intent.getBooleanExtra("isDraleLor", false)
        respgiveRecognitionViewModel.trackEvent(AnalyticsEvent.giveRecognition)

        // In the award flow the award comes from the launcher, so it is stored both as the current
        // selection and as the initial one. API 33 and up use the typed getParcelableExtra. Older
        // versions use the untyped call with a safe cast, which gives null when the extra is
        // missing or is not an AwardDetail.
        if (isAwardFlow()) {
            respgiveRecognitionViewModel.selectedAward.m(
                if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("award_detail", AwardDetail::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>("award_detail") as? AwardDetail
                }
            )
            respgiveRecognitionViewModel.initialAwardDetail.m(
                if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("award_detail", AwardDetail::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>("award_detail") as? AwardDetail
                }
            )
        }

        formViewModel.reloadIfPending()
        // The header back button uses the same onBackPressed routing as the system back key. Close
        // ends the activity without any dialog, even when a draft exists.
        parentBinding.backButton.setOnClickListener {
            onBackPressed()
        }
        parentBinding.closeButton.setOnClickListener{
            finish()
        }

        // Default header title. Later titles arrive through the title LiveData observed below.
        parentBinding.setTitle(getString(R.string.recognition_recognize_users))
        // recognition_hub_type selects the flow: "recognition_hub_award" is the award flow, and
        // "recognition_hub_teammate" starts with a preset colleague.
        val source = intent.getStringExtra("recognition_hub_type")
        val isFromProfileScreen = intent.getBooleanExtra("isFromProfile", false)
        // Both preselect paths put the recipient into the selection keyed by peopleId and start at
        // the award step. A recreated activity gets its steps back from the fragment manager, the
        // shown one included, so the cached fields take them back and no step is added again.
        if (savedInstanceState != null && supportFragmentManager.fragments.isNotEmpty()) {
            val fragments = supportFragmentManager
            userSelectionFragment = fragments.findFragmentByTag("UserSelectionFragment") as? UserSelectionFragment
            selectAwardFragment = fragments.findFragmentByTag(SelectAwardFragment::class.java.simpleName) as? SelectAwardFragment
            companyValueFragment = fragments.findFragmentByTag("CompanyValueListFragment") as? CompanyValueFragment
            calriZoFragment = fragments.findFragmentByTag(CalriZoFragment::class.java.simpleName) as? CalriZoFragment
            createRecognitionFragment = fragments.findFragmentByTag(CreateRecognitionFragment::class.java.simpleName) as? CreateRecognitionFragment
        } else if (isFromProfileScreen){
            // The profile screen passes the person as a JSON string in "peopleItem", which Gson
            // parses into a PeopleItem.
            val gson = Gson()
            val currentPeopleItem = gson.fromJson(intent.getStringExtra("peopleItem"), PeopleItem::class.java)
            selectedUserViewModel.filterMap.put(currentPeopleItem.peopleId ?: "", currentPeopleItem)
            showSelectAwardScreen()
        }else  if (respgiveRecognitionViewModel.canRecognizeTeammate() &&
                source == "recognition_hub_teammate") {
            // This path applies only when canRecognizeTeammate allows it; otherwise the people
            // step opens. A missing peopleId falls back to an empty key, so a later entry with the
            // same key replaces this one.
            val currentPeopleItem = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("colleagues_detail", PeopleItem::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("colleagues_detail") as? PeopleItem
            }
            selectedUserViewModel.filterMap.put(currentPeopleItem?.peopleId ?: "", currentPeopleItem)
            showSelectAwardScreen()
        } else {
            // Fresh people step; false means there are no other fragments to hide yet.
            showUserSelectionScreen(false)
        }
        // The site banner appears only when comingfrom contains "siteFeed". The site arrives as
        // JSON in the "siteobject" extra.
        if(intent.extras != null && intent.getStringExtra("comingfrom") != null && intent.getStringExtra("comingfrom")!!.contains("siteFeed")) {
            val siteResponse = Gson().fromJson(intent.getStringExtra("siteobject"), SiteResponse::class.java)
            if(siteResponse.getResult()!!.getSiteDetail() != null) {
                ViewUtils.showView(parentBinding.privatesitelayoutComplete)
                // An access string containing "Private" shows the private-site notice, and a
                // comingfrom that also contains "sharePage" swaps in the share wording for its
                // title. Any other access hides the notice.
                if(siteResponse.getResult()!!.getSiteDetail()!!.getAccess().contains("Private")) {
                    if(intent.extras != null && intent.getStringExtra("comingfrom")!!.contains("sharePage")) {
                        parentBinding.privateSiteAlertTitle.text = getString(R.string.feed_composed_alert_private_site_title)
                    }
                    ViewUtils.showView(parentBinding.privatesitelayout)
                }else
                {
                    ViewUtils.hideView(parentBinding.privatesitelayout)
                }
                respgiveRecognitionViewModel.updateSiteTitle(siteResponse.getResult()!!.getSiteDetail()!!.getTitle())
                // For example, for a site titled Marketing the heading is the localized posting-in
                // text, a space, then Marketing.
                var heading = resources.getString(R.string.feed_composed_posting_in) +" "+ siteResponse.getResult()!!.getSiteDetail()!!.getTitle()
                parentBinding.postingInTitle.text = heading

            }
        }

        // Observers are bound to this activity's lifecycle. setTitle below routes through
        // updateTitle, so every title change reaches the header through this observer.
        respgiveRecognitionViewModel.title.observe(this) { title -> parentBinding.setTitle(title) }
        // A successful post closes the flow. A failed one only shows its message and leaves the
        // draft in place.
        respgiveRecognitionViewModel.postSuccessEvent.observe(this) { finish() }
        respgiveRecognitionViewModel.postFailureEvent.observe(this) { message ->
            Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT).show()
        }
        // Fragments can request a back step through navigationEvent, which runs the same routing
        // as the back key.
        respgiveRecognitionViewModel.navigationEvent.observe(this) { onBackPressed() }
        respgiveRecognitionViewModel.closeEvent.observe(this) { finish() }
        respgiveRecognitionViewModel.toastEvent.observe(this) { message ->
            Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT).show()
        }

        // Registered with this activity as owner, so system back reaches onBackPressed only while
        // the activity is started.
        onBackPressedDispatcher.addCallback(this,backPressedCallback)
    }

    /**
     * Sends the title to the view model instead of setting it directly, so the header updates
     * through the observer.
     */
    override fun setTitle(title: String) {
        respgiveRecognitionViewModel.updateTitle(title)
    }

    /**
     * The site picker is added on top of the current step without detaching it. onClickOnDone
     * later removes it by the "recognition_site_search" tag.
     */
    override fun openSiteSelectionScreen(feedType: FeedType?) {
        val siteName = feedType?.siteName
        val siteId = feedType?.siteId

        val fragment =  SiteSelectionFragmentFactory.createSiteSelection(siteId,siteName,true)
        setTitle(getString(R.string.post_in_site_feed))
        FragmentUtils.addFragment(this,fragment,R.id.fragment_container, "recognition_site_search")
    }

    /**
     * Opens the feed-type picker over the compose step, preset with the site of the feed type
     * already chosen, if any. getFragmentTitle gives it the post-in-feed title, and onClickOnDone
     * removes it by its tag.
     */
    override fun openShareInFeedFlow() {
        val siteId = respgiveRecognitionViewModel.feedType?.siteId
        val siteName = respgiveRecognitionViewModel.feedType?.siteName
        val fragment: Fragment = FeedTypeSelectionFragment()
        val bundle = Bundle()
        bundle.putString("siteId", siteId)
        bundle.putString("sitename", siteName)
        fragment.arguments = bundle
        setTitle(getFragmentTitle(fragment))
        FragmentUtils.addFragment(this, fragment, R.id.fragment_container, "recognition_share_feed_type")
    }

    /** The people step's Next: the chosen people get their award. */
    override fun setfilterdDepartmentLocation(locations: ArrayList<*>, departments: ArrayList<*>, reports: ArrayList<*>) {
        // None of the three lists is used here; recipients are read from selectedUserViewModel's
        // filterMap.
        showSelectAwardScreen()
    }

    /**
     * Callback comes when an award is selected from selecting award screen
     * If company value assigned to the award and feature is not available then opens expertise screen else open
     * company value screen
     */
    override fun openCompanyValueScreenOrSkipThis(isFromSelectingAwardScreen: Boolean, suggestedValue: ArrayList<*>, selectedUserList: ArrayList<*>) {
        // loadingState holds the mode string compared with "ATTACH". A null or any other value
        // counts as not assigned.
        val answer = formViewModel.loadingState.value

        val isCompanyValueAssignedToAward = "ATTACH" == answer
        // The company value step opens only when launchCount is 1 or 2 and dorlaZaMode is
        // "ATTACH". For example, launchCount 2 with "ATTACH" opens it, while launchCount 3 or any
        // other mode skips it.
        val shouldSkip = !((BaseApplication.instance.launchCount == 1 && isCompanyValueAssignedToAward) ||
                (BaseApplication.instance.launchCount == 2 && isCompanyValueAssignedToAward))

        // Open company value creation
        if (!shouldSkip) {
            if (respgiveRecognitionViewModel.isLoading) {
                setTitle(getString(R.string.recognition_select_company_values))
            } else {
                setTitle(getString(R.string.recognition_nav_title_add_company_values))
            }

            // Detaching everything first leaves the company value step as the only attached
            // fragment in the container.
            detachAllFragments()
            // Created once with the suggested values and the award id, which is empty when no
            // award is set. Later visits reuse the instance, refresh its title and pass it the
            // current award and suggestions.
            if (companyValueFragment == null) {
                companyValueFragment =  CompanyValueFragment.newInstance(
                    suggestedValue,
                    respgiveRecognitionViewModel.selectedAward.value?.id ?: "",
                    null
                )
                FragmentUtils.addFragment(this, companyValueFragment, R.id.fragment_container, "CompanyValueListFragment")
            } else {
                companyValueFragment!!.updateTitle()
                companyValueFragment?.setAwardAndSuggestions(
                    respgiveRecognitionViewModel.selectedAward.value?.id ?: "",
                    suggestedValue
                )
                FragmentUtils.attachFragment(this, companyValueFragment)
            }
        } else {
            // checks if it is coming from select award screen. If yes then skip to show select award screen
            if (isFromSelectingAwardScreen) {
                showSelectAwardScreen()
            } else {
                // Otherwise the flow moves forward to the expertise check with the current company
                // value selections, or an empty list when there are none. false means a skipped
                // expertise step continues to the compose step.
                openExpertiseScreenOrSkipThis(respgiveRecognitionViewModel.companyValueSelections.value as ArrayList<*>? ?: ArrayList<Any>(), false)
            }
        }
    }

    /**
     * Callback comes when user clicks on done from company value screen
     * open expertise screen if its allowed to create expertise from this screen
     */
    override fun openExpertiseScreenOrSkipThis(selectedItem: ArrayList<*>, shouldLoadAwardScreenOnBack: Boolean) {
        // The generic cast checks only that the object is an ArrayList, not its elements, so the
        // list is stored as given.
        @Suppress("UNCHECKED_CAST")
        respgiveRecognitionViewModel.companyValueSelections.j(selectedItem as ArrayList<CompanyValueItem?>)
        // Analytics fire only when at least one value was chosen.
        if (ListUtils.hasItems(selectedItem)) {
            respgiveRecognitionViewModel.trackEvent(AnalyticsEvent.recognitionDorlaZa)
        }

        // resultState must be exactly true; null or false skips the step. As with company values,
        // only launchCount 1 or 2 can open it.
        val isExpertiseAssignedToCompanyValueItem = formViewModel.resultState.value == true
        val shouldSkip = !((BaseApplication.instance.launchCount == 1 && isExpertiseAssignedToCompanyValueItem) ||
                (BaseApplication.instance.launchCount == 2 && isExpertiseAssignedToCompanyValueItem))

        // Open expertise creation
        if (!shouldSkip) {
            if (respgiveRecognitionViewModel.isLoading) {
                setTitle(getString(R.string.recognition_select_expertise))
            } else {
                setTitle(getString(R.string.recognition_nav_title_add_expertise))
            }

            detachAllFragments()

            // The expertise fragment is created once with an empty starting list. Later visits
            // refresh its title and re-attach it.
            if (calriZoFragment == null) {
                calriZoFragment = AnalyticsTag.newCalriZoFragment(ArrayList<Any>())
                FragmentUtils.addFragment(this, calriZoFragment, R.id.fragment_container, CalriZoFragment::class.java.simpleName)
            } else {
                calriZoFragment!!.updateTitle()
                FragmentUtils.attachFragment(this, calriZoFragment)
            }
        } else {
            // On a backward walk, a skipped expertise step continues back to the company value
            // check with the award's suggestions. Going forward, it lands on the compose step.
            // Example: back from compose with launchCount 1 and resultState false reaches
            // openCompanyValueScreenOrSkipThis(true, ...).
            if (shouldLoadAwardScreenOnBack) {
                val list = respgiveRecognitionViewModel.selectedAward.value?.suggestedDorlaZa
                    ?: ArrayList<CompanyValueItem>()
                openCompanyValueScreenOrSkipThis(
                    true,
                    list,
                    ArrayList<Any>()
                )
            } else {
                showCreateRecognitionScreen()
            }
        }
    }

    /**
     * Callback comes when user clicks on done from expertise screen
     * show recognition screen
     */
    override fun openGiveRecognitionScreen(selectedItem: ArrayList<*>) {
        @Suppress("UNCHECKED_CAST")
        respgiveRecognitionViewModel.expertiseSelections.j(selectedItem as ArrayList<ExpertiseItem>)
        if (ListUtils.hasItems(selectedItem)) {
            respgiveRecognitionViewModel.trackEvent(AnalyticsEvent.recognitionExpertise)
        }
        showCreateRecognitionScreen()
    }

    /**
     * Routes every back action. An open drawer closes first, and a picker on top is popped.
     * Otherwise the visible step decides whether to go one step back, stay, or finish.
     */
    override fun onBackPressed() {

        if(!parentBinding.drawerLayout.isDrawerOpen(GravityCompat.START)){
            var isExit = false



            // Pickers are added over the steps, so the last fragment in the list is the topmost
            // one. Popping it returns to the step beneath and restores that step's title.
            if(supportFragmentManager.fragments.last() is FeedTypeSelectionFragment){
                supportFragmentManager.popBackStack()
                val title = getString(R.string.recognition_postRecognition)
                setTitle(title)
                isExit = true
            }else if(supportFragmentManager.fragments.last() is QuesSelectSiteFragment){
                supportFragmentManager.popBackStack()
                val title = getString(R.string.recognition_hub_post_in_feed)
                setTitle(title)
                isExit = true
            }

            if(isExit){
                return
            }else {



                // Steps are hidden or detached rather than removed, so the first visible fragment
                // is the current step.
                val visibleFragmentTransaction =
                    supportFragmentManager.fragments.firstOrNull { it.isVisible } as BaseFragment?


                respgiveRecognitionViewModel.updateTitle(getFragmentTitle(visibleFragmentTransaction))
                // On the people step, a true toastMessage keeps the screen open: the flag is
                // cleared and the default title restored. False ends the activity. A null flag
                // matches no branch here and reaches the final else, which also finishes.
                if (visibleFragmentTransaction is UserSelectionFragment &&
                    respgiveRecognitionViewModel.toastMessage.value == true
                ) {
                    respgiveRecognitionViewModel.updateTitle(getString(R.string.recognition_recognize_users))
                    respgiveRecognitionViewModel.toastMessage.m(false)

                    return
                } else if (visibleFragmentTransaction is UserSelectionFragment &&
                    respgiveRecognitionViewModel.toastMessage.value == false
                ) {
                    finish()
                    return
                } else if (visibleFragmentTransaction is CreateRecognitionFragment) {
                    // Text or attached media count as a draft, so a discard dialog asks first. The
                    // dialog appears only while createRecognitionFragment is cached.
                    if (v.J(respgiveRecognitionViewModel.message.value as String?) || recognitionContentViewModel.mediaItems.isEmpty() == false) {
                        val fragment = createRecognitionFragment
                        if (fragment != null) {
                            // Discard reports "discard" to the fragment, which closes the screen.
                            val helper = DialogHelper.getInstance().also { it.primary = fragment }
                            helper.showAlert(
                                fragment.requireActivity(), getString(R.string.feed_composed_discard_post),
                                getString(R.string.unsaved_changes), getString(R.string.recognition_discard),
                                getString(R.string.common_cancel), DialogButtonListener(helper, 5), DialogButtonListener(helper, 1), null
                            )
                        }
                    } else {
                        // Steps back once
                        run {
                            // With launchCount 1 or 2, the walk starts at the expertise check with
                            // shouldLoadAwardScreenOnBack set to true. Other counts can never open
                            // either optional step, so the walk goes to the company value check,
                            // which skips to showSelectAwardScreen. Example: with launchCount 3,
                            // back returns to the award step.
                            if (BaseApplication.instance.launchCount == 1 || BaseApplication.instance.launchCount == 2) {
                                openExpertiseScreenOrSkipThis(
                                    respgiveRecognitionViewModel.companyValueSelections.value as ArrayList<*>?
                                        ?: ArrayList<Any>(), true
                                )
                            } else {
                                openCompanyValueScreenOrSkipThis(
                                    true,
                                    respgiveRecognitionViewModel.selectedAward.value?.suggestedDorlaZa
                                        ?: ArrayList<CompanyValueItem>(),
                                    ArrayList<Any>()
                                )
                            }
                        }
                    }
                } else if (visibleFragmentTransaction is SelectAwardFragment) {
                    // A recipient preset from a profile or a teammate card leaves no people step
                    // to return to, so the activity finishes.
                    if (intent.getBooleanExtra("isFromProfile", false)) {
                        finish()
                    } else if (intent.getStringExtra("recognition_hub_type") == "recognition_hub_teammate") {
                        setTitle(getString(R.string.recognition_select_award))
                        finish()
                    } else {
                        // Otherwise the other fragments are hidden and the people step is shown
                        // again.
                        showUserSelectionScreen(true)
                    }
                } else if (visibleFragmentTransaction is CompanyValueFragment) {
                    // true from exitSelectionMode means the fragment handled back itself.
                    // Otherwise the award flow, which has no award step, returns to the people
                    // step, and the normal flow returns to the award step.
                    if (!visibleFragmentTransaction.exitSelectionMode()) {
                        if (isAwardFlow()) {
                            respgiveRecognitionViewModel.updateTitle(getString(R.string.recognition_recognize_users))
                            showUserSelectionScreen(true)
                        } else {
                            showSelectAwardScreen()
                        }
                    }
                } else if (visibleFragmentTransaction is CalriZoFragment) {
                    // true from handleBackPress keeps the expertise step open. false walks back to
                    // the company value check with the award's suggestions.
                    if (!visibleFragmentTransaction.handleBackPress()) {
                        openCompanyValueScreenOrSkipThis(
                            true,
                            respgiveRecognitionViewModel.selectedAward.value?.suggestedDorlaZa ?: ArrayList<CompanyValueItem>(),
                            ArrayList<Any>()
                        )
                    }
                } else {
                    // Any other visible fragment, or none, ends the activity.
                    finish()
                }
            }
        }else{
            parentBinding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * Detach all the current attached fragments.
     */
    fun detachAllFragments() {
        // Detaching keeps each fragment in the manager with its state, so a later attach can bring
        // it back through the cached fields.
        val startedFragments = supportFragmentManager.fragments
        for (startedFragment in startedFragments) {
            FragmentUtils.detachFragment(this, startedFragment)
        }
    }

    /**
     * Maps a step to the title that back navigation restores. With toastMessage true, the award
     * step shows the selected-user count; for example, 3 entries in filterMap fill in "3". Compose
     * and expertise pick their wording by isLoading. The company value step refreshes its own
     * title, and this method returns an empty string, as it does for null or unknown fragments.
     */
    fun getFragmentTitle(currentFragment: Fragment?): String {
        if (currentFragment != null) {
            if (currentFragment is SelectAwardFragment) {
                if (respgiveRecognitionViewModel.toastMessage.value == true) {
                    val message = getString(
                        R.string.recognition_selected_users,
                        selectedUserViewModel.filterMap.size.toString()
                    )
                    return message
                } else {
                    return getString(R.string.recognition_recognize_users)
                }
            } else if (currentFragment is CreateRecognitionFragment) {
                if (respgiveRecognitionViewModel.isLoading) {
                    return getString(R.string.recognition_select_award)
                } else {
                    return getString(R.string.recognition_recognition_award)
                }
            } else if (currentFragment is CalriZoFragment) {
                if (respgiveRecognitionViewModel.isLoading) {
                    return getString(R.string.recognition_select_expertise)
                } else {
                    return getString(R.string.recognition_nav_title_add_expertise)
                }
            } else if (currentFragment is CompanyValueFragment) {
                currentFragment.updateTitle()
            } else if (currentFragment is FeedTypeSelectionFragment) {
                return getString(R.string.recognition_hub_post_in_feed)
            } else {
                return ""
            }
        }
        return ""
    }

    /**
     * Show user select screen on onBackPress feature
     */
    fun showUserSelectionScreen(removeFragment: Boolean) {
        // The teammate flow has no people step, so it is redirected to the award step.
        if (intent.getStringExtra("recognition_hub_type") == "recognition_hub_teammate") {
            showSelectAwardScreen()
        } else {
            // Each other fragment is hidden in its own committed transaction. The people step is
            // skipped so it stays visible.
            if (removeFragment) {
                val fragments = supportFragmentManager.fragments

                for (f in fragments) {
                    if (f is UserSelectionFragment) continue
                    val rT = supportFragmentManager
                        .beginTransaction()
                    rT.hide(f)
                    rT.commit()
                }
            }
            val fragment = userSelectionFragment
            // The first call adds the step under the tag that onCreate looks up after recreation.
            // Later calls re-attach and show the cached fragment, undoing a detach or hide from
            // other steps.
            if (fragment == null) {
                userSelectionFragment = UserSelectionFragmentFactory.newInstance(false, null)
                FragmentUtils.addFragment(this, userSelectionFragment, R.id.fragment_container, "UserSelectionFragment")
            } else {
                FragmentUtils.attachFragment(this, fragment)
                val transaction = supportFragmentManager.beginTransaction()
                    .show(fragment)
                transaction.commit()
            }
        }
    }

    /**
     * In the award flow the award is already known, so the award picker never appears and the flow
     * goes to the company value check with fromAward false. Otherwise every other fragment is
     * hidden and the award picker is shown.
     */
    fun showSelectAwardScreen() {
        if (isAwardFlow()) {
            val awardDetail = respgiveRecognitionViewModel.selectedAward.value
            openCompanyValueScreenOrSkipThis(
                false,
                awardDetail?.suggestedDorlaZa ?: ArrayList<CompanyValueItem>(),
                ArrayList<Any>()
            )
        } else {
            val fragments = supportFragmentManager.fragments
            for (f in fragments) {
                if (f is SelectAwardFragment) continue
                val rT = supportFragmentManager
                    .beginTransaction()
                rT.hide(f)
                rT.commit()
            }
            // A newly added award picker gets no title here. Re-showing it sets a title chosen by
            // isLoading.
            if (selectAwardFragment == null) {
                selectAwardFragment = SelectAwardFragment()
                FragmentUtils.addFragment(this, selectAwardFragment, R.id.fragment_container, SelectAwardFragment::class.java.simpleName)
            } else {
                // The "isDraleLor" extra, stored in isLoading, chooses between the two title
                // wordings.
                if (respgiveRecognitionViewModel.isLoading) {
                    setTitle(getString(R.string.recognition_select_award))
                } else {
                    setTitle(getString(R.string.recognition_recognition_award))
                }
                val fragment = selectAwardFragment
                if (fragment != null) {
                    FragmentUtils.attachFragment(this, fragment)
                    val transaction = supportFragmentManager.beginTransaction()
                        .show(fragment)
                    transaction.commit()
                }
            }
        }
    }

    /**
     * Detaches every fragment in the manager, pickers included. It then adds the compose step once
     * or re-attaches and shows the cached one, and both branches set the post title.
     */
    fun showCreateRecognitionScreen() {
        run {
            val fragments = supportFragmentManager.fragments
            for (f in fragments) {
                FragmentUtils.detachFragment(this, f)
            }
        }
        if (createRecognitionFragment == null) {
            setTitle(getString(R.string.recognition_postRecognition))
            createRecognitionFragment = CreateRecognitionFragment()
            FragmentUtils.addFragment(this, createRecognitionFragment, R.id.fragment_container, CreateRecognitionFragment::class.java.simpleName)
        } else {
            setTitle(getString(R.string.recognition_postRecognition))

            val fragment = createRecognitionFragment
            if (fragment != null) {
                FragmentUtils.attachFragment(this, fragment)
                val transaction = supportFragmentManager.beginTransaction().show(fragment)
                transaction.commit()
            }
        }
    }

    /**
     * True only when recognition_hub_type equals "recognition_hub_award"; a missing extra gives
     * false.
     */
    fun isAwardFlow(): Boolean {
        return "recognition_hub_award" == intent.getStringExtra(
            "recognition_hub_type"
        )
    }

    /**
     * Unregisters the back callback and drops cached step references held by this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        backPressedCallback.remove()
        createRecognitionFragment = null
        calriZoFragment = null
        selectAwardFragment = null
        userSelectionFragment = null
    }

    /**
     * Runs when a feed type is confirmed. The type is stored for the post, both picker tags are
     * removed whichever picker is open, and the compose step refreshes its feed label.
     */
    override fun onClickOnDone(feedType: FeedType?) {
        respgiveRecognitionViewModel.feedType = feedType
        val title = getString(R.string.recognition_postRecognition)
        setTitle(title)

        FragmentUtils.removeFragmentByTag(this, "recognition_share_feed_type")
        FragmentUtils.removeFragmentByTag(this, "recognition_site_search")

        createRecognitionFragment?.updateFeedLabel()
    }


    /**
     * Enabled from construction. Once registered in onCreate, it sends system back to
     * onBackPressed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

}
