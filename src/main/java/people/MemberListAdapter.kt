/*
 * Shows a site's members as rows with photo, name, location, role and title, and asks the REST
 * interface for the next page when the list is scrolled to its end. A null entry in the shared
 * members list stands for the load-more row. getItemViewType maps each entry to a row type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Binding the last
 * row adds the null entry and enqueues the page request. Every instance draws images through one
 * loader, which init keeps in the companion.
 */
package people

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import app.ui.AppUtils
import fb.ImageCache
import com.bumptech.glide.load.engine.t_2
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.c0_2
import com.squareup.picasso.f0_2
import com.squareup.picasso.k0_2
import com.squareup.picasso.k_2
import com.squareup.picasso.OkHttp3Downloader
import com.oblalin.aurora.sfcore.network.RestAPIInterface
import logging.Logger
import model.PeopleItem2
import app.ui2.ProgressViewHolder
import retrofit2.Call
import java.util.ArrayList
import java.util.WeakHashMap

/**
 * members is the caller's list, changed in place: the adapter appends its own null entry to it.
 * context is used for string lookups and image loading, and gets !! when a row shows a role or a
 * title with a department.
 */
class MemberListAdapter(private val type: String, private val managerlists: List<*>, val context: Context?, val members: ArrayList<PeopleItem2?>, private val chatterGroupId: String, private val restInterface: RestAPIInterface, private val ownerPeopleIds: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taken from the companion in init, so every instance holds the same object.
     */
    private val picasso: c0_2
    private val ITEM_MEMBER = 0
    /**
     * Paging starts only once something sets this above zero; at -1, or at zero and below, no page
     * is asked for.
     */
    var nextPageToken = -1
    /**
     * Set before a request is sent and checked first, so binding the last row again does not
     * enqueue a second request.
     */
    var loadingNextPage = false
    private val ITEM_LOADMORE = 2

	/**
	 * For [A, B, null], positions 0 and 1 give 0 and position 2 gives 2. A position past the end
	 * throws inside the try, is logged and returns -1, which onCreateViewHolder turns into a
	 * progress row that binding leaves alone.
	 */
	override fun getItemViewType(position: Int): Int {
		try {
			return if (members.size > 0 && members[position] != null) {
				if (members[position] != null) {
					ITEM_MEMBER
				} else {
					ITEM_LOADMORE
				}
			} else {
				ITEM_LOADMORE
			}
		} catch (e: Exception) {
			e.printStackTrace()
			Logger.logException(e)
			return -1
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderViewType = holder.getItemViewType()
        if (holderViewType == ITEM_MEMBER) {
            val memberHolder = holder as MemberRowHolder
            val member = members[position] as PeopleItem2
            val memImgUrl = member.mediumPhotoUrl

            AppUtils.loadProfileImage(memImgUrl, context, memberHolder.profileImage, picasso)
            memberHolder.nameText.text = member.name

            if (AppUtils.isNonEmpty(member.location)) {
                memberHolder.locationText.text = member.location
                memberHolder.locationText.visibility = View.VISIBLE
            } else {
                memberHolder.locationText.visibility = View.GONE
            }

            // The match ignores case, so "owner" or "Manager" also count. Any other value hides
            // the tag, so a recycled row drops an old role.
            if (member.userType.equals("OWNER", ignoreCase = true)) {
                memberHolder.roleText.text = context!!.getString(R.string.site_about_members_owner)
                memberHolder.roleText.visibility = View.VISIBLE
            } else if (member.userType.equals("MANAGER", ignoreCase = true)) {
                memberHolder.roleText.text = context!!.getString(R.string.site_memberlist_manager)
                memberHolder.roleText.visibility = View.VISIBLE
            } else {
                memberHolder.roleText.visibility = View.GONE
            }

            // With both title and department, the formatted
            // peopleListing_profileTitle_in_department string replaces the first text. Either one
            // alone is shown as it is, and neither hides the line.
            if (AppUtils.isNonEmpty(member.title)) {
                memberHolder.titleText.text = member.title
                memberHolder.titleText.visibility = View.VISIBLE
                if (AppUtils.isNonEmpty(member.department)) {
                    memberHolder.titleText.text = context!!.getString(R.string.peopleListing_profileTitle_in_department, member.title, member.department)
                }
            } else if (AppUtils.isNonEmpty(member.department)) {
                memberHolder.titleText.visibility = View.VISIBLE
                memberHolder.titleText.text = member.department
            } else {
                memberHolder.titleText.visibility = View.GONE
            }

            // The last row's divider runs full width, and the others are inset 10dp on each side.
            // Both branches set new params, so a recycled holder never keeps old margins.
            if (position >= members.size - 1) {
                val param = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        AppUtils.dipToPx(1f))

                param.setMargins(0, 0, 0, 0)
                memberHolder.divider.layoutParams = param
            } else {
                val param = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        AppUtils.dipToPx(1f))

                param.setMargins(AppUtils.dipToPx(10f), 0, AppUtils.dipToPx(10f), 0)
                memberHolder.divider.layoutParams = param
            }
            // Example: with 10 members, binding position 9 while the token is positive, nothing is
            // loading and the network is up triggers one request.
            if (position >= itemCount - 1 && !loadingNextPage && AppUtils.isNetworkAvailable() && nextPageToken > 0) {
                loadingNextPage = true
                try {
                    // The null entry becomes a load-more row at the end, and getItemCount counts
                    // it. Both run after the current layout pass.
                    memberHolder.itemView.post {
                        members.add(null)
                        notifyItemInserted(members.size - 1)
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                }

                // The body is these entries as a JSON string: page size 16, the site id, the list
                // type and the current token.
                val params = WeakHashMap<String, Any>()
                params["size"] = 16
                params["siteId"] = chatterGroupId
                params["type"] = type
                params["nextPageToken"] = nextPageToken
                // The call is enqueued, not awaited, so this method returns with the null row
                // still in the list.
                val memberCall = restInterface.getMembersList(AppUtils.mapToJsonString(params))
                (memberCall as Call<Any?>).enqueue(t_2(this, 6))
            }
        } else if (holderViewType == ITEM_LOADMORE) {
            if (holder is ProgressViewHolder) {
                if (AppUtils.isNetworkAvailable()) {
                    holder.progressBar.visibility = View.VISIBLE
                    holder.progressBar.isIndeterminate = true
                } else {
                    holder.progressBar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Load-more rows and any unknown type, including -1, get the progress-bar layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM_MEMBER) {
            val itemMember = LayoutInflater.from(parent.context).inflate(R.layout.sf_people_adapter, parent, false)
            return MemberRowHolder(this, itemMember)
        } else if (viewType == ITEM_LOADMORE) {
            val itemViewLoadMore = LayoutInflater.from(parent.context).inflate(R.layout.sf_item_progress_bar, parent, false)
            return ProgressViewHolder(itemViewLoadMore)
        }
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.sf_item_progress_bar, parent, false)
        return ProgressViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return members.size
    }

    init {
        // Built once from the application context and shared by every member list. Construction
        // throws if BaseApplication.appContext is null.
        val context = BaseApplication.appContext
                ?: throw IllegalArgumentException("Context must not be null.")
        val context1 = context.getApplicationContext()
        // Only the first instance builds the loader, and its stats, dispatcher and loader all
        // share one cache.
        if (shared == null) {
            val downloader = OkHttp3Downloader(AppUtils.createHttpClient())
            val cache = ImageCache(context1)
            val executor = f0_2()
            val stats = k0_2(cache)
            val dispatcher = k_2(context1, executor, c0_2.m, downloader, cache, stats)
            shared = c0_2(context1, dispatcher, cache, null, Picasso.RequestTransformer.IDENTITY, stats)
        }
        picasso = shared!!
    }

    /**
     * This slot belongs to this class alone. PeopleListAdapter keeps its own, so the two build
     * separate loaders.
     */
    companion object {
        /** One image loader for all member lists, built by the first. */
        private var shared: c0_2? = null
    }
}
