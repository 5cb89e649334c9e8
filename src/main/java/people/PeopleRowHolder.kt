/*
 * Holds the views of one person row in the sf_people_adapter layout. They are found once, when
 * PeopleListAdapter in mode 0 creates the holder, so binding can set them directly. Its init gives
 * the card a ClickHandler built with the adapter and this holder, and hides the favourite area on
 * every row.
 */
package people

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickHandler
import com.simpplr.cb.envestnet.R

class PeopleRowHolder(itemAdapter: PeopleListAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {

	@kotlin.jvm.JvmField
	val profileImage: ImageView = itemView.findViewById(R.id.peopleProfilePic)

	@kotlin.jvm.JvmField
	val nameText: TextView = itemView.findViewById(R.id.textViewPeopleTitle)

	@kotlin.jvm.JvmField
	val designationText: TextView = itemView.findViewById(R.id.peopleDesignation)

	@kotlin.jvm.JvmField
	val tagText: TextView = itemView.findViewById(R.id.textViewPeopleTag)

	@kotlin.jvm.JvmField
	val locationText: TextView = itemView.findViewById(R.id.peopleLocation)

	@kotlin.jvm.JvmField
	val divider: View = itemView.findViewById(R.id.lastline)

	companion object {
		// Equal to the adapter's ITEM_PERSON.
		const val TYPE_PERSON: Int = 0
	}

	init {
		// Looked up but not used by this row
		val favouriteImage: ImageView = itemView.findViewById(R.id.imageViewFavourite)
		val peopleCardView: LinearLayout = itemView.findViewById(R.id.peopleLayout)
		val favoriteLayout: RelativeLayout = itemView.findViewById(R.id.rLayoutFavorite)
		peopleCardView.setOnClickListener(ClickHandler(25, itemAdapter, this))
		// Hidden once at creation, since binding never shows it again.
		favoriteLayout.visibility = View.GONE
	}
}
