/*
 * A single function object whose behaviour is fixed by the integer kind. invoke casts its argument
 * to the type that kind expects, then does one of four things: returns a sort key, returns a
 * type-test result, drops a model and returns Unit, or passes the argument to handleError as a
 * Throwable. Dispatch is by number only, so giving an instance the wrong argument type throws
 * ClassCastException; for example, kind 23 given anything but a TileListItem. The companion holds
 * prebuilt instances that callers can share.
 */
package app.eventdetail.support

import app.core2.ErrorLogger
import app.devicetoken.MyUtility as CommonUtils
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.commons.model.home.model.tile_list.TileListItem
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.ContentDetailEntry
import com.oblalin.aurora.zeus.model.ContentModel
import content.ContentResponse
import java.util.Objects
import app.network.responses.ApiResponse
import app.tiles.ContentTileModel

/**
 * kind=1, 6, 27          → Unit error-handler { it.printStackTrace() }
 * kind=2, 4, 7, 22, 26   → Unit error-handler, only stringifies the error and reads the log tag
 * kind=0, 3, 5, 8, 10, 11, 13, 15, 16, 28 → Unit error-handler { }
 * kind=17 → Unit error-handler { ErrorLogger.logError("videoLog", ...) }
 * kind=18 → Unit error-handler { ErrorLogger.logError("videoLog", ...) }
 * kind=9, 12, 14, 19, 20, 21 → Unit success { }
 * kind=23 → comparator selector { item.order }
 * kind=24 → comparator selector { item.column }
 * kind=25 → Boolean predicate { it is ContentTileModel }
 * other kinds → Unit error-handler, only stringifies the error and reads the log tag
 */
class CallbackLambda(val kind: Int) :  (Any) -> Any? {

    /**
     * Only kind 23 returns order. Every other kind that calls this, including 24, returns column.
     * The key is nullable, so a comparator built on it has to accept null keys.
     */
    fun selectSortKey(item: TileListItem): Comparable<*>? = when (kind) {
        23   -> item.order
        else -> item.column
    }

    /**
     * invoke reaches this for every kind without its own branch there, with the argument already
     * cast to Throwable.
     */
    fun handleError(e: kotlin.Throwable) {
        when (kind) {
            0    -> {}
            6    -> e.printStackTrace()
            1    -> e.printStackTrace()
            3    -> {}
            5    -> {}
            8    -> {}
            10   -> {}
            11   -> {}
            13   -> {}
            15   -> {}
            // Kinds 17 and 18 append e.message. A null message is concatenated as the text "null".
            18   -> ErrorLogger.logError("videoLog", "native_video contentdetail video kalturastatus api exception " + e.message)
            17   -> ErrorLogger.logError("videoLog", "native_video contentdetail video  update video status api exception " + e.message)
            // Both values are computed and then discarded. The else branch below does the same,
            // and it covers kinds 2, 4, 7, 26 and 29 as well as any number not listed.
            22   -> { Objects.toString(e); CommonUtils.TAG }
            27   -> e.printStackTrace()
            16   -> {}
            28   -> {}
            else -> { Objects.toString(e); CommonUtils.TAG }
        }
    }

    /**
     * Kinds 23 and 24 return the key and kind 25 returns a Boolean. Every other kind returns Unit.
     */
    override fun invoke(p1: Any): Any? {
        return when (kind) {
            23   -> selectSortKey(p1 as TileListItem)
            24   -> selectSortKey(p1 as TileListItem)
            // The HomeBaseModel cast runs first, so an argument of another type throws instead of
            // yielding false.
            25   -> (p1 as HomeBaseModel) is ContentTileModel
            // Success kinds only check the argument's type; its value is never used.
            9    -> { p1 as ContentDetailEntry; Unit }
            14   -> { p1 as ApiResponse; Unit }
            12   -> { p1 as ContentResponse; Unit }
            19   -> { p1 as ContentModel; Unit }
            20   -> { p1 as ContentModel; Unit }
            21   -> { p1 as ContentModel; Unit }
            else -> { handleError(p1 as Throwable); Unit }
        }
    }

