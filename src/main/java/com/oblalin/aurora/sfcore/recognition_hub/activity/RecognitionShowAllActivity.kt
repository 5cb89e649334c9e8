/*
 * Hosts a "show all" screen whose content is chosen by the integer tile_type intent extra. Tiles
 * 1, 2, 5 and 8 each read a parcelable list from the intent and add the matching list fragment.
 * Tile 12 loads a single recognition by id and shows a shimmer until the view model reports a
 * detail or an error. Whatever the tile, onCreate also wires up back handling, subscribes to the
 * app event subject and the alert bus (both disposables go into compositeDisposable), colors the
 * status bar, and posts an alert event. That event drives updateActionButton's snackbar.
 */
package com.oblalin.aurora.sfcore.recognition_hub.activity

import android.os.Build
import io.reactivex.subjects.Subject
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.pelrinia.RecognitionViewModel
import app.binding.ActivityRecognitionShowAllBinding
import app.config2.AppPreferences
import app.controllers.PagerPrevCommand
import events.AlertEvent
import events.AlertEventBus
import app.ui.AppUtils
import app.ui.hideView
import app.ui.showView
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all.ManageAwardListShowAllFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all.NominationColleagueShowAllFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all.RecognizeColleaguesShowAllFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all.RecognizeWithAwardShowAllFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import io.SurveyAlertPresenter
import kotlinx.coroutines.a0_2

