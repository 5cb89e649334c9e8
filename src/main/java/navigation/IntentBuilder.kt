package navigation

import android.content.Context
import android.content.Intent
import com.oblalin.aurora.commons.model.common.BottomSheetListItem
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationDetailsActivity
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.recognition_hub.activity.GiveRecognitionAwardActivity

/** Intents of the recognition hub dashboard's actions. */
object IntentBuilder {

    /**
     * The give-award screen for a hub action ([delegateItem]); [personalize] opens it on the
     * personal message of the award. No intent without an action.
     */
    @JvmStatic
    fun buildNominationIntent(context: Context, delegateItem: DelegateItem?, personalize: Boolean): Intent? {
        delegateItem ?: return null
        return Intent(context, GiveRecognitionAwardActivity::class.java)
            .putExtra("delegateItem", delegateItem)
            .putExtra("personalizeAwardFlow", personalize)
    }

    /** The screen of a hub award menu choice: giving the award, or delegating it. */
    @JvmStatic
    fun getBottomSheetItemIntent(context: Context, item: BottomSheetListItem): Intent? = when (item.action) {
        BottomSheetListItem.ACTION_GIVE -> buildNominationIntent(context, item.delegateItem, false)
        BottomSheetListItem.ACTION_DELEGATE -> item.delegateItem?.let {
            Intent(context, NominationDetailsActivity::class.java).putExtra("delegateItem", it)
        }
        else -> null
    }

    @JvmStatic
    fun buildListItemIntent(context: Context, item: BottomSheetListItem): Intent? = getBottomSheetItemIntent(context, item)

    @JvmStatic
    fun openPersonalizeAwardActivity(context: Context, delegateItem: DelegateItem?, personalize: Boolean): Intent? =
        buildNominationIntent(context, delegateItem, personalize)
}
