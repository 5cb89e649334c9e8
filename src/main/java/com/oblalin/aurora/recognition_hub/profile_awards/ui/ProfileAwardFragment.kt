/*
 * Shows a person's awards in a list fed by the activity-wide AwardsViewModel, with
 * pull-to-refresh, endless scrolling and two LiveData observers that hand updates to
 * ProfileAwardDataHandler. The list is loaded from the fragment arguments that
 * RecognitionBaseActivity puts in the Bundle. A WebView in the same layout loads a page built
 * around a script kept in preferences, and clickedLink later runs script in that WebView. Taps on
 * profiles, comments, recognition and topic links become ProfileEvent objects posted through
 * AppBootstrap.preferenceStore, while cheers go straight to the view model. Every callback reads
 * the lateinit binding or adapter only after onCreateView has run.
 */
package com.oblalin.aurora.recognition_hub.profile_awards.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.awards.callbacks.ProfileAwardDataHandler
import app.awards.callbacks.ScriptResultCallback
import app.bootstrap.AppBootstrap
import app.context.BaseApplication
import app.databinding.WebViewListBinding
import events.ProfileEvent
import app.image.Response
import app.listeners.DraleLorAdapter
import app.prefs.PrefsHolder
import app.recognition4.AwardsViewModel
import app.ralvalin.LiveDataObserver
import app.textexpand.ExpandCollapseTextFormatter
import app.pagination.FragmentPaginationListener as EndlessScrollListener
import app.util.CommonUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView.LinksClickInterface
import com.oblalin.aurora.recognition_hub.base.BaseFragment
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.launch

class ProfileAwardFragment : BaseFragment(), IActivityListCallback, LinksClickInterface {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: WebViewListBinding
    lateinit var adapter: DraleLorAdapter

    /**
     * Scoped to the host activity, so this fragment shares the instance that
     * RecognitionBaseActivity builds with its factory; lazy, so it must first be read after the
     * fragment is attached.
     */
    val viewModel: AwardsViewModel by lazy {
        ViewModelProvider(requireActivity())[AwardsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.profile_award_fragment, container,
            false
        )
        val brandColor = a0_2.w()
        binding.brandColor = brandColor
        // Tying bindings to the view lifecycle lets LiveData-backed layout values stop updating
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.callback = this
        val baseApplication = BaseApplication.getInstance()
        val string = baseApplication.resources.getString(R.string.common_see_more)
        // The fragment implements LinksClickInterface and is passed in here; the "see more" label
        // comes from application resources, not the fragment context.
        val expandCollapseTextFormatter = ExpandCollapseTextFormatter(this, 3, string)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = linearLayoutManager
        adapter = DraleLorAdapter(this, expandCollapseTextFormatter)
        binding.recyclerView.adapter = adapter
        binding.viewModel = viewModel

        // The listener shares the RecyclerView's layout manager, so it reads positions from the
        // same layout the list uses.
        binding.recyclerView.addOnScrollListener(
            EndlessScrollListener(
                linearLayoutManager,
                this,
                2
            )
        )
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        // Both observers use viewLifecycleOwner, so a recreated view does not pile up observers
        // from earlier views.
        viewModel.awardsLiveData.observe(
            viewLifecycleOwner,
            LiveDataObserver(
                18,
                ProfileAwardDataHandler(
                    this,
                    1
                )
            )
        )
        viewModel.profileState.observe(
            viewLifecycleOwner,
            LiveDataObserver(
                19,
                ProfileAwardDataHandler(
                    this,
                    0
                )
            )
        )


        // Without arguments nothing is loaded. A missing peopleId becomes an empty string, and the
        // whole Bundle is passed on, so awardId, companyValueId and the click flags set by the
        // activity go with it.
        val arguments = arguments
        if (arguments != null) {
            val peopleId = arguments.getString("peopleId")?:""
            viewModel.loadProfile(false, peopleId, arguments, false)
        }

        // The page is only a script block filled from the "MobileContentJS" preference, and
        // a0_2.u() serves as both base URL and history URL.
        binding.webView.webViewClient = Response(1)
        binding.webView.settings.javaScriptEnabled = true
        val userProfile = binding.webView;
        val baseUrl = a0_2.u()
        val mobileJS = PrefsHolder.prefs.getString("MobileContentJS", "")
        val stringBuilder: StringBuilder = StringBuilder()
        stringBuilder.append("<!DOCTYPE html>\n<html>\n<head>\n  <meta charset=\"UTF-8\">\n  <meta name=\"viewport\" content=\"width=device-width; user-scalable=0;\" />\n  <title>My HTML</title>\n</head>\n<body>  <script>")
        // A null preference value leaves an empty script tag rather than the text "null".
        stringBuilder.append(mobileJS ?: "")
        stringBuilder.append("</script>\n\n</body>\n</html>")
        val htmlData = stringBuilder.toString()
        userProfile.loadDataWithBaseURL(baseUrl, htmlData, "text/html", "utf-8", a0_2.u())


        return binding.root
    }



