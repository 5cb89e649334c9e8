/*
 * Runs the screen where a user shares a social campaign to the networks the campaign lists.
 * onCreate builds a CampaignPage in one of three ways: from a CampaignItem JSON extra, from a
 * CampaignInfo JSON extra, or by loading it by id through a ContentTabViewModel. bindViews then
 * fills the views and sets the per-network flags from the campaign's networks and the stored
 * account preferences. The selected, shared, logged-in and skip boolean fields are the shared
 * state; the select and deselect methods, onActivityResult, postCampaign, finishWithSuccess and
 * the companion handleShareResult all read or write them. A share goes out through postCampaign,
 * and handleShareResult then chooses between finishing with a result, an error dialog and an
 * already-shared message.
 */
package com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.b1_2

import com.facebook.shimmer.ShimmerFrameLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.c0_2
import com.squareup.picasso.f0_2
import com.squareup.picasso.k0_2
import com.squareup.picasso.k_2
import com.squareup.picasso.OkHttp3Downloader
import com.oblalin.aurora.zeus.model.feed.campaign.CampaignInfo
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import com.oblalin.aurora.zeus.views.CircleImageView
import com.oblalin.aurora.zeus.views.CustomNestedScrollView

import app.util.CommonUtils
import app.core.AnimationUpdateHelper
import app.binding.MapUtils
import dv.ShareActionListener
import dv.LinkClickListener
import dv.ThumbnailCallback
import dv.ResultConsumer
import dv.ConnectivityRunnable
import callbacks.CallbackAdapter as DataLoaderFunction
import app.model.page.CampaignPage
import app.bus.RxBus
import f8.NetworkStatusBus
import fb.ImageCache
import ft.CampaignItem
import app.core2.ErrorLogger
import app.feedback.ErrorLogConsumer
import io.SurveyAlertPresenter
import `is`.FetchResponse
import app.events.EventBus
import app.dispatch2.DialogOkListener
import app.tasks.Utils
import app.viewmodel.RepositoryViewModelFactory
import app.context.BaseApplication
import app.devicetoken.AppDialogs
import app.ui.AppUtils
import app.devicetoken.MyUtility
import ry.ContentTabViewModel
import app.analytics.AnalyticsLogger
import app.callbacks2.RequestCallback
import u.ListUtils
import app.eventdetail.ui.ActivityEventConsumer
import app.social.campaign.ScrollListener
import app.events3.CampaignSharedEvent

import com.google.gson.internal.e_2
import com.google.gson.Gson

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import okio.v

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import java.net.URL
import java.util.ArrayList
import java.util.WeakHashMap

// Share Campaign screen: lets the user share a social campaign to the
// networks (Facebook, LinkedIn, Twitter) that are connected.
class ShareCampaignActivity : BaseActivity() {
    /**
     * Starts false and is set to true in bindViews when AppUtils.isNetworkAvailable() reports a
     * connection at bind time.
     */
    @JvmField var isOnline: Boolean = false

    lateinit var linkTitleText: TextView
    lateinit var linkImagePreview: com.makeramen.roundedimageview.RoundedImageView
    /**
     * Built eagerly when the activity object is constructed, so every instance gets its own
     * ImageCache, stats and dispatcher. Construction throws IllegalArgumentException if
     * BaseApplication.appContext is still null at that moment. Only the application context is
     * handed to the cache, dispatcher and resulting instance, not the activity.
     */
    @JvmField val picasso: c0_2 = run {
        // Builds a Picasso instance backed by the app's OkHttp client.
        val context = BaseApplication.appContext
        if (context == null) {
            throw IllegalArgumentException("Context must not be null.")
        }
        val applicationContext = context.applicationContext
        val downloader = OkHttp3Downloader(AppUtils.createHttpClient())
        val cache = ImageCache(applicationContext)
        val service = f0_2()
        val transformer = Picasso.RequestTransformer.IDENTITY
        val stats = k0_2(cache)
        val dispatcher = k_2(applicationContext, service, c0_2.m, downloader, cache, stats)
        c0_2(applicationContext, dispatcher, cache, null, transformer, stats)
    }
    lateinit var descriptionText: TextView

    /**
     * "Connected"/"Available" mean the campaign's networks object lists that network. "LoggedIn"
     * means a stored account preference or a successful login result was seen. updateVisibility
     * combines both kinds of flag to decide whether the campaign is shown at all.
     */
    @JvmField var linkedinConnected: Boolean = false
    @JvmField var linkedinLoggedIn: Boolean = false
    @JvmField var twitterAvailable: Boolean = false
    @JvmField var twitterLoggedIn: Boolean = false
    @JvmField var facebookConnected: Boolean = false

    @JvmField var campaign: CampaignPage? = null

    lateinit var noOneConnectedText: TextView
    lateinit var noOneConnectedMessage: TextView
    /**
     * Set when request 401 comes back cancelled. handleShareResult uses it to let a combined share
     * finish even though Facebook was not marked as shared.
     */
    @JvmField var returnedFromLogin: Boolean = false

    /**
     * Current user choice per network, written by the select and deselect methods and by
     * setupLinkedin. postCampaign reads it to build the network list, and handleShareResult reads
     * it to pick its case.
     */
    @JvmField var twitterSelected: Boolean = false
    @JvmField var linkedinSelected: Boolean = false
    @JvmField var facebookSelected: Boolean = false

    @JvmField var facebookAdditionalMessage: TextView? = null
    lateinit var shareButton: TextView
    lateinit var linkMainLayout: LinearLayout
    lateinit var connectAccountLayout: LinearLayout

    lateinit var connectTwitterLayout: RelativeLayout
    lateinit var connectedTwitterLayout: RelativeLayout

    lateinit var connectedFacebookLayout: RelativeLayout

    lateinit var twitterImage: CircleImageView
    lateinit var facebookImage: CircleImageView

