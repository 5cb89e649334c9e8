/*
 * Robolectric tests for the data-binding mapper chain. Inflating through DataBindingUtil must
 * yield the owning module's binding class, and every layout each module maps must inflate. A
 * binding value set after the first bind must still reach an included view, and a module mapper
 * must check the root's tag.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.survey.databinding.SurveyDialogBindingImpl
import com.oblalin.aurora.commons.DataBinderMapperImpl
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {
    /**
     * Application context, used where no activity theme is needed.
     */
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun <T : ViewDataBinding> inflate(layout: Int): T =
        DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false)

    @Test
    fun theRootMapperFindsEachModulesBindingForItsLayouts() {
        val sheetItem = inflate<ViewDataBinding>(R.layout.bottom_sheet_list_item)
        // Layouts from two modules both resolve through the app's root mapper.
        assertTrue(sheetItem is BottomSheetItemBinding)
        val dialog = inflate<ViewDataBinding>(R.layout.survey_leave_dialog)
        assertTrue(dialog is SurveyDialogBindingImpl)
        // getBinding on the root returns that same binding, so inflation leaves the binding
        // attached to its root.
        assertEquals(dialog, DataBindingUtil.getBinding<ViewDataBinding>(dialog.root))
    }

    @Test
    fun everyLayoutEachMapperMapsInflatesToABinding() {
        // Inflated as the screens do, in an activity of the app: each mapper's tag check, then its binding over the layout.
        val screen = LayoutInflater.from(Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get())
        // Failures are collected rather than thrown, so one run lists every broken layout by name.
        val failed = ArrayList<String>()
        for (layouts in listOf(com.oblalin.aurora.DataBinderMapperImpl.layoutIds, com.oblalin.aurora.sfcore.DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP,
                com.oblalin.aurora.zeus.DataBinderMapperImpl.layoutIds, com.oblalin.aurora.recognition_hub.DataBinderMapperImpl.layoutIds,
                DataBinderMapperImpl.layoutIds, com.oblalin.aurora.surveys.DataBinderMapperImpl.layoutIds)) {
            // Walks the keys, which are the layout ids. The mapped values are not used.
            for (i in 0 until layouts.size()) {
                val name = context.resources.getResourceEntryName(layouts.keyAt(i))
                try {
                    if (DataBindingUtil.inflate<ViewDataBinding>(screen, layouts.keyAt(i), null, false) == null) failed += "$name: no binding"
                } catch (e: Throwable) {
                    // Follows cause to the end so the innermost exception is recorded rather than
                    // its wrapper.
                    failed += "$name: " + generateSequence(e) { it.cause }.last()
                }
            }
        }
        // The joined list is the failure message, so a failing run names each layout.
        assertEquals(failed.joinToString("\n"), 0, failed.size)
    }

    @Test
    fun aPostDetailsImageClientSetAfterItsFirstBindReachesItsAttachments() {
        val screen = LayoutInflater.from(Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get())
        val detail = DataBindingUtil.inflate<app.databinding2.FeedDetailBinding>(screen, R.layout.sf_reply_feed_fragment, null, false)
        // The first bind runs before the request is set, so the second executePendingBindings
        // proves that a later change still propagates to attachmentsPreview.
        detail.executePendingBindings()
        detail.setImageRequest(app.album.ProfileImageCallback.DEFAULT)
        detail.executePendingBindings()
        assertEquals(app.album.ProfileImageCallback.DEFAULT, detail.attachmentsPreview.mImageRequest)
    }

    @Test
    fun aModuleMapperRejectsAWrongOrMissingTagAndLeavesOtherModulesLayoutsAlone() {
        val mapper = DataBinderMapperImpl()
        // A root tagged as a different layout.
        val wrong = View(context).apply { tag = "layout/empty_view_0" }
        val e = assertThrows(IllegalArgumentException::class.java) {
            // The layout id is this mapper's, but the tag belongs to empty_view, so it throws with
            // the message checked next.
            mapper.getDataBinder(null, wrong, R.layout.bottom_sheet_list_item)
        }
        assertEquals("The tag for bottom_sheet_list_item is invalid. Received: layout/empty_view_0", e.message)
        // A view with no tag at all fails with a RuntimeException.
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, View(context), R.layout.empty_view) }
        // survey_leave_dialog belongs to another module, so this mapper returns null without
        // checking the tag.
        assertNull(mapper.getDataBinder(null, wrong, R.layout.survey_leave_dialog))
    }
}
