package dv

import android.view.View
import app.model.page.UrlPreview
import app.ui.AppUtils

/** A tap on a campaign's link preview opens the link ([kind] 0: the type-2 share screen). */
class LinkClickListener(val kind: Int, val target: Any, val preview: UrlPreview) : View.OnClickListener {

    override fun onClick(view: View) {
        AppUtils.openLink(view.context, preview.getUrl(), false)
    }
}
