/*
 * Shows a list of DelegateItem entries in a RecyclerView and acts on the adapter's callbacks,
 * working through a RecognitionViewModel shared with the host activity. onCreate reads the list
 * from the arguments and pushes it into the view model's delegateList. After that, each emission
 * of successState replaces the shown list. Nominate, personalize and bottom-sheet menu actions all
 * open activities through one result launcher. A RESULT_OK with status 2 shows a toast, unless
 * personalizeAwardFlow is set, and asks the view model to send recognition again, as
 * swipe-to-refresh does. Any of the three observed states stops the refresh spinner. Several
 * listener methods do nothing here.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all

import app.callbacks.DraleLorAdapter
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.common.BottomSheetListItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.config2.AppPreferences
import app.core2.ErrorLogger
import app.binding.FragmentManageAwardListShowAllBinding
import navigation.IntentBuilder as RecognitionIntentManager
import app.awards.UiUtils
import app.pelrinia.RecognitionViewModel

class ManageAwardListShowAllFragment : BaseFragment(), IManageAwardListener,
    IRecyclerViewClickListener<BottomSheetListItem> {
    /**
     * Latest list shown. It is null until onCreate reads the arguments, or after a null result;
     * the adapter then gets an empty list instead.
     */
    private var awardList: ArrayList<DelegateItem>? = null
    private var adapter: DraleLorAdapter? = null
    private var binding: FragmentManageAwardListShowAllBinding? = null
    /**
     * The provider is keyed to the host activity, so fragments of the same activity get the same
     * instance. It must not be read before the fragment is attached.
     */
    val viewModel: RecognitionViewModel by lazy {
        ViewModelProvider(requireActivity())[RecognitionViewModel::class.java]
    }
    /**
     * A missing status extra reads as 3, so only an explicit 2 from the launched screen triggers
     * the toast and reload.
     */
    private val activityResultCallback =
        androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.let { intent ->
                    val status = intent.getIntExtra("status", 3)
                    val currentItem: DelegateItem? =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra(
                                "delegateItem",
                                DelegateItem::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<Parcelable>(
                                "delegateItem"
                            ) as? DelegateItem
                        }

                    // On status 2 the reload runs in both flows. Only the toast is skipped when
                    // the screen reports personalizeAwardFlow.
                    if (status == 2) {
                        if (!intent.getBooleanExtra("personalizeAwardFlow", false))
                            showAwardToast(
                                isAwardReceivedResultSection = true,
                                delegatedCurrentPersonalized = currentItem
                            )
                        viewModel.sendRecognition(
                            "",
                            isAllTeamMateClicked = false,
                            isAllAwardClicked = false
                        )
                    }
                }
            }

        }
    /**
     * Properties initialize in declaration order, so activityResultCallback must stay above this
     * line or it would not be set yet at registration. Registering in a field initializer also
     * meets the rule that registration happens before the fragment is created.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), activityResultCallback)

    override fun giveRecognitionPeer() {
    }

    override fun onAwardClick(item: AwardDetail) {
    }

    /**
     * Differs from openPersonalizeAwardFlow only by passing false as the third argument. state and
     * type are not used.
     */
    override fun onNominate(
        currentData: DelegateItem?,
        state: Int,
        type: String
    ) {
        activity?.let {
            val intent = RecognitionIntentManager.openPersonalizeAwardActivity(
                it,
                currentData,
                false
            )
            // A null intent from the builder means nothing is launched and no result will arrive.
            if (intent != null) {
                activityLauncher.launch(intent)
            }
        }
    }


    override fun openPersonalizeAwardFlow(delegateItem: DelegateItem?, state: Int) {
        activity?.let {
            val intent = RecognitionIntentManager.openPersonalizeAwardActivity(it, delegateItem, true)
            if (intent != null) {
                activityLauncher.launch(intent)
            }
        }
    }

    /**
     * Saves the item only when the network check passes; otherwise it only shows the no-network
     * message. state and typeOfAward are ignored.
     */
    override fun skipAward(currentDelegateItem: DelegateItem?, state: Int, typeOfAward: String) {

        if (UiUtils.isNetworkAvailable()) {
            viewModel.saveDelegate(currentDelegateItem)
        } else showNoNetworkMessage()
    }

    override fun onClickViewAward(delegateItem: String?) {
    }

    override fun onTeamMateClick(item: PeopleItem) {
    }

    override fun showAllColleaguesList(toolbarName: Any?) {
    }

    override fun showAllAwardsList(toolbarName: Any?) {
    }

    override fun showAllManageAward(items: ArrayList<*>, awardSize: Int) {
    }

    override fun clickOnNominateColleagueBtn(nominationItem: DelegateItem?) {
    }
    override fun onClickOfMenuItem(currentItem: DelegateItem?) {
        // The menu is shown only while the fragment has a context. It is built with this fragment
        // as one of its arguments.
        context?.let {
            ErrorLogger.showMenu(currentItem, this, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the list under the same "award_list" key that newInstance writes. If the key is
        // missing, awardList and the view model's delegateList both become null.
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                awardList = it.getParcelableArrayList(
                    "award_list",
                    DelegateItem::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                awardList = it.getParcelableArrayList("award_list")
            }
            it.getString("param2")
            // Overwrites the shared delegateList, so other users of the same view model see the
            // argument list from here on.
            viewModel.delegateList.value = awardList
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_manage_award_list_show_all,
            container,
            false
        )

        binding!!.brandColor = AppPreferences.getBrandColor()
        binding!!.lifecycleOwner = this

        val linearLayoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.layoutManager = linearLayoutManager
        adapter = DraleLorAdapter(this, 0)
        binding!!.recyclerView.adapter = adapter
        // The arguments' list is shown at once; observeViewForSuccess later swaps in newer lists.
        adapter?.updateItems(awardList ?: arrayListOf())

        // Scrolls only when comingFromNotification is true, NOTIFICATION_POSITION is not -1, and
        // the list size is at least that position. For example, 6 items with position 3 scrolls to
        // index 3, while position 9 is skipped. Arguments from newInstance set neither key, so
        // comingFromNotification reads false and no scroll happens.
        var scrollToNotification = false
        arguments?.let {
            var size: Int? = null
            // size stays null only when the adapter or its items are null, and then no scroll is
            // considered.
            adapter?.items?.let {
                size = it.size
            }
            size?.let { listSize ->
                val comingFromNotification =
                    it.getBoolean("comingFromNotification")
                if (comingFromNotification && it.getInt(
                        "NOTIFICATION_POSITION"
                    ) != -1 && listSize >= it.getInt("NOTIFICATION_POSITION")
                )
                    scrollToNotification = true
            }

            if (scrollToNotification)
                linearLayoutManager.scrollToPosition(it.getInt("NOTIFICATION_POSITION"))
        }

        // The spinner stays on until successState, navigationEvents or submitState emits, since
        // each of their handlers turns it off.
        binding!!.swipeRefresh.setOnRefreshListener {
            // refresh all and fetch all data
            viewModel.sendRecognition(
                "",
                isAllTeamMateClicked = false,
                isAllAwardClicked = false
            )
        }

        // Observers are tied to the view lifecycle, so they are removed with the view and
        // registered again on each onCreateView.
        viewModel.successState.observe(viewLifecycleOwner) {
            observeViewForSuccess(it)
        }

        viewModel.navigationEvents.observe(viewLifecycleOwner) {
            observeViewForNavigation(it)
        }

        viewModel.submitState.observe(viewLifecycleOwner) {
            observeViewForSubmit(it)
        }

        return binding!!.root
    }

    override fun onItemClick(item: BottomSheetListItem?) {
        context?.let {
            // The type check passes for any non-null item, so a null selection does nothing. A
            // null intent from the builder also launches nothing.
            if (item is BottomSheetListItem) {
                val intent = RecognitionIntentManager.getBottomSheetItemIntent(it, item)
                intent?.let { intentObject ->
                    activityLauncher.launch(intentObject)
                }
            }
        }
    }

    /**
     * Keeps the new list for later use and refreshes the adapter. A null result shows an empty
     * list.
     */
    private fun observeViewForSuccess(result: ArrayList<DelegateItem>?) {
        this.awardList = result
        binding?.swipeRefresh?.isRefreshing = false
        adapter?.updateItems(awardList ?: arrayListOf())
    }

    private fun observeViewForNavigation(result: Any?) {
        binding?.swipeRefresh?.isRefreshing = false
    }

    private fun observeViewForSubmit(result: Any?) {
        binding?.swipeRefresh?.isRefreshing = false
    }

    /**
     * The result callback is the only caller. It sets isAwardReceivedResultSection and passes the
     * returned item, leaving the other parameters at their defaults.
     */
    private fun showAwardToast(
        isNominationSuccess: Boolean = false,
        nominatedEmployeeName: String? = "",
        isAwardReceivedResultSection: Boolean = false,
        delegatedCurrentPersonalized: DelegateItem? = null
    ) {
        context?.let {
            ErrorLogger.showAwardToast(
                isNominationSuccess,
                it,
                binding!!.awardToast.rootView,
                binding!!.awardToast.tickImage,
                binding!!.awardToast.tvToastMsg,
                nominatedEmployeeName,
                isAwardReceivedResultSection,
                delegatedCurrentPersonalized
            )
        }
    }

    companion object {
        /** A result of the screens this list opens, as the launcher hands it over. */
        @JvmStatic
        fun handleActivityResult(fragment: ManageAwardListShowAllFragment, result: androidx.activity.result.ActivityResult) =
            fragment.activityResultCallback.onActivityResult(result)

        const val ZERO_VALUE = 0

        /** The list of [awardList]; [selectedIndex] is the entry chosen before. */
        @JvmStatic
        fun newInstance(awardList: ArrayList<DelegateItem>, selectedIndex: Int) =
            ManageAwardListShowAllFragment().apply {
                // "award_list" must match the key onCreate reads. selectedIndex is stored as text
                // under "param2".
                arguments = Bundle().apply {
                    putParcelableArrayList("award_list", awardList)
                    putString("param2", selectedIndex.toString())
                }
            }
    }
}
