package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.m_2
import androidx.fragment.app.Fragment
import app.filedetail.listeners.FileActionClickListener
import app.filedetail.listeners.LayoutRefreshRunnable
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileItem2
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso

/**
 * The File tab of a file's detail screen: the file's preview (an image, or its type as text) and
 * its title. Tapping the preview opens an image full screen, plays a video or opens a link file.
 */
class FileDetailFileTabFragment(
    @JvmField val fileDetailPresenter: FileRequest,
    @JvmField val file: FileItem2
) : Fragment() {

    /** Asks the detail screen to load the file again. */
    interface FileRequest {
        fun requestFile(isVisited: Boolean)
    }

    @JvmField var contentLayout: View? = null
    @JvmField var previewLayout: View? = null
    @JvmField var swipeRefreshLayout: PullRefreshLayout? = null
    /** The file only points at an external address. */
    @JvmField var isLinkFile = false
    /** The current load was started by a pull to refresh. */
    @JvmField var isPullRefresh = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sf_fragment_file_tab, container, false)
        contentLayout = root.findViewById(R.id.fileContentLayout)
        previewLayout = root.findViewById(R.id.filePreviewLayout)
        swipeRefreshLayout = root.findViewById(R.id.fileTabRefreshLayout)
        swipeRefreshLayout?.setOnRefreshListener(FileTabRefreshListener(this))
        root.findViewById<TextView>(R.id.fileTitleText).text = file.title
        isLinkFile = !file.externalLink.isNullOrEmpty()
        val preview = root.findViewById<ImageView>(R.id.filePreviewImage)
        val typeText = root.findViewById<TextView>(R.id.filePreviewType)
        val imageUrl = file.imgFile?.imgTHUMB720BY480URL
        val action = when {
            file.isImage && !imageUrl.isNullOrEmpty() -> 0
            file.type.equals("video", true) || file.context.equals("native_video", true) -> 1
            else -> 2
        }
        if (action == 0) {
            typeText.visibility = View.GONE
            ((fileDetailPresenter as? Files_Detail_Activity)?.picasso ?: Picasso.Builder(requireContext()).build()).load(imageUrl).into(preview)
        } else {
            preview.visibility = View.GONE
            typeText.text = (file.fileType ?: file.type ?: "").uppercase()
        }
        previewLayout?.setOnClickListener(FileActionClickListener(this, file, action))
        // The content is at least as tall as the preview once both are laid out.
        root.post(LayoutRefreshRunnable(m_2<Any>(this, 10), 0))
        return root
    }

    override fun onDestroyView() {
        contentLayout = null
        previewLayout = null
        swipeRefreshLayout = null
        super.onDestroyView()
    }
}
