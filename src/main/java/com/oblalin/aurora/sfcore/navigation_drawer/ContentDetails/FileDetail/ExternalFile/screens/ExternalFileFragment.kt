package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.ExternalFile.screens

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.ExternalFile.models.ExternalFileData
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso

/**
 * The File tab for a file of an external provider (Google Drive, Box, Dropbox, SharePoint,
 * OneDrive): its preview when it is an image, its type otherwise, and a link that opens it in the
 * provider. The file comes in the "data" argument.
 */
class ExternalFileFragment : Fragment() {

    /** Asks the detail screen to load the file again. */
    interface FileRequest {
        fun requestFile(isVisited: Boolean)
    }

    var callBack: FileRequest? = null
    private var picasso: Picasso? = null
    /** The host asked for the file, under the name the pull to refresh uses. */
    val fileRequest: FileRequest? get() = callBack

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sf_fragment_external_file, container, false)
        val data = arguments?.getParcelable<ExternalFileData>("data")
        val refresh = root.findViewById<PullRefreshLayout>(R.id.externalFileRefreshLayout)
        refresh.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refresh.isRefreshing = false
                callBack?.requestFile(false)
            }

            override fun onRefreshDistance(distance: Int, rate: Float) {}
        })
        val preview = root.findViewById<ImageView>(R.id.externalFilePreview)
        val type = root.findViewById<TextView>(R.id.externalFileType)
        if (data?.isImage == true && !data.fileUrl.isNullOrEmpty()) {
            type.visibility = View.GONE
            picasso?.shutdown()
            picasso = Picasso.Builder(requireContext()).build().also { it.load(data.fileUrl).into(preview) }
        } else {
            preview.visibility = View.GONE
            type.text = (data?.fileType ?: data?.type ?: "").uppercase()
        }
        val open = root.findViewById<TextView>(R.id.externalFileOpenText)
        open.text = getString(R.string.open_in_external_provider, data?.provider ?: "")
        open.setOnClickListener {
            val url = data?.fileUrl
            if (!url.isNullOrEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        return root
    }

    override fun onDestroyView() {
        picasso?.shutdown()
        picasso = null
        super.onDestroyView()
    }
}
