/*
 * Runs a recognition dashboard screen: it inflates a data-bound layout with a six-row recycler
 * list, observes the LiveData streams of RecognitionViewModel, and answers clicks from that list
 * by launching other activities. onCreateView shows placeholder rows and starts a load with
 * refreshData(false); when pendingState arrives, the rows are rebuilt with at most one marked
 * heroScreen. Give-recognition and nomination screens report back through their launchers, where a
 * status of 2 shows an award toast and reloads quietly with refreshData(true). Toasts read the
 * lateinit binding, so they may only run after onCreateView has set it.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.callbacks.DashboardAdapter
import app.config2.AppPreferences
import app.databinding2.DashboardBinding
import extensions.isValidString
import app.core2.ErrorLogger
import app.image.DialogHolder
import helpers.ActivityUtils
import navigation.IntentBuilder
import app.awards.UiUtils
import app.pelrinia.RecognitionViewModel

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.model.ShowAllData;
import com.oblalin.aurora.commons.model.common.BottomSheetListItem;
import com.oblalin.aurora.commons.model.people.PeopleItem;
import com.oblalin.aurora.commons.model.recognition.AwardDetail;
import com.oblalin.aurora.commons.model.recognition.AwardList;
import com.oblalin.aurora.commons.model.recognition_hub.ActivityResponse;
import com.oblalin.aurora.commons.model.recognition_hub.ColleaguesList;
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem;
import com.oblalin.aurora.commons.model.recognition_hub.DraleLorDashboardBaseModel;
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity;
import com.oblalin.aurora.sfcore.recognition_hub.activity.CollegueNominationActivity;
import com.oblalin.aurora.sfcore.recognition_hub.activity.RecognitionShowAllActivity;
import com.oblalin.aurora.sfcore.recognition_hub.awardDetail.PeerAwardDetailActivity;
import com.oblalin.aurora.sfcore.utils.BaseFragment;

import java.util.ArrayList

/**
 * Acts as both the award-management listener and the bottom-sheet click listener, and the
 * DashboardAdapter built in onCreateView receives this fragment so its rows can call back into
 * these overrides.
 */
