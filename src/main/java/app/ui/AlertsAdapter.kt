/*
 * Binds a list of Alert objects to rows, with one viewType fixed at construction that decides the
 * layout, the colour source for the dismiss button, the error logger and the JavaScript result
 * type. onCreateViewHolder inflates one of two layouts into an AlertViewHolder and gives that
 * holder's click listeners this adapter. onBindViewHolder then fills the holder's title, message,
 * dismiss button or displayed-until date, and link host. handleLinkClick evaluates a script in a
 * web view and routes the asynchronous result to JsResultCallback. extractHost supplies the short
 * host text shown on each row.
 */
package app.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.AppHelper
import app.config2.AppPreferences
import app.context.BaseApplication
import app.core2.ErrorLogger
import app.graphics.DrawableUtils
import app.image.JsResultCallback
import logging.Logger
import app.tasks.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import java.net.URI
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import models.Alert

/**
 * One viewType per adapter instance decides every branch, not a per-item type. alerts must hold
 * only Alert objects, or the casts in onBindViewHolder throw ClassCastException.
 */
class AlertsAdapter(val dialog: BottomSheetDialog, val alerts: ArrayList<*>, val context: Context, val viewType : Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    companion object {
        /**
         * Chosen once per adapter, this value selects the layout, the colour source for the
         * dismiss button, the logger and the JS result type.
         */
        const val THEME_ALERTS_VIEW_TYPE = 0
        const val ALERTS_VIEW_TYPE = 1

        /**
         * Passed by AlertViewHolder to AlertItemClickListener so that a tap on the body and a tap
         * on the dismiss button can be told apart.
         */
        const val CLICK_TYPE_MAIN_BODY: Int = 0
        const val CLICK_TYPE_DISMISS_BUTTON: Int = 1
        /**
         * Handed to JsResultCallback by handleLinkClick: 8 comes from the THEME_ALERTS_VIEW_TYPE
         * branch and 12 from every other viewType.
         */
        const val JS_RESULT_TYPE_LINK: Int = 8
        const val JS_RESULT_TYPE_LINK_CLASSIC: Int = 12
    }

    /**
     * Every viewType returns alerts.size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            THEME_ALERTS_VIEW_TYPE -> this.alerts.size
            ALERTS_VIEW_TYPE -> this.alerts.size
            else -> this.alerts.size
        }
    }

    /**
     * Both branches fill the same views in the same way. They differ only in the logger used on a
     * date error and in the colour source for the dismiss button's stroke and text:
     * AppPreferences.getBrandColor here, e_2.g() in the other branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            THEME_ALERTS_VIEW_TYPE -> {
                val viewHolder = holder as AlertViewHolder
                val model: Alert = alerts[position] as Alert

                AppUtils.tintBlack90Drawable(R.drawable.arrow_right, context)
                AppUtils.tintBlackDrawable(R.drawable.url_placeholder, context)
                val recipient = model.recipient
                // The recipient decides the title, ignoring case. Everyone, all and segment show
                // the whole-organisation string, site formats the site name into its string, and
                // audience shows the audience name as it is.
                if (recipient.equals("everyone", ignoreCase = true) || recipient.equals("all", ignoreCase = true) || recipient.equals("segment", ignoreCase = true)) {
                    viewHolder.titleView.setText(context.getString(R.string.alert_all_organisation))
                } else if (recipient.equals("site", ignoreCase = true)) {
                    viewHolder.titleView.setText(
                        context.getString(
                            R.string.alert_site_members,
                            model.site.name
                        )
                    )
                } else if (recipient.equals("audience", ignoreCase = true)) {
                    viewHolder.titleView.setText(model.audience.name)
                }

                viewHolder.descriptionView.setText(model.message)

                val isDismissible = model.isDismissible
                val displayedTimeView = viewHolder.displayedTimeView
                val dismissButton = viewHolder.dismissButton

                // A dismissible alert shows a bordered dismiss button and hides the expiry line,
                // while a non-dismissible one shows only the expiry line, so the two views are
                // never visible together.
                if (isDismissible) {

                    // A new drawable is built on each bind: a rectangle with a 1 dp stroke and a
                    // corner radius from pxScale(4f), drawn in the brand colour that the button
                    // text also uses.
                    val shapeDrawable = DrawableUtils.createGradientDrawable(GradientDrawable.RECTANGLE)
                    shapeDrawable.setStroke(
                        AppUtils.dpToPixels(1f), AppPreferences.getBrandColor()
                    )
                    shapeDrawable.setCornerRadius(AppUtils.pxScale(4f))
                    shapeDrawable.setShape(GradientDrawable.RECTANGLE)
                    dismissButton.setBackground(shapeDrawable)
                    dismissButton.setTextColor(AppPreferences.getBrandColor())
                    dismissButton.setVisibility(View.VISIBLE)
                    displayedTimeView.setVisibility(View.GONE)
                } else {
                    dismissButton.setVisibility(View.GONE)
                    displayedTimeView.setVisibility(View.VISIBLE)

                    val displayTo = model.displayTo
                    var displayDate = ""
                    // displayTo is read in the default time zone as year-month-day, a literal T,
                    // then hours, minutes and seconds, and is shown as abbreviated weekday,
                    // abbreviated month, day and year in the app locale. DateFormat.parse ignores
                    // any text after the seconds. A null or unparseable value is caught, so
                    // displayDate stays empty and the row still shows the displayed-until string
                    // with a blank date.
                    try {
                        val dateFormat: DateFormat = SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss",
                            AppHelper.getLocale(BaseApplication.instance)
                        )
                        val date = dateFormat.parse(displayTo)
                        // DateFormat.parse(String) either returns a Date or throws ParseException,
                        // so the !! here cannot fail once a value has parsed.
                        val setDate = Date(date!!.time)
                        val cal: Calendar = Calendar.getInstance()
                        cal.setTime(setDate)
                        val nextDate: Calendar = Calendar.getInstance()
                        nextDate.add(Calendar.DATE, -1)
                        val date1 = cal.get(Calendar.DATE)
                        val formatter = SimpleDateFormat(
                            "EEE MMM d, yyyy",
                            AppHelper.getLocale(BaseApplication.instance)
                        )
                        displayDate = formatter.format(setDate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger.logException(e)
                    }
                    displayedTimeView.setText(
                        context.getString(
                            R.string.alert_displayed_until,
                            displayDate
                        )
                    )
                }


                val hasUrl = AppUtils.isNonEmpty(model.url)
                val rightArrowView: ImageView = viewHolder.rightArrowView
                val linkViews: TextView = viewHolder.linkView
                if (hasUrl) {
                    linkViews.visibility = View.VISIBLE
                    rightArrowView.visibility = View.VISIBLE
                    linkViews.text = extractHost(model.url)
                } else {
                    linkViews.visibility = View.GONE
                    rightArrowView.visibility = View.GONE
                }
            }
            else -> {
                // Every viewType other than THEME_ALERTS_VIEW_TYPE lands here, including unknown
                // values.
                val viewHolder = holder as AlertViewHolder
                val model: Alert = alerts[position] as Alert

                AppUtils.tintBlack90Drawable(R.drawable.arrow_right, context)
                AppUtils.tintBlackDrawable(R.drawable.url_placeholder, context)
                val recipient = model.recipient
                if (recipient.equals("everyone", ignoreCase = true) || recipient.equals("all", ignoreCase = true) || recipient.equals("segment", ignoreCase = true)) {
                    viewHolder.titleView.setText(context.getString(R.string.alert_all_organisation))
                } else if (recipient.equals("site", ignoreCase = true)) {
                    viewHolder.titleView.setText(
                        context.getString(
                            R.string.alert_site_members,
                            model.site.name
                        )
                    )
                } else if (recipient.equals("audience", ignoreCase = true)) {
                    viewHolder.titleView.setText(model.audience.name)
                }

                viewHolder.descriptionView.setText(model.message)

                val isDismissible = model.isDismissible
                val displayedTimeView = viewHolder.displayedTimeView
                val dismissButton = viewHolder.dismissButton

                if (isDismissible) {

                    val shapeDrawable = DrawableUtils.createGradientDrawable(GradientDrawable.RECTANGLE)
                    shapeDrawable.setStroke(
                        AppUtils.dpToPixels(1f), e_2.g()
                    )
                    shapeDrawable.setCornerRadius(AppUtils.pxScale(4f))
                    shapeDrawable.setShape(GradientDrawable.RECTANGLE)
                    dismissButton.setBackground(shapeDrawable)
                    dismissButton.setTextColor(e_2.g())
                    dismissButton.setVisibility(View.VISIBLE)
                    displayedTimeView.setVisibility(View.GONE)
                } else {
                    dismissButton.setVisibility(View.GONE)
                    displayedTimeView.setVisibility(View.VISIBLE)

                    val displayTo = model.displayTo
                    var displayDate = ""
                    try {
                        val dateFormat: DateFormat = SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss",
                            AppHelper.getLocale(BaseApplication.instance)
                        )
                        val date = dateFormat.parse(displayTo)
                        val setDate = Date(date!!.time)
                        val cal: Calendar = Calendar.getInstance()
                        cal.setTime(setDate)
                        val nextDate: Calendar = Calendar.getInstance()
                        nextDate.add(Calendar.DATE, -1)
                        val date1 = cal.get(Calendar.DATE)
                        val formatter = SimpleDateFormat(
                            "EEE MMM d, yyyy",
                            AppHelper.getLocale(BaseApplication.instance)
                        )
                        displayDate = formatter.format(setDate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ErrorLogger.logException(e)
                    }
                    displayedTimeView.setText(
                        context.getString(
                            R.string.alert_displayed_until,
                            displayDate
                        )
                    )
                }


                val hasUrl = AppUtils.isNonEmpty(model.url)
                val rightArrowView: ImageView = viewHolder.rightArrowView
                val linkViews: TextView = viewHolder.linkView
                if (hasUrl) {
                    linkViews.visibility = View.VISIBLE
                    rightArrowView.visibility = View.VISIBLE
                    linkViews.text = extractHost(model.url)
                } else {
                    linkViews.visibility = View.GONE
                    rightArrowView.visibility = View.GONE
                }
            }
        }
    }



    /**
     * Switches on the adapter's own viewType property rather than the parameter, so every row in
     * one adapter uses the same layout. Any value other than the two constants falls through to
     * alerts_item_layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            THEME_ALERTS_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sf_alerts_item_layout, parent, false)
                return AlertViewHolder(this, view)
            }
            ALERTS_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.alerts_item_layout, parent, false)
                return AlertViewHolder(this, view)
            }
        }

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.alerts_item_layout, parent, false)
        return AlertViewHolder(this, view)
    }

    /**
     * Builds a call to window.simpplrConvertHrefToJson with three string arguments: the escaped
     * link, a single space, and the base URL after two regexReplace passes, one with a pattern for
     * a leading http or https scheme and one with a pattern for a trailing slash.
     * evaluateJavascript runs the script in the given web view and hands the result to a
     * JsResultCallback that holds this adapter and the result type for the branch.
     */
    fun handleLinkClick(wbPlaceHolderForJavaScriptEvaluation: WebView, clickedLink: String) {
        // Escape the link so it cannot break out of the JavaScript string literal
        val escapedLink = clickedLink.replace("\\", "\\\\").replace("'", "\\'")
        when(viewType) {
            THEME_ALERTS_VIEW_TYPE -> {
                val baseUrl = AppPreferences.getBaseUrl()

                wbPlaceHolderForJavaScriptEvaluation.evaluateJavascript(
                    Utils.concatFive(
                        "window.simpplrConvertHrefToJson('",
                        escapedLink,
                        "', ' ', '",
                        Utils.regexReplace(
                            "/$",
                            Utils.regexReplace("(^https?://)", baseUrl, ""),
                            ""
                        ),
                        "');"
                    ), JsResultCallback(this, JS_RESULT_TYPE_LINK)
                )
            }
            else -> {
                // The !! makes a null from e_2.e() throw NullPointerException before any script
                // runs.
                val baseUrl = e_2.e()

                wbPlaceHolderForJavaScriptEvaluation.evaluateJavascript(
                    Utils.concatFive(
                        "window.simpplrConvertHrefToJson('",
                        escapedLink,
                        "', ' ', '",
                        Utils.regexReplace(
                            "/$",
                            Utils.regexReplace("(^https?://)", baseUrl!!, ""),
                            ""
                        ),
                        "');"
                    ), JsResultCallback(this, JS_RESULT_TYPE_LINK_CLASSIC)
                )
            }


        }

    }

    fun extractHost(urls: String?): String {
        when(viewType) {
            THEME_ALERTS_VIEW_TYPE -> {
                var host = ""
                try {
                    val uri = URI(urls)
                    if (AppUtils.isNonEmpty(uri.host)) {
                        host = uri.host
                        if (host.startsWith("www.")) {
                            host = host.substring(4)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return host
            }
            else -> {
                var host = ""
                try {
                    val uri = URI(urls)
                    if (AppUtils.isNonEmpty(uri.host)) {
                        host = uri.host
                        if (host.startsWith("www.")) {
                            host = host.substring(4)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return host
            }

        }

    }
}
