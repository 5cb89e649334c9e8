/*
 * Routes clicks on items of the profile recognition lists, and clickType fixes the item type. Type
 * 0 items are CompanyValueItems that open RecognitionBaseActivity for that company value. Type 1
 * and every other value treat the item as an AwardItem and open its detail through
 * ProfileRecognitionAwardFragment.openAwardDetail.
 */
package app.recognition

import android.content.Intent
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.recognition_hub.profile_awards.ui.RecognitionBaseActivity
import com.oblalin.aurora.sfcore.recognition.ui.fragment.ProfileRecognitionAwardFragment

class ProfileAwardItemClickListener(
    private val fragment: ProfileRecognitionAwardFragment, private val clickType: Int
) : IRecyclerViewClickListener<Any?> {
    override fun onItemClick(item: Any?) {

        when (clickType) {
            1 -> kotlin.run {
                val awardDetailModel =
                    item as AwardItem
                ProfileRecognitionAwardFragment.openAwardDetail(fragment, awardDetailModel)
                return
            }
            0 -> kotlin.run {
                val model =
                    item as CompanyValueItem

                // The extras carry the value's own count, name and companyValueId. It is tagged
                // under "coming_form" as "profileCompanyValueClick", which sets it apart from the
                // "profileAward" launch in ProfileAwardClickListener.
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        RecognitionBaseActivity::class.java
                    )
                        .putExtra("coming_form", "profileCompanyValueClick")
                        .putExtra("awardCount", model.count)
                        .putExtra("awardName", model.name)
                        .putExtra("companyValueId", model.companyValueId)
                        .putExtra("peopleId", fragment.viewModel.peopleId)
                )
                return
            }
            else -> {
                val awardDetailModel =
                    item as AwardItem

                ProfileRecognitionAwardFragment.openAwardDetail(
                    fragment,
                    awardDetailModel
                )
                return
            }
        }
    }
}
