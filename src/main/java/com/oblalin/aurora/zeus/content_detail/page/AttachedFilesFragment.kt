/*
 * Shows the list of a content item's attached files. onViewCreated decodes the JSON array passed
 * in the "fileslist" argument and hands it, with the page's web view and the "siteId" argument, to
 * a FileListAdapter. It also puts the file count in the header. The binding is inflated in
 * onCreateView and must exist before onViewCreated, which reads its swipe-refresh layout. The back
 * button and a pull to refresh both leave the screen through the activity's back handling.
 */
package com.oblalin.aurora.zeus.content_detail.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.EventLocationResult
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.AttachedFile as ListOfFile
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.zeus.views.AdvancedWebView
import bindings.FragmentContentAttachedFilesListBinding as AttachedFilesBinding
import app.files.FileListAdapter

class AttachedFilesFragment : BaseFragment() {

    init {
        EventLocationResult()
    }

    /**
     * Built in onViewCreated only when a context is present, and attached to the RecyclerView
     * there; reading it before that throws, because it is lateinit.
     */
    lateinit var filesRecyclerViewAdapter: FileListAdapter

    lateinit var binding: AttachedFilesBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_content_attached_files_list, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (context != null) {
            val gson = Gson()
            // Gson maps the JSON array text to an Array of AttachedFile, and toList gives the list
            // that both the adapter and the header count use.
            val fileList = gson.fromJson(arguments?.getString("fileslist"), Array<ListOfFile>::class.java).toList()

            val webView = view.findViewById<AdvancedWebView>(R.id.webView)
            val isPreviewMode = arguments?.getString("siteId")
            // The first argument is the literal false and the last is the "siteId" argument,
            // passed under the name isPreviewMode; the adapter also receives the page's
            // AdvancedWebView.
            filesRecyclerViewAdapter = FileListAdapter(false, webView, fileList, context!!, isPreviewMode!!)

            val txtTitle = view.findViewById<CustomTextView_Semibold>(R.id.textviewHeader)
            // The header is the attached-files title string with the count in parentheses, so a
            // three-item list appends " (3)".
            txtTitle.text = context!!.getString(R.string.screen_title_attached_files) + " (" + fileList.size + ")"
        }

        requireView().findViewById<RelativeLayout>(R.id.backbutton_action).setOnClickListener {
            if (activity != null) {
                activity?.onBackPressed()
            }
        }


        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.setBackgroundColor(e_2.g())

        // Files are shown as a single vertical, non-reversed list, and the adapter assigned below
        // must already have been built in the context block above.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.filesRecyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.filesRecyclerView).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.filesRecyclerView).adapter = filesRecyclerViewAdapter
        requireView().findViewById<RecyclerView>(R.id.filesRecyclerView).isNestedScrollingEnabled=false
        // Pulling to refresh reloads nothing: it leaves the screen the same way the back button
        // does.
        binding.swipeRefreshLayout.setOnRefreshListener {
            if (activity != null){
                activity?.onBackPressed()
            }
        }

    }

    /** The offline notice above the files. */
    fun showErrorState() {
        // Looks the view up on each call; the ?. calls make this do nothing when the fragment has
        // no view.
        view?.findViewById<View>(R.id.snackbarTextView)?.visibility = View.VISIBLE
    }

    /**
     * Hides the notice that showErrorState shows, and GONE also removes it from the layout rather
     * than leaving blank space.
     */
    fun hideErrorState() {
        view?.findViewById<View>(R.id.snackbarTextView)?.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }

}
