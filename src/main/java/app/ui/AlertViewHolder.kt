/*
 * Finds and holds the views of one alert row, prepares a hidden JavaScript-enabled web view for
 * that row, and attaches two click listeners that point back to the owning AlertsAdapter. The body
 * click and the dismiss click use the same listener class and differ only in the click-type
 * constant they pass.
 */
package app.ui

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config2.AppPreferences
import app.image.PlaceholderWebViewClient
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.views.ObservableWebView

class AlertViewHolder(adapter: AlertsAdapter, view: View) :
    RecyclerView.ViewHolder(view) {

    val webView: ObservableWebView
    val titleView: TextView
    val descriptionView: TextView
    val linkView: TextView
    val displayedTimeView: TextView
    val dismissButton: Button
    val rightArrowView: ImageView

    /**
     * Both layouts that AlertsAdapter inflates must contain every id below with these view
     * classes, because a missing id yields null and the non-null cast then throws.
     */
    init {
        webView = view.findViewById(R.id.wb_place_holder_web_view_for_java_script) as ObservableWebView
        titleView = view.findViewById(R.id.alter_item_title) as TextView
        descriptionView = view.findViewById(R.id.alter_item_description) as TextView
        linkView = view.findViewById(R.id.alter_item_link) as TextView
        displayedTimeView = view.findViewById(R.id.alert_item_displayed_time) as TextView
        dismissButton = view.findViewById(R.id.alert_item_dismiss_button) as Button
        rightArrowView = view.findViewById(R.id.alert_item_right_arrow) as ImageView
        webView.setWebViewClient(PlaceholderWebViewClient(9))
        webView.getSettings().setJavaScriptEnabled(true)
        // The base URL is passed as both the base URL and the history URL, so the template page,
        // and any script later evaluated in it, run against that origin.
        webView.loadDataWithBaseURL(
            AppPreferences.getBaseUrl(),
            AppUtils.getHtmlTemplate(),
            "text/html",
            "utf-8",
            AppPreferences.getBaseUrl()
        )
        (view.findViewById<View>(R.id.alert_parent_layout) as LinearLayout).setOnClickListener(
            AlertItemClickListener(
                adapter,
                this,
                AlertsAdapter.Companion.CLICK_TYPE_MAIN_BODY
            )
        )
        this.dismissButton.setOnClickListener(
            AlertItemClickListener(
                adapter,
                this,
                AlertsAdapter.Companion.CLICK_TYPE_DISMISS_BUTTON
            )
        )
    }
}
