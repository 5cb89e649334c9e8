/*
 * Binds each SocialField's label and value into the shared profile field row layout. Taps are
 * reported through the ItemClick callback as a position, not as the field itself.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R
import userinfo.SocialField

/** The social and messaging accounts of a type-2 profile; a tap on a row goes to [itemClick] with its position. */
class ProfileSocialAdapter(private val itemClick: ItemClick, private val fields: List<SocialField>) :
    RecyclerView.Adapter<ProfileSocialAdapter.FieldHolder>() {

    /**
     * Callers receive a position and look the field up in their own list.
     */
    interface ItemClick {
        fun onItemClick(position: Int)
    }

    override fun getItemCount() = fields.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FieldHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.sf_profile_redesign_profilefields_item, parent, false)
    )

    override fun onBindViewHolder(holder: FieldHolder, position: Int) {
        val field = fields[position]
        holder.label.text = field.label
        holder.value.text = field.value
        // The position is read when the tap happens, not captured at bind time, so it follows
        // later moves. It is RecyclerView.NO_POSITION (-1) if the row was just removed.
        holder.itemView.setOnClickListener { itemClick.onItemClick(holder.bindingAdapterPosition) }
    }

    /**
     * Looks up both text views once per holder, not on every bind.
     */
    class FieldHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.customFieldsKey)
        val value: TextView = view.findViewById(R.id.customFieldsValue)
    }
}
