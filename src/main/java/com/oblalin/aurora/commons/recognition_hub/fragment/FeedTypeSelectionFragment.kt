/*
 * Shows a closable list of feed types and handles taps on them. The host activity must implement
 * IFeedSelectionTypeCallback, because onAttach casts it and taps on site-bound types are passed to
 * it to open site selection. The site id and name read in onCreate feed buildFeedTypes, both when
 * the list is first filled in onCreateView and when it is rebuilt after a tap, so onCreate must
 * run first.
 */
package com.oblalin.aurora.commons.recognition_hub.fragment

import app.listeners.DraleLorAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import binding.FragmentFeedTypeSelectionBinding
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.recognition_hub.callback.IFeedSelectionTypeCallback
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import feed.buildFeedTypes

class FeedTypeSelectionFragment : BaseCommonFragment(), IRecyclerViewClickListener<FeedType> {

    private lateinit var binding: FragmentFeedTypeSelectionBinding
    var adapter: DraleLorAdapter? = null
    private var siteId: String? = null
    private var siteName: String? = null
    var selectionCallback: IFeedSelectionTypeCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast is unchecked, so attaching to a context that does not implement the callback
        // throws ClassCastException.
        selectionCallback = context as IFeedSelectionTypeCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            siteId = it.getString("siteId")
            // A missing key, or missing arguments, leaves the field null, and buildFeedTypes
            // receives that null.
            siteName = it.getString("sitename")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feed_type_selection, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Without a context, no adapter is created and the list stays empty.
        val feeds = context?.buildFeedTypes(siteId, siteName)
        feeds?.let {
            adapter = DraleLorAdapter(it, this)
            binding.rvTypes.adapter = adapter
        }

        binding.ivClose.setOnClickListener {
            activity?.onBackPressed()
        }

        return binding.root
    }

    /**
     * Taps on the home feed do nothing. A type with no site id opens site selection, and the list
     * is then rebuilt from this fragment's own site id and name. A type that has a site id opens
     * site selection only when isOpenSiteFlow is true.
     */
    override fun onItemClick(item: FeedType?) {

        if (item is FeedType) {
            if (!item.isHomeFeed()) {
                if (item.siteId.isNullOrEmpty()) {
                    selectionCallback?.openSiteSelectionScreen(item)
                    context?.let {
                        adapter?.updateItems(it.buildFeedTypes(siteId, siteName))
                    }
                } else {
                    if (item.isOpenSiteFlow()) {
                        selectionCallback?.openSiteSelectionScreen(item)
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_SELECTION = 0
    }

}
