/*
 * Adapts a feed list to RecyclerView rows and handles what those rows report back. The holder
 * factory m, the binder l, the count a and the type c split items into post rows and load-more
 * rows by postType. bindPost receives this adapter as its listeners, so link, shared-post, like,
 * favourite and delete events come back here. A tapped link goes from clickedLink to
 * handleLinkClick, which tries the post's mentions, then its topics, and finally hands the link to
 * a script in the placeholder web view. The shared state is items, which network callbacks patch
 * after finding the item again, and context, which is set only when m builds a holder.
 */
package app.awards.filter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.q_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.r0_2
import ft.CampaignItem
import app.context.BaseApplication
import app.databinding.FeedPostBinding
import app.ui.AppUtils
import app.devicetoken.ContentSource
import app.repository.BaseApiRepository
import app.devicetoken.MyUtility
import app.ui.ExpandableTextHelper as SeeMoreTextHandler
import app.feed5.FeedPostViewHolder
import app.holder.LoadMoreViewHolder
import app.image.JsResultCallback
import app.util.ListUtils
import app.network.results.PicassoImageLoader
import posts.SharedPost
import app.util.CommonUtils
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.zeus.model.feed.FeedItem2
import com.oblalin.aurora.zeus.model.feed.Mention
import com.oblalin.aurora.zeus.model.feed.Topic
import com.oblalin.aurora.zeus.model.feed.campaign.Metadata
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction
import com.oblalin.aurora.zeus.navigation_drawer.FeedListener
import com.oblalin.aurora.zeus.utils.ExpandCollapseTextView.LinksClickInterface
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan.SharedSpanClickInterface
import com.oblalin.aurora.commons.views.ObservableWebView
import okio.v

/**
 * sourceType is only forwarded to each post row through bindPost, and the web view is where
 * handleLinkClick evaluates its link script.
 */
