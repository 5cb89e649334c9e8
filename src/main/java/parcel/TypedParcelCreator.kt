/*
 * Rebuilds objects from a Parcel, picking both the target type and the sequence of reads from the
 * kind value fixed at construction. createFromParcel either passes the Parcel to a type's own
 * Parcel constructor or reads each field itself and hands the values to that type's constructor.
 * newArray returns a null-filled array whose element type matches the same kind. Parcel reads are
 * positional, so each branch must read fields in exactly the order the matching writer wrote them.
 * One instance serves one kind, so each type needs its own instance.
 */
package parcel

import android.app.PendingIntent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import messages.ActivityRefreshCoroutine
import messages.MessageItem

import bundles.BundleHolder
import entries.DetailEntry
import entries.ListEntry
import lists.ListItem
import app.core2.ErrorLogger
import surveys.SurveyItem
import tasks.TaskItem
import app.tasks.Utils
import views.ViewItem

import com.google.firebase.iid.y_2
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.util.q_2
import com.oblalin.aurora.commons.database.common.entity.SurveyAlert
import com.oblalin.aurora.commons.database.core.tables.AwarenessCheckEntity
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity
import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity
import com.oblalin.aurora.zeus.model.ContentDetails.File.Language
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.model.FileEditModel

class TypedParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Returns null only for kind 3 when no binder is present. Any kind not matched below, such as
     * 7 or a negative value, is read as a ViewItem.
     */
    override fun createFromParcel(parcel: Parcel): Any? {

        return when (kind) {
            0 -> FeedbackObserverFunction(parcel)
            1 -> com.google.android.material.timepicker.g_2(parcel)
            2 -> {
                // The class loader of ActionItem resolves the stored PendingIntent. The flag after
                // it is stored as an int, so 0 gives false and any other value, such as 1 or -1,
                // gives true.
                val action = parcel.readParcelable<PendingIntent>(actions.ActionItem::class.java.classLoader)
                val showIcon = parcel.readInt() != 0
                actions.ActionItemWithFlag(action, showIcon)
            }
            // A null binder yields null rather than an object wrapping null.
            3 -> parcel.readStrongBinder()?.let { y_2(it) }
            4 -> {
                // The value returned here bounds the loop, which runs until the data position
                // reaches it. That bound is passed back to finishHeader after the loop.
                val end = ErrorLogger.beginHeader(parcel)
                var bundle: Bundle? = null
                // Only field 2 (the bundle) is read; every other field is skipped
                while (parcel.dataPosition() < end) {
                    // Each pass reads a field index first and then lets the chosen helper consume
                    // that field's data. This keeps the position aligned for the next index.
                    val index = parcel.readInt()
                    when (index.toChar()) {
                        '\u0002' -> bundle = ErrorLogger.readBundleField(parcel, index)
                        else -> ErrorLogger.skipField(parcel, index)
                    }
                }
                ErrorLogger.finishHeader(parcel, end)
                // If the index 2 never appears before the bound, bundle stays null and the holder
                // is built with null.
                BundleHolder(bundle)
            }
            5 -> TaskItem(parcel)
            6 -> when (kind) {
                6 -> Trace(parcel, false)
                else -> Trace(parcel, true)
            }
            8 -> ListItem(parcel)
            // Kotlin evaluates arguments left to right, so the first long read becomes the first
            // argument.
            9 -> q_2(parcel.readLong(), parcel.readLong())
            10 -> parcel.readInt().let {
                val f1 = parcel.readString()
                val f2 = parcel.readString()
                // A nullable Boolean is stored as a presence int followed by the value. A leading
                // 0 gives null and nothing more is read. A leading 1 then 0 gives false.
                val f3 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val f4 = parcel.readString()
                // it is the int read before the strings and becomes the first constructor
                // argument.
                SurveyAlert(it, f1, f2, f3, f4)
            }
            11 -> {
                val f1 = parcel.readString()
                val f2 = parcel.readString()
                // The id is read third but passed first. The read order follows the written
                // layout, not the constructor's parameter order.
                val id = parcel.readInt()
                val f4 = parcel.readString()
                AwarenessCheckEntity(id, f1, f2, f4)
            }
            12 -> parcel.readInt().let {
                val f1 = parcel.readString()
                val f2 = parcel.readString()
                val f3 = parcel.readString()
                val f4 = parcel.readString()
                val f5 = parcel.readString()
                val f6 = parcel.readString()
                val f7 = parcel.readString()
                val f8 = parcel.readString()
                val f9 = parcel.readString()
                val f10 = parcel.readString()
                val f11 = parcel.readString()
                val f12 = parcel.readString()
                // A nullable Long follows the same presence-int rule. A 0 marker means null and
                // skips the long read; any other marker reads one long.
                val f13 = if (parcel.readInt() == 0) null else parcel.readLong()
                val f14 = parcel.readString()
                val f15 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val f16 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val f17 = parcel.readString()
                val f18 = parcel.readString()
                val f19 = parcel.readString()
                val f20 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val f21 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val f22 = parcel.readString()
                val f23 = parcel.readString()
                val f24 = parcel.readString()
                val f25 = parcel.readString()
                val f26 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val f27 = parcel.readString()
                val f28 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val f29 = parcel.readString()
                val f30 = parcel.readString()
                val f31 = parcel.readString()
                // Unlike the earlier numeric fields, f32 and f33 have no presence marker, so they
                // are never null.
                val f32 = parcel.readInt()
                val f33 = parcel.readInt() != 0
                val f34 = parcel.readString()
                ContentEntity(it, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14, f15, f16, f17, f18, f19, f20, f21, f22, f23, f24, f25, f26, f27, f28, f29, f30, f31, f32, f33, f34)
            }
            13 -> {
                // The stored int is consumed but not used
                parcel.readInt()
                HomeCarousalEntity()
            }
            14 -> parcel.readInt().let {
                val f1 = parcel.readString()
                val f2 = parcel.readString()
                val f3 = parcel.readString()
                val f4 = parcel.readString()
                val f5 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val f6 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val f7 = parcel.readString()
                val f8 = parcel.readString()
                val f9 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val f10 = parcel.readString()
                // A nullable Int: 0 gives null, otherwise the next int is the value.
                val f11 = if (parcel.readInt() == 0) null else parcel.readInt()
                val f12 = parcel.readString()
                val f13 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val f14 = parcel.readString()
                val f15 = parcel.readString()
                val f16 = parcel.readString()
                val f17 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val f18 = parcel.readString()
                val f19 = parcel.readString()
                val f20 = parcel.readString()
                val f21 = parcel.readString()
                val f22 = parcel.readString()
                val f23 = parcel.readString()
                val f24 = parcel.readString()
                // f25 through f29 are plain values with no presence marker. The last four are ints
                // turned into non-null Booleans.
                val f25 = parcel.readInt()
                val f26 = parcel.readInt() != 0
                val f27 = parcel.readInt() != 0
                val f28 = parcel.readInt() != 0
                val f29 = parcel.readInt() != 0
                PeopleListItemEntity(it, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14, f15, f16, f17, f18, f19, f20, f21, f22, f23, f24, f25, f26, f27, f28, f29)
            }
            // The layout matches kind 12 up to f25, then has an extra string at f26. Every later
            // field shifts by one, giving 35 fields instead of 34, so the two layouts are not
            // interchangeable.
            15 -> parcel.readInt().let {
                val f1 = parcel.readString()
                val f2 = parcel.readString()
                val f3 = parcel.readString()
                val f4 = parcel.readString()
                val f5 = parcel.readString()
                val f6 = parcel.readString()
                val f7 = parcel.readString()
                val f8 = parcel.readString()
                val f9 = parcel.readString()
                val f10 = parcel.readString()
                val f11 = parcel.readString()
                val f12 = parcel.readString()
                val f13 = if (parcel.readInt() == 0) null else parcel.readLong()
                val f14 = parcel.readString()
                val f15 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val f16 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val f17 = parcel.readString()
                val f18 = parcel.readString()
                val f19 = parcel.readString()
                val f20 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val f21 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val f22 = parcel.readString()
                val f23 = parcel.readString()
                val f24 = parcel.readString()
                val f25 = parcel.readString()
                val f26 = parcel.readString()
                val f27 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val f28 = parcel.readString()
                val f29 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val f30 = parcel.readString()
                val f31 = parcel.readString()
                val f32 = parcel.readString()
                val f33 = parcel.readInt()
                val f34 = parcel.readInt() != 0
                val f35 = parcel.readString()
                // Fully qualified because a different ContentEntity is imported and used by kind
                // 12.
                com.oblalin.aurora.commons.database.zeus.tables.ContentEntity(it, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14, f15, f16, f17, f18, f19, f20, f21, f22, f23, f24, f25, f26, f27, f28, f29, f30, f31, f32, f33, f34, f35)
            }
            16 -> MessageItem(parcel)
            17 -> ActivityRefreshCoroutine(parcel)
            18 -> SurveyItem(parcel)
            19 -> {
                val f1 = parcel.readString()
                val f2 = parcel.readString()
                val f3 = parcel.readString()
                val f4 = parcel.readString()
                // The count written before the list drives both the list capacity and the loop. A
                // negative count makes the ArrayList constructor throw IllegalArgumentException.
                val n4 = parcel.readInt()
                val f5 = ArrayList<Language>(n4)
                var i = 0
                while (i != n4) {
                    // The loop ends only when the returned index equals n4. The helper must
                    // therefore return the advanced index for each item read.
                    i = Utils.readParcelItem(Language.CREATOR, parcel, f5, i, 1)
                }
                val f6 = parcel.readString()
                val f7 = parcel.readString()
                // The list is passed third although it was read fifth. The read order follows the
                // written layout, while the arguments follow the constructor's own order.
                FileEditModel(f1, f2, f5, f3, f4, f6, f7)
            }
            20 -> ListEntry(parcel)
            21 -> DetailEntry(parcel)
            else -> ViewItem(parcel)
        }
    }

    /**
     * The element type follows the same kind mapping as createFromParcel. Every slot starts as
     * null, and a size of 0 gives an empty array.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            0 -> arrayOfNulls<FeedbackObserverFunction>(size)
            1 -> arrayOfNulls<com.google.android.material.timepicker.g_2>(size)
            // Kind 2 objects are built as ActionItemWithFlag, but the array element type is
            // ActionItem.
            2 -> arrayOfNulls<actions.ActionItem>(size)
            3 -> arrayOfNulls<y_2>(size)
            4 -> arrayOfNulls<BundleHolder>(size)
            5 -> arrayOfNulls<TaskItem>(size)
            6, 6 -> arrayOfNulls<Trace>(size)
            8 -> arrayOfNulls<ListItem>(size)
            9 -> arrayOfNulls<q_2>(size)
            10 -> arrayOfNulls<SurveyAlert>(size)
            11 -> arrayOfNulls<AwarenessCheckEntity>(size)
            12 -> arrayOfNulls<ContentEntity>(size)
            13 -> arrayOfNulls<HomeCarousalEntity>(size)
            14 -> arrayOfNulls<PeopleListItemEntity>(size)
            15 -> arrayOfNulls<com.oblalin.aurora.commons.database.zeus.tables.ContentEntity>(size)
            16 -> arrayOfNulls<MessageItem>(size)
            17 -> arrayOfNulls<ActivityRefreshCoroutine>(size)
            18 -> arrayOfNulls<SurveyItem>(size)
            19 -> arrayOfNulls<FileEditModel>(size)
            20 -> arrayOfNulls<ListEntry>(size)
            21 -> arrayOfNulls<DetailEntry>(size)
            else -> arrayOfNulls<ViewItem>(size)
        }
    }
}