    override fun openProfileScreen(peopleId: String?) {
        val context = requireContext()
        val profileEvent = ProfileEvent()
        profileEvent.openProfile = true
        profileEvent.id = peopleId
        val prefStore = AppBootstrap.preferenceStore
        // When preferenceStore is null, the event is dropped and nothing happens.
        prefStore?.postEvent(profileEvent)
    }

    override fun cheer(activityItem: ActivityItem, isCheered: Boolean) {
        val id = activityItem.id;
        // Runs in the view model's scope, so the call is tied to the view model rather than to
        // this view.
        viewModel.viewModelScope.launch {
            viewModel.cheer(id, isCheered)
        }
    }

    override fun comment(activityItem: ActivityItem) {
        val profileEvent = ProfileEvent()
        // The item's list position goes with its id, so the receiver of the event can find the
        // row.
        profileEvent.position = activityItem.position
        profileEvent.id = activityItem.id
        profileEvent.openComment = true
        val prefStore = AppBootstrap.preferenceStore
        prefStore?.postEvent(profileEvent)
    }

    override fun giveRecognition() {
        val profileEvent = ProfileEvent()
        profileEvent.openRecognition = true
        val prefStore = AppBootstrap.preferenceStore
        prefStore?.postEvent(profileEvent)
    }

    override fun commentLikeClick(commentItem: CommentItem, position: Int) {

    }

    override fun showMoreComments() {

    }

    override fun showMoreOptions(commentItem: CommentItem, position: Int) {

    }

    override fun clickedLink(link: String?, index: Int) {
        if (link != null) {
            // Topic links post an event instead of going to the WebView; for example
            // "…topic?term=team%20work&sort=1" yields the topic "team work", since the term ends
            // at the next "&" and is then URL-decoded.
            if (link.contains("topic?term=")) {
                val profileEvent = ProfileEvent()
                profileEvent.topic = Uri.decode(link.substringAfter("topic?term=").substringBefore("&"))
                profileEvent.openTopic = true
                val prefStore = AppBootstrap.preferenceStore
                prefStore?.postEvent(profileEvent)
            } else {
                var baseUrl = CommonUtils.regexReplace("(^https?://)", a0_2.u(), "")
                baseUrl = CommonUtils.regexReplace("/\$", baseUrl, "")
                // Escape the link so it cannot break out of the JavaScript string literal
                val escapedLink = link.replace("\\", "\\\\").replace("'", "\\'")
                // Calls the page function with the escaped link, a single-space argument and the
                // stripped base, and ScriptResultCallback(0) receives the result.
                binding.webView.evaluateJavascript(
                    CommonUtils.concatFive(
                        "window.simpplrConvertHrefToJson('",
                        escapedLink,
                        "', ' ', '",
                        baseUrl,
                        "');"
                    ), ScriptResultCallback(0)
                )
            }
        }

    }

}