    lateinit var connectLinkedinLayout: RelativeLayout
    lateinit var connectedLinkedinLayout: RelativeLayout
    @JvmField var progressBar: ProgressBar? = null
    lateinit var twitterSelectedLayout: FrameLayout
    lateinit var facebookSelectedLayout: FrameLayout
    lateinit var linkedinSelectedLayout: FrameLayout
    lateinit var linkedinImage: CircleImageView
    lateinit var viewModel: ContentTabViewModel
    lateinit var linkUrlText: TextView
    lateinit var noResultsText: TextView
    lateinit var noResultsView: TextView
    lateinit var noDataLayout: RelativeLayout
    lateinit var headerTextView: TextView
    lateinit var observer: b1_2
    lateinit var connectedAccountsLayout: LinearLayout
    lateinit var snackbarTextView: TextView
    lateinit var offlineTextView: TextView
    /**
     * Whether a network has already received this campaign. postCampaign leaves such networks out
     * of the request. finishWithSuccess and handleShareResult report or branch on these values.
     */
    @JvmField var twitterShared: Boolean = false
    @JvmField var facebookShared: Boolean = false
    @JvmField var linkedinShared: Boolean = false
    lateinit var editTextLayout: RelativeLayout;
    lateinit var linkLayout: LinearLayout

    /**
     * When a skip flag is true, finishWithSuccess omits that network's "shared_to_*" extra and
     * leaves the matching CampaignSharedEvent field unset.
     */
    @JvmField var skipFacebook = false
    @JvmField var skipTwitter = false
    @JvmField var skipLinkedin = false;
    lateinit var linkPlaceholderLayout: RelativeLayout;
    lateinit var noImageLayout: LinearLayout;


    /**
     * Counterpart of deselectFacebook. It flips facebookSelected, shows the badge and the extra
     * Facebook message, and redraws the row with the selected border.
     */
    fun selectFacebook() {
        // Make sure the accessibility framework announces the selection.
        connectedFacebookLayout!!.setContentDescription(getString(R.string.accessibility_facebook_selected_social_campaign))
        facebookSelected = true
        facebookSelectedLayout!!.visibility = View.VISIBLE
        facebookAdditionalMessage!!.visibility = View.VISIBLE
        highlightSelected(connectedFacebookLayout)
    }

    fun deselectFacebook() {
        connectedFacebookLayout!!.contentDescription = getString(R.string.accessibility_facebook_unselected_social_campaign)
        facebookSelected = false
        facebookSelectedLayout!!.visibility = View.GONE
        facebookAdditionalMessage!!.visibility = View.GONE
        highlightUnselected(connectedFacebookLayout)
    }



