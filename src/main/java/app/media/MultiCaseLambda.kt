/*
 * One function object whose behaviour depends on index. Some indices only cast their argument, 16
 * and 17 return a tile sort key, and 18 tests for HomeTileData. Every other index treats the
 * argument as a Throwable and hands it to logError. invoke returns Unit except in the sort-key and
 * type-test cases.
 */
package app.media

import app.action.ActionResponse
import app.detail.DetailResponse
import app.homemodel.HomeTileData
import logging.Logger
import app.ui.AppUtils
import app.video.UpdateVideoStatusResponse
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.commons.model.home.model.tile_list.TileListItem
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailResponse
import com.oblalin.aurora.sfcore.model.ContentDetailsModel
import java.util.Objects

class MultiCaseLambda(
    val index: Int,
) : (Any?) -> Any? {

    /**
     * Index 16 sorts by order; any other index, which here means 17, sorts by column.
     */
    fun sortKey(item: TileListItem): Comparable<*>? {
        return when (index) {
            16 -> item.order
            else -> item.column
        }
    }

    fun logError(throwable: Throwable) {
        // Only 9 and 10 write to the log and only 15, 24 and 28 print the stack trace; other
        // indices, including ones with no branch, have no visible effect.
        when (index) {
            0 -> {
                // Reads only; nothing is logged here.
                throwable.message
                AppUtils.isDebug
            }
            9 -> {
        Logger.log("videoLog", "native_video contentdetail video  update video status api exception " + throwable.message)
            }
            10 -> {
        Logger.log("videoLog", "native_video contentdetail video kalturastatus api exception " + throwable.message)
            }
            14, 21, 22, 23, 27 -> {
                // Reads only; nothing is logged here.
                Objects.toString(throwable)
                AppUtils.isDebug
            }
            15 -> {
        throwable.printStackTrace()
            }
            24 -> {
        throwable.printStackTrace()
            }
            26 -> {
        throwable.stackTrace
            }
            28 -> {
        throwable.printStackTrace()
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (index) {
            // These cast-only branches accept null but throw ClassCastException for a non-null
            // argument of another type.
            1 -> {
                val contentDetailResponse = p1 as ContentDetailResponse?
            }
            4 -> {
                val detailResponse = p1 as DetailResponse?
            }
            6 -> {
                val actionResponse = p1 as ActionResponse?
            }
            11, 12, 13 -> {
                val contentDetailsModel = p1 as ContentDetailsModel?
            }
            16, 17 -> {
                // This is a non-null cast, so a null item throws.
                return sortKey(p1 as TileListItem)
            }
            18 -> {
                return (p1 as HomeBaseModel) is HomeTileData
            }
            19 -> {
                val updateVideoStatusResponse = p1 as UpdateVideoStatusResponse?
            }
            else -> {
                // Any index without its own branch lands here, so its argument must be a Throwable
                // or the cast fails.
                logError(p1 as Throwable)
            }
        }
        return Unit
    }
}
