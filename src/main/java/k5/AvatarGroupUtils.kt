package k5

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.binding.BindableAdapter
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso

/** Binding adapters of lists. */
object AvatarGroupUtils {

    /** Hands the items to the list's adapter, when it takes items from a binding. */
    @JvmStatic
    fun setAppAdapter(recyclerView: RecyclerView, items: ArrayList<*>?) {
        (recyclerView.adapter as? BindableAdapter)?.setData(items)
    }

    /** Shows a person's profile picture, or the grey placeholder without a URL or image client. */
    @JvmStatic
    fun bindProfilePictureAvatarGroup(view: ImageView, url: String?, picasso: Picasso?) {
        if (picasso != null && !url.isNullOrEmpty()) {
            picasso.load(url).placeholder(R.drawable.profile_redesign_placeholder_grey).into(view)
        } else {
            view.setImageResource(R.drawable.profile_redesign_placeholder_grey)
        }
    }

    /** The signed-in user's avatar of the write-post box: the same picture or placeholder. */
    @JvmStatic
    fun loadAvatar(view: ImageView, url: String?, picasso: Picasso?) = bindProfilePictureAvatarGroup(view, url, picasso)
}
