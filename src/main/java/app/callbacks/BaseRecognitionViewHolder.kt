/*
 * Holds one award item binding, together with the NominationsAdapter and Context that click
 * callbacks read back from the holder.
 */
package app.callbacks

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.AwardItemBindingBase

class BaseRecognitionViewHolder(
    val adapter: NominationsAdapter,
    val binding: AwardItemBindingBase,
    val context: Context
) :
    RecyclerView.ViewHolder(binding.root)
