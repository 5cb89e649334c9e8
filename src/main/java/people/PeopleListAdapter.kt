/*
 * Lists people in one of two modes fixed at construction. Mode 0 binds PeopleItem2 entries into
 * PeopleRowHolder rows. Any other mode binds PeopleFavoriteItem entries into PeopleItemHolder
 * rows, with LoadMoreViewHolder progress rows. In both modes a null entry is the progress row, and
 * the row count comes from setItemCount rather than the list size, so the caller keeps the two in
 * step. Each callback first branches on the mode. Images come from a loader that init shares per
 * HTTP client.
 */
package people

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import app.core2.ErrorLogger
import app.util.CommonUtils
import app.holder.LoadMoreViewHolder
import app.site.about.PeopleItemHolder
import app.ui.AppUtils
import app.utils.ZeusUtils
import fb.ImageCache
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.c0_2
import com.squareup.picasso.f0_2
import com.squareup.picasso.k0_2
import com.squareup.picasso.k_2
import com.squareup.picasso.OkHttp3Downloader
import favorite.PeopleFavoriteItem
import logging.Logger
import model.PeopleItem2
import app.ui2.ProgressViewHolder
import java.util.ArrayList

/**
 * viewType here is the adapter's mode, not a row type. This class reads peopleTabListing by
 * position and never changes it.
 */