class DraleLorDashboardFragment : BaseFragment(),
    IManageAwardListener,
    IRecyclerViewClickListener<BottomSheetListItem> {

    /**
     * Built on first access from viewModelFactory and scoped to this fragment, so the same
     * instance serves every observer and launcher callback for the fragment's lifetime.
     */
    val viewModel: RecognitionViewModel by lazy { ViewModelProvider(this, viewModelFactory)[RecognitionViewModel::class.java] }
    var adapter: DashboardAdapter? = null
    /**
     * Holds the six placeholder rows shown before any pendingState arrives; later pending updates
     * build their own list instead of editing this one.
     */
    private val dataList = ArrayList<DraleLorDashboardBaseModel?>()
    lateinit var binding: DashboardBinding


    /** Shows the award toast of this dashboard with [message]. */
    fun showAwardToast(isSuccess: Boolean = false, message: String = "") = showAwardToast(this, isSuccess, message)

    /**
     * Takes the fragment as a parameter so launcher callbacks can call it with named arguments;
     * nothing is shown when the fragment has no context.
     */
    companion object {
        fun showAwardToast(
            fragment: DraleLorDashboardFragment,
            isSuccess: Boolean = false,
            message: String = "",
            showTick: Boolean = false,
            dataItem: DelegateItem? = null
        ) {
            fragment.context?.let {
                // Reading binding here throws if onCreateView has not yet assigned it, because
                // binding is lateinit.
                val toastLayout = fragment.binding.awardToast.rootView
                val tickImage = fragment.binding.awardToast.tickImage
                val messageText = fragment.binding.awardToast.tvToastMsg
                ErrorLogger.showAwardToast(
                    isSuccess,
                    it, toastLayout, tickImage, messageText, message, showTick, dataItem
                )
            }

        }
    }

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    private val giveRecognitionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onGiveRecognitionResult(result) }

    private fun onGiveRecognitionResult(result: ActivityResult){
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                // A missing status extra defaults to 3, so a result without one never matches the
                // status 2 check below.
                val status = it.getIntExtra("status", 3)
                // API 33 added the typed getParcelableExtra; older versions use the untyped call,
                // and the safe cast yields null for a value of any other type.
                val delegateItem: DelegateItem? = if (android.os.Build.VERSION.SDK_INT >= 33){
                    it.getParcelableExtra("delegateItem", DelegateItem::class.java)
                } else it.getParcelableExtra<Parcelable>("delegateItem") as? DelegateItem
                if (status == 2) {
                    // When personalizeAwardFlow is true only the toast is skipped; the quiet
                    // refresh and the pending-state reset still run.
                    if (!it.getBooleanExtra("personalizeAwardFlow", false))
                        showAwardToast(
                            this@DraleLorDashboardFragment,
                            showTick = true,
                            dataItem = delegateItem
                        )
                    refreshData(true)
                    viewModel.resetPendingState()
                }
            }
        }
    }

    private val showAllLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            }

    /**
     * Both the item and a context must be present; the item goes out under "nominationItem", the
     * same key onNominationResult reads back.
     */
    override fun clickOnNominateColleagueBtn(delegateItem: DelegateItem?) {
        delegateItem?.let {
            context?.let {
                val intent = Intent(it, CollegueNominationActivity::class.java)
                intent.putExtra("nominationItem", delegateItem)
                nominationLauncher.launch(intent)
            }
        }

    }

    /**
     * With a connection, the load runs with skipAllProgress passed through; offline, an error is
     * raised only when skipAllProgress is false. For example, refreshData(true) while offline does
     * nothing at all, while refreshData(false) sends a Throwable whose message is the same text
     * the errorEvent observer and errorView compare against.
     */
    private fun refreshData(skipAllProgress: Boolean){
        UiUtils.isNetworkAvailable().let { hasInternet ->
            if (hasInternet) {
                viewModel.sendRecognition("", skipAllProgress, false)
            } else if (!skipAllProgress) viewModel.errorEvent.j(
                Throwable("ERROR_INTERNETCONNECTION")
            )
        }
    }

    override fun onClickOfMenuItem(delegateItem: DelegateItem?) {
        context?.let { ErrorLogger.showMenu(delegateItem, this, it) }
    }

    /**
     * Elements that are not DelegateItem are dropped. For example, items [DelegateItem, String,
     * DelegateItem] with colleagueType 1 send a two-item list under "awardListItem", type 2 wraps
     * the same list in a Bundle under "nominationListBundle", and any other type sends only
     * tile_type -1.
     */
    override fun showAllManageAward(items: ArrayList<*>, colleagueType: Int) {
        activity?.let {
            val showAllIntent = Intent(it,RecognitionShowAllActivity::class.java)
            when (colleagueType) {
                1 -> {
                    val nominationList = ArrayList<DelegateItem>()
                    items.forEach { if (it is DelegateItem) {
                        nominationList.add(it)
                    } }
                    showAllIntent.apply {
                        putExtra("tile_type", 1)
                        putParcelableArrayListExtra("awardListItem", ArrayList(nominationList))
                    }
                }
                2 -> {
                    val nominationList = ArrayList<DelegateItem>()
                    items.forEach { data ->
                        if (data is DelegateItem) {
                            nominationList.add(data)
                        }
                    }
                    val nominationCollegueBundle = Bundle()
                    nominationCollegueBundle.putParcelableArrayList("nominationColleagueItems", ArrayList(nominationList))
                    showAllIntent.apply {
                        putExtra("tile_type", 2)
                        putExtra("nominationListBundle",nominationCollegueBundle)
                    }
                }
                else -> showAllIntent.putExtra("tile_type", -1)
            }
            showAllLauncher.launch(showAllIntent)
        }
    }

    /**
     * Passes true to buildNominationIntent, where onNominate passes false; a null intent launches
     * nothing.
     */
    override fun openPersonalizeAwardFlow(data: DelegateItem?, colleagueType: Int) {
        activity?.let {
            val intent = IntentBuilder.buildNominationIntent(it, data, true)
            intent?.let { actionLauncher.launch(it) }
        }
    }

    /**
     * Offline, the no-internet toast appears and the view model is not called.
     */
    override fun skipAward(
        delegateItem: DelegateItem?, position: Int, typeOfAward: String
    ) {
        val hasInternet = UiUtils.isNetworkAvailable()
        if (hasInternet)
            viewModel.saveDelegate(delegateItem)
        else {
            showNoInternetError() }
    }
    override fun giveRecognitionPeer() {

        val intent = Intent(activity,GiveRecognitionActivity::class.java)
        // The result returns to onGiveRecognitionResult, like the other two give-recognition entry
        // points.
        intent.putExtra("isDraleLor",true)
        giveRecognitionLauncher.launch(intent)
    }

    override fun onAwardClick(item: AwardDetail) {
        // requireContext throws if the fragment is not attached, so this must only run while it is
        // attached.
        requireContext().apply {
            val giveRecognitionIntent =
                Intent(
                    requireContext(),
                    GiveRecognitionActivity::class.java
                ).apply {
                    putExtra("site_id", "")
                    putExtra("content_id", "")
                    putExtra("comingfrom", "recognition_hub")
                    putExtra("chatter_group_id", "")
                    putExtra(
                        "award_detail", item
                    )
                    putExtra("isDraleLor", true)
                    putExtra("recognition_hub_type","recognition_hub_award")
                }
            giveRecognitionLauncher.launch(giveRecognitionIntent)
        }
    }
    override fun onTeamMateClick(item: PeopleItem) {
        val giveRecognitionIntent =
            Intent(requireContext(), GiveRecognitionActivity::class.java).apply {

                // peopleId is sent only when it passes isValidString; otherwise the extra is
                // absent and only colleagues_detail carries the person.
                if (item.peopleId.isValidString()) {
                    putExtra("peopleId", item.peopleId)
                }
                putExtra("comingfrom", "recognition_hub")
                putExtra("isDraleLor",true)
                putExtra(
                    "colleagues_detail", item
                )
                putExtra("recognition_hub_type","recognition_hub_teammate")
            }
        giveRecognitionLauncher.launch(giveRecognitionIntent)

    }

    /**
     * Follows the same status rules as onGiveRecognitionResult, but always shows the toast on
     * status 2 and does not reset the pending state.
     */
    private fun onNominationResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                val status = it.getIntExtra("status", 3)
                val nomineeItem: DelegateItem? = if (android.os.Build.VERSION.SDK_INT >= 33){
                    it.getParcelableExtra("nominationItem", DelegateItem::class.java)
                } else {
                    it.getParcelableExtra<Parcelable>("nominationItem") as? DelegateItem
                }
                if (status == 2) {
                    showAwardToast(this@DraleLorDashboardFragment, showTick = true, dataItem = nomineeItem)
                    refreshData(true)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container, because the fragment returns binding.root and
        // the framework attaches it.
        binding = DashboardBinding.inflate(inflater, container, false).apply {
            brandColor = AppPreferences.getBrandColor()
        }
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        adapter = DashboardAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.viewModel = viewModel
        binding.swipeRefresh.setOnRefreshListener {
            refreshData(false)
        }
        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // added afresh when onCreateView runs again, without piling up.
        viewModel.successState.observe(viewLifecycleOwner) { reset -> handlerLambda(reset) }
        viewModel.loadingState.observe(viewLifecycleOwner) {
            it?.let {
                    isLoading ->
                if (isLoading) {
                    showProgressBar()
                } else {
                    hideProgressBar()
                }
            }
        }
        // Each toast pair is consumed once: toastHanlderLambda resets toastState after showing it
        // so it is not replayed.
        viewModel.toastState.observe(viewLifecycleOwner) { pair -> toastHanlderLambda(pair) }
        // Drives the swipe-refresh spinner; a null value leaves it unchanged.
        viewModel.refreshState.observe(viewLifecycleOwner) {
            it?.let {
                binding.swipeRefresh.isRefreshing = it
            }
        }
        // errorState is observed only when isNEEnabled is true; when it is false, dismissState
        // below is the one that hides the progress dialog.
        if (AppPreferences.isNEEnabled()) {
            viewModel.loadingState.observe(viewLifecycleOwner) {
                it?.let {
                    if (it)
                    { showProgressBar() }
                    else hideProgressBar()
                }
            }
            viewModel.errorState.observe(viewLifecycleOwner) {
                it?.let {
                    errorView(it)
                }
            }
        }
        // Any value that is not a BottomSheetListItem becomes null and onItemClick ignores it.
        viewModel.navigationEvents.observe(viewLifecycleOwner) {
            it?.let {
                onItemClick(it as? BottomSheetListItem)
            }
        }

        // Every pending update rebuilds all six rows, indices 0 to 5. Only the row whose index
        // equals pendingData.type is marked heroScreen. For example, type 2 gives false, false,
        // true, false, false, false, and a type outside 0..5 marks no row.
        // The manage-awards and nominations sections fill from the hub's pending actions.
        viewModel.delegateActions.observe(viewLifecycleOwner) { app.dralelor.DashboardFragmentLambda(this, 1)(it) }
        viewModel.nominationActions.observe(viewLifecycleOwner) { app.dralelor.DashboardFragmentLambda(this, 3)(it) }
        // The awards and the recent winners (the hub's activity) fill theirs.
        viewModel.allPeople.observe(viewLifecycleOwner) { it?.let { awards -> app.dralelor.DashboardFragmentLambda(this, 5)(awards) } }
        viewModel.awardsState.observe(viewLifecycleOwner) { app.dralelor.DashboardFragmentLambda(this, 0)(it) }
        viewModel.teammates.observe(viewLifecycleOwner) { it?.let { people -> app.dralelor.DashboardFragmentLambda(this, 6)(people) } }
        viewModel.pendingState.observe(viewLifecycleOwner) {
            it?.let {
                pendingData ->
                val listApi = ArrayList<DraleLorDashboardBaseModel?>()
                listApi.add(
                    0,
                    DraleLorDashboardBaseModel(
                        heroScreen = (pendingData.typeOfData == 0),
                        0
                    )
                )
                listApi.add(
                    1,
                    DraleLorDashboardBaseModel(
                        heroScreen = (pendingData.typeOfData == 1),
                        1
                    )
                )
                listApi.add(
                    2,
                    DraleLorDashboardBaseModel(
                        heroScreen = (pendingData.typeOfData == 2),
                        2
                    )
                )
                listApi.add(
                    3,
                    DraleLorDashboardBaseModel(
                        heroScreen = (pendingData.typeOfData == 3),
                        3
                    )
                )
                listApi.add(
                    4,
                    DraleLorDashboardBaseModel(
                        heroScreen = (pendingData.typeOfData == 4),
                        4
                    )
                )
                listApi.add(
                    5,
                    DraleLorDashboardBaseModel(
                        heroScreen = (pendingData.typeOfData == 5),
                        5
                    )
                )
                adapter?.updateItems(listApi)
            }
        }

        // An internet-connection error shows the no-internet message; any other non-null error
        // shows a toast with an empty message.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            it?.let {
                if ((it as? Throwable)?.message == "ERROR_INTERNETCONNECTION") showNoInternetError()
                else showToastMessage("")
            }
        }
        // Hides the progress dialog only for true values and only when isNEEnabled is false.
        viewModel.dismissState.observe(viewLifecycleOwner) {
            it?.let {
                if (it && !AppPreferences.isNEEnabled()) {
                    hideProgressBar()
                }
            }
        }
        // onCreateView can run again on the same fragment instance after its view is destroyed, so
        // the field is cleared before the six rows are added, or the list would grow to twelve.
        dataList.clear()
        dataList.add(0, DraleLorDashboardBaseModel(heroScreen = false, 0))
        dataList.add(1, DraleLorDashboardBaseModel(heroScreen = false, 1))
        dataList.add(2, DraleLorDashboardBaseModel(heroScreen = false, 2))
        dataList.add(3, DraleLorDashboardBaseModel(heroScreen = false, 3))
        dataList.add(4, DraleLorDashboardBaseModel(heroScreen = false, 4))
        dataList.add(5, DraleLorDashboardBaseModel(heroScreen = false, 5))
        adapter?.updateItems(dataList)
        // The first load passes false, so a progress indicator or a no-internet toast is possible.
        refreshData(false)
        return binding.root
    }

    private fun showProgressBar() {
        // Needs an activity to host the dialog; hiding does not, so hideProgressBar may run while
        // detached.
        activity?.let { DialogHolder.DEFAULT_SPEC.showProgress(it) }
    }

    private fun hideProgressBar() {
        DialogHolder.DEFAULT_SPEC.dismissDialog()
    }

    private fun showToastMessage(message: String) {
        context?.let { ActivityUtils.showToastMessage(it, message) }
    }

    private fun showNoInternetError() {
        showToastMessage(getString(R.string.no_internet_connection))
    }

    /** An error from the hub load: offline or a general failure, as a toast. */
    private fun errorView(error: Any) {
        // Hides progress first, so a dialog opened by loadingState does not stay over the toast.
        hideProgressBar()
        val offline = (error as? Throwable)?.message == "ERROR_INTERNETCONNECTION"
        showToastMessage(getString(if (offline) R.string.no_internet_connection else R.string.error_something_went_wrong))
    }

    private val actionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onAwardCallback(result)
        }

    private fun onAwardCallback(result: ActivityResult) {

    }

    private val nominationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onNominationResult(result)
        }

    /**
     * Data is dispatched by runtime type, and a ShowAllData is acted on only when its type is 120.
     * ActivityResponse switches the parent pager to page 1, and the cast throws if this fragment
     * is not hosted in a DraleLorFragment.
     */
    override fun showAllAwardsList(data: Any?) {
        if (data is AwardList) {
            // A null results list opens nothing.
            data.results?.let { openShowAllAwards(it) }
        } else if (data is ShowAllData) {
            // Only type 120 with non-null items opens the list, and the cast to
            // ArrayList<AwardDetail> does not check the element type.
            if (data.type == 120 ) { data.items?.let { @Suppress("UNCHECKED_CAST") openShowAllAwards(it as ArrayList<AwardDetail>) } } }
        else if (data is ActivityResponse) {
            val parentFragment = parentFragment as DraleLorFragment
            parentFragment.binding.viewPager.setCurrentItem(1,true)
        }
    }

    private fun openShowAllAwards(showAllItem: ArrayList<AwardDetail>) {
        val showAllIntent = Intent(activity,RecognitionShowAllActivity::class.java)
            .apply {
                // tile_type 5 and the key below tell RecognitionShowAllActivity which list this
                // is; colleagues use 8 and their own key.
                putExtra("tile_type", 5)
                putParcelableArrayListExtra("recognizeWithAwardListBundle",showAllItem)
            }
        showAllLauncher.launch(showAllIntent)
    }

    private fun toastHanlderLambda(pair: Pair<String, DelegateItem?>?){
        pair?.let {
            // isSuccess is true exactly when the message is non-empty. For example, ("Done", item)
            // shows a success toast, while ("", item) shows a failure toast with an empty message.
            showAwardToast(
                this@DraleLorDashboardFragment,
                it.first.isNotEmpty(),
                it.first,
                false,
                it.second
            )
            viewModel.resetToastState()
        }
    }

    private fun handlerLambda(success: ArrayList<DelegateItem>?){
        // A null list shows no toast, but the state is reset either way.
        success?.let {
            showAwardToast(
                this@DraleLorDashboardFragment,
                true, getString(R.string.successfully_submitted_the_nomination), false, null)
        }
        viewModel.resetSuccessState()
    }

    override fun showAllColleaguesList(data: Any?) {
        if (data is ColleaguesList) {
            data.results?.let { openShowAllColleagues(it) }
        } else if (data is ShowAllData) {
            // Mirrors showAllAwardsList: only type 120 with non-null items opens, through an
            // unchecked cast to ArrayList<PeopleItem>.
            if (data.type == 120 ) { data.items?.let { @Suppress("UNCHECKED_CAST") openShowAllColleagues(it as ArrayList<PeopleItem>) } }
        }
    }

    private fun openShowAllColleagues(showAllItem: ArrayList<PeopleItem>) {
        val showAllIntent = Intent(activity,RecognitionShowAllActivity::class.java)
        showAllIntent.apply {
            putExtra("tile_type", 8)
            putParcelableArrayListExtra("recognizeWithColleaguesListBundle", showAllItem)
        }
        showAllLauncher.launch(showAllIntent)
    }

    /**
     * Started without a launcher, so this screen receives no result from it; a null awardId is
     * still put as the extra.
     */
    override fun onClickViewAward(awardId: String?) {
        context?.let {
            val intent = Intent(it, PeerAwardDetailActivity::class.java)
            intent.putExtra("peerAwardId",awardId)
            startActivity(intent)
        }
    }

    override fun onItemClick(data: BottomSheetListItem?) {
        context?.let {
            if (data is BottomSheetListItem) {
                // buildListItemIntent may return null, in which case nothing is launched.
                val intent = IntentBuilder.buildListItemIntent(it, data)
                intent?.let { actionLauncher.launch(it) }
            }
        }
    }

    /**
     * Same path as openPersonalizeAwardFlow, but with false passed to buildNominationIntent;
     * position and type do not reach the intent.
     */
    override fun onNominate(delegateItem: DelegateItem?, position: Int, type: String) {
        activity?.let {
            val intent = IntentBuilder.buildNominationIntent(it, delegateItem, false)
            intent?.let { actionLauncher.launch(it) }

        }
    }

}
