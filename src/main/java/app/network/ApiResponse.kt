package app.network

import app.media.PageList
import com.oblalin.aurora.sfcore.model.base.BaseResponse

/** The answer of a page listing request. */
typealias ApiResponse = BaseResponse<PageList>
