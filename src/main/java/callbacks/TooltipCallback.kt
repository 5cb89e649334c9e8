package callbacks

import app.pagedetail.ClickHandler
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback

/** The add-media choice of a page screen's popup, as the page's click handler of [kind] takes it. */
class TooltipCallback(fragment: BaseCommonFragment, kind: Int) :
    IAttachmentDialogCallback by ClickHandler(fragment, kind)
