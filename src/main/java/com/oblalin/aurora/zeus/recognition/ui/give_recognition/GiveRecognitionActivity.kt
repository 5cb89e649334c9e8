/*
 * Runs a multi-step flow for giving a recognition: pick recipients, pick an award, then optional
 * company-value and expertise steps, then compose the post. Each step's fragment is cached in a
 * field. The show and open methods clear the fragment container, add that step's fragment, and set
 * the title through the RecognitionViewModel's searchQuery. onCreate copies intent extras into the
 * view model, picks the first step (the award step when opened from a profile, otherwise user
 * selection) and registers the observers. Back presses walk the steps in reverse, based on the
 * visible fragment. The optional steps only appear when BaseApplication.instance.launchCount is 1
 * or 2 and a view-model flag is set.
 */
package com.oblalin.aurora.zeus.recognition.ui.give_recognition

import android.annotation.SuppressLint
import helpers.ActivityUtils
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.recognition_hub.ICompanyValueAndExpertiseFragmentListener
import com.oblalin.aurora.recognition_hub.company_value.CompanyValueFragment
import com.oblalin.aurora.sfcore.expertise.CalriZoFragment
import com.oblalin.aurora.zeus.recognition.ui.fragment.UserSelectionFragment
import app.context.BaseApplication
import app.recognition3.GiveRecognitionActivityCallback
import app.recognition3.GiveRecognitionClickListener
import app.ui.ViewUtils
import app.util4.AppUtils
import attachment.AttachmentViewModel
import dialogs.AppDialogClickListener
import kotlinx.coroutines.launch
import okio.v
import people.search.PeopleViewModel
import recognition.RecognitionViewModel
import sitemodel.SiteResponse
import zeus.recognition.listeners.ActivityObserver

class GiveRecognitionActivity : LeftPeopleDrawerActivity(), ICompanyValueAndExpertiseFragmentListener {

    /**
     * Cached step fragments stay null until a step is first shown. After that, the show and open
     * methods re-add the same instance instead of creating a new one.
     */
    var expertiseFragment: CalriZoFragment? = null
    var createRecognitionFragment: CreateRecognitionFragment? = null
    var userSelectionFragment: UserSelectionFragment? = null
    /** Views looked up by id once (the drawer's filter title). */
    val linkedMap: HashMap<Int, android.view.View> = HashMap()
    var selectAwardFragment: SelectAwardFragment? = null
    var companyValueFragment: CompanyValueFragment? = null

    /**
     * viewModelFactory must be non-null when the view model is first read, or the !! throws. The
     * first read happens in onCreate, after super.onCreate.
     */
    private val viewModelLazy: Lazy<RecognitionViewModel> = lazy {
        ViewModelProvider(this, viewModelFactory!!)[RecognitionViewModel::class.java]
    }

    /**
     * Holds the chosen recipients in its cache, keyed by peopleId. The back title counts them, and
     * the profile entry seeds them.
     */
    private val selectedUsersLazy = lazy { ViewModelProvider(this, viewModelFactory!!)[PeopleViewModel::class.java] }
    private val secondaryLazy = lazy { ViewModelProvider(this) }
    /**
     * Uses the default factory. Only its attachments list is read, to decide whether leaving the
     * compose step needs a confirmation.
     */
    private val attachmentsLazy = lazy { ViewModelProvider(this)[AttachmentViewModel::class.java] }

    val viewModel: RecognitionViewModel by viewModelLazy
    // The drawer's binding and the selected-users model under the names the callbacks use.
    val binding get() = parentBinding
    val selectedUsersViewModel: PeopleViewModel get() = selectedUsersLazy.value


