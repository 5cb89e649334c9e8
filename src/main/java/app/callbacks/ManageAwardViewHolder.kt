/*
 * Keeps a ManageAwardBinding, whose root becomes the row view, together with the award listener, a
 * Context and a nullable Picasso instance, all exposed as properties.
 */
package app.callbacks

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.ManageAwardBinding
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener

class ManageAwardViewHolder(
    val binding: ManageAwardBinding,
    val callback: IManageAwardListener,
    val context: Context,
    val picasso: Picasso?,
    parent: RecyclerView
) : RecyclerView.ViewHolder(binding.root) {
}
