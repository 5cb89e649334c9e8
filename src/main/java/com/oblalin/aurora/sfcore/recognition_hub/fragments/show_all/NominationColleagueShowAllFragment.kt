/*
 * Shows nomination DelegateItems in a RecyclerView through NominationsAdapter. Items, target
 * position and scroll flag are read lazily from the arguments that newInstance sets. Of the
 * IManageAwardListener methods, only clickOnNominateColleagueBtn does anything: it opens
 * CollegueNominationActivity with the item through a result launcher. A RESULT_OK with status 2
 * shows a toast for the returned item and asks the shared RecognitionViewModel to send recognition
 * again, as swipe-to-refresh does. Each nominationSuccessState emission replaces the adapter's
 * items, and it or navigationEvents stops the spinner.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all

import app.callbacks.NominationsAdapter
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.oblalin.aurora.sfcore.recognition_hub.activity.CollegueNominationActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import app.core2.ErrorLogger
import databinding.FragmentNominationColleagueShowAllBinding
import app.pelrinia.RecognitionViewModel

class NominationColleagueShowAllFragment : BaseFragment(), IRecyclerViewClickListener<DelegateItem>,  IManageAwardListener{
    // Read from the arguments newInstance sets, which a fragment the system makes anew gets back.
    @Suppress("DEPRECATION")
    private val items: ArrayList<DelegateItem> by lazy {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getParcelableArrayList("items", DelegateItem::class.java)
        else arguments?.getParcelableArrayList("items")) ?: ArrayList()
    }
    /**
     * Without arguments or the key this is -1, which onCreateView treats as no scroll target.
     */
    private val position: Int by lazy { arguments?.getInt("position", -1) ?: -1 }
    /**
     * Reads false when absent; newInstance always stores true.
     */
    private val scrollToNotification: Boolean by lazy { arguments?.getBoolean("scrollToNotification") ?: false }
    var binding: FragmentNominationColleagueShowAllBinding? = null
    var adapter: NominationsAdapter? = null
    /**
     * Set when the user pulls to refresh. If a new view is built while it is still set,
     * onCreateView turns the spinner off and clears it.
     */
    var needsRefresh = false
    /**
     * Same activity-scoped instance as other fragments of the host activity, so a reload sent here
     * reaches their observers too.
     */
    private val viewModel: RecognitionViewModel by lazy {
        ViewModelProvider(requireActivity())[RecognitionViewModel::class.java]
    }
    override fun giveRecognitionPeer() {
    }

    override fun onAwardClick(item: AwardDetail) {
    }

    override fun openPersonalizeAwardFlow(delegateItem: DelegateItem?, state: Int) {
    }

    override fun skipAward(
        currentDelegateItem: DelegateItem?,
        state: Int,
        typeOfAward: String
    ) {
    }

    override fun onNominate(currentData: DelegateItem?, state: Int, type: String) {
    }

    override fun onClickOfMenuItem(currentItem: DelegateItem?) {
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

    /**
     * Nothing opens when the item is null or the fragment has no context. The item goes out under
     * "nominationItem", the same key the result callback reads back.
     */
    override fun clickOnNominateColleagueBtn(nominationItem: DelegateItem?) {
        nominationItem?.let {
            context?.let {
                activityLauncher.launch(Intent(it, CollegueNominationActivity::class.java).apply {
                    putExtra("nominationItem", nominationItem)
                })
            }
        }
    }
    /**
     * Must stay above activityLauncher, because properties initialize in order and registration
     * needs this value set. A missing status reads as 3, so only 2 acts.
     */
    private val activityResultCallback = androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.let { intent ->
                val status = intent.getIntExtra("status", 3)
                // API 33 and later use the typed getter. Older versions use the untyped one with a
                // safe cast, giving null for an extra of another type.
                val nominatedItem: DelegateItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("nominationItem", DelegateItem::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("nominationItem") as? DelegateItem
                }

                if(status == 2)
                {
                    context?.let {
                        // The argument order matches the helper in the award list fragment: not a
                        // nomination success, empty name, and the award-received-result section
                        // with the returned item.
                        ErrorLogger.showAwardToast(
                            false,
                            it,
                            binding!!.awardToast.rootView,
                            binding!!.awardToast.tickImage,
                            binding!!.awardToast.tvToastMsg,
                            "",
                            true,
                            nominatedItem,
                        )
                    }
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
     * Registered during property initialization, before the fragment is created, as the result API
     * requires.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), activityResultCallback)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentNominationColleagueShowAllBinding.inflate(inflater, container, false)

        binding!!.lifecycleOwner = viewLifecycleOwner

        val linearLayoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.layoutManager = linearLayoutManager

        context?.let {
            // The adapter lives on the fragment, so it survives view recreation and is only
            // attached to each new RecyclerView. With no context, nothing is attached.
            if (adapter == null) {
                adapter = NominationsAdapter(it, this, isFromShowAll = true)
            }
            binding!!.recyclerView.adapter = adapter
        }
        // Shows the arguments' items first. Later results from nominationSuccessState replace
        // them.
        adapter?.setItems(items)

        // size is null only when the adapter or its item list is null, which skips the scroll.
        var size: Int? = null
        adapter?.items?.let {
            size = it.size
        }

        size?.let { listSize ->
            if (scrollToNotification && position != -1 && listSize >= position) {
                linearLayoutManager.scrollToPosition(position)
            }
        }

        // Covers a view rebuilt after a refresh request, so the new spinner does not start in the
        // refreshing state.
        if (needsRefresh) {
            binding!!.swipeRefresh.isRefreshing = false
            needsRefresh = false
        }
        binding!!.swipeRefresh.setOnRefreshListener {
            // refresh all
            needsRefresh = true
            viewModel.sendRecognition(
                "",
                isAllTeamMateClicked = false,
                isAllAwardClicked = false
            )
        }
        // Both observers follow the view lifecycle, so each new view registers them again and the
        // old ones go away with the old view.
        viewModel.nominationSuccessState.observe(viewLifecycleOwner) { observeForSuccess(it) }
        viewModel.navigationEvents.observe(viewLifecycleOwner) { observeViewForNavigation(it) }
        return binding!!.root
    }

    /**
     * A null result only stops the spinner and keeps the current items.
     */
    private fun  observeForSuccess(result: ArrayList<DelegateItem>?){
        binding?.swipeRefresh?.isRefreshing = false
        result?.let { adapter?.setItems(it) }
    }

    private fun  observeViewForNavigation(result: Any?) {
        binding?.swipeRefresh?.isRefreshing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view is not held; it stays null until
        // onCreateView runs again.
        binding = null
    }

    override fun onItemClick(item: DelegateItem?) {
        val delegateItem = item as DelegateItem
    }

    companion object {
        /** A result of the screens this list opens, as the launcher hands it over. */
        @JvmStatic
        fun handleActivityResult(fragment: NominationColleagueShowAllFragment, result: androidx.activity.result.ActivityResult) =
            fragment.activityResultCallback.onActivityResult(result)

        const val ZERO_VALUE = 0

        /** The list of [items], scrolled to [position] when it is a valid one. */
        @JvmStatic
        fun newInstance(items: ArrayList<DelegateItem>, position: Int) =
            NominationColleagueShowAllFragment().apply {
                // The keys match the lazy reads above. scrollToNotification is always true from
                // here, so scrolling depends only on whether position is in range.
                arguments = Bundle().apply {
                    putParcelableArrayList("items", items)
                    putInt("position", position)
                    putBoolean("scrollToNotification", true)
                }
            }
    }
}
