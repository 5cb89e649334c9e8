/*
 * Shows a plain list of the people given to newInstance, and opens GiveRecognitionActivity for the
 * person tapped. newInstance stores the list under the PEOPLE key. onCreateView reads it back,
 * falls back to an empty list when it is absent, and hands it to ShowAllListAdapter with each
 * person's name as the row label.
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
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R
import extensions.isValidString

/** All the teammates the user can recognize; a tap gives recognition to that person. */
class RecognizeColleaguesShowAllFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = inflater.inflate(R.layout.fragment_recognition_show_all_list, container, false) as RecyclerView
        // The suppression covers the pre-33 getParcelableArrayList call, which is deprecated from
        // API 33 in favour of the type-checked overload used above it.
        @Suppress("DEPRECATION")
        val people: ArrayList<PeopleItem> = (if (Build.VERSION.SDK_INT >= 33)
            arguments?.getParcelableArrayList(PEOPLE, PeopleItem::class.java)
        else arguments?.getParcelableArrayList(PEOPLE)) ?: ArrayList()
        // Without a layout manager the RecyclerView lays out no rows.
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = ShowAllListAdapter(people, { it.name }) { person ->
            // The same hand-over as the dashboard's teammate tiles.
            startActivity(Intent(requireContext(), GiveRecognitionActivity::class.java).apply {
                // The peopleId extra is added only when isValidString accepts it; otherwise the
                // intent has no such extra.
                if (person.peopleId.isValidString()) putExtra("peopleId", person.peopleId)
                putExtra("comingfrom", "recognition_hub")
                putExtra("isDraleLor", true)
                // The whole PeopleItem travels as a Parcelable extra, as it already did inside the
                // arguments list.
                putExtra("colleagues_detail", person)
                putExtra("recognition_hub_type", "recognition_hub_teammate")
            })
        }
        // The layout's root must be the RecyclerView itself, or the cast above throws
        // ClassCastException.
        return list
    }

    companion object {
        /**
         * newInstance writes the list under this key and onCreateView reads it back.
         */
        private const val PEOPLE = "people"

        @JvmStatic
        fun newInstance(people: ArrayList<PeopleItem>) = RecognizeColleaguesShowAllFragment().apply {
            arguments = Bundle().apply { putParcelableArrayList(PEOPLE, people) }
        }
    }
}