    /**
     * Holds one instance for each kind from 0 to 29, plus four more of kind 1. An instance has no
     * state beyond its immutable kind, so many callers can share one.
     */
    companion object {
        // The type-2 page screen's bus error handlers: each prints the error.
        @JvmField val busErrorHandler: CallbackLambda = CallbackLambda(1)
        @JvmField val animationErrorHandler: CallbackLambda = CallbackLambda(1)
        @JvmField val actionErrorHandler: CallbackLambda = CallbackLambda(1)
        @JvmField val connectionErrorHandler: CallbackLambda = CallbackLambda(1)

        // kind=0
        val ERROR_HANDLER_0: CallbackLambda = CallbackLambda(0)

        // kind=1
        val ERROR_HANDLER_1: CallbackLambda = CallbackLambda(1)

        // kind=2
        val ERROR_HANDLER_2: CallbackLambda = CallbackLambda(2)

        // kind=3
        val ERROR_HANDLER_3: CallbackLambda = CallbackLambda(3)

        // kind=4
        val ERROR_HANDLER_4: CallbackLambda = CallbackLambda(4)

        // kind=5
        val ERROR_HANDLER_5: CallbackLambda = CallbackLambda(5)

        // kind=6
        val ERROR_HANDLER_6: CallbackLambda = CallbackLambda(6)

        // kind=7
        val ERROR_HANDLER_7: CallbackLambda = CallbackLambda(7)

        // kind=8
        val ERROR_HANDLER_8: CallbackLambda = CallbackLambda(8)

        // kind=9
        val MODEL_CALLBACK_9: CallbackLambda = CallbackLambda(9)

        // kind=10
        val ERROR_HANDLER_10: CallbackLambda = CallbackLambda(10)

        // kind=11
        val ERROR_HANDLER_11: CallbackLambda = CallbackLambda(11)

        // kind=12
        val MODEL_CALLBACK_12: CallbackLambda = CallbackLambda(12)

        // kind=13
        val ERROR_HANDLER_13: CallbackLambda = CallbackLambda(13)

        // kind=14
        val MODEL_CALLBACK_14: CallbackLambda = CallbackLambda(14)

        // kind=15
        val ERROR_HANDLER_15: CallbackLambda = CallbackLambda(15)

        // kind=16
        val ERROR_HANDLER_16: CallbackLambda = CallbackLambda(16)

        // kind=17
        val ERROR_HANDLER_17: CallbackLambda = CallbackLambda(17)

        // kind=18
        val ERROR_HANDLER_18: CallbackLambda = CallbackLambda(18)

        // kind=19
        val MODEL_CALLBACK_19: CallbackLambda = CallbackLambda(19)

        // kind=20
        val MODEL_CALLBACK_20: CallbackLambda = CallbackLambda(20)

        // kind=21
        val MODEL_CALLBACK_21: CallbackLambda = CallbackLambda(21)

        // kind=22
        val ERROR_HANDLER_22: CallbackLambda = CallbackLambda(22)

        // kind=23
        val ORDER_SELECTOR: CallbackLambda = CallbackLambda(23)

        // kind=24
        val COLUMN_SELECTOR: CallbackLambda = CallbackLambda(24)

        // kind=25
        val MODEL_CALLBACK_25: CallbackLambda = CallbackLambda(25)

        // kind=26
        val ERROR_HANDLER_26: CallbackLambda = CallbackLambda(26)

        // kind=27
        val ERROR_HANDLER_27: CallbackLambda = CallbackLambda(27)

        // kind=28
        val ERROR_HANDLER_28: CallbackLambda = CallbackLambda(28)

        // kind=29
        val ERROR_HANDLER_29: CallbackLambda = CallbackLambda(29)
    }
}