    /**
     * Requires campaign to be assigned first, because every campaign access here uses !! and
     * throws on null. onCreate calls it right after building the CampaignPage. Views are looked up
     * before the network setup runs, because setupLinkedin, setupTwitter and updateButtons change
     * their visibility and read it back.
     */
    fun bindViews() {

        linkUrlText = findViewById(R.id.linkUrl_campaign)
        linkTitleText = findViewById(R.id.linkTitle_campaign)
        noOneConnectedText = findViewById(R.id.campaign_no_one_connected)
        linkImagePreview = findViewById(R.id.linkImagePreview_campaign)
        editTextLayout = findViewById(R.id.editTextLayout)
        linkPlaceholderLayout = findViewById(R.id.placeholderlinkPreview_campaign)
        val linkImageParentLayout = findViewById<RelativeLayout>(R.id.linearlayouttitleurl_campaign)
        linkLayout = findViewById(R.id.linkLayout_campaign_parent)
        noImageLayout = findViewById(R.id.noImageCampaignParent)

        facebookSelectedLayout = findViewById(R.id.selected_Image_facebook_layout)
        linkedinSelectedLayout = findViewById(R.id.selected_Image_linkedin_layout)
        twitterSelectedLayout = findViewById(R.id.selected_Image_twitter_layout)
        linkMainLayout = findViewById(R.id.link_main_layout)

        connectAccountLayout = findViewById(R.id.connect_account_layout)
        connectedAccountsLayout = findViewById(R.id.connected_accounts)
        connectLinkedinLayout = findViewById(R.id.connect_linkedin)
        connectTwitterLayout = findViewById(R.id.connect_twitter)
        connectedLinkedinLayout = findViewById(R.id.connected_linkedin)
        connectedTwitterLayout = findViewById(R.id.connected_twitter)
        connectedFacebookLayout = findViewById(R.id.connected_facebook)
        noOneConnectedMessage = findViewById(R.id.no_one_connected_additional_message)
        facebookAdditionalMessage = findViewById(R.id.facebook_additional_message)
        linkedinImage = findViewById(R.id.selected_Image_linkedin)
        facebookImage = findViewById(R.id.selected_Image_facebook)
        twitterImage = findViewById(R.id.selected_Image_twitter)


        // styleAvatar replaces each avatar image with a solid filled circle and tints the matching
        // check image white.
        styleAvatar(twitterImage, findViewById(R.id.selected_check_image_twitter))
        styleAvatar(facebookImage, findViewById(R.id.selected_check_image_facebook))
        styleAvatar(linkedinImage, findViewById(R.id.selected_check_image_linkedin))
        descriptionText = findViewById(R.id.campaign_description_text)
        shareButton = findViewById(R.id.shareCampaignButton)
        val editCampaignText = findViewById<TextView>(R.id.campaign_edit_message_text)
        // e_2.g() supplies the colour used throughout this screen: toolbar, share button, borders,
        // progress bar and badges.
        editCampaignText.setTextColor(e_2.g())
        editCampaignText.setOnClickListener(ShareActionListener(this, 8))
        val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val isAccessibilityEnabled = accessibilityManager.isEnabled
        // With accessibility on, the edit text handles the edit click itself;
        // otherwise the whole row does.
        if (isAccessibilityEnabled) {
            editCampaignText.setOnClickListener(ShareActionListener(this, 9))
        } else {
            editTextLayout.setOnClickListener(ShareActionListener(this, 10))
        }
        // Share button background: corners of 4dp, a 1dp stroke, and a fill in the same colour as
        // the stroke, so the button appears solid behind white text. cornerRadii takes eight
        // values, an x and y radius for each corner, clockwise from top-left.
        val shareBgGradientDrawable = Utils.createGradientDrawable(GradientDrawable.RECTANGLE)
        val sharedBgCornerRadius = MyUtility.dpToPxScaled(4f)
        shareBgGradientDrawable.setStroke(MyUtility.dpToPxScaled(1f), e_2.g())
        shareBgGradientDrawable.cornerRadii = floatArrayOf(
            sharedBgCornerRadius.toFloat(),
            sharedBgCornerRadius.toFloat(),
            sharedBgCornerRadius.toFloat(),
            sharedBgCornerRadius.toFloat(),
            sharedBgCornerRadius.toFloat(),
            sharedBgCornerRadius.toFloat(),
            sharedBgCornerRadius.toFloat(),
            sharedBgCornerRadius.toFloat()
        )
        shareBgGradientDrawable.shape = GradientDrawable.RECTANGLE
        shareBgGradientDrawable.setColor(e_2.g())
        shareButton!!.background = shareBgGradientDrawable
        shareButton!!.setTextColor(Color.WHITE)
        shareButton!!.setOnClickListener(ShareActionListener(this, 4))
        if (AppUtils.isNetworkAvailable()) {
            isOnline = true
        }

        // When getNetworks() is null, this whole block and updateButtons are skipped and all three
        // network flags stay false. updateVisibility at the end then hides the campaign and shows
        // the "no one connected" texts.
        if (campaign!!.getNetworks() != null) {
            // LinkedIn is usable only when the campaign lists it; setupLinkedin then chooses
            // between the connected row and the connect row.
            if (campaign!!.getNetworks().getLinkedin() != null) {

                linkedinConnected = true
                setupLinkedin()

            } else {

                linkedinConnected = false
                connectLinkedinLayout.visibility = View.GONE
                connectedLinkedinLayout.visibility = View.GONE


            }
            // Facebook is offered only when the campaign lists it and e_2.m() returns a non-empty
            // value. In that case it starts selected, and selectFacebook repeats the visibility
            // changes just made.
            if (campaign!!.getNetworks().getFacebook() != null) {
                e_2.r()
                if (AppUtils.isNonEmpty(e_2.m())) {

                    facebookConnected = true
                    connectedFacebookLayout.visibility = View.VISIBLE
                    facebookAdditionalMessage!!.visibility = View.VISIBLE
                    facebookSelectedLayout.visibility = View.VISIBLE
                    selectFacebook()

                } else {

                    connectedFacebookLayout.visibility = View.GONE
                    facebookAdditionalMessage!!.visibility = View.GONE
                    facebookSelectedLayout.visibility = View.GONE
                    facebookConnected = false
                    deselectFacebook()
                }
            } else {
                connectedFacebookLayout.visibility = View.GONE
                facebookAdditionalMessage!!.visibility = View.GONE
                facebookSelectedLayout.visibility = View.GONE
                facebookConnected = false
                deselectFacebook()

            }


            // Twitter follows the same pattern as LinkedIn; setupTwitter may also auto-select it.
            if (campaign!!.getNetworks().getTwitter() != null) {
                twitterAvailable = true
                setupTwitter()
            } else {
                twitterAvailable = false
                connectTwitterLayout.visibility = View.GONE
                connectedTwitterLayout.visibility = View.GONE

            }
            // Runs after all three rows have their final visibility, because updateButtons decides
            // only from those visibilities.
            updateButtons()
        }
        // The description gets CommonUtils.concatPlain(message, "") when v.H accepts the message,
        // and an empty string otherwise. postCampaign later sends this text, so it is the message
        // that gets shared.
        descriptionText.text = if (v.H(
                campaign!!.getMessage()
            )
        ) CommonUtils.concatPlain(
            campaign!!.getMessage(),
            ""
        ) else ""
        val urlPreview = campaign!!.getUrlPreview()


        // The link card appears only when there is a preview with a URL; otherwise the no-image
        // box below is styled and shown.
        if (urlPreview != null && urlPreview.getUrl() != null) {

            try {
                noImageLayout.visibility = View.GONE
                linkLayout.visibility = View.VISIBLE
                linkUrlText.text = URL(urlPreview.getUrl()).host.replace("WWW.", "").replace("www.", "")
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorLogger.logException(e)
            }

            // The tag keeps the full URL, not the shortened host shown in the text view.
            linkLayout!!.tag = urlPreview.getUrl()

            linkLayout.setOnClickListener(LinkClickListener(0, this, urlPreview))

            if (AppUtils.isNonEmpty(urlPreview.getTitle())) {
                linkTitleText.text = urlPreview.getTitle()
            }

            // With neither a title nor a thumbnail, the page URL itself is loaded into the image
            // view, with ThumbnailCallback code 1. The else branch loads the thumbnail URL with
            // code 0. ensureUrlScheme is applied before each load.
            if (!AppUtils.isNonEmpty(urlPreview.getTitle()) && !AppUtils.isNonEmpty(
                    urlPreview.getThumbnail_url()
                )
            ) {

                if (AppUtils.isNonEmpty(urlPreview.getUrl())) {
                    picasso.d(AppUtils.ensureUrlScheme(urlPreview.getUrl()))
                        .f(
                            linkImagePreview!!,
                            ThumbnailCallback(this, 1)
                        )
                } else {
                    linkImagePreview!!.visibility = View.GONE
                    linkPlaceholderLayout.visibility = View.VISIBLE
                }
            } else {
                linkLayout.visibility = View.VISIBLE

                if (AppUtils.isNonEmpty(urlPreview.getThumbnail_url())) {
                    val builder =  picasso.d(AppUtils.ensureUrlScheme(urlPreview.getThumbnail_url()));
                    builder.d = true
                    builder.a()
                    builder .f(
                            linkImagePreview!!,
                        ThumbnailCallback(this, 0)
                    )
                } else {
                    linkImagePreview!!.visibility = View.GONE
                    linkPlaceholderLayout.visibility = View.VISIBLE
                }
            }

        } else {
            // Without a preview, the no-image box gets the same 4dp-corner, 1dp-stroke drawable
            // used for the share button.
            linkLayout.visibility = View.GONE

            noImageLayout!!.visibility = View.VISIBLE
            val drawable = GradientDrawable()
            drawable.gradientType = (GradientDrawable.RECTANGLE)
            val radius = MyUtility.dpToPxScaled(4f)
            drawable.setStroke(MyUtility.dpToPxScaled(1f), e_2.g())
            drawable.cornerRadii = floatArrayOf(
                radius.toFloat(),
                radius.toFloat(),
                radius.toFloat(),
                radius.toFloat(),
                radius.toFloat(),
                radius.toFloat(),
                radius.toFloat(),
                radius.toFloat()
            )
            drawable.shape = (GradientDrawable.RECTANGLE)
            drawable.setColor(e_2.g())
            noImageLayout.background = drawable
        }

        // Each row gets a ShareActionListener built with this activity and a different integer
        // code, so the connect rows and the three connected rows each have their own code.
        connectLinkedinLayout.setOnClickListener(ShareActionListener(this, 2))
        connectTwitterLayout.setOnClickListener(ShareActionListener(this, 3))
        connectedLinkedinLayout.setOnClickListener(ShareActionListener(this, 11))
        connectedTwitterLayout.setOnClickListener(ShareActionListener(this, 0))
        connectedFacebookLayout.setOnClickListener(ShareActionListener(this, 1))

        // The progress bar is tinted with the same colour and left indeterminate. postCampaign
        // shows it and finishWithSuccess hides it.
        progressBar = findViewById(R.id.progress_bar_top_detail)
        val colorStateList = ColorStateList.valueOf(e_2.g())
        progressBar!!.progressTintList = colorStateList
        progressBar!!.backgroundTintList = colorStateList
        progressBar!!.indeterminateTintList = colorStateList
        progressBar!!.isIndeterminate = true
        // Must be called last, because it reads the connected and logged-in flags set above.
        updateVisibility()
    }

