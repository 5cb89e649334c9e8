/*
 * Hosts the comments and questions for one piece of content. When the is_feed_enabled extra is
 * set, a three-page pager (all, comments, questions) is linked to a tab layout whose titles show
 * counts from ContentTabViewModel. Otherwise a single question list is placed in the container.
 * The counts are seeded from intent extras. Any change to a count, and any RxBus2 event, rebuilds
 * the tab titles, while RxBus events show or hide an unread-feed snackbar. Both bus subscriptions
 * go into compositeDisposable, which is disposed in onDestroy.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.content_tabs

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.sfcore.questions.questionList.QuestionListFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.questions.ListFragmentFactory
import common.FeedComingFrom
import app.ui.ViewUtils
import contenttab.ContentTabViewModel
import databinding.ActivityContentTabBinding
import fragmentutils.FragmentUtils
import io.SurveyAlertPresenter
import pager.ViewPagerAdapter
import preferences.BaseSharedPreference
import rxbus.NetworkStateEvent
import rxbus.RxBus
import rxbus.RxBus2

class ContentTabActivity : BaseActivity(), FeedFragment.CallBacksForReply{
    /** Cleared while offline, so that the next connection shows the online banner. */
    var wasConnected = true
    companion object {
        /**
         * Shows the snackbar while the stored unread feed count is above zero and hides it
         * otherwise; tapping the snackbar hides it. Runs on every RxBus event.
         */
        fun setupSnackbar(activity: ContentTabActivity) {
            with(activity) {
                if (BaseSharedPreference.getInstance().getUnreadFeedCount() > 0) {
                    ViewUtils.showView(binding.snackbarTextView)
                    binding.snackbarTextView.setOnClickListener {
                        ViewUtils.hideView(binding.snackbarTextView)
                    }
                } else {
                    ViewUtils.hideView(binding.snackbarTextView)
                }
            }
        }

        /**
         * Rewrites all three titles from the current counts, so a change to any one count
         * refreshes every tab.
         */
        fun updateTabTitles(activity: ContentTabActivity) {
            with(activity) {
                binding.tabLayout.setTitle(binding.tabLayout.getTabAt(0), getTabTitle(0))
                binding.tabLayout.setTitle(binding.tabLayout.getTabAt(1), getTabTitle(1))
                binding.tabLayout.setTitle(binding.tabLayout.getTabAt(2), getTabTitle(2))
            }
        }
        const val DEFAULT_INDEX = 0
    }
    val viewModel by lazy {
        ViewModelProvider(this)[ContentTabViewModel::class.java]
    }
    lateinit var binding: ActivityContentTabBinding
    private var pagerAdapter: ViewPagerAdapter? = null
    private var feedEnabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned here before any observer or helper below
        // reads it.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_content_tab
        )
        binding.setColor(BaseSharedPreference.getSiteColor())
        binding.tabLayout.setSelectedTabIndicatorColor(BaseSharedPreference.getSiteColor())

        // Missing extras count as 0, and the total is their sum, e.g. 3 comments and 2 questions
        // give a total of 5. The values are set before observing, and LiveData passes the latest
        // value to each observer once it becomes active.
        viewModel.commentCount.value = intent.getIntExtra("comment_count", 0)
        viewModel.questionCount.value = intent.getIntExtra("question_count", 0)
        viewModel.totalCount.value = (intent.getIntExtra("comment_count", 0) + intent.getIntExtra("question_count", 0))

        feedEnabled = intent.getBooleanExtra("is_feed_enabled", false)
        binding.setTitle(if (feedEnabled) getString(R.string.screen_title_comments_and_questions) else getString(R.string.navigation_questions))

        // backPressedCallback is declared below, but property initializers run at construction, so
        // it already exists by onCreate.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        viewModel.isActive = feedEnabled
        if (feedEnabled) {
            pagerAdapter = ViewPagerAdapter(supportFragmentManager, lifecycle, 1)
            // The order of pages must match getTabTitle: page 0 is the all feed, page 1 the
            // comments feed, and page 2 the question list.
            pagerAdapter?.addFragment(createFeedFragment(true))
            pagerAdapter?.addFragment(createFeedFragment(false))
            pagerAdapter?.addFragment(createQuestionFragment(true))

            binding.viewPager.adapter = pagerAdapter
            // The offscreen limit equals the page count, so all three pages stay created; it falls
            // back to 1 only if the adapter is null.
            binding.viewPager.offscreenPageLimit = pagerAdapter?.getFragmentCount() ?: 1

            // Titles are read once when the mediator attaches; later count changes reach the tabs
            // only through updateTabTitles.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = getTabTitle(position)
            }.attach()
        } else {
            // In question-only mode there is no pager; the list is added with isAllTab false,
            // tagged with the fragment's class name.
            val questionFragment = createQuestionFragment(false)
            FragmentUtils.replaceFragment(
                this, questionFragment,
                R.id.container, QuestionListFragment::class.java.simpleName
            )
        }

        binding.backButton.setOnClickListener {
            finish()
        }

        viewModel.commentCount.observe(this) { updateTabTitles(this) }
        viewModel.questionCount.observe(this) { updateTabTitles(this) }
        viewModel.totalCount.observe(this) { updateTabTitles(this) }

        // Any event on RxBus2 refreshes the titles; the event's content is ignored.
        compositeDisposable.add(RxBus2.getInstance().subject.subscribe { updateTabTitles(this) })

        compositeDisposable.add(
            RxBus.getInstance().subject.subscribe(
                { setupSnackbar(this) },
                { it.printStackTrace() }
            )
        )

        // Sent after the RxBus subscription above is added, so this activity's own subscriber is
        // already registered when the event goes out.
        RxBus.getInstance().send(NetworkStateEvent().apply {
            isDeviceConnected = true
            isDataSynced = false
        })

        SurveyAlertPresenter(binding.surveyAlert, this).show(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops both bus subscriptions, so they no longer call into this finished activity.
        compositeDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Hides the snackbar on every resume, so it reappears only after a new RxBus event during
        // this visit.
        ViewUtils.hideView(binding.snackbarTextView)
    }

    /** Builds the screen again from its intent (a retry); without [animate] the switch shows no transition. */
    fun reload(animate: Boolean) {
        // The activity finishes and then restarts with the same intent; suppressing the transition
        // after both steps removes the exit and enter animations.
        finish()
        if (!animate) overridePendingTransition(0, 0)
        startActivity(intent)
        if (!animate) overridePendingTransition(0, 0)
    }

    /**
     * Copies intent extras into the fragment's arguments, sometimes under new keys (type to
     * contentType, content_id to contentId, site_id to siteIds, siteName to siteNames). A missing
     * string extra is stored as null.
     */
    private fun createFeedFragment(isAllTab: Boolean): FeedFragment {
        val fragment = FeedFragment()
        val arguments = Bundle()
        arguments.putString("siteobject", intent?.getStringExtra("siteobject"))
        arguments.putString("contentType", intent?.getStringExtra("type"))
        arguments.putString("contentId", intent?.getStringExtra("content_id"))
        arguments.putBoolean("siteBroadcast", intent?.getBooleanExtra("siteBroadcast", false) ?: false)
        arguments.putString("searchTerm", "")
        // canUploadAllFileTypes is copied only when the intent holds it, so the fragment can tell
        // an absent value from false.
        if (intent?.extras?.containsKey("canUploadAllFileTypes") == true) {
            arguments.putBoolean("canUploadAllFileTypes", intent?.getBooleanExtra("canUploadAllFileTypes", false) ?: false)
        }
        arguments.putString("siteIds", intent.getStringExtra("site_id"))
        arguments.putString("originalSiteId", intent.getStringExtra("originalSiteId"))
        arguments.putString("siteNames", intent.getStringExtra("siteName"))
        arguments.putBoolean("fromNotification", false)
        arguments.putSerializable("feedComingfrom", FeedComingFrom.CONTENT)
        arguments.putBoolean("showKeyboard", false)
        arguments.putBoolean("is_content_flow", true)
        arguments.putBoolean("is_all_tab", isAllTab)
        arguments.putBoolean("is_qna_enabled_for_content", true)

        fragment.arguments = arguments

        return fragment
    }

    /**
     * siteId is taken from the originalSiteId extra, not from site_id, and isPrivateSite is always
     * false for this screen.
     */
    private fun createQuestionFragment(isAllTab: Boolean): QuestionListFragment {
        val arguments = Bundle()
        arguments.putString("comingfrom", "site_dashboard")
        arguments.putString(
            "siteId", intent.getStringExtra(
                "originalSiteId"
            )
        )
        arguments.putString("sitename", intent.getStringExtra("siteName"))
        arguments.putBoolean("isPrivateSite", false)
        arguments.putString("content_id", intent.getStringExtra("content_id"))
        arguments.putBoolean("siteBroadcast", intent?.getBooleanExtra("siteBroadcast", false) ?: false)
        arguments.putBoolean("is_all_tab", isAllTab)

        return ListFragmentFactory.newQuestionListFragment(arguments, "content_tab")
    }

    /**
     * Formats each title with its count, treating a null count as 0, e.g. a total of 5 fills
     * tab_title_all with "5". Any position beyond 2 gives an empty title.
     */
    private fun getTabTitle(position: Int): String {
        return when (position) {
            0 -> getString(R.string.tab_title_all, (viewModel.totalCount.value ?: 0).toString())
            1 -> getString(R.string.tab_title_comments, (viewModel.commentCount.value ?: 0).toString())
            2 -> getString(R.string.tab_title_questions, (viewModel.questionCount.value ?: 0).toString())
            else -> ""
        }
    }

    override fun getFragmentManagerInstance(): FragmentManager {
        return supportFragmentManager
    }

    override fun setReplyFragment(fragment: BaseFragment?) {
        //Do Nothing
    }

    override fun setReplyPostId(postId: String?) {
        //Do Nothing
    }

    /**
     * A system back press finishes the activity, the same as the back button.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }
}
