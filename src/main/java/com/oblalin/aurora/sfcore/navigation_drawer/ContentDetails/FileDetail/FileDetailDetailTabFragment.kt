/*
 * Builds the Details tab from the FileItem2 given to its constructor. Each row is filled, and
 * given a listener, only when its field is present; otherwise it is hidden, so a missing owner,
 * site, size or date leaves no empty row. The "See more" tap and the external link share
 * ExternalLinkClickListener as kinds 0 and 1. Owner and site likewise share
 * ProfileOrSiteClickListener as kinds 0 and 1. The description, see-more views and refresh layout
 * are kept in fields and cleared in onDestroyView.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.filedetail.listeners.ExternalLinkClickListener
import app.filedetail.listeners.ProfileOrSiteClickListener
import app.ui.AppUtils
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileItem2
import com.simpplr.cb.envestnet.R

/**
 * The Details tab of a file's detail screen: its description (folded to four lines until "See
 * more"), owner, site, size, last change and external link. Owner and site open their screens.
 */
class FileDetailDetailTabFragment(
    @JvmField val fileDetailPresenter: FileDetailFileTabFragment.FileRequest,
    @JvmField val fileItem: FileItem2?,
    @JvmField val provider: String?
) : Fragment() {

    @JvmField var descriptionText: TextView? = null
    /** Set when the edit screen is opened over this one. */
    @JvmField var editClicked: Boolean = false
    @JvmField var readMoreText: View? = null
    @JvmField var readMoreOverlay: View? = null
    @JvmField var swipeRefreshLayout: PullRefreshLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sf_fragment_file_detail_tab, container, false)
        swipeRefreshLayout = root.findViewById(R.id.detailTabRefreshLayout)
        // The refresh listener is set before the null-file check below, so pull to refresh works
        // even when no file was given.
        swipeRefreshLayout?.setOnRefreshListener(DetailTabRefreshListener(this))
        descriptionText = root.findViewById(R.id.fileDescriptionText)
        readMoreText = root.findViewById(R.id.fileReadMoreText)
        readMoreOverlay = root.findViewById(R.id.fileDescriptionOverlay)
        // With no file the layout stays as inflated: no row is filled or hidden, and the see-more
        // text gets no listener.
        val file = fileItem ?: return root
        descriptionText?.text = file.description
        // The description is still set when it is null or empty; only the two see-more views are
        // hidden then.
        if (file.description.isNullOrEmpty()) {
            readMoreText?.visibility = View.GONE
            readMoreOverlay?.visibility = View.GONE
        }
        // Kind 0 is the see-more tap; the external link below uses kind 1 of the same listener.
        readMoreText?.setOnClickListener(ExternalLinkClickListener(this, 0))
        val owner = root.findViewById<TextView>(R.id.fileOwnerText)
        if (file.owner != null) {
            // The label is built as "<file_owner>: <name>", with the colon added in code rather
            // than in the string resource; the site row does the same.
            owner.text = getString(R.string.file_owner) + ": " + file.owner.name
            // Kind 0 opens the owner; the site row below passes kind 1.
            owner.setOnClickListener(ProfileOrSiteClickListener(this, file, 0))
        } else {
            owner.visibility = View.GONE
        }
        val site = root.findViewById<TextView>(R.id.fileSiteText)
        if (file.site != null) {
            site.text = getString(R.string.common_site) + ": " + file.site.name
            site.setOnClickListener(ProfileOrSiteClickListener(this, file, 1))
        } else {
            site.visibility = View.GONE
        }
        val size = root.findViewById<TextView>(R.id.fileSizeText)
        // Only a positive size is shown; a size of 0 or less hides the row.
        if (file.size > 0) size.text = getString(R.string.file_detail_size, AppUtils.formatFileSizeDecimal(file.size))
        else size.visibility = View.GONE
        val modified = root.findViewById<TextView>(R.id.fileModifiedText)
        // A null or empty modifiedAt hides the row, so formatEditedDate is never called without a
        // date.
        if (!file.modifiedAt.isNullOrEmpty()) {
            modified.text = getString(R.string.file_detail_modified, AppUtils.formatEditedDate(requireContext(), file.modifiedAt, null, true))
        } else {
            modified.visibility = View.GONE
        }
        val link = root.findViewById<TextView>(R.id.fileExternalLinkText)
        if (!file.externalLink.isNullOrEmpty()) {
            // The only row made VISIBLE explicitly; with no link it keeps the visibility the
            // layout gives it, and it gets no listener.
            link.visibility = View.VISIBLE
            link.text = file.externalLink
            link.setOnClickListener(ExternalLinkClickListener(this, 1))
        }
        return root
    }

    override fun onDestroyView() {
        // These views belong to the destroyed view hierarchy, so the fields are cleared to stop
        // the fragment holding them until its next onCreateView.
        descriptionText = null
        readMoreText = null
        readMoreOverlay = null
        swipeRefreshLayout = null
        super.onDestroyView()
    }
}