    // Rounded, accent-outlined white background for a selected network row.
    fun highlightSelected(layout: RelativeLayout?) {
        val drawable = Utils.createGradientDrawable(GradientDrawable.RECTANGLE)
        val radius = MyUtility.dpToPxScaled(4f)
        drawable.setStroke(MyUtility.dpToPxScaled(1f), e_2.g())
        drawable.cornerRadii = floatArrayOf(
            radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat(),
            radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat()
        )
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(androidx.core.content.ContextCompat.getColor(this, R.color.white))
        // layout!! throws if a null row is passed; all callers in this class pass rows found in
        // bindViews.
        layout!!.background = drawable
    }

    // Rounded, grey-outlined white background for an unselected network row.
    fun highlightUnselected(layout: RelativeLayout?) {
        val drawable = Utils.createGradientDrawable(GradientDrawable.RECTANGLE)
        val radius = MyUtility.dpToPxScaled(4f)
        drawable.setStroke(MyUtility.dpToPxScaled(1f), getColor(R.color.systemgrey4))
        drawable.cornerRadii = floatArrayOf(
            radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat(),
            radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat()
        )
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(androidx.core.content.ContextCompat.getColor(this, R.color.white))
        layout!!.background = drawable
    }

    /**
     * There is no separate selectLinkedin; LinkedIn becomes selected inline in setupLinkedin.
     */
    fun deselectLinkedin() {
        connectedLinkedinLayout!!.contentDescription = getString(R.string.accessibility_linkedin_unselected_social_campaign)
        linkedinSelected = false
        linkedinSelectedLayout!!.visibility = View.GONE
        highlightUnselected(connectedLinkedinLayout)
    }

