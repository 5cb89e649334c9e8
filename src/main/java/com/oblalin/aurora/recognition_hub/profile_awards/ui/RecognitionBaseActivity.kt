/*
 * Hosts ProfileAwardFragment in R.id.container and picks one of three views from the intent's
 * "coming_form" extra: all awards, a single award, or a single company value. Any other value
 * closes the activity. It builds AwardsViewModel with viewModelFactory in onCreate before any
 * fragment exists, so the fragment's factory-less lookup gets this same instance. The normal top
 * bar and the filter top bar swap visibility, and back handling restores the normal bar. Header,
 * cancel, done and close clicks go to ProfileTopBarClickListener with a separate code for each
 * view.
 */
package com.oblalin.aurora.recognition_hub.profile_awards.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.awards.callbacks.ProfileTopBarClickListener
import app.callbacks3.CallbackDispatcher
import app.databinding.BaseFilterBinding
import app.recognition4.AwardsViewModel
import app.ralvalin.LiveDataObserver
import app.ui.ViewUtils
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import com.oblalin.aurora.recognition_hub.base.BaseFragment
import sdk.pendo.io.R

class RecognitionBaseActivity : BaseActivity() {

    /**
     * Set in onCreate; reading it earlier, including through binding(), throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BaseFilterBinding

    val viewModel: AwardsViewModel by lazy {
        // viewModelFactory must be non-null at first access, or the !! throws.
        ViewModelProvider(this, viewModelFactory!!)[AwardsViewModel::class.java]
    }

    /**
     * The JVM name is needed because the property's own getter already uses getViewModel; Java
     * callers see viewModel().
     */
    @JvmName("viewModel")
    fun getViewModel(): AwardsViewModel {
        return viewModel;
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmName("binding")
    fun getBinding(): BaseFilterBinding {
        return binding;
    }


    /**
     * The title gets the count only when it is positive: name "Star" with 3 gives "Star (3)", with
     * 0 gives "Star". awardCount must not be null. With animationSkipRequired the fragment
     * replaces the container at once and skips the back stack; otherwise it is added on top under
     * the "profileAward" back-stack entry.
     */
    fun showProfileAwardFragment(
        awardCount: Int?,
        awardId: String?,
        awardName: String?,
        peopleId: String?,
        animationSkipRequired: Boolean
    ) {
        if (awardCount!! > 0) setTitle("$awardName ($awardCount)") else setTitle("$awardName")
        val profileAwardFragment = ProfileAwardFragment()
        val bundle = Bundle()
        bundle.putString("awardId", awardId)
        bundle.putString("peopleId", peopleId)
        bundle.putBoolean("profileAwardClick", true)
        profileAwardFragment.arguments = bundle
        val fragmentTransaction = supportFragmentManager
            .beginTransaction()
        if (animationSkipRequired) {
            fragmentTransaction.replace(
                R.id.container,
                profileAwardFragment,
                null
            )
            fragmentTransaction.commit()
            // Runs the replace at once, so the new fragment is in the manager when this method
            // returns.
            supportFragmentManager.executePendingTransactions()
        } else {
            fragmentTransaction.add(R.id.container, profileAwardFragment, null)
            fragmentTransaction.addToBackStack("profileAward")
            fragmentTransaction.commit()
        }
    }

    /**
     * Same flow as showProfileAwardFragment, but the Bundle carries companyValueId and the
     * profileCompanyValueClick flag.
     */
    fun showProfileCompanyValueFragment(
        awardCount: Int?,
        companyValueId: String?,
        awardName: String?,
        peopleId: String?,
        animationSkipRequired: Boolean
    ) {
        if (awardCount!! > 0) setTitle("$awardName ($awardCount)") else setTitle("$awardName")
        val profileAwardFragment = ProfileAwardFragment()
        val bundle = Bundle()
        bundle.putString("companyValueId", companyValueId)
        bundle.putString("peopleId", peopleId)
        bundle.putBoolean("profileCompanyValueClick", true)
        profileAwardFragment.arguments = bundle
        val fragmentTransaction = supportFragmentManager
            .beginTransaction()
        if (animationSkipRequired) {
            fragmentTransaction.replace(
                R.id.container,
                profileAwardFragment,
                null
            )
            fragmentTransaction.commit()
            supportFragmentManager.executePendingTransactions()
        } else {
            fragmentTransaction.add(R.id.container, profileAwardFragment, null)
            fragmentTransaction.addToBackStack("profileAward")
            fragmentTransaction.commit()
        }
    }

    /**
     * Only peopleId goes in the Bundle, so the fragment gets no award or company-value key.
     */
    fun showAllAwardsFragment(
        peopleId: String?,
        awardCount: Int?,
        animationSkipRequired: Boolean
    ) {
        val title = getString(com.simpplr.cb.envestnet.R.string.profile_award_all_awards)
        if (awardCount!! > 0) setTitle("$title ($awardCount)") else setTitle(title)
        val profileAwardFragment = ProfileAwardFragment()
        val bundle = Bundle()
        bundle.putString("peopleId", peopleId)
        profileAwardFragment.arguments = bundle
        val fragmentTransaction = supportFragmentManager
            .beginTransaction()
        if (animationSkipRequired) {
            fragmentTransaction.replace(
                R.id.container,
                profileAwardFragment,
                null
            )
            fragmentTransaction.commit()
            supportFragmentManager.executePendingTransactions()
        } else {
            fragmentTransaction.add(R.id.container, profileAwardFragment, null)
            fragmentTransaction.addToBackStack("profileAward")
            fragmentTransaction.commit()
        }
    }


    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments
        var visibleFragment: BaseFragment? = null
        // Takes the first visible fragment in manager order.
        for (fragment in fragments) {
            if (fragment.isVisible) {
                visibleFragment = fragment as BaseFragment
                break
            }
        }
        // The filters case and the multi-fragment case come first, so a ProfileAwardFragment with
        // another fragment above it pops the back stack instead of finishing; the top bars are
        // reset before the pop.
        if (visibleFragment is ProfileAwardFiltersFragment || supportFragmentManager.fragments.size > 1) {
            val topBarLayout = binding.topBarLayout
            ViewUtils.showView(topBarLayout)
            val filterTopBar = binding.filterTopBar
            ViewUtils.hideView(filterTopBar)
            onBackPressedDispatcher.onBackPressed()
        } else if (visibleFragment is ProfileAwardFragment) {
            finish()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            layoutInflater, com.simpplr.cb.envestnet.R.layout.activity_recognition_base,
            null,
            false
        )
        setContentView(binding.root)
        // Starts in the same bar state that onBackPressed restores.
        val topBarLayout = binding.topBarLayout
        ViewUtils.showView(topBarLayout)
        val filterTopBar = binding.filterTopBar
        ViewUtils.hideView(filterTopBar)
        binding.closeButton.setOnClickListener(ProfileTopBarClickListener(
            this,
            3
        ))
        // Reading viewModel here creates it through the factory before any fragment is shown.
        viewModel.uiState.observe(this, LiveDataObserver(
            20,
            CallbackDispatcher(
                this,
                5
            )
        ))
        // getIntExtra returns 0 when the count is missing, so the !! in the show methods holds for
        // these calls. Every start passes false, so the first fragment is added to the back stack.
        if (intent.getStringExtra("coming_form") == "profileAward") {
            showAllAwardsFragment(
                intent.getStringExtra("peopleId"),
                intent.getIntExtra("awardCount", 0),
                false
            )
        } else if (intent.getStringExtra("coming_form") == "profileAwardClick") {
            // Only the single-award and company-value starts set isRefreshing; the all-awards
            // start does not.
            viewModel.isRefreshing=true
            showProfileAwardFragment(
                intent.getIntExtra("awardCount", 0),
                intent.getStringExtra("awardId"),
                intent.getStringExtra("awardName"),
                intent.getStringExtra("peopleId"),
                false
            )
        } else if (intent.getStringExtra("coming_form") == "profileCompanyValueClick") {
            viewModel.isRefreshing=true
            showProfileCompanyValueFragment(
                intent.getIntExtra("awardCount", 0),
                intent.getStringExtra("companyValueId"),
                intent.getStringExtra("awardName"),
                intent.getStringExtra("peopleId"),
                false
            )
        } else {
            // finish() does not return early, so the listeners below are still attached.
            finish()
        }
        binding.headerParent.setOnClickListener(ProfileTopBarClickListener(
            this,
            0
        ))
        binding.cancelButton.setOnClickListener(
            ProfileTopBarClickListener(
                this,
                1
            )
        )
        binding.doneButton.setOnClickListener(
            ProfileTopBarClickListener(
                this,
                2
            )
        )
    }

    /**
     * This is an overload for String, not an override of Activity.setTitle, so calls with a String
     * update the bound layout title rather than the window title.
     */
    fun setTitle(title: String) {
        binding.title= title
    }


}
