/*
 * Shows a profile's published content as a list inside a fragment. onCreate reads a profile id, a
 * page token, a JSON-encoded content list and a self-profile flag from the arguments.
 * onViewCreated then styles the header and progress bar and seeds the adapter with the parsed
 * list. It also wires a switchMap so that each new loader input fetches data that a
 * FileListObserver receives. Back taps, swipe-to-refresh, scrolling and profile changes go to
 * listener objects built from this fragment and a numeric kind, so their behaviour lives in those
 * classes.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.f
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.s_2
import com.google.gson.Gson
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.zeus.network.NetworkResponse
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.favourites.listeners.FileListObserver
import app.profile.ui.ContentListTypeToken
import app.profile.ui.PublishedContentAdapter
import publishedcontent.ContentLoader
import java.util.ArrayList
import viewmodel2.ProfileViewModel
import app.viewmodel.RepositoryViewModelFactory
import databinding.ProfileBinding
import app.recognition.handlers.ClickActionListener
import app.callbacks.SwitchCallback
import app.ralvalin.LiveDataObserver
import zeus.recognition.listeners.FragmentActionListener

class ProfilePublishedContent : BaseFragment() {

    var profileId : String? = null
    private var nextPageToken : Int? = null
    var contentList : ArrayList<Any>? = null
    private var isSelfProfile : Boolean? = null
    private var _binding : ProfileBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView assigns _binding.
     */
    val binding get() = _binding!!
    private var contentAdapter : PublishedContentAdapter? = null
    /** The list's adapter, as the event-date update (ActionRunnable kind 27) reaches it. */
    val adapter: PublishedContentAdapter? get() = contentAdapter
    var hasLoaded = false
    var hasInitialized = false
    var viewModel: ContentLoader? = null
    private var observer : Observer<*>? = null
    private  var profileViewModel: ProfileViewModel? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            profileId = it.getString("profile_id")
            // Bundle.getInt returns 0 when the key is absent, so a missing token reads as 0 rather
            // than null.
            nextPageToken = it.getInt("next_page_token")
            // Gson returns null for a null JSON string, so a missing "data" argument leaves
            // contentList null.
            contentList = Gson().fromJson(it.getString("data"), ContentListTypeToken().type)
            // getBoolean defaults to false, so isSelfProfile is non-null whenever arguments were
            // supplied at all.
            isSelfProfile = it.getBoolean("is_self_profile")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = DataBindingUtil.inflate(inflater, R.layout.profile_publish_content, container,
            false)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        profileViewModel = f(this).B(ProfileViewModel::class.java)
        viewModel = f(this, RepositoryViewModelFactory("publisedContentRepository", 2)).B(ContentLoader::class.java)
        // The header and all three progress tints share the one colour value from e_2.g().
        binding.headerLayout.setBackgroundColor(e_2.g())
        binding.titleText.text = getString(R.string.profile_published_content)
        binding.backButton.setOnClickListener(ClickActionListener(this, 21))
        val tintList = ColorStateList.valueOf(e_2.g())
        binding.progressBar.progressTintList = tintList
        binding.progressBar.backgroundTintList = tintList
        binding.progressBar.indeterminateTintList = tintList
        binding.progressBar.isIndeterminate = true
        observer = FileListObserver(this, 16)
        val loader = viewModel!!
        // switchMap drops the previous source whenever loadListInput emits, so only the latest
        // input's responses reach the observer.
        val publishedContent = loader.loadListInput.switchMap { input -> loader.getData(input) }
        // Bound to the view lifecycle, so delivery stops when the view is destroyed; the cast is
        // needed because the field is typed Observer<*>.
        publishedContent.observe(viewLifecycleOwner, observer as Observer<in NetworkResponse<*>>)
        binding.swipeRefreshLayout.setOnRefreshListener(FragmentActionListener(this, 17))
        setupRecyclerView()
        // The adapter is built only when isSelfProfile is non-null, that is, when arguments
        // existed; otherwise the list gets a null adapter and shows nothing.
        contentAdapter = isSelfProfile?.let { PublishedContentAdapter(contentList, activity, it) }
        binding.recyclerView.adapter = contentAdapter
        // Skipped silently if profileViewModel or its profileChanges is null.
        profileViewModel?.profileChanges?.observe(viewLifecycleOwner, LiveDataObserver(14, SwitchCallback(this, 22)))
    }

    private fun setupRecyclerView() {
        binding.recyclerView.addOnScrollListener(s_2(this, 18))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
