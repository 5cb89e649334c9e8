/*
 * Shows a bottom sheet that lists the people tied to an award. The list comes either from
 * PeopleItem objects passed in the arguments (when "isDraleLor" is true) or from ids that
 * peopleViewModel resolves. onCreate reads the arguments and runs injection. onViewCreated then
 * sizes the list, sets the title and wires the adapter. Finally it writes the list into
 * peopleViewModel.loadingState, which the adapter observes. Each followAction event writes the
 * same list again, and dismissing the sheet empties it.
 */
package com.oblalin.aurora.sfcore.recognition.ui

import adapters.FollowUnfollowListener
import app.listeners.MultiTypeListAdapter
import app.dispatch3.TaskDispatcher
import app.recognition.people.FollowUnfollowHandler
import app.recognition.people.ProfileViewModelLoader
import compat.CompatUtils
import app.viewmodel.RepositoryViewModelFactory
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import databinding.SfPeopleBottomLayoutBinding
import injection.AppComponents
import features.AppFeatureFlags
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import people.PeopleViewModel
import app.profile.ProfileFollowViewModel
import users.FeatureSettings
import viewmodel.ViewModelFactory

class RecognitionPeopleListBottomSheetDialog : BottomSheetDialogFragment() {
    @Inject
    lateinit var factory: ViewModelFactory
    val viewModelFactory: ViewModelFactory get() = factory
    var binding: SfPeopleBottomLayoutBinding? = null
    var adapter: MultiTypeListAdapter? = null
    var peopleIds: ArrayList<String>? = null
    private var people = ArrayList<PeopleItem>()
    private var awardDetail: AwardDetail? = null
    private var draleLor = false
    /**
     * Created on first use; onDestroyView clears it, which disposes the followAction subscription
     * added in onViewCreated.
     */
    private val disposables by lazy { CompositeDisposable() }
    private val itemCache = mutableMapOf<Any, Any>()
    var query = ""

    // The people view model is the favourite people's (the injected factory holds the type-2 one).
    val peopleViewModel: PeopleViewModel by lazy {
        ViewModelProvider(this, RepositoryViewModelFactory("favouritePeopleRepository", 0))[PeopleViewModel::class.java]
    }

    val loadListViewModel: ProfileFollowViewModel by lazy {
        ProfileViewModelLoader(this, 1)() as ProfileFollowViewModel
    }

    /**
     * Expands the sheet fully as soon as it is shown, instead of leaving it at its peeked height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        this as BottomSheetDialog
        setOnShowListener {
            val bottomSheet = (it as BottomSheetDialog)
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            val behaviour = BottomSheetBehavior.from(bottomSheet!!)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, or without the key, the flag is false and the id path is used.
        draleLor = arguments?.getBoolean("isDraleLor") ?: false
        if (draleLor)
            // On API 33 and up the typed getter is used. A missing list becomes an empty one, so
            // people is never null.
            people = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getParcelableArrayList(
                "data", PeopleItem::class.java
            ) else arguments?.getParcelableArrayList("data")) ?: arrayListOf()
        else peopleIds = arguments?.getStringArrayList("data")

        awardDetail = arguments?.getParcelable("award_detail")

        // Injection must finish here, before anything reads factory (viewModelFactory).
        AppComponents.builder()
            .networkModule(retrofit2.a_2())
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SfPeopleBottomLayoutBinding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        itemCache.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Empties the observed list when the sheet closes, whether it was closed with the close
        // button or by other means.
        peopleViewModel.loadingState.value = arrayListOf()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Picks the count from the active source: people when draleLor is set, otherwise
        // peopleIds, and selectedPeopleIds only when peopleIds is null.
        val listSize = if (draleLor) people.size else peopleIds?.size ?: peopleViewModel.selectedPeopleIds.size
        // Height is one dp_125 dimension per person. If that dimension resolves to 125 px, three
        // people give 375 px. Without a context the height is 0.
        binding!!.scrollContainer.layoutParams.height = (context?.resources?.getDimension(R.dimen.dp_125) ?: 0f).times(
            listSize
        ).toInt()
        // Dots and colons become underscores to form a string resource name, e.g.
        // "rti18n.award:gold" becomes "rti18n_award_gold". When no resource matches, getIdentifier
        // returns 0 and getString throws, so the key itself is shown. Either way the count is
        // appended, e.g. "Gold (3)".
        if (!awardDetail?.awardName.isNullOrEmpty() && awardDetail?.awardName.orEmpty().contains("rti18n")) {
            // The award name is a resource key; show its translation when one exists
            binding!!.tvTitle.text = awardDetail?.awardName.orEmpty().replace(".", "_").replace(":", "_").let {
                context?.run {
                    "${
                        try {
                            getString(resources.getIdentifier(it, "string", packageName))
                        } catch (e: RuntimeException) {
                            it
                        }
                    } ($listSize)"
                }
            }
        } else {
            binding!!.tvTitle.text = "${awardDetail?.awardName} ($listSize)"
        }
        binding!!.ivClose.setOnClickListener {
            dismiss()
        }

        binding!!.rvPeople.setHasFixedSize(false)
        binding!!.rvPeople.addItemDecoration(
            DividerItemDecoration(
                context, (binding!!.rvPeople.layoutManager as LinearLayoutManager).orientation
            )
        )
        // The observer does nothing; it only keeps the switch-mapped LiveData active for the
        // view's lifetime.
        CompatUtils.switchMap(loadListViewModel.resultLiveData, TaskDispatcher(loadListViewModel, 18)).observe(viewLifecycleOwner) { }

        // Registered before the adapter exists; the safe call skips any value delivered while
        // adapter is still null.
        peopleViewModel.loadingState.observe(viewLifecycleOwner) {
            adapter?.submitList(it)
        }

        adapter = MultiTypeListAdapter(listener = object : FollowUnfollowListener {
            // When following is enabled, both branches emit true: a not-yet-followed person is
            // followed before the emit, and a followed one is handled after it. When following is
            // disabled, the flow completes without emitting.
            override fun onFollowUnFollowClick(data: PeopleItem): Flow<Boolean> {
                return flow {
                    if (FeatureSettings.isFollowingUsersEnable()) {
                        if (!data.isContentFollowed) {
                            peopleViewModel.handleFollowing(data.id)
                            emit(true)
                        } else {
                            emit(true)

                            peopleViewModel.handleFollowUnFollow(data)

                        }
                    }
                }
            }
        })

        // A row's follow button (ClickDispatcher 19) goes to the sheet's follow handler.
        adapter!!.host = FollowUnfollowHandler(this)
        binding!!.rvPeople.adapter = adapter

        if (draleLor) {
            peopleViewModel.loadingState.value = people

        } else {
            // Ids already selected in the view model are shown directly; only when none are
            // selected are the passed ids fetched.
            if (peopleViewModel.selectedPeopleIds.isEmpty()) {

                peopleIds?.let { peopleViewModel.getPostPeopleDetails(it) }
            } else {
                peopleViewModel.loadingState.value = peopleViewModel.selectedPeopleIds.values.toList()
            }
        }

        // Each followAction event rewrites the list from the same source as above, whatever the
        // action value is.
        disposables.add(
            AppFeatureFlags.getInstance().followAction.subscribe { followUnfollowAction ->
                if (draleLor) {
                    peopleViewModel.loadingState.value = people

                } else {
                    peopleViewModel.loadingState.value = ArrayList(peopleViewModel.selectedPeopleIds.values)
                }
            }
        )
    }

    override fun getTheme(): Int = R.style.DialogStyle
}
