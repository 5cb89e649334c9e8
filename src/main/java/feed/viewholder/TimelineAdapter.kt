package feed.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.m_2
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickHandler
import app.context.BaseApplication
import app.awards.UiUtils
import app.awards.ui.ClickDispatcher
import app.binding.startTask
import app.devicetoken.MyUtility as CommonUtils
import app.image.ImageRequest
import app.tasks.Utils
import app.ui.AppUtils
import app.ui.EventDateFormatter
import fb.ImageCache
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.c0_2
import com.squareup.picasso.f0_2
import com.squareup.picasso.k0_2
import com.squareup.picasso.k_2
import com.squareup.picasso.OkHttp3Downloader
import app.content.ContentItem
import java.util.ArrayList
import okio.v
import timeline.ImageCallback
import timeline.TimelineViewHolder
import timeline.model.TimelineItem

/**
 * Binds a list of cards, and the constructor's variant decides every path: 0 uses
 * ContentViewHolder, ContentItem, the AppUtils helpers and ClickHandler, while any other value
 * uses TimelineViewHolder, TimelineItem, the CommonUtils helpers and ClickDispatcher. The list is
 * untyped, so each bind casts its element to the class that matches the variant, and an element of
 * another class throws ClassCastException.
 */
class TimelineAdapter(val variant: Int, context: Context, items: ArrayList<*>) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  
  /**
   * The list is held by reference, and getItemCount reads its size on each call, so later changes
   * to the caller's list show up here.
   */
  val items = items
  /**
   * Used for strings, colours, tinting and date formatting during binds; inflation uses the
   * parent's context instead.
   */
  val context = context
  
  init {
    // Builds an image loader instance; the result is not kept.
    val requestTransformer = Picasso.RequestTransformer.IDENTITY
    // require throws IllegalArgumentException with this message when BaseApplication.instance is
    // null, so the adapter can't be built before that instance is set.
    val ctx = BaseApplication.instance
    require(ctx != null) { "Context must not be null." }
    val appContext = ctx.applicationContext
    // Only variant 1 takes its HTTP client from CommonUtils; every other value, 0 included, uses
    // AppUtils. For example, variant 2 binds timeline cards but builds this downloader from
    // AppUtils.
    val downloader: OkHttp3Downloader = when (variant) {
      1 -> OkHttp3Downloader(CommonUtils.createOkHttpClient())
      else -> OkHttp3Downloader(AppUtils.createHttpClient())
    }
    // This one cache instance is passed to each constructor below, so they all share it.
    val cache = ImageCache(appContext)
    val service = f0_2()
    val stats = k0_2(cache)
    c0_2(appContext, k_2(appContext, service, c0_2.m, downloader, cache, stats), cache, null, requestTransformer, stats).shutdown()
  }
  
  /**
   * Both arms return items.size, so the count does not depend on the variant, and an empty list
   * gives 0 with no binds.
   */
  override fun getItemCount(): Int {
    val size = when (variant) {
      0 -> this.items.size
      else -> this.items.size
    }
    
    return size
  }
  
  /**
   * Reads the same variant as onCreateViewHolder, so the holder cast matches the class created
   * there. Each bind sets margins and tints placeholders. It fills the card only when the item,
   * its title and its type are all non-null.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder,position: Int){
    when(variant){
      0 -> {
        // Keeps RecyclerView from reusing this holder for another position, so views a branch
        // leaves untouched, such as a hidden title or a visible date box, are not carried over
        // from a different item.
        holder.setIsRecyclable(false)
        var viewHolder = holder as ContentViewHolder
        // The cast is nullable, so a null element gets through here and is caught by the null
        // check below.
        var contentItem = this.items.get(position) as ContentItem?
        
        val llParent = viewHolder.mainLayout
        // The cast target is non-null, so a null mainLayout makes this cast throw; the layout must
        // also carry RecyclerView.LayoutParams, which inflating against the parent gives it.
        var layoutParams = llParent?.layoutParams as RecyclerView.LayoutParams
        // Only the last card gets a 10dp right margin. With 3 items, positions 0 and 1 get a left
        // margin only and position 2 gets both, which leaves 10dp gaps between cards and at both
        // ends of the row.
        when(position){
          this.items.size - 1 -> {
            layoutParams.setMargins(AppUtils.dipToPx(10f), 0, AppUtils.dipToPx(10f), 0)
          }
          else -> {
            layoutParams.setMargins(AppUtils.dipToPx(10f), 0, 0, 0)
          }
        }
        llParent?.setLayoutParams(layoutParams)
        // All three placeholder drawables are tinted on every bind, whatever the item's type,
        // before a branch below picks one of them as a background.
        AppUtils.tintResourceDrawable(R.drawable.album_placeholder_content, context)
        AppUtils.tintResourceDrawable(R.drawable.page_placeholder_content, context)
        AppUtils.tintResourceDrawable(R.drawable.blog_placeholder_content, context)
        // If any of the three values is null, the card gets only its margins: no type label, no
        // date, no title, no white background and no click listener.
        if ((contentItem != null && contentItem.title != null) && contentItem.type != null) {
          // The match ignores case, so "event" and "EVENT" both take this branch.
          val isEvent = contentItem.type.equals("Event", ignoreCase = true)
          val dateLayout = viewHolder.dateLayout
          val contentTypeText = viewHolder.contentTypeButton
          val titleImage = viewHolder.titleImage
          val dateText = viewHolder.dateLabel
          run typeBlock@{
            if (isEvent) {
              contentTypeText?.setText(this.context.resources.getString(R.string.content_list_type_event))
              dateLayout?.setVisibility(View.VISIBLE)
              val date = contentItem.startsAt
              var monthText = viewHolder.monthText
              var dayText = viewHolder.dateText
              // The day and month boxes are filled from startsAt only when it is non-empty; the
              // timezone branch below can then overwrite them.
              if (date != null) {
                if (contentItem.startsAt.length > 0) {
                  dayText?.setText(AppUtils.formatDayOfMonth(this.context, contentItem.startsAt, true))
                  monthText?.setText(AppUtils.formatMonthAbbrev(contentItem.startsAt, true))
                }
              }
              titleImage?.setVisibility(View.GONE)
              dateText?.setVisibility(View.VISIBLE)
              // The order of these checks matters: a timezone wins over the all-day and multi-day
              // flags. Multi-day plus all-day is tested before all-day alone; otherwise an all-day
              // event over several days would show only the all-day label. Example: with no
              // timezone, isAllDay true and isMultiDay true, the card shows a dash-joined range;
              // with only isAllDay true, it shows the event_all_day string.
              if (AppUtils.isNonEmpty(contentItem.timezoneName)) {
                // With a timezone but no standardized time text, dateText and the startsAt-based
                // day and month are left as they are.
                // The standardized model holds the event's date and time text (startDate) and its
                // date in the user's zone (monthDate), which fills the day and month boxes.
                val standardized = contentItem.standardizedEvent
                if (standardized != null && AppUtils.isNonEmpty(standardized.startDate)) {
                  dateText?.setText(standardized.startDate)
                  dayText?.setText(AppUtils.formatDayNumber(standardized.monthDate))
                  monthText?.setText(AppUtils.formatMonthUpper(standardized.monthDate))
                }
              } else if (contentItem.isMultiDay && contentItem.isAllDay) {
                if (AppUtils.isNonEmpty(contentItem.startsAt) && AppUtils.isNonEmpty(contentItem.endsAt)) {
                  // The start is formatted with formatWeekdayDay and the end with
                  // formatWeekdayShort, then UiUtils.joinWithDash joins the two; the plain
                  // multi-day branch builds the same text.
                  dateText?.setText(UiUtils.joinWithDash(AppUtils.formatWeekdayDay(contentItem.startsAt), AppUtils.formatWeekdayShort(contentItem.endsAt)))
                }
              } else if (contentItem.isAllDay) {
                if (AppUtils.isNonEmpty(contentItem.startsAt)) {
                  dateText?.setText(this.context.resources.getString(R.string.event_all_day))
                }
              } else if (contentItem.isMultiDay) {
                if (AppUtils.isNonEmpty(contentItem.startsAt) && AppUtils.isNonEmpty(contentItem.endsAt)) {
                  dateText?.setText(UiUtils.joinWithDash(AppUtils.formatWeekdayDay(contentItem.startsAt), AppUtils.formatWeekdayShort(contentItem.endsAt)))
                }
              } else if (AppUtils.isNonEmpty(contentItem.startsAt) && AppUtils.isNonEmpty(contentItem.endsAt)) {
                // Both startsAt and endsAt must be non-empty, though only startsAt is formatted;
                // if either is empty, dateText keeps its inflated text.
                dateText?.setText(AppUtils.formatDateMonthYearLocal(contentItem.startsAt))
              }
            } else {
              // Only Album, Page and blog_post/BlogPost are handled below. Any other type gets
              // only the title, background and click setup, so its type label, date and images
              // stay as inflated.
              val isAlbum = contentItem.type.equals("Album", ignoreCase = true)
              val placeholderImage = viewHolder.placeholderImage
              val imagePlaceholderFrame = viewHolder.imagePlaceholderFrame
              if (isAlbum) {
                contentTypeText?.setText(this.context.resources.getString(R.string.content_list_type_album))
                dateLayout?.setVisibility(8)
                // The date shows as relative to the publish time through EventDateFormatter(0);
                // the timeline branch uses EventDateFormatter(1) and replaces a null publishAt
                // with "".
                dateText?.setText(EventDateFormatter(0).formatRelativeDate(context, contentItem.publishAt))
                dateText?.setVisibility(View.VISIBLE)
                var b: Boolean
                @Suppress("ReplaceSingleLineLet")
                val length: Int =
                  if (contentItem.imgUrl != null) {
                    contentItem.imgUrl.length;
                  }else {
                    0;
                  }
                if (length > 0) {
                  b = true
                } else {
                  b = false
                }
                // The placeholder background is set before the image request starts, so the frame
                // has content while the image loads.
                if (b) {
                  titleImage?.setVisibility(View.VISIBLE)
                  imagePlaceholderFrame?.setVisibility(View.VISIBLE)
                  placeholderImage?.setBackgroundResource(R.drawable.album_placeholder_content)
                  // Unlike the safe calls above, the !! here throws NullPointerException if
                  // titleImage is null.
                  val imageRequest = ImageRequest(contentItem.imgUrl, titleImage!!, 1)
                  // The tag carries the holder and an index: 0 for Album, 1 for Page and 2 for
                  // blog. The timeline branch uses the same numbers with ImageCallback.
                  imageRequest.tag = ContentImageCallback(viewHolder, 0)
                  Utils.startTask(imageRequest)
                } else {
                  titleImage?.setVisibility(8)
                  imagePlaceholderFrame?.setVisibility(View.VISIBLE)
                  placeholderImage?.setBackgroundResource(R.drawable.album_placeholder_content)
                }
              } else if (contentItem.type.equals("Page", ignoreCase = true)) {
                contentTypeText?.setText(this.context.resources.getString(R.string.content_list_type_page))
                dateLayout?.setVisibility(View.GONE)
                dateText?.setText(EventDateFormatter(0).formatRelativeDate(context, contentItem.publishAt))
                dateText?.setVisibility(View.VISIBLE)
                // Page reads thumbUrl, while Album reads imgUrl and blog reads the landscape file,
                // so each type needs its own image field set.
                if (v.J(contentItem.thumbUrl)) {
                  titleImage?.setVisibility(View.VISIBLE)
                  imagePlaceholderFrame?.setVisibility(View.VISIBLE)
                  placeholderImage?.setBackgroundResource(R.drawable.page_placeholder_content)
                  val imageRequest2 = ImageRequest(contentItem.thumbUrl, titleImage!!, 1)
                  imageRequest2.tag = ContentImageCallback(viewHolder, 1)
                  Utils.startTask(imageRequest2)
                } else {
                  titleImage?.setVisibility(8)
                  imagePlaceholderFrame?.setVisibility(View.VISIBLE)
                  placeholderImage?.setBackgroundResource(R.drawable.page_placeholder_content)
                }
              } else if (contentItem.type.equals("blog_post", ignoreCase = true) || contentItem.type.equals("BlogPost", ignoreCase = true)) {
                dateLayout?.setVisibility(View.GONE)
                contentTypeText?.setText(this.context.resources.getString(R.string.content_list_type_blog))
                dateText?.setText(EventDateFormatter(0).formatRelativeDate(context, contentItem.publishAt))
                dateText?.setVisibility(View.VISIBLE)
                var z: Boolean
                val float2: Int
                // float2 holds the length of the 720x480 landscape thumbnail URL; it is 0 when the
                // landscape file or its URL is null, and 0 leads to the placeholder.
                if (contentItem.imgLandscapeFile != null &&
                  contentItem.imgLandscapeFile.imgTHUMB720BY480URL != null) {
                  float2 = contentItem.imgLandscapeFile.imgTHUMB720BY480URL.length;
                } else {
                  float2 = 0;
                }
                if (float2 > 0) {
                  z = true
                } else {
                  z = false
                }
                if (z) {
                  titleImage?.setVisibility(View.VISIBLE)
                  imagePlaceholderFrame?.setVisibility(View.VISIBLE)
                  placeholderImage?.setBackgroundResource(R.drawable.blog_placeholder_content)
                  val imageRequest3 = ImageRequest(contentItem.imgLandscapeFile.imgTHUMB720BY480URL, titleImage!!, 1)
                  imageRequest3.tag = ContentImageCallback(viewHolder, 2)
                  Utils.startTask(imageRequest3)
                } else {
                  titleImage?.setVisibility(8)
                  imagePlaceholderFrame?.setVisibility(View.VISIBLE)
                  placeholderImage?.setBackgroundResource(R.drawable.blog_placeholder_content)
                }
              }
            }
          }
          // The title is set after the type branch: a null or empty title hides the view with
          // View.GONE (8), otherwise the view is shown with the title text.
          var title = contentItem.title
          val titleText = viewHolder.contentTitle
          var titleContent = false
          titleContent = title != null
          if (titleContent) {
            if (contentItem.title.length > 0) {
              titleText?.setVisibility(View.VISIBLE)
              titleText?.setText(contentItem.title)
            } else {
              titleText?.setVisibility(8)
            }
          } else {
            titleText?.setVisibility(8)
          }
          // The white background and the click listener are set only on cards that passed the null
          // check; ClickHandler receives the code 8, the item and this adapter.
          llParent.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
          llParent.setOnClickListener(ClickHandler(8, contentItem, this))
        }
      }
      else -> {
        // This branch follows the content branch step by step, but with the CommonUtils helpers
        // and with views accessed without safe calls, so the holder's fields must all be set.
        holder.setIsRecyclable(false)
        var viewHolder = holder as TimelineViewHolder
        // The nullable cast lets a null element reach the null check below; an element that is not
        // a TimelineItem throws here.
        var contentItem = this.items.get(position) as TimelineItem?
        
        val llParent = viewHolder.mainLayout
        var layoutParams = llParent?.layoutParams as RecyclerView.LayoutParams
        when(position){
          this.items.size - 1 -> {
            // Same margin rule as the content branch: only the last position gets the 10dp right
            // margin, here converted with CommonUtils.dpToPxInt.
            layoutParams.setMargins(CommonUtils.dpToPxInt(10f), 0, CommonUtils.dpToPxInt(10f), 0)
          }
          else -> {
            layoutParams.setMargins(CommonUtils.dpToPxInt(10f), 0, 0, 0)
          }
        }
        llParent?.setLayoutParams(layoutParams)
        
        CommonUtils.tintIconGray2(R.drawable.album_placeholder_content, context)
        CommonUtils.tintIconGray2(R.drawable.page_placeholder_content, context)
        CommonUtils.tintIconGray2(R.drawable.blog_placeholder_content, context)
    
        if ((contentItem != null && contentItem.title != null) && contentItem.type != null) {
          val isEvent = contentItem.type.equals("Event", ignoreCase = true)
          val dateLayout = viewHolder.dateLayout
          val contentTypeText = viewHolder.contentTypeButton
          val titleImage = viewHolder.titleImage
          val dateText = viewHolder.dateLabel
          run typeBlock@{
            if (isEvent) {
              contentTypeText.setText(this.context.resources.getString(R.string.content_list_type_event))
              dateLayout.setVisibility(View.VISIBLE)
              val date = contentItem.startsAt
              var monthText = viewHolder.monthText
              var dayText = viewHolder.dateText
              if (date != null) {
                if (date.length > 0) {
                  dayText.setText(CommonUtils.formatDayOfMonth(this.context, date, true))
                  monthText.setText(CommonUtils.formatMonthAbbrev(date, true))
                }
              }
              titleImage.setVisibility(View.GONE)
              dateText.setVisibility(View.VISIBLE)
              // The same check order as in the content branch applies: timezone first, then
              // multi-day plus all-day, then all-day, then multi-day, then a timed single day.
              if (CommonUtils.isNonEmptyString(contentItem.timezoneName)) {
                // As in the content branch: the date and time text is startDate, the boxes take
                // monthDate.
                val standardized = contentItem.standardizedEvent
                if (standardized != null && CommonUtils.isNonEmptyString(standardized.startDate)) {
                  dateText.setText(standardized.startDate)
                  dayText.setText(CommonUtils.formatDayNumber(standardized.monthDate))
                  monthText.setText(CommonUtils.formatMonthUpper(standardized.monthDate))
                }
              } else if (contentItem.isMultiDay && contentItem.isAllDay) {
                if (CommonUtils.isNonEmptyString(contentItem.startsAt) && CommonUtils.isNonEmptyString(contentItem.endsAt)) {
                  // In this branch the start is formatted with formatWeekdayMonthDay and the end
                  // with formatWeekdayDateYear, which differ from the content branch's helpers.
                  dateText.setText(UiUtils.joinWithDash(CommonUtils.formatWeekdayMonthDay(contentItem.startsAt), CommonUtils.formatWeekdayDateYear(contentItem.endsAt)))
                }
              } else if (contentItem.isAllDay) {
                if (CommonUtils.isNonEmptyString(contentItem.startsAt)) {
                  dateText.setText(this.context.resources.getString(R.string.event_all_day))
                }
              } else if (contentItem.isMultiDay) {
                if (CommonUtils.isNonEmptyString(contentItem.startsAt) && CommonUtils.isNonEmptyString(contentItem.endsAt)) {
                  dateText.setText(UiUtils.joinWithDash(CommonUtils.formatWeekdayMonthDay(contentItem.startsAt), CommonUtils.formatWeekdayDateYear(contentItem.endsAt)))
                }
              } else if (CommonUtils.isNonEmptyString(contentItem.startsAt) && CommonUtils.isNonEmptyString(contentItem.endsAt)) {
                // As in the content branch, both ends must be non-empty, but only startsAt is
                // formatted, here with formatDateMonthDayYear.
                dateText.setText(CommonUtils.formatDateMonthDayYear(contentItem.startsAt))
              }
            } else {
              val isAlbum = contentItem.type.equals("Album", ignoreCase = true)
              val placeholderImage = viewHolder.placeholderImage
              val imagePlaceholderFrame = viewHolder.imagePlaceholderFrame
              if (isAlbum) {
                contentTypeText.setText(this.context.resources.getString(R.string.content_list_type_album))
                dateLayout.setVisibility(8)
                // A null publishAt becomes "" before EventDateFormatter(1) formats it.
                dateText.setText(EventDateFormatter(1).formatRelativeDate(context, contentItem.publishAt ?: ""))
                dateText.setVisibility(View.VISIBLE)
                var b: Boolean
                @Suppress("ReplaceSingleLineLet")
                val length: Int =
                  if (contentItem.imgUrl != null) {
                    contentItem.imgUrl.length;
                  }else {
                    0;
                  }
                if (length > 0) {
                  b = true
                } else {
                  b = false
                }
                if (b) {
                  titleImage.setVisibility(View.VISIBLE)
                  imagePlaceholderFrame.setVisibility(View.VISIBLE)
                  placeholderImage.setBackgroundResource(R.drawable.album_placeholder_content)
                  // The fully qualified ImageRequest is built with 2 as its third argument, where
                  // the content branch passes 1. The request is started through the startTask
                  // extension rather than Utils.startTask.
                  val imageRequest = app.image.ImageRequest(contentItem.imgUrl, titleImage, 2)
                  imageRequest.tag = ImageCallback(viewHolder, 0)
                  imageRequest.startTask()
                } else {
                  titleImage.setVisibility(8)
                  imagePlaceholderFrame.setVisibility(View.VISIBLE)
                  placeholderImage.setBackgroundResource(R.drawable.album_placeholder_content)
                }
              } else if (contentItem.type.equals("Page", ignoreCase = true)) {
                contentTypeText.setText(this.context.resources.getString(R.string.content_list_type_page))
                dateLayout.setVisibility(8)
                dateText.setText(EventDateFormatter(1).formatRelativeDate(context, contentItem.publishAt ?: ""))
                dateText.setVisibility(View.VISIBLE)
                // Unlike the content branch's Page case, the image comes from the 720x480
                // landscape URL. A null file, a null URL or an empty URL all end in the page
                // placeholder.
                if (contentItem.imgLandscapeFile != null &&
                  contentItem.imgLandscapeFile.imgTHUMB720BY480URL != null) {
                  val float2 = contentItem.imgLandscapeFile.imgTHUMB720BY480URL.length;
                  if (float2 > 0) {
                    titleImage.setVisibility(View.VISIBLE)
                    imagePlaceholderFrame.setVisibility(View.VISIBLE)
                    placeholderImage.setBackgroundResource(R.drawable.page_placeholder_content)
                    val imageRequest2 = app.image.ImageRequest(contentItem.imgLandscapeFile.imgTHUMB720BY480URL, titleImage, 2)
                    imageRequest2.tag = ImageCallback(viewHolder, 1)
                    imageRequest2.startTask()
                  } else {
                    titleImage.setVisibility(8)
                    imagePlaceholderFrame.setVisibility(View.VISIBLE)
                    placeholderImage.setBackgroundResource(R.drawable.page_placeholder_content)
                  }
                } else {
                  titleImage.setVisibility(8)
                  imagePlaceholderFrame.setVisibility(View.VISIBLE)
                  placeholderImage.setBackgroundResource(R.drawable.page_placeholder_content)
                }
              } else if (contentItem.type.equals("blog_post", ignoreCase = true) || contentItem.type.equals("BlogPost", ignoreCase = true)) {
                dateLayout.setVisibility(View.GONE)
                contentTypeText.setText(this.context.resources.getString(R.string.content_list_type_blog))
                dateText.setText(EventDateFormatter(1).formatRelativeDate(context, contentItem.publishAt ?: ""))
                dateText.setVisibility(View.VISIBLE)
                // The same three-way fallback as Page applies; useHighQuality is true only when
                // the landscape URL is non-empty.
                if (contentItem.imgLandscapeFile != null &&
                  contentItem.imgLandscapeFile.imgTHUMB720BY480URL != null) {
                  val int2 = contentItem.imgLandscapeFile.imgTHUMB720BY480URL.length;
                  var useHighQuality = false
                  if (int2 > 0) {
                    useHighQuality = true
                  }
                  if (useHighQuality) {
                    titleImage.setVisibility(View.VISIBLE)
                    imagePlaceholderFrame.setVisibility(View.VISIBLE)
                    placeholderImage.setBackgroundResource(R.drawable.blog_placeholder_content)
                    val imageRequest3 = app.image.ImageRequest(contentItem.imgLandscapeFile.imgTHUMB720BY480URL, titleImage, 2)
                    imageRequest3.tag = ImageCallback(viewHolder, 2)
                    imageRequest3.startTask()
                  } else {
                    titleImage.setVisibility(8)
                    imagePlaceholderFrame.setVisibility(View.VISIBLE)
                    placeholderImage.setBackgroundResource(R.drawable.blog_placeholder_content)
                  }
                } else {
                  titleImage.setVisibility(8)
                  imagePlaceholderFrame.setVisibility(View.VISIBLE)
                  placeholderImage.setBackgroundResource(R.drawable.blog_placeholder_content)
                }
              }
            }
          }
          var title = contentItem.title
          val titleText = viewHolder.contentTitle
          var titleContent = false
          titleContent = title != null
          if (titleContent) {
            if (contentItem.title.length > 0 && titleContent) {
              titleText.setVisibility(View.VISIBLE)
              titleText.setText(contentItem.title)
            } else {
              titleText.setVisibility(8)
            }
          } else {
            titleText.setVisibility(8)
          }
          llParent.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
          // ClickDispatcher receives the code 22, the item and this adapter; only cards that
          // passed the null check get a listener.
          llParent.setOnClickListener(ClickDispatcher(22, contentItem, this))
        }
      }
    }
  }
  
  
  /**
   * viewType is ignored, and the layout follows the variant: 0 inflates
   * sf_feed_adapter_timeline_grouped_item into a ContentViewHolder, any other value inflates
   * feed_adapter_timeline_grouped_item into a TimelineViewHolder. Inflating against the parent
   * with attachToRoot false gives the root the RecyclerView.LayoutParams that onBindViewHolder
   * casts, and lets RecyclerView attach the view itself.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    when(variant){
      0 -> {
        var view: View =
          LayoutInflater.from(parent.context).inflate(R.layout.sf_feed_adapter_timeline_grouped_item, parent, false)
    
        return ContentViewHolder(view)
      }
      else -> {
        var view: View =
          LayoutInflater.from(parent.context).inflate(R.layout.feed_adapter_timeline_grouped_item, parent, false)
    
        return TimelineViewHolder(view)
      }
    }
  }
  
  
}
