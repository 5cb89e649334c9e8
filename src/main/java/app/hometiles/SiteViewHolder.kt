package app.hometiles

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.home2.MembershipButtonBinder
import databinding.SfLatestTagLayoutBinding

/** A site home's header row; without a membership binder its follow button is left unbound. */
class SiteViewHolder(
    val binding: SfLatestTagLayoutBinding,
    val context: Context,
    val membershipButtonBinder: MembershipButtonBinder?
) : RecyclerView.ViewHolder(binding.root)