    /**
     * Builds the list of network codes and sends the share request. "fb" is added only when
     * onlySocial is true, whatever facebookSelected says. Networks that are selected but already
     * shared are left out. Example: onlySocial false, LinkedIn selected and unshared, Twitter
     * selected and already shared gives ["ln"]. Request 401 returning OK passes true; a cancelled
     * 401 passes false.
     */
    fun postCampaign(data: Intent?, onlySocial: Boolean) {

        val networks = ArrayList<String>()
        if (onlySocial) {
            networks.add("fb")
        }

        if (linkedinSelected && !linkedinShared) {
            networks.add("ln")
        }

        if (twitterSelected && !twitterShared) {
            networks.add("tw")
        }

        val campaignId = campaign!!.getCampaignId()
        val campaignMessage = descriptionText!!.text.toString()

        if (progressBar != null) {
            progressBar!!.visibility = View.VISIBLE
        }
        var concatenatedMessage = campaignMessage
        // The text read from descriptionText is passed through Utils.concatWithChar with a
        // double-quote string and a double-quote char before it is sent as "message".
        concatenatedMessage = Utils.concatWithChar("\"", concatenatedMessage, '"')
        val params = WeakHashMap<String, Any>()
        params.put("networks", networks)
        params.put("message", concatenatedMessage)
        // The Facebook details object is always the same shape here: {"response": []}.
        if (networks.contains("fb")) {
            val obj = JSONObject()
            try {
                obj.put("response", JSONArray())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            params.put("fbPostDetails", obj)
        }

        // The call is asynchronous. Its outcome goes to RequestCallback code 9, which also
        // receives the network list and the intent from the login result.
        apiService.campaignSharedApi(campaignId, params)
            .enqueue(RequestCallback(9, this, networks, data))
    }

    // Draws the selection badge in the accent colour with a white check mark.
    fun styleAvatar(avatar: CircleImageView?, checkImage: ImageView?) {
        // A 17dp oval filled and stroked in the same colour, set as the avatar's image.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.gradientType = GradientDrawable.RECTANGLE
        drawable.setSize(AppUtils.dipToPx(17f), AppUtils.dipToPx(17f))
        drawable.setStroke(0, e_2.g())
        drawable.setColor(e_2.g())
        drawable.cornerRadius = 10f
        avatar!!.setImageDrawable(drawable)

        // getDrawable(...)!! throws if the check drawable cannot be resolved. SRC_ATOP with white
        // recolours its visible pixels white.
        val d = getDrawable(R.drawable.check_social_selected)!!
        d.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        checkImage!!.background = d
    }

    /**
     * Logs a "success" analytics event and hides the progress bar. It then returns the launching
     * intent as the result with the campaign id under "key", 200 under "isSharedSuccessful", each
     * non-skipped "shared_to_*" flag, and "itemPosition" copied over (default 0). Next it posts a
     * CampaignSharedEvent with the same flags on the EventBus subject and closes the screen.
     * setResult runs before finish so the caller receives the extras.
     */
    fun finishWithSuccess() {
        AnalyticsLogger.getInstance()
        AnalyticsLogger.logSocialCampaignShared(campaign!!.getCampaignId(), "success")
        if (progressBar != null) {
            progressBar!!.visibility = View.GONE
        }
        val resultIntent = getIntent()
        resultIntent.putExtra("key", campaign!!.getCampaignId())
        resultIntent.putExtra("isSharedSuccessful", 200)
        if (!skipTwitter) {
            resultIntent.putExtra("shared_to_twitter", twitterShared)
        }
        if (!skipLinkedin) {
            resultIntent.putExtra("shared_to_linkedin", linkedinShared)
        }
        if (!skipFacebook) {
            resultIntent.putExtra("shared_to_facebook", facebookShared)
        }
        resultIntent.putExtra("itemPosition", getIntent().getIntExtra("itemPosition", 0))
        setResult(Activity.RESULT_OK, resultIntent)
        val event = CampaignSharedEvent()
        event.campaignId = campaign!!.getCampaignId()
        getIntent().getIntExtra("itemPosition", 0)
        if (!skipTwitter) {
            event.sharedToTwitter = twitterShared
        }
        if (!skipLinkedin) {
            event.sharedToLinkedin = linkedinShared
        }
        if (!skipFacebook) {
            event.sharedToFacebook = facebookShared
        }
        // Double-checked creation of the EventBus singleton, so two threads racing here cannot
        // create two instances. The subject is then cast to PublishSubject to push the event.
        if (EventBus.instance == null) {
            synchronized(EventBus::class.java) {
                if (EventBus.instance == null) {
                    EventBus.instance = EventBus()
                }
            }
        }
        (EventBus.instance!!.subject as PublishSubject<Any>).onNext(event)
        finish()
    }

    /**
     * Nothing is shown unless both "error_code" and "error_desc" are present; only the description
     * reaches the dialog.
     */
    fun showError(data: Intent?) {
        if (data != null && data.hasExtra("error_code") && data.hasExtra("error_desc")) {
            data.getStringExtra("error_code")
            val errorDesc = data.getStringExtra("error_desc")
            toastHelper!!.showErrorDialog(this, errorDesc)
        }
    }

    /**
     * Precedence: both Twitter and LinkedIn shared, then Twitter only, then LinkedIn only. When
     * neither was shared but Facebook was, the screen finishes successfully and no dialog appears.
     * When none of the three was shared, the method does nothing.
     */
    fun showAlreadySharedMessage() {
        val msg: String
        if (twitterShared && linkedinShared) {
            msg = getString(R.string.social_camapign_already_shared_message_both)
        } else if (twitterShared) {
            msg = getString(R.string.social_camapign_already_shared_message_twitter)
        } else if (linkedinShared) {
            msg = getString(R.string.social_camapign_already_shared_message_linkedin)
        } else {
            if (facebookShared) {
                finishWithSuccess()
            }
            msg = ""
        }
        if (AppUtils.isNonEmpty(msg)) {
            toastHelper!!.showErrorDialog(this, msg)
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside or pressing back; only its OK button,
     * handled by DialogOkListener code 4, closes it. The button colour is set after show(),
     * because AlertDialog.getButton returns null until the dialog is shown.
     */
    fun showTwitterLimit() {
        AlertDialog.Builder(this)
            .setMessage(resources.getString(R.string.social_camapign_twitter_max_count_message))
            .setCancelable(false)
            .setPositiveButton(
                resources.getString(R.string.common_ok),
                DialogOkListener(this, 4))
            .show()
            .getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getColor(R.color.bluecolor))

    }


    /**
     * 258 characters is the limit. A 259-character description opens the limit dialog and returns
     * with twitterSelected, the badge and the border unchanged, while exactly 258 characters lets
     * the selection go through.
     */
    fun selectTwitter() {
        connectedTwitterLayout!!.contentDescription = getString(R.string.accessibility_twitter_selected_social_campaign)
        val descLength = descriptionText!!.text.toString().length

        val baseUrl = e_2.e()
        if (descLength > 258) {
            showTwitterLimit()
            return
        }
        twitterSelected = true
        twitterSelectedLayout!!.visibility = View.VISIBLE

        highlightSelected(connectedTwitterLayout)
    }

    fun deselectTwitter() {
        connectedTwitterLayout!!.contentDescription = getString(R.string.accessibility_twitter_unselected_social_campaign)
        twitterSelected = false
        twitterSelectedLayout!!.visibility = View.GONE
        highlightUnselected(connectedTwitterLayout)
    }

    /**
     * Request codes handled: 401 is the share flow, split by OK or cancelled; 301 returns edited
     * text; 403 is the LinkedIn login; 402 is the Twitter login. Any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // On a cancelled 401, any selected network already shared is deselected with an
        // explanatory dialog, then the share is posted without "fb". Example: both selected, only
        // LinkedIn shared fails the "both shared" check, so nothing is deselected and postCampaign
        // sends ["tw"]. A non-null intent with neither network selected posts nothing.
        if (requestCode == 401 && resultCode == Activity.RESULT_CANCELED) {
            returnedFromLogin = true
            if (data == null || linkedinSelected || twitterSelected) {
                if (twitterSelected && linkedinSelected) {
                    if (linkedinShared && twitterShared) {  //already shared in both
                        deselectLinkedin()
                        deselectTwitter()
                        val msg = getString(R.string.social_camapign_already_shared_message_both)
                        toastHelper!!.showErrorDialog(this, msg)
                    }

                } else if (linkedinSelected) {
                    if (linkedinShared) {  //already shared in linkedin
                        deselectLinkedin()
                        val msg = getString(R.string.social_camapign_already_shared_message_linkedin)
                        toastHelper!!.showErrorDialog(this, msg)
                    }
                } else if (twitterSelected) {
                    if (twitterShared) {  //already shared in twitter
                        deselectTwitter()
                        val msg = getString(R.string.social_camapign_already_shared_message_twitter)
                        toastHelper!!.showErrorDialog(this, msg)
                    }

                }

                postCampaign(data, false)
            }

        } else if (requestCode == 301 && resultCode == Activity.RESULT_OK) {

            // Edit Campaign result
            campaign!!.setMessage(data!!.getStringExtra("key"))
            // data!! throws if the edit screen returns OK without an intent. The new text goes
            // into both the campaign and the description view, and postCampaign reads the view.
            descriptionText!!.text = data!!.getStringExtra("key")
        } else if (requestCode == 401 && resultCode == Activity.RESULT_OK) {

            // The OK path always includes "fb" in the request.
            postCampaign(data, true)

        } else if (requestCode == 403) {
            if (resultCode == Activity.RESULT_OK) {
                // linkedinLoggedIn is set before setupLinkedin, which sets the rows from the
                // stored "hasConnectedLinkedinAccount" preference. If that preference is still
                // false there, the connect row shows even though the flag is true. updateButtons
                // runs after updateVisibility here, so its choice for connectedAccountsLayout is
                // the final one.
                e_2.r()
                e_2.K0(true)
                linkedinLoggedIn = true
                setupLinkedin()
                updateVisibility()
                updateButtons()
            } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
                showError(data)
            }
        } else if (requestCode == 402) {
            if (resultCode == Activity.RESULT_OK) {
                // Same sequence as the LinkedIn branch, for Twitter, with e_2.i1(true) and
                // setupTwitter.
                e_2.r()
                e_2.i1(true)
                twitterLoggedIn = true
                setupTwitter()
                updateVisibility()
                updateButtons()
            } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
                showError(data)
            }
        }

    }

    /**
     * Created in onCreate; the methods that show dialogs dereference it with !!, so they must not
     * run before onCreate.
     */
    @JvmField var toastHelper: AppDialogs? = null

    /**
     * Every branch below reads intent extras with !!, so launching without any extras throws. The
     * checks run in order: "sharedData", then "sharedData1", then "campaignId", and finally an
     * empty "no data" state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_campaign)
        toastHelper = AppDialogs()

        // These views are looked up before any branch, because bindViews, updateVisibility and the
        // offline banner methods use them.
        scrollView = findViewById(R.id.scroll_view_parent)
        snackbarTextView = findViewById(R.id.snackbarTextView)
        skeletonLayout = findViewById(R.id.skeletonLayout)
        AppUtils.tintBlack90Drawable(R.drawable.arrow_right, this)
        MyUtility.setIconAlpha(R.drawable.url_placeholder, this)
        MyUtility.tintIconGray2(R.drawable.album_placeholder_content, this)
        val campaignPlaceholder = findViewById<ImageView>(R.id.campaignPlaceholder)

        noDataLayout = findViewById(R.id.rLayoutNodataAvailable)
        noResultsText = findViewById(R.id.noresultstextviewText)
        noResultsView = findViewById(R.id.noresultstextview)
        noDataLayout.setVisibility(View.GONE)

        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(e_2.g())
        var backbutton_action = findViewById<RelativeLayout>(R.id.backbutton_action)
        var back_arrow = findViewById<Button>(R.id.back_arrow)
        headerTextView = findViewById(R.id.textviewHeader)
        headerTextView.setSelected(true)

        backbutton_action!!.setOnClickListener(ShareActionListener(this, 5))
        back_arrow.setOnClickListener(ShareActionListener(this, 7))
        offlineTextView = findViewById<TextView>(R.id.textViewOfflineText)
        // Connectivity events from NetworkStatusBus go to ResultConsumer code 2. The subscription
        // is added to disposables so onDestroy ends it.
        val networkDisposable = (NetworkStatusBus.getInstance().subject as PublishSubject<Any>)
            .subscribe(ResultConsumer(this, 2))
        disposables.add(networkDisposable)
        // CampaignItem JSON is converted field by field into a CampaignPage, and the screen is
        // bound at once.
        if (AppUtils.isNonEmpty(getIntent().getExtras()!!.getString("sharedData"))) {
            scrollView!!.visibility = View.VISIBLE
            headerTextView.setText(getString(R.string.social_campaign_title_share))
            val oldCampaign =
                Gson().fromJson(getIntent().getExtras()!!.getString("sharedData"), CampaignItem::class.java) as CampaignItem
            this.campaign = CampaignPage(
                oldCampaign.getCampaignId(),
                oldCampaign.getRecipient(),
                oldCampaign.getAudienceId(),
                oldCampaign.getStatus(),
                oldCampaign.getMessage(),
                oldCampaign.getCampaignUrl(),
                oldCampaign.getUrlPreview(),
                oldCampaign.getPopularityIndex(),
                oldCampaign.getExpiredBy(),
                oldCampaign.getExpireReason(),
                oldCampaign.getCreatedBy(),
                oldCampaign.getCreatedAt(),
                oldCampaign.getModifiedAt(),
                oldCampaign.getAddedToCarousel(),
                oldCampaign.getAudience(),
                null,
                oldCampaign.getNetworks(),
                null

            )
            bindViews()

        } else if (AppUtils.isNonEmpty(getIntent().getExtras()!!.getString("sharedData1"))) {
            scrollView!!.visibility = View.VISIBLE
            headerTextView.setText(getString(R.string.social_campaign_title_share))
            val campaignResponse =
                Gson().fromJson(getIntent().getExtras()!!.getString("sharedData1"), CampaignInfo::class.java) as CampaignInfo?
            if (campaignResponse != null && campaignResponse.getStatus() != null && campaignResponse.getMessage() != null
                        && campaignResponse.getCampaignUrl() != null && campaignResponse.getCreatedAt() != null
            ) {
                var networks = campaignResponse.getNetworks()
                if (networks == null) {
                    networks = FetchResponse()
                }

                this.campaign = CampaignPage(
                    campaignResponse.getCampaignId(),
                    campaignResponse.getRecipient(),
                    campaignResponse.getAudienceId(),
                    campaignResponse.getStatus(),
                    campaignResponse.getMessage(),
                    campaignResponse.getCampaignUrl(),
                    campaignResponse.getUrlPreview(),
                    campaignResponse.getPopularityIndex(),
                    campaignResponse.getExpiredBy(),
                    campaignResponse.getExpiredReason(),
                    campaignResponse.getCreatedBy(),
                    campaignResponse.getCreatedAt(),
                    campaignResponse.getModifiedOn(),
                    campaignResponse.getAddedToCarousel(),
                    null,
                    campaignResponse.getAuthor(),
                    networks,
                    null

                )

                bindViews()
            } else {
                finish()
            }
        } else if (AppUtils.isNonEmpty(getIntent().getExtras()!!.getString("campaignId"))) {
            // Only this path shows the shimmering skeleton; campaign stays null here until
            // something assigns it before bindViews runs. The view model comes from a
            // RepositoryViewModelFactory keyed "singlesocialCampaignRepository". Its switchMapped
            // data is observed by b1_2 code 16. Pushing the request with the campaignId into
            // loadListInput starts the load.
            scrollView!!.visibility = View.GONE
            if (skeletonLayout != null) {
                skeletonLayout!!.visibility = View.VISIBLE
                skeletonLayout!!.startShimmer()
            }
            val contentTabViewModelFactory =
                RepositoryViewModelFactory("singlesocialCampaignRepository", 2)
            viewModel = androidx.appcompat.app.f(viewModelStore, contentTabViewModelFactory)
                .B(ContentTabViewModel::class.java) as ContentTabViewModel
            observer = b1_2(this, 16)

            val dataSource = ListUtils.switchMap(viewModel.loadListInput, DataLoaderFunction(viewModel, 21))
            dataSource.observe(this, observer)
            val campaignId = getIntent().getExtras()!!.getString("campaignId")
            val requestParameters = MapUtils.weakMapOf("campaignId", campaignId)
            val request = viewModel.requestParams
            request.parameters = requestParameters
            viewModel.loadListInput.m(request)
        } else {
            // With no usable extra, only the no-data layout is shown and no campaign is bound.
            scrollView!!.visibility = View.GONE
            noDataLayout.setVisibility(View.VISIBLE)
        }
        // The first subscription goes into disposables. pageDisposable is then reassigned to the
        // RxBus subscription, which onDestroy disposes on its own, since it is not in the
        // composite.
        pageDisposable = (AnimationUpdateHelper.getInstance().target as PublishSubject<Any>)
            .subscribe(ResultConsumer(this, 0), ResultConsumer(this, 1))
        disposables.add(pageDisposable!!)
        pageDisposable = (RxBus.getInstance().subject as PublishSubject<Any>)
            .subscribe(ActivityEventConsumer(this, 10), ErrorLogConsumer(15))

        e_2.r()
        snackbarTextView!!.visibility = View.GONE

        // The survey alert view gets its own presenter, shown as soon as the screen is created.
        val surveyView = findViewById<View>(R.id.surveyAlertInSc)
        val presenter1 = SurveyAlertPresenter(surveyView, this)
        presenter1.show()

        scrollView!!.setOnScrollChangeListener(ScrollListener(this, 3))

    }

    /**
     * Both Rx holders are disposed before super.onDestroy(), so no bus event reaches this activity
     * after it is destroyed.
     */
    override fun onDestroy() {
        if (disposables != null) {
            disposables!!.dispose()
        }

        if (pageDisposable != null) {
            pageDisposable!!.dispose()
        }
        super.onDestroy()
    }


    // Disposable containers
    @JvmField var pageDisposable: Disposable? = null
    /**
     * After dispose(), a CompositeDisposable immediately disposes anything added to it, so
     * subscriptions created after onDestroy do not stay active.
     */
    @JvmField val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Null until onCreate finds it. Shimmer is started only on the campaignId path, and
     * updateVisibility stops it when it hides the campaign.
     */
    @JvmField var skeletonLayout: ShimmerFrameLayout? = null
    @JvmField var scrollView: CustomNestedScrollView? = null

    /**
     * Shows a persistent offline banner in the alert colours and passes false to e_2.r().Q0.
     */
    override fun showOfflineMode() {
        e_2.r().Q0(false)

        offlineTextView.setVisibility(View.VISIBLE)
        offlineTextView.setBackgroundColor(getColor(R.color.alert_background))
        offlineTextView.setTextColor(getColor(R.color.white_90))
        offlineTextView.setText(resources.getString(R.string.common_offline))
    }

    /**
     * Shows a "connected" banner, then after 2000 ms runs ConnectivityRunnable code 1 on a Handler
     * bound to the calling thread's looper.
     */
    override fun showOnlineMode() {
        e_2.r().Q0(true)

        offlineTextView.setVisibility(View.VISIBLE)
        offlineTextView.setBackgroundColor(getColor(R.color.warning1))
        offlineTextView.setTextColor(getColor(R.color.stickwhite))
        offlineTextView.setText(resources.getString(R.string.common_connected))

        Handler().postDelayed(ConnectivityRunnable(this, 1), 2000L)
    }

    // Shows the share button and connected rows only when some network is usable.
    fun updateButtons() {
        // Decides only from current row visibility. Example: only the LinkedIn connect row is
        // visible, so the share button is disabled and the connected section hidden, but the
        // connect section is shown.
        if (connectedLinkedinLayout.visibility != View.VISIBLE && connectedFacebookLayout.visibility != View.VISIBLE
            && connectedTwitterLayout.visibility != View.VISIBLE
        ) {
            shareButton.isEnabled = false
            connectedAccountsLayout.visibility = View.GONE
        } else {
            connectedAccountsLayout.visibility = View.VISIBLE
            shareButton.isEnabled = true
        }
        if (connectLinkedinLayout.visibility != View.VISIBLE && connectTwitterLayout.visibility != View.VISIBLE) {
            connectAccountLayout.visibility = View.GONE
        } else {
            connectAccountLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Reads "hasConnectedLinkedinAccount" from the "NextPageTokenPopular" preferences, defaulting
     * to false. When it is true, LinkedIn is shown as connected and auto-selected with its badge
     * and border. This method can set linkedinLoggedIn to true but never back to false.
     */
    fun setupLinkedin() {
        if (!linkedinConnected) {
            connectedLinkedinLayout.visibility = View.GONE
            connectLinkedinLayout.visibility = View.GONE
        } else {
            e_2.r()
            if (BaseApplication.appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                    .getBoolean("hasConnectedLinkedinAccount", false)
            ) {
                linkedinLoggedIn = true
                connectedLinkedinLayout.visibility = View.VISIBLE
                connectLinkedinLayout.visibility = View.GONE
                connectedLinkedinLayout.contentDescription = getString(R.string.accessibility_linkedin_selected_social_campaign)
                linkedinSelected = true
                linkedinSelectedLayout.visibility = View.VISIBLE
                highlightSelected(connectedLinkedinLayout)
            } else {
                connectLinkedinLayout.visibility = View.VISIBLE
                connectedLinkedinLayout.visibility = View.GONE
            }
        }
    }

    // Shows the campaign when at least one network is connected and logged in,
    // otherwise the "no one connected" message.
    fun updateVisibility() {
        // The campaign shows if Facebook is usable, or if Twitter or LinkedIn is both listed and
        // logged in. Example: Twitter listed but logged out, LinkedIn listed and logged in: the
        // first clause is false and the second is (true AND false) = false, so the campaign shows.
        // If LinkedIn is not listed, the second clause becomes true and the campaign is hidden.
        val showCampaign: Boolean
        if (!facebookConnected) {
            val twitter = twitterAvailable
            showCampaign = !(!twitter && !linkedinConnected
                    || (!twitter || !twitterLoggedIn) && (!linkedinConnected || !linkedinLoggedIn))
        } else {
            showCampaign = true
        }
        if (showCampaign) {
            findViewById<View>(R.id.campaign_layout).visibility = View.VISIBLE
            linkMainLayout.visibility = View.VISIBLE
            // This makes the connected section visible regardless of what updateButtons decided
            // earlier; in bindViews this call comes after updateButtons and overrides it.
            connectedAccountsLayout.visibility = View.VISIBLE
            noOneConnectedText.visibility = View.GONE
            noOneConnectedMessage.visibility = View.GONE
            connectAccountLayout.setBackgroundColor(getColor(R.color.systemgrey6))
        } else {
            linkMainLayout.visibility = View.GONE
            findViewById<View>(R.id.campaign_layout).visibility = View.GONE
            connectedAccountsLayout.visibility = View.GONE
            noOneConnectedText.visibility = View.VISIBLE
            noOneConnectedMessage.visibility = View.VISIBLE
            connectAccountLayout.setBackgroundColor(getColor(R.color.white))
            if (skeletonLayout != null) {
                skeletonLayout!!.visibility = View.GONE
                skeletonLayout!!.stopShimmer()
            }
        }
    }

    /**
     * Reads "hasConnectedTwitterAccount" from the same preferences. Auto-selection goes through
     * selectTwitter, so a logged-in Twitter row stays unselected when the description is over 258
     * characters.
     */
    fun setupTwitter() {
        if (!twitterAvailable) {
            connectedTwitterLayout.visibility = View.GONE
            connectTwitterLayout.visibility = View.GONE
        } else {
            e_2.r()
            if (BaseApplication.appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                    .getBoolean("hasConnectedTwitterAccount", false)
            ) {
                twitterLoggedIn = true
                connectedTwitterLayout.visibility = View.VISIBLE
                connectTwitterLayout.visibility = View.GONE
                selectTwitter()
            } else {
                connectTwitterLayout.visibility = View.VISIBLE
                connectedTwitterLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Shows a generic error dialog and logs an "error" analytics event. The screen stays open so
     * the user can retry.
     */
    fun showShareError() {
        val msg = getString(R.string.error_something_went_wrong_try_later)
        toastHelper!!.showErrorDialog(this, msg)
        AnalyticsLogger.getInstance()
        AnalyticsLogger.logSocialCampaignShared(campaign!!.getCampaignId(), "error")
    }

    override fun hideOfflinemode() {
        offlineTextView.setVisibility(View.GONE)
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    companion object {

        @JvmField val resultNone = 0

        // Decides how to finish after a share request returned, from the
        // networks that were selected and those already shared to.
        @JvmStatic
        fun handleShareResult(activity: ShareCampaignActivity, intent: Intent?) {
            val facebookSelected = activity.facebookSelected
            // Example with all three selected: Facebook and Twitter shared, LinkedIn not. The test
            // is true, but not both of Twitter and LinkedIn are unshared, so
            // showAlreadySharedMessage runs and shows the Twitter message. With all three shared,
            // the test is false and the screen finishes.
            if (facebookSelected && activity.twitterSelected && activity.linkedinSelected) {
                val facebookShared = activity.facebookShared
                if (!facebookShared && !activity.returnedFromLogin || !activity.twitterShared || !activity.linkedinShared) {
                    if (!activity.twitterShared && !activity.linkedinShared) {
                        if (facebookShared) {
                            activity.finishWithSuccess()
                        } else {
                            activity.showShareError()
                        }
                    } else {
                        activity.showAlreadySharedMessage()
                    }
                } else {
                    activity.finishWithSuccess()
                }
            } else if (facebookSelected && activity.twitterSelected) {
                val facebookShared = activity.facebookShared
                if (!facebookShared && !activity.returnedFromLogin || !activity.twitterShared) {
                    if (!facebookShared && !activity.twitterShared) {
                        activity.showShareError()
                    } else {
                        activity.showAlreadySharedMessage()
                    }
                } else {
                    activity.finishWithSuccess()
                }
            } else if (facebookSelected && activity.linkedinSelected) {
                val facebookShared = activity.facebookShared
                if (!facebookShared && !activity.returnedFromLogin || !activity.linkedinShared) {
                    if (!facebookShared && !activity.linkedinShared) {
                        activity.showShareError()
                    } else {
                        activity.showAlreadySharedMessage()
                    }
                } else {
                    activity.finishWithSuccess()
                }
            } else {
                // Without Facebook, Twitter plus LinkedIn finishes only when both are shared. It
                // shows the error when neither is, and the already-shared message when exactly one
                // is.
                val twitterSelected = activity.twitterSelected
                if (twitterSelected && activity.linkedinSelected) {
                    val linkedinShared = activity.linkedinShared
                    if (linkedinShared && activity.twitterShared) {
                        activity.finishWithSuccess()
                    } else if (!activity.twitterShared && !linkedinShared) {
                        activity.showShareError()
                    } else {
                        activity.showAlreadySharedMessage()
                    }
                } else if (twitterSelected) {
                    if (activity.twitterShared) {
                        activity.finishWithSuccess()
                    } else {
                        activity.showShareError()
                    }
                } else if (activity.linkedinSelected) {
                    if (activity.linkedinShared) {
                        activity.finishWithSuccess()
                    } else {
                        activity.showShareError()
                    }
                } else if (facebookSelected) {
                    if (activity.facebookShared) {
                        activity.finishWithSuccess()
                    } else if (intent == null || !intent.hasExtra("isBackPress")) {
                        activity.showShareError()
                    }
                }
            }
        }
    }
}
