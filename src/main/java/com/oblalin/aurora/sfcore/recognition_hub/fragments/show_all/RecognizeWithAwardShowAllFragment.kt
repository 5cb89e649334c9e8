/*
 * Shows a plain list of the awards given to newInstance, and opens GiveRecognitionActivity with
 * the award that was tapped. The awards go into the arguments under the AWARDS key and are read
 * back in onCreateView, with the API 33 type-checked getter or the older one. A missing list
 * becomes an empty one. ShowAllListAdapter labels each row with awardName.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R

/** All the awards the user can recognize with; a tap gives recognition with that award. */
class RecognizeWithAwardShowAllFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = inflater.inflate(R.layout.fragment_recognition_show_all_list, container, false) as RecyclerView
        // The suppression covers the getParcelableArrayList call made below API 33, which is
        // deprecated from that level on.
        @Suppress("DEPRECATION")
        val awards: ArrayList<AwardDetail> = (if (Build.VERSION.SDK_INT >= 33)
            arguments?.getParcelableArrayList(AWARDS, AwardDetail::class.java)
        else arguments?.getParcelableArrayList(AWARDS)) ?: ArrayList()
        list.layoutManager = LinearLayoutManager(requireContext())
        // A null awardName gives an empty row rather than a crash, because the adapter takes a
        // null label.
        list.adapter = ShowAllListAdapter(awards, { it.awardName }) { award ->
            // The same hand-over as the dashboard's award tiles.
            startActivity(Intent(requireContext(), GiveRecognitionActivity::class.java).apply {
                // The site, content and chatter group extras are put on every tap, whatever the
                // award.
                putExtra("site_id", "")
                putExtra("content_id", "")
                putExtra("comingfrom", "recognition_hub")
                putExtra("chatter_group_id", "")
                // The chosen AwardDetail travels as a Parcelable extra, just as it came in the
                // arguments list.
                putExtra("award_detail", award)
                putExtra("isDraleLor", true)
                putExtra("recognition_hub_type", "recognition_hub_award")
            })
        }
        return list
    }

    companion object {
        /**
         * newInstance writes the list under this key and onCreateView reads it back.
         */
        private const val AWARDS = "awards"

        @JvmStatic
        fun newInstance(awards: ArrayList<AwardDetail>) = RecognizeWithAwardShowAllFragment().apply {
            arguments = Bundle().apply { putParcelableArrayList(AWARDS, awards) }
        }
    }
}