class RecognitionShowAllActivity : BaseActivity() {
    lateinit var binding: ActivityRecognitionShowAllBinding
    val items = ArrayList<Any>()
    /**
     * Created on first access, which is either a tile branch reading selectedIndex or
     * observeViewModel. The !! throws if viewModelFactory is null then.
     */
    val viewModel by lazy { ViewModelProvider(this, viewModelFactory!!).get(RecognitionViewModel::class.java) }
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }
    
    companion object {
        
        fun showNoData(activity: RecognitionShowAllActivity) {
            // Sets the binding's showNoData flag to false and hides the no-data layout.
            activity.binding.noDataLayout.showNoData = false
            activity.binding.noDataLayout.rLayoutNodataAvailable.hideView()
        }
        
        // Shows the alert snackbar only while there are pending alerts.
        fun updateActionButton(activity: RecognitionShowAllActivity) {
            if (AppPreferences.getAlertCount() > 0) {
                AppUtils.updateAlertBadge(activity.binding.snackbarTextView)
                activity.binding.snackbarTextView.setOnClickListener {
                    activity.binding.snackbarTextView.hideView()
                }
            } else {
                activity.binding.snackbarTextView.hideView()
            }
        }
        
    }
    
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recognition_show_all)
        binding.backgroundColor = a0_2.w()
        // A null intent or a missing extra both give -1, which finishes the activity.
        val tileType = intent?.getIntExtra("tile_type", -1) ?: -1
        if (tileType != -1) {
            when (tileType) {
                1 -> {
                    binding.title = getString(R.string.navigation_recognition_hub_manage_awards)
                    
                    // A missing extra becomes an empty list, so the fragment always receives a
                    // non-null list.
                    val awardList: ArrayList<DelegateItem> = intent?.let {
                        if (Build.VERSION.SDK_INT >= 33) {
                            it.getParcelableArrayListExtra("awardListItem", DelegateItem::class.java)
                        } else {
                            it.getParcelableArrayListExtra("awardListItem")
                        }
                    } ?: ArrayList()
                    // The view model's selectedIndex is passed in along with the list.
                    val manageAwardListShowAllFragment = ManageAwardListShowAllFragment.newInstance(awardList, viewModel.selectedIndex)
                    showFragment(manageAwardListShowAllFragment, "NominationColleagueShowAllFragment")
                }
                
                2 -> {
                    binding.title = getString(R.string.navigation_recognition_hub_nominate_colleagues)
                    // Unlike the other tiles, tile 2 reads its list from a nested bundle under
                    // nominationListBundle instead of directly from the intent extras.
                    val bundle: Bundle? = intent?.getBundleExtra("nominationListBundle")
                    val nominationColleagueList: ArrayList<DelegateItem> = bundle?.let {
                        if (Build.VERSION.SDK_INT >= 33) {
                            it.getParcelableArrayList("nominationColleagueItems", DelegateItem::class.java)
                        } else {
                            it.getParcelableArrayList("nominationColleagueItems")
                        }
                    } ?: ArrayList()
                    val nominationColleagueShowAllFragment = NominationColleagueShowAllFragment.newInstance(nominationColleagueList, viewModel.selectedIndex)
                    showFragment(nominationColleagueShowAllFragment, "NominationColleagueShowAllFragment")
                }
                
                5 -> {
                    binding.title = getString(R.string.recognition_hub_recognize_with_an_award)
                    val awardList: ArrayList<AwardDetail> = intent?.let {
                        if (Build.VERSION.SDK_INT >= 33) {
                            it.getParcelableArrayListExtra("recognizeWithAwardListBundle", AwardDetail::class.java)
                        } else {
                            it.getParcelableArrayListExtra("recognizeWithAwardListBundle")
                        }
                    } ?: ArrayList()
                    val recognizeWithAwardShowAllFragment = RecognizeWithAwardShowAllFragment.newInstance(awardList)
                    showFragment(recognizeWithAwardShowAllFragment, "NominationColleagueShowAllFragment")
                }
                
                8 -> {
                    binding.title = getString(R.string.recognition_hub_recognize_your_teammates)
                    val peopleItemList: ArrayList<PeopleItem> = intent?.let {
                        if (Build.VERSION.SDK_INT >= 33) {
                            it.getParcelableArrayListExtra("recognizeWithColleaguesListBundle", PeopleItem::class.java)
                        } else {
                            it.getParcelableArrayListExtra("recognizeWithColleaguesListBundle")
                        }
                    } ?: ArrayList()
                    val recognizeColleaguesShowAllFragment = RecognizeColleaguesShowAllFragment.newInstance(peopleItemList)
                    showFragment(recognizeColleaguesShowAllFragment, "NominationColleagueShowAllFragment")
                }
                
                // Tile 12 sets no title. With an id present, the shimmer is shown and recognition
                // details are requested. If the id is null, nothing is loaded and the shimmer
                // stays hidden.
                12 -> {
                    observeViewModel()
                    intent?.let {
                        val recognitionId = it.getStringExtra("id")
                        recognitionId?.let {
                            binding.shimmerView.root.showView()
                            viewModel.loadRecognitionDetails(it, false, true)
                        }
                    }
                }
            }
        } else {
            // finish only schedules the close, so the rest of onCreate still runs and registers
            // its listeners.
            finish()
        }
        binding.toolBar.ivBack.setOnClickListener {
            finish()
        }
    
        val eventDisposable = (PagerPrevCommand.getInstance().host as Subject<Any>).subscribe { appEventObserver(it) }
        compositeDisposable.add(eventDisposable)
    
        val window = window
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the statusBarColor assignment to take
        // effect.
        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = AppPreferences.getBrandColor()
        }
    
        // Each alert bus event re-evaluates the snackbar through updateActionButton; errors in the
        // stream are only printed.
        val alertDisposable = AlertEventBus.getInstance().subject.subscribe(
                {
                    updateActionButton(this)
                }, { it.printStackTrace() }
        )
        compositeDisposable.add(alertDisposable)
    
        // The event is posted after the subscription above is registered, so this activity's own
        // subscriber is in place to receive it. That lets the badge reflect the stored alert count
        // when the screen opens.
        AlertEvent().also {
            it.onAlertCountChanged = true
            it.onErrorOccurred = false
            AlertEventBus.getInstance().post(it)
        }
    
        SurveyAlertPresenter(binding.surveyAlert, this).bind(false)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    
        observeViewModel()
        
    }
    
    /**
     * A null fragment is ignored. Otherwise the fragment is added, not replaced, into
     * fragment_container, and the transaction is pushed onto the back stack.
     */
    fun showFragment(fragment: BaseFragment?, tag: String) {
        fragment?.let {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fragment_container, it, "NominationColleagueShowAllFragment")
            transaction.addToBackStack("NominationColleagueShowAllFragment")
            transaction.commit()
        }
    }
    
    fun observeViewModel() {
        // The shimmer started for tile 12 is hidden as soon as a recognition detail arrives. An
        // error instead routes through onBackPressed, which reaches backPressedCallback and
        // finishes the activity.
        viewModel.recognitionDetail.observe(this) { binding.shimmerView.root.hideView() }
        viewModel.recognitionError.observe(this) { onBackPressed() }
    }
}