class PeopleListAdapter(private val viewType: Int, val context: Context?, val peopleTabListing: ArrayList<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	private val picasso: c0_2
	private val ITEM_PERSON = 0
	/**
	 * Starts at 0, so a new adapter shows no rows until setItemCount is called.
	 */
	private var itemCount = 0
	private val ITEM_LOADMORE = 2
	/** The people tab that shows this list, for its rows' taps. */
	var fragment: androidx.fragment.app.Fragment? = null

	/** The type-2 people directory's list: PeopleFavoriteItem rows (mode 1). */
	constructor(fragment: com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment, context: Context?, peopleTabListing: ArrayList<*>) :
		this(1, context, peopleTabListing) {
		// Only this constructor sets fragment, so with the primary constructor host and listener
		// are null.
		this.fragment = fragment
	}

	/** The screen that shows this list, as its row taps read it. */
	val host: androidx.fragment.app.Fragment? get() = fragment

	/** The people tab, which takes the rows' favourite taps. */
	val listener: androidx.fragment.app.Fragment? get() = fragment

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// this.viewType is the adapter's mode, while the viewType parameter is the row type from
		// getItemViewType.
		when (this.viewType) {
			0 -> {
				when (viewType) {
					ITEM_PERSON -> {
						val itemView = LayoutInflater.from(parent.context).inflate(R.layout.sf_people_adapter, parent, false)
						return PeopleRowHolder(this, itemView)
					}
					ITEM_LOADMORE -> {
						val itemViewLoadMore: View = LayoutInflater.from(parent.context).inflate(R.layout.sf_item_progress_bar, parent, false)
						return ProgressViewHolder(itemViewLoadMore)
					}
					else -> {
						// A row type of -1 from a failed getItemViewType ends up here as a
						// progress row.
						val itemView2: View = LayoutInflater.from(parent.context).inflate(R.layout.sf_item_progress_bar, parent, false)
						return ProgressViewHolder(itemView2)
					}
				}
			}
			else -> {
				when (viewType) {
					ITEM_PERSON -> {
						run {
							val itemView = LayoutInflater.from(parent.context).inflate(R.layout.people_adapter, parent, false)
							return app.site.about.PeopleItemHolder(this, itemView)
						}
					}
					ITEM_LOADMORE -> {
						val itemViewLoadMore: View = LayoutInflater.from(parent.context).inflate(R.layout.item_progress_bar, parent, false)
						return LoadMoreViewHolder(itemViewLoadMore)
					}
					else -> {
						val itemView2: View = LayoutInflater.from(parent.context).inflate(R.layout.item_progress_bar, parent, false)
						return LoadMoreViewHolder(itemView2)
					}
				}

			}
		}

	}

	/**
	 * Both modes use one rule: a non-null entry is a person row and null is the load-more row.
	 * Example: with a count of 12 and 10 entries, positions 10 and 11 throw inside the try and
	 * return -1.
	 */
	override fun getItemViewType(position: Int): Int {
		try {
			when (viewType) {
				0 -> {
					return if (peopleTabListing.size > 0 && peopleTabListing[position] != null) {
						if (peopleTabListing[position] != null) {
							ITEM_PERSON
						} else {
							ITEM_LOADMORE
						}
					} else {
						ITEM_LOADMORE
					}
				}
				else -> {
					return if (peopleTabListing.size > 0 && peopleTabListing[position] != null) {
						if (peopleTabListing[position] != null) {
							ITEM_PERSON
						} else {
							ITEM_LOADMORE
						}
					} else {
						ITEM_LOADMORE
					}
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
			// Which log is used follows the mode.
			if (viewType == 0) {
				Logger.logException(e)
			} else {
				ErrorLogger.logException(e)
			}
			return -1
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (viewType) {
			0 -> {
				// A holder of row type -1 matches neither branch and is left as inflated.
				val holderViewType = holder.itemViewType
				if (holderViewType == ITEM_PERSON) {
					val peopleRowHolder = holder as PeopleRowHolder
					val person = peopleTabListing[position] as PeopleItem2

					AppUtils.loadProfileImage(person.profileImg, context, peopleRowHolder.profileImage, picasso)

					peopleRowHolder.nameText.text = person.name

					if (AppUtils.isNonEmpty(person.address)) {
						peopleRowHolder.locationText.text = person.address
						peopleRowHolder.locationText.visibility = View.VISIBLE
					} else {
						peopleRowHolder.locationText.visibility = View.GONE
					}

					// owner_member may be null. Only a case-insensitive "owner" shows the tag, and
					// any other value hides it, so a recycled row drops an old tag.
					val ownerMember = person.owner_member
					if (ownerMember != null && ownerMember.equals("owner", ignoreCase = true)) {
						peopleRowHolder.tagText.text = context!!.getString(R.string.file_owner)
						peopleRowHolder.tagText.visibility = View.VISIBLE
					} else {
						peopleRowHolder.tagText.visibility = View.GONE
					}

					// With both title and department, the formatted
					// peopleListing_profileTitle_in_department string replaces the first text.
					// Either one alone is shown as it is, and neither hides the line.
					if (AppUtils.isNonEmpty(person.title)) {
						peopleRowHolder.designationText.text = person.title
						peopleRowHolder.designationText.visibility = View.VISIBLE
						if (AppUtils.isNonEmpty(person.department)) {
							peopleRowHolder.designationText.text = context!!.getString(R.string.peopleListing_profileTitle_in_department, person.title, person.department)
						}
					} else if (AppUtils.isNonEmpty(person.department)) {
						peopleRowHolder.designationText.visibility = View.VISIBLE
						peopleRowHolder.designationText.text = person.department
					} else {
						peopleRowHolder.designationText.visibility = View.GONE
					}

					val lastPosition = peopleTabListing.size - 1
					// With [A, B, null], lastPosition is 2, so B at 1 keeps its divider; only the
					// final slot hides it. Other rows are made visible again because a recycled
					// holder may have been a hidden last row.
					if (position >= lastPosition) {
						peopleRowHolder.divider.visibility = View.GONE
					} else {
						val dividerLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dipToPx(1f))
						dividerLp.setMargins(AppUtils.dipToPx(10f), 0, AppUtils.dipToPx(10f), 0)
						peopleRowHolder.divider.layoutParams = dividerLp
						peopleRowHolder.divider.visibility = View.VISIBLE
					}
				} else if (holderViewType == ITEM_LOADMORE) {
					// The spinner shows only while the network is up. Other holder classes of this
					// type are skipped.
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
			else -> {
				val holderViewType = holder.itemViewType
				if (holderViewType == ITEM_PERSON) {
					val personHolder = holder as app.site.about.PeopleItemHolder

					// In this mode entries must be PeopleFavoriteItem, or this cast fails.
					val person = peopleTabListing[position] as PeopleFavoriteItem

					AppUtils.loadProfileImage(person.img, context, personHolder.profileImage, picasso)
					personHolder.nameText.text = person.name

					if (CommonUtils.isNonEmptyString(person.location)) {
						personHolder.locationText.text = person.location
						personHolder.locationText.visibility = View.VISIBLE
					} else {
						personHolder.locationText.visibility = View.GONE
					}

					// Here ownership is a flag, unlike the owner_member string in mode 0.
					if (person.isOwner) {
						personHolder.tagText.text = context!!.getString(R.string.file_owner)
						personHolder.tagText.visibility = View.VISIBLE
					} else {
						personHolder.tagText.visibility = View.GONE
					}

					if (CommonUtils.isNonEmptyString(person.title)) {
						personHolder.designationText.text = person.title
						personHolder.designationText.visibility = View.VISIBLE
						if (CommonUtils.isNonEmptyString(person.department)) {
							personHolder.designationText.text = context!!.getString(R.string.peopleListing_profileTitle_in_department, person.title, person.department)
						}
					} else if (CommonUtils.isNonEmptyString(person.department)) {
						personHolder.designationText.visibility = View.VISIBLE
						personHolder.designationText.text = person.department
					} else {
						personHolder.designationText.visibility = View.GONE
					}

					// Same divider rule as mode 0.
					val lastPosition = peopleTabListing.size - 1

					if (position >= lastPosition) {
						personHolder.divider.visibility = View.GONE
					} else {
						val dividerParams = LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								AppUtils.dipToPx(1f)
						)

						dividerParams.setMargins(AppUtils.dipToPx(10f), 0, AppUtils.dipToPx(10f), 0)
						personHolder.divider.layoutParams = dividerParams
						personHolder.divider.visibility = View.VISIBLE
					}
				} else if (holderViewType == ITEM_LOADMORE) {
					if (holder is LoadMoreViewHolder) {
						if (CommonUtils.isNetworkAvailable()) {
							holder.progressBar.visibility = View.VISIBLE
							holder.progressBar.isIndeterminate = true
						} else {
							holder.progressBar.visibility = View.GONE
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the stored count, which does not follow later changes to peopleTabListing.
	 */
	override fun getItemCount(): Int {
		when (viewType) {
			0 -> {
				return itemCount
			}
			else -> {
				return itemCount
			}
		}
	}

	/**
	 * Only stores the number. RecyclerView sees new rows after a notify call.
	 */
	fun setItemCount(itemCount: Int) {
		when (viewType) {
			0 -> {
				this.itemCount = itemCount
			}
			else -> {
				this.itemCount= itemCount
			}
		}
	}


	init {
		val context = BaseApplication.appContext
				?: throw IllegalArgumentException("Context must not be null.")
		// The loader holds the application context, so keeping it in the companion ties it to no
		// screen.
		val context1 = context.getApplicationContext()

		val downloader: OkHttp3Downloader
		// Only viewType 1 uses the cached client. Every other value, including 0, uses
		// AppUtils.
		if (viewType != 1) {
			downloader = OkHttp3Downloader(AppUtils.createHttpClient())
		} else {
			downloader = OkHttp3Downloader(ZeusUtils.createOkHttpClient())
		}

		// The same cache and stats objects go to the dispatcher and to picasso, so both work on
		// one cache. One set is built per client, by the first adapter using it, and shared.
		val built = if (viewType != 1) shared else sharedZeus
		if (built != null) {
			picasso = built
		} else {
			val cache = ImageCache(context1)
			val executor = f0_2()
			val stats = k0_2(cache)
			val dispatcher = k_2(context1, executor, c0_2.m, downloader, cache, stats)
			picasso = c0_2(context1, dispatcher, cache, null, Picasso.RequestTransformer.IDENTITY, stats)
			// The slot is chosen by the same viewType != 1 test as the client, so a loader is
			// stored only under its own client's slot.
			if (viewType != 1) shared = picasso else sharedZeus = picasso
		}
	}

	/**
	 * These slots are separate from MemberListAdapter's, which builds its own loader from the
	 * AppUtils client.
	 */
	companion object {
		/** The image loaders that all people lists share, one per HTTP client, built by the first. */
		private var shared: c0_2? = null
		private var sharedZeus: c0_2? = null
	}
}