class FeedAdapter(
      val sourceType: Int,
      private val wbPlaceHolderWebViewForJavaScript: ObservableWebView
) : r0_2(), LinksClickInterface,
      SharedSpanClickInterface, FeedPostOptionAction,
      FeedListener
 {

      // Posts and load-more placeholders share this list, and c casts every entry to FeedItem2, so
      // each entry, placeholder included, must be a FeedItem2.
      val items = ArrayList<Any>()
      // Built once and handed to every post row in l, so all rows share this one
      // SeeMoreTextHandler with the common_see_more label.
      private val loadMoreItem = SeeMoreTextHandler(this, 4, BaseApplication.instance.resources.getString(R.string.common_see_more))
      // Null until m builds the first holder; most navigation below checks it and does nothing
      // while it is null.
      var context : Context? = null
      // Read only by l: a load-more row shows its indeterminate spinner while this is true and the
      // network is available, and hides it otherwise.
      var loadingMore: Boolean = false
      /** The page's placeholder web view that resolves links. */
      val wv: ObservableWebView? get() = wbPlaceHolderWebViewForJavaScript

      override fun clickedLink(url: String?, positionItem: Int) {
            // Video handling applies only when the post's external link is a video and the tapped
            // url is exactly that link; every other tap goes to handleLinkClick.
            if ((items[positionItem] as FeedItem2).externalLink != null &&
                  (items[positionItem] as FeedItem2).externalLink!!.type.equals("video") &&
                  url.equals((items[positionItem] as FeedItem2).externalLink!!.url)) {
                  // The stream-URL check runs before the provider check, so such a link opens in
                  // the stream app whatever its provider.
                  if (AppUtils.isMicrosoftStreamUrl((items[positionItem] as FeedItem2).externalLink!!.url)) {
                        AppUtils.openInStreamApp(context, (items[positionItem] as FeedItem2).externalLink!!.url)
                  } else if (AppUtils.isNonEmpty((items[positionItem] as FeedItem2).externalLink!!.providerName) && (items[positionItem] as FeedItem2).externalLink!!.providerName.equals("Panopto")) {
                        // Reached when the provider name is non-empty and equals the one provider
                        // name tested above; the link opens through openUrlSafely instead of the
                        // video activity.
                        AppUtils.openUrlSafely(context, (items[positionItem] as FeedItem2).externalLink!!.url)
                  } else if (url.equals((items[positionItem] as FeedItem2).externalLink!!.url)) {
                        // Any remaining video link plays in the in-app video activity, tagged
                        // ContentSource.HOME.
                        MyUtility.openVideoActivity((items[positionItem] as FeedItem2).externalLink!!, context, ContentSource.HOME)
                  } else {
                        handleLinkClick(url, positionItem)
                  }
            } else {
                  handleLinkClick(url, positionItem)
            }
      }

      // Resolves a tap in three stages that stop at the first hit: a mention whose id appears in
      // the url, then a topic whose url equals it exactly, then the web view script. The first two
      // stages also need position to fall inside items.
      override fun handleLinkClick(url: String?, position: Int) {
            // The literal dummyUrl is dropped here, before any stage runs, when v.J(url) also
            // holds.
            if (v.J(url) && url.equals("dummyUrl")) {
                  return
            }

            // Step 1: Checking if the linked url contains any mentions ie @<username>
            var mentionedItem: Mention? = null
            if (url != null && position >= 0 && items.size > position && ListUtils.isNotNullOrEmpty((items[position] as FeedItem2).listOfMentions)) {
                  for (item in (items[position] as FeedItem2).listOfMentions) {
                        // This is a substring test, so the first mention in list order whose id
                        // occurs anywhere in the url is taken.
                        if (url.contains(item.id)) {
                              mentionedItem = item
                              break
                        }
                  }
            }
            if (mentionedItem != null) {
                  val type = mentionedItem.type
                  // People mentions split on whether the id equals e_2.h0(): a match opens
                  // SelfProfile, and any other id opens OtherProfile with that peopleId.
                  if (type == "People") {
                        if (mentionedItem.id != null && mentionedItem.id.equals(e_2.h0())) {
                              if (context != null) {
                                    context!!.startActivity(Intent(context, DetailActivity_All::class.java).putExtra("comingFrom", "contentFeed").putExtra("contentType", "SelfProfile"))
                              }
                        } else {
                              if (mentionedItem.id != null) {
                                    if (context != null) {
                                          context!!.startActivity(Intent(context, DetailActivity_All::class.java).putExtra("peopleId",mentionedItem.id).putExtra("comingFrom", "contentFeed").putExtra("contentType", "OtherProfile"))
                                    }
                              } else {
                                    // With no id there is nothing to open in the app, so the raw
                                    // url goes to AppUtils.openLink.
                                    AppUtils.openLink(context, url, false)
                              }
                        }
                  } else if (type == "Site") {
                        val siteid = mentionedItem.id
                        val sitename = mentionedItem.name
                        if (context != null) {
                              // siteId is put twice. Intent keeps the last value for a key, so the
                              // activity gets the mention's id, not the empty string.
                              context!!.startActivity(
                                    Intent(
                                          context,
                                          SiteDetailBase_Activity::class.java
                                    )
                                    .putExtra("contentType", "SiteRequest")
                                    .putExtra("siteId", "")
                                    .putExtra("comingFromLink", true)
                                    .putExtra("title", sitename)
                                    .putExtra("site_source", "home_feed")
                                    .putExtra("siteId", siteid)
                                    .putExtra("landTo", "0")
                              )
                        }
                  }
                  // Any found mention ends here, even one whose type is neither People nor Site,
                  // so the topic and script stages are skipped for it.
                  return
            }

            var mentionedTopic: Topic? = null
            if (url != null && position >= 0 && items.size > position && ListUtils.isNotNullOrEmpty((items[position] as FeedItem2).listOfTopics)) {
                  for (topicItem in (items[position] as FeedItem2).listOfTopics) {
                        // Topics need an exact url match, unlike the substring test used for
                        // mentions.
                        if (topicItem.url != null && topicItem.url == url) {
                              mentionedTopic = topicItem
                              break
                        }
                  }
            }
            if (mentionedTopic != null) {
                  e_2.r()
                  val tagName = mentionedTopic.name
                  // The topic's name becomes the search term.
                  AppUtils.openSearchDetail(context, tagName)
                  return
            }

            if (url != null) {
                  // Let the placeholder web view's script resolve the link
                  val baseUrl = CommonUtils.regexReplace("(^https?://)", e_2.getBaseUrl(), "")
                  val formattedBaseUrl = CommonUtils.regexReplace("/$", baseUrl, "")
                  // Escape the link so it stays inside the single-quoted JavaScript string
                  val escapedUrl = url.replace("\\", "\\\\").replace("'", "\\'")
                  // Backslashes are doubled before quotes are escaped. In the other order, the
                  // backslash added before each quote would itself be doubled and end the string
                  // early. For example, a'b becomes a\'b and a\b becomes a\\b. The script call
                  // gets the escaped link, a single space and the trimmed base.
                  val javaScriptString = CommonUtils.concatFive("window.simpplrConvertHrefToJson('", escapedUrl, "', ' ', '", formattedBaseUrl, "');")
                  // Nothing is returned here; evaluateJavascript passes the script's result to
                  // JsResultCallback, which is built with this adapter.
                  val resultCallback = JsResultCallback(this, 11)
                  wbPlaceHolderWebViewForJavaScript.evaluateJavascript(javaScriptString, resultCallback)
            }
      }
      /** Opens what a row's header link names: a person, a site, a shared post or a content. */
      override fun onSharedPostClick(sharedItem: SharedPost?) {
            // A null item or a null context ends the click with nothing opened; context stays null
            // until m has run.
            val item = sharedItem ?: return
            val context = context ?: return
            // Lookup for contentDetail items, keyed by the lowercased type: Album becomes album
            // and opens AlbumDetail, while a type not in the table opens nothing.
            val contentType = mapOf("blogpost" to "BlogDetail", "page" to "PageDetail", "album" to "AlbumDetail", "event" to "EventDetail")
            // Each branch yields an Intent or null, and only a non-null result is started at the
            // end.
            val intent = when (item.kind) {
                  "people" -> if (item.peopleId == null) null else if (item.peopleId.equals(e_2.h0(), true))
                        // Unlike the mention path, this comparison with e_2.h0() ignores case; a
                        // null peopleId opens nothing.
                        Intent(context, DetailActivity_All::class.java).putExtra("comingFrom", "contentFeed").putExtra("contentType", "SelfProfile")
                  else Intent(context, DetailActivity_All::class.java).putExtra("peopleId", item.peopleId).putExtra("comingFrom", "contentFeed").putExtra("contentType", "OtherProfile")
                  "site" -> Intent(context, SiteDetailBase_Activity::class.java).putExtra("contentType", "SiteRequest").putExtra("siteId", item.siteId)
                        .putExtra("title", item.title).putExtra("site_source", "home_feed").putExtra("landTo", "0")
                  "post" -> Intent(context, FeedBaseActivity::class.java).putExtra("contentType", "ContentFeedItem_sharedpost").putExtra("feedId", item.feedId)
                  "contentDetail" -> if (item.contentDetailType == null) null.also { CommonUtils.openUrlInBrowser(context, item.url) }
                  else contentType[item.contentDetailType?.lowercase()]?.let {
                        // A null content type instead opens item.url in the browser and leaves
                        // intent null. For mapped types, mediaId is always empty and
                        // showApprovreject is false.
                        Intent(context, DetailActivity_All::class.java).putExtra("contentType", it).putExtra("showApprovreject", false).putExtra("title", item.title)
                              .putExtra("siteId", item.siteId).putExtra("contentId", item.feedId).putExtra("mediaId", "")
                  }
                  else -> null
            }
            if (intent != null) context.startActivity(intent)
      }

      // Post rows get the item, the shared see-more handler, the Picasso loader and this adapter
      // in three listener slots; any other holder is treated as the load-more row. The spinner
      // state is set on every bind because a recycled row keeps what it last showed.
      override fun l(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is FeedPostViewHolder) {
                  (holder as FeedPostViewHolder).bindPost(
                    position,
                    items[position] as FeedItem2,
                    loadMoreItem,
                    PicassoImageLoader.getPicasso(),
                    this,
                    this,
                    this,
                    ContentSource.HOME,
                    sourceType,
                    true
                  )
            } else if (loadingMore && AppUtils.isNetworkAvailable()) {
                  (holder as LoadMoreViewHolder).progressBar.visibility = View.VISIBLE
                  (holder as LoadMoreViewHolder).progressBar.isIndeterminate = true
            } else {
                  (holder as LoadMoreViewHolder).progressBar.visibility = View.GONE
            }
      }

      // Records parent.context on each call, and this is the only place context is set for the
      // click handlers. View type 0 inflates FeedPostBinding without attaching it to parent; any
      // other type builds a LoadMoreViewHolder over item_progress_bar.
      override fun m(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
            context = parent.context
            return if (viewType == 0) {
                  val inflater = LayoutInflater.from(parent.context)
                  val binding =  FeedPostBinding.inflate(
                          inflater, parent, false
                  )
                  FeedPostViewHolder(binding)
            } else {
                  val view = q_2.b(parent,
                          R.layout.item_progress_bar,
                          parent,
                          false)
                  LoadMoreViewHolder(view)
            }
      }

      // Load-more placeholders are counted as rows too.
      override fun a(): Int {
            return items.size
      }

      // A postType of loadmore gives type 1, which m turns into the load-more holder; anything
      // else, null included, gives 0, a post row.
      override fun c(position: Int): Int {
            return if ((items[position] as FeedItem2).postType == "loadmore") {
                  1
          } else {
                  0
          }

      }

      /** Deletes the user's post at [position]; its row goes once the server has taken it. */
      override fun deleteFeed(position: Int) {
            // getOrNull and the safe cast turn an out-of-range position or a non-post entry into a
            // silent return before any request is sent.
            val item = items.getOrNull(position) as? FeedItem2 ?: return
            // The request uses the item's own id, not the position.
            BaseApiRepository().restService().deleteMainReply(item.id).enqueue(object : retrofit2.Callback<com.google.gson.JsonObject> {
                  override fun onResponse(call: retrofit2.Call<com.google.gson.JsonObject>, response: retrofit2.Response<com.google.gson.JsonObject>) {
                        // The item is found again by indexOf because the list may have changed
                        // while the request ran; a refused request or a missing item leaves the
                        // list as it is.
                        val index = items.indexOf(item)
                        if (!response.isSuccessful || index < 0) return
                        items.removeAt(index)
                        notifyItemRemoved(index)
                  }

                  override fun onFailure(call: retrofit2.Call<com.google.gson.JsonObject>, t: Throwable) {
                        // On a transport failure the exception is logged and the row stays.
                        logging.Logger.logException(t)
                  }
            })
      }

      override fun reportPost(id: String?, position: Int) {
            TODO("Not yet implemented")
      }

      override fun deleteFeedItem(position: Int, id: String?) {
      }

      override fun feedItemFavoriteClick(position: Int, itemId: String?, isFavourite: Boolean) {
      }

      override fun externalLinkApi(position: Int, itemId: String, feedPostType: String) {
      }

      /** Sends the like (or unlike) that the row at [position] already shows; a change the server refuses is undone. */
      override fun feedItemLikeClick(position: Int, itemId: String?, feedPostType: String?, isLiked: Boolean) {
            // The request below sends itemId as given, not item.id; the item is used only for its
            // flag and the rollback.
            val item = items.getOrNull(position) as? FeedItem2 ?: return
            // Marks a like request as running; both outcomes clear the flag.
            item.setLikeUnlikeApiCallExecuting(true)
            BaseApiRepository().restService().postFeedAction(itemId, if (isLiked) "like" else "unlike")
                  .enqueue(object : retrofit2.Callback<com.oblalin.aurora.commons.model.base.BaseResponse<com.google.gson.JsonObject>> {
                        override fun onResponse(call: retrofit2.Call<com.oblalin.aurora.commons.model.base.BaseResponse<com.google.gson.JsonObject>>,
                                                response: retrofit2.Response<com.oblalin.aurora.commons.model.base.BaseResponse<com.google.gson.JsonObject>>) {
                              // A refused response goes through onFailure with a blank Throwable,
                              // so refusal and transport failure share one rollback.
                              if (response.isSuccessful) item.setLikeUnlikeApiCallExecuting(false) else onFailure(call, Throwable())
                        }

                        override fun onFailure(call: retrofit2.Call<com.oblalin.aurora.commons.model.base.BaseResponse<com.google.gson.JsonObject>>, t: Throwable) {
                              item.setLikeUnlikeApiCallExecuting(false)
                              item.setIsLiked(!isLiked)
                              // Undoes the count change: after a like (isLiked true) the count
                              // drops by one, and after an unlike it rises by one, never below
                              // zero. For example, a like shown as 5 rolls back to 4, and a count
                              // of 0 after a like stays at 0.
                              item.setLikeCount(maxOf(0, item.likeCount + if (isLiked) -1 else 1))
                              val index = items.indexOf(item)
                              // The item's current index is used because rows may have moved
                              // during the call; e is skipped if the item is gone.
                              if (index >= 0) e(index)
                        }
                  })
      }

      /** Favourites the post at [position], or unfavourites it; a change the server refuses is undone. */
      override fun favoriteUnFavoriteFeed(position: Int) {
            // An out-of-range position or a non-post entry returns before any change.
            val item = items.getOrNull(position) as? FeedItem2 ?: return
            // The new state is the opposite of the current one. It is applied and passed to
            // e(position) before the request, so the row changes at once.
            val favorite = !item.isFavorited
            item.setIsFavorited(favorite)
            e(position)
            BaseApiRepository().restService().postFeedAction(item.id, if (favorite) "favorite" else "unfavorite")
                  .enqueue(object : retrofit2.Callback<com.oblalin.aurora.commons.model.base.BaseResponse<com.google.gson.JsonObject>> {
                        override fun onResponse(call: retrofit2.Call<com.oblalin.aurora.commons.model.base.BaseResponse<com.google.gson.JsonObject>>,
                                                response: retrofit2.Response<com.oblalin.aurora.commons.model.base.BaseResponse<com.google.gson.JsonObject>>) {
                              // Only the flag is reverted on a refusal or a failure.
                              if (!response.isSuccessful) item.setIsFavorited(!favorite)
                        }

                        override fun onFailure(call: retrofit2.Call<com.oblalin.aurora.commons.model.base.BaseResponse<com.google.gson.JsonObject>>, t: Throwable) {
                              item.setIsFavorited(!favorite)
                        }
                  })
      }

      override fun hideKeyBoard() {
      }

      override fun retryFailedComment(feedPosition: Int, itemId: String) {
      }

      override fun retryFailedComment(feedPosition: List<String>, position: Int, itemId: String) {
      }

      override fun redirecToReply(feedItem: FeedItem2?, isFromComment: Boolean) {
      }

      override fun shareCampaignClicked(campaignItem: CampaignItem?, itemPosition: Int) {
      }

      override fun shareCampaignClicked(campaignMetaData: Metadata?, itemPosition: Int) {
      }
}