    /**
     * super.onBackPressed is never called, so every back press is handled here. Only the finish()
     * branches close the activity.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (!parentBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            // The first visible fragment must be a BaseCommonFragment, or the cast throws. When
            // none is visible, the result is null and the final else branch finishes the activity.
            val fragment = supportFragmentManager.fragments.firstOrNull { it.isVisible }?.let { it as BaseCommonFragment }
            val fragmentType = fragment

            // The title is reset before the branches run, and some branches then overwrite it. For
            // the award step with loadingController true and 3 cached users, the count string gets
            // "3". Every other step gets an empty title.
            viewModel.setSearchQuery(
                if (fragmentType != null && fragmentType is SelectAwardFragment) {
                    if (viewModel.loadingController.value == true) getString(
                        R.string.recognition_selected_users,
                        selectedUsersLazy.value.cache.size.toString()
                    ) else getString(R.string.recognition_recognize_users)
                } else {
                    ""
                }
            )

            // On user selection, a true loadingController leaves that mode and restores the
            // default title, and false closes the activity. A null value matches neither branch
            // and falls through to the final finish().
            if (fragmentType is UserSelectionFragment && viewModel.loadingController.value == true) {
                viewModel.setSearchQuery(getString(R.string.recognition_recognize_users))
                viewModel.loadingController.m(false)
            } else if (fragmentType is UserSelectionFragment && viewModel.loadingController.value == false) {
                finish()
            } else if (fragmentType is CreateRecognitionFragment) {
                // Without a post body or attachments the flow steps back; otherwise the discard dialog is shown
                if (!v.J(viewModel.postBody.value) && attachmentsLazy.value.attachments?.any() != true) {
                    for (fragmentAtView in supportFragmentManager.fragments) {
                        // A launchCount of 1 or 2 steps back through the expertise path, replaying
                        // the items last stored in errorEvents. Any other count goes to the
                        // company-value path with the award's suggested values. Both pass skipThis
                        // = true.
                        when (BaseApplication.instance.launchCount) {
                            1, 2 -> {
                                val selectedItem = viewModel.errorEvents.value ?: ArrayList()
                                openExpertiseScreenOrSkipThis(selectedItem, true)
                            }
                            else -> {
                                val suggestedDorlaZa = viewModel.awardSelection.value?.suggestedDorlaZa ?: ArrayList()
                                openCompanyValueScreenOrSkipThis(true, suggestedDorlaZa)
                            }
                        }
                    }
                } else {
                    // If the compose fragment was never created, nothing happens. The dialog's two
                    // buttons hand codes 5 (discard) and 4 (cancel) to the fragment's appDialogs.
                    createRecognitionFragment?.let {
                        val context: Context = it.requireActivity()
                        val appDialogs = it.appDialogs
                        val builder = AlertDialog.Builder(context)
                        context.getString(R.string.feed_composed_discard_post)
                        context.getString(R.string.unsaved_changes)
                        val discardText = context.getString(R.string.recognition_discard)
                        val message = context.getString(R.string.unsaved_changes)
                        builder.setNegativeButton(discardText, AppDialogClickListener(appDialogs, 5))
                        builder.setMessage(message)
                        builder.setCancelable(true)
                        builder.setPositiveButton(context.getString(R.string.common_cancel), AppDialogClickListener(appDialogs, 4))
                        val dialog = builder.create()
                        dialog.show()
                        // AlertDialog creates its buttons only when shown, so the colors must be
                        // set after show(), or getButton returns null.
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getColor(R.color.warning3))
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.bluecolor))
                    }
                }
            } else if (fragmentType is SelectAwardFragment) {
                // From a profile, the recipient came from the intent and user selection never ran,
                // so back leaves the activity.
                if (intent.getBooleanExtra("isFromProfile", false)) {
                    finish()
                } else if (intent.getStringExtra("recognition_hub_type")=="recognition_hub_teammate"){
                    viewModel.setSearchQuery(getString(R.string.recognition_select_award))
                    finish()
                } else {
                    // Goes back to user selection with a reset, so the award fragment is removed
                    // and the cached user fragment is re-added.
                    showUserSelection(true)
                }
            } else if (fragmentType is CompanyValueFragment) {
                var isHandled = false

                // When company values are in selection mode, the first back press only passes
                // false to companyValueSelection. A later press leaves for the award step.
                if (fragmentType.viewModel.companyValueSelection.value == true) {
                    fragmentType.viewModel.companyValueSelection.j(false)
                    isHandled = true
                }
                if (!isHandled) {
                    showSelectAward()
                }
            } else if (fragmentType is CalriZoFragment) {
                var isHandled = false
                // Expertise behaves the same way: back first leaves selection mode, then returns
                // to company values with skipThis = true.
                if (fragmentType.viewModel.selectionMode.value == true) {
                    fragmentType.viewModel.selectionMode.j(false)
                    isHandled = true
                }
                if (!isHandled) {
                    val suggestedDorlaZa = viewModel.awardSelection.value?.suggestedDorlaZa ?: ArrayList()
                    openCompanyValueScreenOrSkipThis(true, suggestedDorlaZa)
                }
            } else {
                finish()
            }
        } else {
            openDrawer()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        parentBinding.setBrandColor(e_2.g())

        // The intent extras are stored on the view model under its own field names, for use by the
        // later steps.
        viewModel.chattergroupSiteId = intent.getStringExtra("site_id")
        viewModel.contentId = intent.getStringExtra("content_id")
        viewModel.pendingPostId = intent.getStringExtra("chatter_group_id")

        viewModel.feedSource = intent.getStringExtra("comingfrom")

        viewModel.isRefreshing = intent.getBooleanExtra("is_external_share", false)

        intent.getStringExtra("mix_panel_source")


        // Both listeners share one class, told apart by codes 0 (title) and 1 (close).
        parentBinding.titleView.setOnClickListener(GiveRecognitionClickListener(this, 0))
        parentBinding.closeButton.setOnClickListener(GiveRecognitionClickListener(this, 1))


        parentBinding.setTitleText(getString(R.string.recognition_recognize_users))

        // The profile entry needs a "peopleItem" extra holding PeopleItem JSON. The parsed person
        // is stored in the cache under its peopleId, and the flow starts at the award step.
        if (intent.getBooleanExtra("isFromProfile", false)) {
            val gson = Gson()
            val json: String? = intent.getStringExtra("peopleItem")
            val peopleItem = gson.fromJson(json, PeopleItem::class.java)
            selectedUsersLazy.value.cache[peopleItem.peopleId] = peopleItem
            showSelectAward()

        } else showUserSelection(false)

        // Only for a "siteFeed" source (case-insensitive): the "siteobject" JSON is parsed, and
        // the site banner is shown when the result has a siteDetail.
        if (intent.extras != null && intent.getStringExtra("comingfrom") != null && intent.getStringExtra("comingfrom").equals("siteFeed", true)) {
            val gson = Gson()
            val json: String? = intent.getStringExtra("siteobject")
            val siteDetails = gson.fromJson(json, SiteResponse::class.java)
            if (siteDetails != null && siteDetails.result != null && siteDetails.result.siteDetail != null) {
                val layout: LinearLayout = parentBinding.privatesitelayoutComplete
                ViewUtils.showView(layout)
                // Private access shows the extra private-site notice, and any other access hides
                // it.
                if (siteDetails.result.siteDetail.access.equals("Private", true)) {

                    if (intent.extras != null && intent.getStringExtra("comingfrom").equals("sharePage", true)) {
                        parentBinding.privateSiteTitle.setText(R.string.feed_composed_alert_private_site_title)
                    }


                    ViewUtils.showView(parentBinding.privatesitelayout)
                } else ViewUtils.hideView(parentBinding.privatesitelayout)

                siteDetails.result.siteDetail.title
                // For example, a site titled "Design" gives the posting-in string, a space, then
                // "Design".
                val posting: String =
                    resources.getString(R.string.feed_composed_posting_in) + " " + siteDetails.result.siteDetail.title
                parentBinding.postingInText.setText(posting)
            }
        }
        // maxRecipients is decremented before the check, so a starting value of 1 gives 0 and
        // skips the load, while 2 gives 1 and loads. The coroutine runs in viewModelScope, so it
        // is tied to the view model's lifetime, not the activity's.
        viewModel.maxRecipients -= 1
        if (viewModel.maxRecipients > 0) viewModel.viewModelScope.launch {
            viewModel.loadRecognitionData()
        }

        // The observers are bound to this activity's lifecycle. Each pairs an ActivityObserver id
        // (18 to 23) with a callback code (0 to 5) on GiveRecognitionActivityCallback.
        viewModel.titleUpdates.observe(this, ActivityObserver(18, GiveRecognitionActivityCallback(this, 0) ))
        viewModel.pendingRecipients.observe(this, ActivityObserver(19, GiveRecognitionActivityCallback(this, 1) ))
        viewModel.searchQuery.observe(this, ActivityObserver(20, GiveRecognitionActivityCallback(this, 2) ))
        viewModel.selectedPeople.observe(
            this,
            ActivityObserver(21, GiveRecognitionActivityCallback(this, 3) )
        )
        viewModel.peopleSearchResults.observe(this, ActivityObserver(22,
            GiveRecognitionActivityCallback(this, 4) ))
        viewModel.siteEvents.observe(
            this,
            ActivityObserver(23, GiveRecognitionActivityCallback(this, 5) )
        )
    }

    override fun openCompanyValueScreenOrSkipThis(
        skipThis: Boolean,
        suggestedItems: ArrayList<*>,
        selectedUserList: ArrayList<*>
    ) {
        // ArrayList is erased at runtime, so this cast never fails here. Items of another type
        // would only fail where they are read as CompanyValueItem.
        @Suppress("UNCHECKED_CAST")
        val suggestedValue = suggestedItems as ArrayList<CompanyValueItem>
        val isAttach = viewModel.successEvents.value == "ATTACH"
        val launchCount = BaseApplication.instance.launchCount

        // The company-value step is shown only when launchCount is 1 or 2 and successEvents holds
        // "ATTACH". Otherwise skipThis chooses between the award step (going back) and the compose
        // step (going forward).
        if ((launchCount == 1 || launchCount == 2) && isAttach) {

            setTitle(getString(R.string.recognition_nav_title_add_company_values))

            removeAllFragments()

            if (companyValueFragment == null) {
                val delegateBundle = Bundle()
                delegateBundle.putParcelable("delegateItem", null)

                // An empty id stands for "no award chosen". The same value is compared later to
                // detect an award change.
                val awardId = viewModel.awardSelection.value?.id ?: ""

                val fragment = CompanyValueFragment()
                val args = Bundle()
                args.putParcelableArrayList("suggested_company_value", suggestedValue)
                args.putString("award_id", awardId)
                args.putBundle("bundle", delegateBundle)
                fragment.arguments = args
                companyValueFragment = fragment

                ActivityUtils.addFragmentToContainer(
                    this, fragment, R.id.fragment_container,
                    "CompanyValueListFragment"
                )
            } else {
                // A reused fragment gets its title back: a selected count while in selection mode,
                // otherwise the default title.
                companyValueFragment?.let {
                    if (it.viewModel.companyValueSelection.value == true) {
                        it.activityToFragmentListener.setTitle(
                            it.getString(
                                R.string.recognition_selected_users,
                                (it.viewModel.selectedValuesHolder.value?.size ?: 0).toString()
                            )
                        )
                    } else {
                        it.activityToFragmentListener.setTitle(
                            it.getString(
                                R.string.recognition_nav_title_add_company_values
                            )
                        )
                    }
                }

                companyValueFragment?.let { fragment ->
                    val awardId = viewModel.awardSelection.value?.id ?: ""

                    // fragment.viewModel.searchQuery serves as the award id the list was last
                    // built for. The comparison ignores case, and the list is rebuilt only on a
                    // change.
                    val isAwardUpdated = awardId.equals(fragment.viewModel.searchQuery, true)

                    if (!isAwardUpdated) {
                        fragment.viewModel.searchQuery = awardId
                        fragment.viewModel.setSuggestedItems(suggestedValue)

                        // Rebuild the list: suggested values framed by a title and a divider, then the rest, unique by id
                        val companyValueViewModel = fragment.viewModel
                        val displayItems = companyValueViewModel.displayItems
                        displayItems.clear()
                        val suggestedItems = companyValueViewModel.suggestedItems
                        if (suggestedItems.any()) {
                            displayItems.add(CompanyValueItem(type = "title", isTitle = true))
                            displayItems.addAll(suggestedItems)
                            displayItems.add(CompanyValueItem(type = "divider", isDivider = true))
                        }
                        displayItems.addAll(companyValueViewModel.companyValueItems)
                        // For example, suggested [A, B] and all values [A, B, C] give title, A, B,
                        // divider, A, B, C. Keying by companyValueId leaves title, A, B, divider,
                        // C. Title and divider rows are keyed by the item itself, so they are
                        // kept.
                        val distinctItems = displayItems.distinctBy { item -> if (item?.isTitle == true || item?.isDivider == true) item else item?.companyValueId }
                        companyValueViewModel.displayItemsHolder.j(Pair(false, distinctItems))

                        fragment.viewModel.publishSelectedValues()
                        // suggestedItems here is the view model's list declared above, which
                        // shadows the method parameter.
                        fragment.viewModel.suggestedValuesHolder.j(suggestedItems)
                    }
                }
                ActivityUtils.addFragmentToContainer(this, companyValueFragment, R.id.fragment_container, "CompanyValueListFragment")
            }
        } else {
            if (skipThis) {
                showSelectAward()
            } else {
                showCreateRecognition()
            }
        }
    }

    override fun openExpertiseScreenOrSkipThis(selectedItem: ArrayList<Any>, skipThis: Boolean) {
        // The items are stored first, so backing out of the compose step can replay them later.
        viewModel.errorEvents.j(selectedItem)

        val isDismissed = viewModel.dismissEvents.value == true
        val launchCount = BaseApplication.instance.launchCount

        // The expertise step is shown only when launchCount is 1 or 2 and dismissEvents is true.
        // Otherwise skipThis goes back to company values or forward to compose.
        if ((launchCount == 1 || launchCount == 2) && isDismissed) {
            setTitle(getString(R.string.recognition_nav_title_add_expertise))

            removeAllFragments()
            if (expertiseFragment == null) {

                // The new fragment is seeded with the items openGiveRecognitionScreen last stored
                // in toastEvents, which may be null.
                val list = viewModel.toastEvents.value
                val fragment = CalriZoFragment().apply {
                    val args = Bundle().apply {
                        @Suppress("UNCHECKED_CAST") putParcelableArrayList("selected_expertise", list as ArrayList<android.os.Parcelable>?)
                        putString("param2", "")
                    }
                    arguments = args
                }
                expertiseFragment = fragment
                ActivityUtils.addFragmentToContainer(
                    this,
                    fragment,
                    R.id.fragment_container,
                    "CalriZoFragment"
                )
            } else {
                expertiseFragment?.let {
                    if (it.viewModel.selectionMode.value == true) {
                        it.listener?.setTitle(
                            it.getString(
                                R.string.recognition_selected_users,
                                (it.viewModel.selectedExpertiseMap.value?.size ?: 0).toString()
                            )
                        )
                    } else {
                        it.listener?.setTitle(
                            it.getString(
                                R.string.recognition_nav_title_add_expertise
                            )
                        )
                    }
                }
                ActivityUtils.addFragmentToContainer(this, expertiseFragment, R.id.fragment_container, "CalriZoFragment")
            }
        } else {
            if (skipThis) {
                val suggestedDorlaZa = viewModel.awardSelection.value?.suggestedDorlaZa ?: ArrayList()
                openCompanyValueScreenOrSkipThis(true, suggestedDorlaZa)
            } else {
                showCreateRecognition()
            }
        }
    }

    override fun openGiveRecognitionScreen(selectedItem: ArrayList<Any>) {
        // Stored so a later-created expertise fragment starts with these items selected.
        viewModel.toastEvents.j(selectedItem)
        showCreateRecognition()
    }

    override fun openShareInFeedFlow() {
    }

    override fun setTitle(title: String) {
        // Titles go through the view model's searchQuery, which onCreate observes with callback
        // code 2.
        viewModel.searchQuery.j(title)
    }

    fun removeAllFragments() {
        // Only the container is emptied. The fragment fields still hold their instances, so the
        // show methods can re-add them.
        for (frag in supportFragmentManager.fragments) {
            ActivityUtils.removeFragment(this, frag)
        }
    }

    fun showUserSelection(isNeedToReset: Boolean) {
        // Without a reset, an existing fragment is only shown in a transaction, with nothing
        // removed. With a reset, the container is cleared and the cached fragment is added again.
        if (isNeedToReset) removeAllFragments()

        if (userSelectionFragment == null) {
            val fragment = UserSelectionFragment()
            userSelectionFragment = fragment
            ActivityUtils.addFragmentToContainer(
                this,
                fragment,
                R.id.fragment_container,
                UserSelectionFragment::class.java.simpleName
            )
        } else {
            userSelectionFragment?.let {
                if (isNeedToReset) {
                    ActivityUtils.addFragmentToContainer(this, it, R.id.fragment_container, UserSelectionFragment::class.java.simpleName)
                } else {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.show(it)
                    transaction.commit()
                }
            }
        }
    }

    fun showSelectAward() {
        // The container is always cleared first, so only the award fragment is present. Both
        // branches set the same title.
        removeAllFragments()

        if (selectAwardFragment == null) {
            selectAwardFragment = SelectAwardFragment()
            viewModel.setSearchQuery(getString(R.string.recognition_recognition_award))
            ActivityUtils.addFragmentToContainer(
                this,
                selectAwardFragment,
                R.id.fragment_container,
                SelectAwardFragment::class.java.simpleName
            )
        } else {
            viewModel.setSearchQuery(getString(R.string.recognition_recognition_award))

            selectAwardFragment?.let {
                ActivityUtils.addFragmentToContainer(this, it, R.id.fragment_container, SelectAwardFragment::class.java.simpleName)
            }
        }
    }

    /** The award at [position] of the shown list becomes the award given; the flow goes on to company values. */
    fun onAwardSelected(position: Int) {
        // A null list or an out-of-range position, such as 5 in a 3-item list, returns without
        // changing the award. Passing skipThis = false means that skipping company values leads
        // forward to compose.
        val award = viewModel.filteredAwards.value?.getOrNull(position) ?: return
        viewModel.awardSelection.value = award
        openCompanyValueScreenOrSkipThis(false, award.suggestedDorlaZa ?: ArrayList<Any>())
    }

    /** The title of the screen, hidden while the award search has focus. */
    fun exportTitleDisplay(): android.view.View = parentBinding.titleView

    /** Loads the awards again (pull to refresh of the award step). */
    fun refresh() = viewModel.loadAwards(true)

    fun showCreateRecognition() {
        // The container is cleared, and the cached compose fragment is re-added if it exists. That
        // is the instance onBackPressed uses for the discard dialog.
        removeAllFragments()
        if (createRecognitionFragment == null) {
            viewModel.setSearchQuery(getString(R.string.recognition_postRecognition))
            val fragment = CreateRecognitionFragment()
            createRecognitionFragment = fragment
            ActivityUtils.addFragmentToContainer(
                this,
                fragment,
                R.id.fragment_container,
                CreateRecognitionFragment::class.java.simpleName
            )
        } else {
            viewModel.setSearchQuery(getString(R.string.recognition_postRecognition))
            createRecognitionFragment?.let {
                ActivityUtils.addFragmentToContainer(this, it, R.id.fragment_container, CreateRecognitionFragment::class.java.simpleName)
            }
        }
    }

    companion object {

        const val DEFAULT_INDEX: Int = 0
    }
}
