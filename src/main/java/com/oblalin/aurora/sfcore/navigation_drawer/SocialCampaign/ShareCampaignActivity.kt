/*
 * Shows one social campaign and lets the user choose among Facebook, Twitter and LinkedIn to share
 * it, then returns the outcome to the caller. onCreate loads the campaign in one of two ways: from
 * JSON in the "sharedData" extra, or through a view model keyed by the "campaignId" extra.
 * initViews then binds the views and sets each network's connected, authorized and selected flags
 * from the campaign's networks and from stored preferences. Those flags and the rows' visibility
 * drive updateButtonsVisibility and updateContentVisibility, and onActivityResult feeds results
 * from the edit, connect and Facebook screens back into them. checkShareStatus compares the
 * selected and shared flags and ends in onShareSuccess, which sets the result, publishes a
 * FetchResponse and finishes; onDestroy disposes the Rx subscriptions made in onCreate.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign

import android.app.AlertDialog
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
import androidx.core.content.ContextCompat
import androidx.lifecycle.b1_2

import app.ui.AppUtils
import app.ui.DialogHelper

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.c0_2
import com.squareup.picasso.f0_2
import com.squareup.picasso.k_2
import com.squareup.picasso.OkHttp3Downloader
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.sfcore.views.CustomNestedScrollView

import events.RxBus
import rxbus.RxBus2
import rx.RxEventBus
import fb.ImageCache
import campaignmodels.Campaign
import app.config2.AppPreferences
import app.context.BaseApplication
import logging.Logger
import app.feedback.ErrorLogConsumer
import analytics2.AnalyticsLogger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.dispatch2.DialogOkListener
import misc.MiscUtils
import app.tasks.TaskRunnable
import app.callbacks2.CallbackHandler
import app.util.CommonUtils
import app.viewmodel.RepositoryViewModelFactory
import sharing.FetchResponse
import eventbus.ShareEventBus
import app.dispatch3.TaskDispatcher
import livedata.LiveDataTransformations
import maps.WeakMapUtils
import okio.v
import socialviewmodels.SocialCampaignViewModel
import socialcampaign.ShareCampaignClickListener
import socialcampaign.LinkPreviewCallback
import socialcampaign.ShareCampaignConsumer
import app.social.campaign.ScrollListener
import io.SurveyAlertPresenter

import java.net.URL
import retrofit2.Call

/**
 * Subclass of NetworkActivity whose showOfflineMode, showOnlineMode and hideOfflinemode hooks are
 * overridden near the end to drive the offline banner.
 */
open class ShareCampaignActivity : NetworkActivity() {
    var progressBar: ProgressBar? = null
    /**
     * Built once in the init block and used only to load the link preview thumbnail in initViews.
     */
    val picassoInstance: c0_2
    val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Kept apart from compositeDisposable but disposed with it in onDestroy.
     */
    var shareDisposable: Disposable? = null
    @JvmField var isSnackbarShown = false
    /**
     * "Connected" means the campaign offers the network (its entry in campaignData.networks is
     * non-null). "Authorized" means an account for it is linked, read from preferences or set by a
     * successful connect result.
     */
    var isLinkedinConnected = false
    var isLinkedinAuthorized = false
    var isTwitterConnected = false
    var isTwitterAuthorized = false
    var isFacebookConnected = false
    /**
     * Selection flags for the current choice, changed only through the select and unselect methods
     * and refreshLinkedin. checkShareStatus and onActivityResult read them against the shared
     * flags.
     */
    var isFacebookSelected = false
    var isTwitterSelected = false
    var isLinkedinSelected = false
    /**
     * Whether a share to each network has gone through; compared with the selection flags and
     * copied into the result intent and the FetchResponse.
     */
    var isFacebookShared = false
    var isTwitterShared = false
    var isLinkedinShared = false
    /**
     * When one of these is true, onShareSuccess and publishShareEvent leave that network's shared
     * value out of what they report.
     */
    var hasFacebookShareFlag = false
    var hasTwitterShareFlag = false
    var hasLinkedinShareFlag = false



    lateinit var scrollView: CustomNestedScrollView
    lateinit var headerTextView: TextView
    var shimmerLayout: ShimmerFrameLayout? = null

    lateinit var noResultsText: TextView
    lateinit var noResultsTextView: TextView
    lateinit var noDataLayout: RelativeLayout


    lateinit var connectedLinkedinLayout: RelativeLayout
    lateinit var noOneConnectedAdditionalMessage: TextView
    lateinit var connectLinkedinLayout: RelativeLayout
    lateinit var connectedTwitterLayout: RelativeLayout
    lateinit var connectTwitterLayout: RelativeLayout
    lateinit var dialogHelper: DialogHelper
    lateinit var noImageParentLayout: LinearLayout
    lateinit var linkParentLayout: LinearLayout
    lateinit var linkMainLayout: LinearLayout
    lateinit var shareCampaignButton: TextView
    lateinit var linkImagePreview: RoundedImageView
    lateinit var linkTitleText: TextView
    lateinit var linkUrlText: TextView
    lateinit var noOneConnectedText: TextView
    lateinit var linkPreviewPlaceholder: RelativeLayout
    lateinit var connectedFacebookLayout: RelativeLayout
    lateinit var facebookAdditionalMessage: TextView
    lateinit var offlineTextView: TextView
    /**
     * Must be assigned before initViews or any share method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var campaignData:Campaign
    lateinit var campaignDescriptionText: TextView
    lateinit var facebookIcon: CircleImageView
    lateinit var twitterIcon: CircleImageView
    lateinit var linkedinIcon: CircleImageView
    lateinit var connectedAccountsLayout: LinearLayout
    lateinit var connectAccountLayout: LinearLayout
    lateinit var twitterSelectedLayout: FrameLayout
    lateinit var linkedinSelectedLayout: FrameLayout
    lateinit var facebookSelectedLayout: FrameLayout
    lateinit var editTextLayout: RelativeLayout
    lateinit var snackbarTextView : TextView
    /**
     * Assigned only on the "campaignId" path of onCreate, together with campaignObserver below.
     */
    lateinit var viewModel: SocialCampaignViewModel
    lateinit var campaignObserver: b1_2

    companion object {
        /** The stability flag that the compiled callers read. */
        @JvmField
        val `$stable` = 0

        const val RESULT_OK_CODE = 0

        // Finishes the screen once every selected network has been shared.
        @JvmStatic
        fun checkShareStatus(activity: ShareCampaignActivity) {
            // Each branch matches one exact combination of selected networks, seven in all. With
            // nothing selected, no branch matches and neither outcome is called. Example: Facebook
            // and Twitter selected and LinkedIn not, with Twitter shared but Facebook not, takes
            // the fourth branch and calls onShareError, which only logs and leaves the screen
            // open.
            when {
                activity.isFacebookSelected && activity.isTwitterSelected && activity.isLinkedinSelected -> {
                    if (activity.isFacebookShared && activity.isTwitterShared && activity.isLinkedinShared) {
                        activity.onShareSuccess()
                    } else {
                        activity.onShareError()
                    }
                }
                activity.isLinkedinSelected && activity.isTwitterSelected && !activity.isFacebookSelected -> {
                    if (activity.isLinkedinShared && activity.isTwitterShared) {
                        activity.onShareSuccess()
                    } else {
                        activity.onShareError()
                    }
                }
                activity.isLinkedinSelected && activity.isFacebookSelected && !activity.isTwitterSelected -> {
                    if (activity.isLinkedinShared && activity.isFacebookShared) {
                        activity.onShareSuccess()
                    } else {
                        activity.onShareError()
                    }
                }
                activity.isTwitterSelected && activity.isFacebookSelected && !activity.isLinkedinSelected -> {
                    if (activity.isTwitterShared && activity.isFacebookShared) {
                        activity.onShareSuccess()
                    } else {
                        activity.onShareError()
                    }
                }
                activity.isFacebookSelected && !activity.isTwitterSelected && !activity.isLinkedinSelected -> {
                    if (activity.isFacebookShared) {
                        activity.onShareSuccess()
                    } else {
                        activity.onShareError()
                    }
                }
                !activity.isFacebookSelected && activity.isTwitterSelected && !activity.isLinkedinSelected -> {
                    if (activity.isTwitterShared) {
                        activity.onShareSuccess()
                    } else {
                        activity.onShareError()
                    }
                }
                !activity.isFacebookSelected && !activity.isTwitterSelected && activity.isLinkedinSelected -> {
                    if (activity.isLinkedinShared) {
                        activity.onShareSuccess()
                    } else {
                        activity.onShareError()
                    }
                }
            }
        }
    }

    /**
     * Runs at construction, before onCreate, so it takes its context from
     * BaseApplication.appContext and throws if that is null. picassoInstance is assembled from an
     * OkHttp3Downloader over AppUtils.createHttpClient(), an ImageCache, the identity request
     * transformer and the object named stats built over that same cache.
     */
    init {
        val context = BaseApplication.appContext
            ?: throw java.lang.IllegalArgumentException("Context must not be null.")
        val applicationContext = context.applicationContext
        val okHttpClient = AppUtils.createHttpClient()
        val downloader = OkHttp3Downloader(okHttpClient)
        val cache = ImageCache(applicationContext)
        val executorService = f0_2()
        val transformer = Picasso.RequestTransformer.IDENTITY
        val stats = com.squareup.picasso.k0_2(cache)
        val builder = k_2(
            applicationContext,
            executorService,
            c0_2.m,
            downloader,
            cache,
            stats
        )
        picassoInstance =
            c0_2(applicationContext, builder, cache, null, transformer, stats)
    }

    /**
     * Unlike the LinkedIn and Twitter counterparts, this also hides the Facebook additional
     * message. It only changes the selection, never the connected state.
     */
    fun unselectFacebook() {
        connectedFacebookLayout.contentDescription = getString(R.string.accessibility_facebook_unselected_social_campaign)
        isFacebookSelected = false
        facebookSelectedLayout.visibility = View.GONE
        facebookAdditionalMessage.visibility = View.GONE
        setUnselectedBackground(connectedFacebookLayout)
    }

    /**
     * Requires campaignData to be set. The three network blocks must run before
     * updateButtonsVisibility, because that method reads the rows' visibility, and
     * updateContentVisibility runs last because it reads the connected and authorized flags those
     * blocks set.
     */
    fun initViews() {
        linkUrlText = findViewById(R.id.linkUrl_campaign)
        linkTitleText = findViewById(R.id.linkTitle_campaign)
        noOneConnectedText = findViewById(R.id.campaign_no_one_connected)
        linkImagePreview = findViewById(R.id.linkImagePreview_campaign)
        editTextLayout = findViewById(R.id.editTextLayout)
        linkPreviewPlaceholder = findViewById(R.id.placeholderlinkPreview_campaign)
        var linearLayoutTitleUrl = findViewById<RelativeLayout>(R.id.linearlayouttitleurl_campaign)
        linkParentLayout = findViewById(R.id.linkLayout_campaign_parent)
        noImageParentLayout = findViewById(R.id.noImageCampaignParent)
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
        noOneConnectedAdditionalMessage = findViewById(R.id.no_one_connected_additional_message)
        facebookAdditionalMessage = findViewById(R.id.facebook_additional_message)
        linkedinIcon = findViewById(R.id.selected_Image_linkedin)
        facebookIcon = findViewById(R.id.selected_Image_facebook)
        twitterIcon = findViewById(R.id.selected_Image_twitter)
        val selectedCheckTwitter: ImageView = findViewById(R.id.selected_check_image_twitter)
        val selectedCheckLinkedin: ImageView = findViewById(R.id.selected_check_image_linkedin)
        val selectedCheckFacebook: ImageView = findViewById(R.id.selected_check_image_facebook)
        setupNetworkIcon(twitterIcon, selectedCheckTwitter)
        setupNetworkIcon(facebookIcon, selectedCheckFacebook)
        setupNetworkIcon(linkedinIcon, selectedCheckLinkedin)
        campaignDescriptionText = findViewById(R.id.campaign_description_text)
        shareCampaignButton = findViewById(R.id.shareCampaignButton)
        val campaignEditText: TextView = findViewById(R.id.campaign_edit_message_text)
        campaignEditText.setTextColor(AppPreferences.getBrandColor())
        // setOnClickListener replaces any earlier listener. With accessibility enabled, the text's
        // listener becomes variant 9 instead of 8. With it disabled, the text keeps variant 8 and
        // the surrounding editTextLayout gets variant 10.
        campaignEditText.setOnClickListener(ShareCampaignClickListener(this, 8))
        val accessibilityManager = getSystemService(ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (accessibilityManager.isEnabled) {
            campaignEditText.setOnClickListener(ShareCampaignClickListener(this, 9))
        } else {
            editTextLayout.setOnClickListener(ShareCampaignClickListener(this, 10))
        }
        // Share button background: a rounded rectangle with a 1dp brand-colored stroke, brand fill
        // and white text. The eight cornerRadii values are x/y pairs for the four corners, all set
        // to 4dp in pixels.
        val gradientDrawable = MiscUtils.createGradientDrawable(GradientDrawable.RECTANGLE)
        gradientDrawable.setStroke(AppUtils.dpToPixels(1f), AppPreferences.getBrandColor())
        val pixels = AppUtils.dpToPixels(4f)
        val radius = pixels.toFloat()
        gradientDrawable.cornerRadii = floatArrayOf(
            radius, radius,
            radius, radius, radius, radius, radius, radius
        )
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColor(AppPreferences.getBrandColor())
        shareCampaignButton.background = gradientDrawable
        shareCampaignButton.setTextColor(Color.WHITE)
        shareCampaignButton.setOnClickListener(ShareCampaignClickListener(this, 4))
        // Set only when the network is available at this moment; nothing here resets it to false.
        if (AppUtils.isNetworkAvailable()) {
            isSnackbarShown = true
        }
        // A LinkedIn entry in the campaign lets refreshLinkedin choose between the connect row and
        // the connected row; without one, both rows stay hidden.
        if (campaignData.networks.linkedin != null) {
            isLinkedinConnected = true
            refreshLinkedin()
        } else {
            isLinkedinConnected = false
            connectLinkedinLayout.visibility = View.GONE
            connectedLinkedinLayout.visibility = View.GONE
        }
        var isFacebookAvailable = false
        // Facebook needs both a campaign entry and a non-empty Facebook app id in preferences.
        // There is no separate authorization step, so when both are present it is shown and
        // selected straight away.
        if (campaignData.networks.facebook != null) {
            AppPreferences.getInstance()
            isFacebookAvailable = AppUtils.isNonEmpty(AppPreferences.getFacebookAppId())
        }
        if (isFacebookAvailable) {
            isFacebookConnected = true
            connectedFacebookLayout.visibility = View.VISIBLE
            facebookAdditionalMessage.visibility = View.VISIBLE
            facebookSelectedLayout.visibility = View.VISIBLE
            selectFacebook()
        } else {
            connectedFacebookLayout.visibility = View.GONE
            facebookAdditionalMessage.visibility = View.GONE
            facebookSelectedLayout.visibility = View.GONE
            isFacebookConnected = false
            unselectFacebook()
        }
        // Twitter follows the same rule as LinkedIn, but refreshTwitter selects it through
        // selectTwitter, so the description length limit applies.
        if (campaignData.networks.twitter != null) {
            isTwitterConnected = true
            refreshTwitter()
        } else {
            isTwitterConnected = false
            connectTwitterLayout.visibility = View.GONE
            connectedTwitterLayout.visibility = View.GONE
        }
        // Runs after all three networks are decided, since it derives the share button's enabled
        // state from which rows are now visible.
        updateButtonsVisibility()
        val sharedCampaignMessage = campaignData.defaultDescription
        // The description shows defaultDescription when v.H accepts it and is cleared otherwise.
        if (v.H(sharedCampaignMessage)) {
            campaignDescriptionText.text = CommonUtils.concatPlain(sharedCampaignMessage, "")
        } else {
            campaignDescriptionText.text = ""
        }
        // With an embedded link, the preview card is shown and filled from the embed. Without one,
        // a plain brand-colored box is shown instead.
        val embeddedExternalLink = campaignData.oembed
        if (embeddedExternalLink != null) {
            try {
                noImageParentLayout.visibility = View.GONE
                linkParentLayout.visibility = View.VISIBLE
                val parsedUrl = URL(campaignData.url)
                linkUrlText.text = parsedUrl.host.replace(Regex("WWW\\.", RegexOption.IGNORE_CASE), "")
            } catch (exception: Exception) {
                exception.printStackTrace()
                Logger.logException(exception)
            }
            // The tag holds the embed's own url, which can differ from campaignData.url used for
            // the host text.
            linkParentLayout.tag = embeddedExternalLink.url
            linkParentLayout.setOnClickListener(
                androidx.appcompat.widget.c_2(8, this, embeddedExternalLink)
            )
            if (AppUtils.isNonEmpty(embeddedExternalLink.title)) {
                linkTitleText.text = embeddedExternalLink.title
            }
            // A thumbnail or a title keeps the card visible. Only a thumbnail triggers an image
            // load, with callback variant 0; a title alone shows the placeholder in place of the
            // image.
            if (AppUtils.isNonEmpty(embeddedExternalLink.thumbnailUrl) || AppUtils.isNonEmpty(embeddedExternalLink.title)) {
                linkParentLayout.visibility = View.VISIBLE
                if (AppUtils.isNonEmpty(embeddedExternalLink.thumbnailUrl)) {
                    val requestCreator = picassoInstance.d(AppUtils.toSecureUrl(embeddedExternalLink.thumbnailUrl))
                    requestCreator.d = true
                    requestCreator.a()
                    requestCreator.f(linkImagePreview, LinkPreviewCallback(this, 0))
                } else {
                    linkImagePreview.visibility = View.GONE
                    linkPreviewPlaceholder.visibility = View.VISIBLE
                }
            } else if (AppUtils.isNonEmpty(embeddedExternalLink.url)) {
                picassoInstance.d(AppUtils.toSecureUrl(embeddedExternalLink.thumbnailUrl))
                    .f(linkImagePreview, LinkPreviewCallback(this, 1))
            } else {
                linkImagePreview.visibility = View.GONE
                linkPreviewPlaceholder.visibility = View.VISIBLE
            }
        } else {
            // Same 1dp brand stroke, 4dp corners and brand fill as the share button, applied to
            // the no-image box.
            linkParentLayout.visibility = View.GONE
            noImageParentLayout.visibility = View.VISIBLE
            val shape = GradientDrawable()
            shape.gradientType = GradientDrawable.RECTANGLE
            val pixels = AppUtils.dpToPixels(4f)
            shape.setStroke(
                AppUtils.dpToPixels(1f),
                AppPreferences.getBrandColor()
            )
            val radius = pixels.toFloat()
            shape.cornerRadii = floatArrayOf(
                radius, radius,
                radius, radius, radius, radius, radius, radius
            )
            shape.shape = GradientDrawable.RECTANGLE
            shape.setColor(AppPreferences.getBrandColor())
            noImageParentLayout.background = shape
        }
        // Each row gets its own listener variant: 2 and 3 for the connect rows, and 11, 0 and 1
        // for the connected LinkedIn, Twitter and Facebook rows.
        connectLinkedinLayout.setOnClickListener(ShareCampaignClickListener(this, 2))
        connectTwitterLayout.setOnClickListener(ShareCampaignClickListener(this, 3))
        connectedLinkedinLayout.setOnClickListener(ShareCampaignClickListener(this, 11))
        connectedTwitterLayout.setOnClickListener(ShareCampaignClickListener(this, 0))
        connectedFacebookLayout.setOnClickListener(ShareCampaignClickListener(this, 1))
        // Tinted with the brand color in every state and left indeterminate; shareCampaign shows
        // it and onShareSuccess hides it.
        progressBar = findViewById(R.id.progress_bar_top_detail)
        val tintList = ColorStateList.valueOf(AppPreferences.getBrandColor())
        progressBar?.progressTintList = tintList
        progressBar?.backgroundTintList = tintList
        progressBar?.indeterminateTintList = tintList
        progressBar?.isIndeterminate = true
        updateContentVisibility()
    }



    /**
     * Selected look: brand-colored 1dp stroke on white with 4dp corners. setUnselectedBackground
     * differs only in its systemgrey4 stroke.
     */
    fun setSelectedBackground(relativeLayout: RelativeLayout) {
        val gradientDrawable = MiscUtils.createGradientDrawable(GradientDrawable.RECTANGLE)
        gradientDrawable.setStroke(AppUtils.dpToPixels(1f), AppPreferences.getBrandColor())
        val pixels = AppUtils.dpToPixels(4f)
        gradientDrawable.cornerRadii = floatArrayOf(
            pixels.toFloat(),
            pixels.toFloat(),
            pixels.toFloat(),
            pixels.toFloat(),
            pixels.toFloat(),
            pixels.toFloat(),
            pixels.toFloat(),
            pixels.toFloat()
        )
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColor(ContextCompat.getColor(this, R.color.white))
        relativeLayout.background = gradientDrawable
    }

    fun setUnselectedBackground(relativeLayout: RelativeLayout) {
        val gradientDrawable = MiscUtils.createGradientDrawable(GradientDrawable.RECTANGLE)
        gradientDrawable.setStroke(
            AppUtils.dpToPixels(1f),
            getColor(R.color.systemgrey4)
        )
        val pixels = AppUtils.dpToPixels(4f).toFloat()
        gradientDrawable.cornerRadii = floatArrayOf(
            pixels,pixels,pixels,pixels,pixels,pixels,pixels,
            pixels
        )
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColor(ContextCompat.getColor(this, R.color.white))
        relativeLayout.background = gradientDrawable
    }

    /**
     * Clears only the selection; isLinkedinAuthorized and the row's visibility are unchanged.
     */
    fun unselectLinkedin() {
        connectedLinkedinLayout.contentDescription = getString(R.string.accessibility_linkedin_unselected_social_campaign)
        isLinkedinSelected = false
        linkedinSelectedLayout.visibility = View.GONE
        setUnselectedBackground(connectedLinkedinLayout)
    }

    /**
     * Launches ConnectAccountsActivity with request code 401, which onActivityResult handles.
     * RESULT_OK shares to Facebook with the current description text; a cancel runs the
     * already-shared handling for LinkedIn and Twitter.
     */
    fun startFacebookShare() {
        val intent = Intent(this, ConnectAccountsActivity::class.java)
        intent.putExtra("shareTo", "facebook")
        // The value is "href=" + url + "&quote=" + description, with both parts inserted exactly
        // as stored.
        intent.putExtra("shareUrl", "href=" + campaignData.url + "&quote=" + campaignData.defaultDescription)
        startActivityForResult(intent, 401)
    }

    /**
     * Reuses the activity's own launching intent as the result data and adds the campaign id, the
     * value 200 under "isSharedSuccessful", and the per-network shared flags not suppressed by
     * their has*ShareFlag. setResult(-1) is RESULT_OK, and it runs before finish so the caller
     * receives it.
     */
    fun onShareSuccess() {
        AnalyticsLogger.instance
        AnalyticsLogger.logSocialCampaignShared(campaignData.campaignId, "success")
        progressBar?.visibility = View.GONE
        val intent = intent
        intent.putExtra("key", campaignData.campaignId)
        intent.putExtra("isSharedSuccessful", 200)
        if (!hasTwitterShareFlag) {
            intent.putExtra("shared_to_twitter", isTwitterShared)
        }
        if (!hasLinkedinShareFlag) {
            intent.putExtra("shared_to_linkedin", isLinkedinShared)
        }
        if (!hasFacebookShareFlag) {
            intent.putExtra("shared_to_facebook", isFacebookShared)
        }
        // itemPosition is echoed from the incoming extras, defaulting to 0 when absent, so the
        // caller can locate the shared item.
        intent.putExtra("itemPosition", getIntent().getIntExtra("itemPosition", 0))
        setResult(-1, intent)
        publishShareEvent()
        finish()
    }

    /**
     * Sends the same campaign id and the same flag-gated shared values as onShareSuccess, but
     * through ShareEventBus's subject instead of the activity result.
     */
    fun publishShareEvent() {
        val fetchResponse = FetchResponse()
        fetchResponse.campaignId = campaignData.campaignId
        val itemPosition = getIntent().getIntExtra("itemPosition", 0)
        if (!hasTwitterShareFlag) {
            fetchResponse.sharedToTwitter = isTwitterShared
        }
        if (!hasLinkedinShareFlag) {
            fetchResponse.sharedToLinkedin = isLinkedinShared
        }
        if (!hasFacebookShareFlag) {
            fetchResponse.sharedToFacebook = isFacebookShared
        }
        ShareEventBus.getInstance().subject.onNext(fetchResponse)
    }

    fun showAlreadyShared() {
        dialogHelper.showGenericErrorDialog(
            this, resources.getString(R.string.social_camapign_already_shared)
        )
    }

    /**
     * Paints a brand-colored 17dp oval into the network icon and tints the check drawable white
     * with SRC_ATOP. The !! throws if the check drawable cannot be loaded.
     */
    fun setupNetworkIcon(imageView: CircleImageView, check: ImageView) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape.gradientType = GradientDrawable.RECTANGLE
        shape.setSize(AppUtils.dipToPx(17f), AppUtils.dipToPx(17f))
        shape.setStroke(0, AppPreferences.getBrandColor())
        shape.setColor(AppPreferences.getBrandColor())
        shape.cornerRadius = 10f
        imageView.setImageDrawable(shape)
        val drawable = getDrawable(R.drawable.check_social_selected)!!
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        check.background = drawable
    }

    /**
     * With a positive alert count, the badge is updated and the view gets click variant 6; with
     * zero or fewer, it is hidden.
     */
    fun updateSnackbar() {
        AppPreferences.getInstance()
        if (AppPreferences.getAlertCount() > 0) {
            AppUtils.updateAlertBadge(snackbarTextView)
            snackbarTextView.setOnClickListener(ShareCampaignClickListener(this, 6))
        } else {
            snackbarTextView.visibility = View.GONE
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, only by OK, which runs
     * DialogOkListener variant 2. The button is recolored after show() because the button exists
     * only then.
     */
    fun showTwitterMaxCountDialog() {
        val positiveButton = AlertDialog.Builder(this)
            .setMessage(resources.getString(R.string.social_camapign_twitter_max_count_message))
            .setCancelable(false)
            .setPositiveButton(
                resources.getString(R.string.common_ok), DialogOkListener(this, 2)
            ).show()
        val button = positiveButton.getButton(AlertDialog.BUTTON_POSITIVE)
        button.setTextColor(getColor(R.color.bluecolor))
    }

    /**
     * The limit is on the displayed description's character count: 258 characters selects Twitter,
     * while 259 shows the dialog and leaves isTwitterSelected unchanged.
     */
    fun selectTwitter() {
        connectedTwitterLayout.contentDescription = getString(R.string.accessibility_twitter_selected_social_campaign)
        val length = campaignDescriptionText.text.toString().length
        val isSecurityEnabled = AppUtils.securityEnabled
        if (length > 258) {
            if (isSecurityEnabled) {
                showTwitterMaxCountDialog()
            } else {
                showTwitterMaxCountDialog()
            }
        } else {
            isTwitterSelected = true
            twitterSelectedLayout.visibility = View.VISIBLE
            setSelectedBackground(connectedTwitterLayout)
        }
    }

    fun unselectTwitter() {
        connectedTwitterLayout.contentDescription = getString(R.string.accessibility_twitter_unselected_social_campaign)
        isTwitterSelected = false
        twitterSelectedLayout.visibility = View.GONE
        setUnselectedBackground(connectedTwitterLayout)
    }

    /**
     * Dispatches on request code i and result code i2, where -1 is RESULT_OK and 0 is
     * RESULT_CANCELED. Only the listed pairs do anything; any other combination just calls super.
     */
    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        var str: String?
        super.onActivityResult(i, i2, intent)
        if (i == 401 && i2 == 0) {
            // When both are selected, it acts only if both are already shared. With only one
            // shared, nothing is unselected and no dialog appears. Facebook's selection is not
            // considered in this branch.
            if (isTwitterSelected && isLinkedinSelected) {
                if (isLinkedinShared && isTwitterShared) {
                    unselectLinkedin()
                    unselectTwitter()
                    val str2 = getString(R.string.social_camapign_already_shared_message_both)
                    dialogHelper.showGenericErrorDialog(this, str2)
                }
            } else if (isLinkedinSelected) {
                if (isLinkedinShared) {
                    unselectLinkedin()
                    val str3 = getString(R.string.social_camapign_already_shared_message_linkedin)
                    dialogHelper.showGenericErrorDialog(this, str3)
                }
            } else if (isTwitterSelected && isTwitterShared) {
                unselectTwitter()
                val str4 = getString(R.string.social_camapign_already_shared_message_twitter)
                dialogHelper.showGenericErrorDialog(this, str4)
            }
        } else if (i == 301 && i2 == -1) {
            // The returned "key" text replaces both the stored description and the displayed one,
            // so later shares and the Twitter length check use it. The !! throws if no data intent
            // came back.
            str = intent!!.getStringExtra("key")
            campaignData.defaultDescription = str
            campaignDescriptionText.text = str
        } else if (i == 401 && i2 == -1) {
            val text = campaignDescriptionText.text.toString()
            shareCampaign(campaignData.campaignId, "facebook", text)
        } else if (i == 403 && i2 == -1) {
            AppPreferences.getInstance()
            AppPreferences.setLinkedinConnected(true)
            isLinkedinAuthorized = true
            refreshLinkedin()
            updateContentVisibility()
            updateButtonsVisibility()
        } else if (i == 402 && i2 == -1) {
            AppPreferences.getInstance()
            AppPreferences.setConnectedTwitterAccount(true)
            isTwitterAuthorized = true
            refreshTwitter()
            updateContentVisibility()
            updateButtonsVisibility()
        }
    }

    /**
     * The views used by every path, and the first Rx subscription, are set up before the campaign
     * source is chosen. extras!! throws if the activity was started without extras.
     */
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.sf_activity_share_campaign)
        dialogHelper = DialogHelper()
        scrollView = findViewById<CustomNestedScrollView>(R.id.scroll_view_parent)
        snackbarTextView = findViewById(R.id.snackbarTextView)
        shimmerLayout = findViewById(R.id.skeletonLayout)
        AppUtils.tintBlack90Drawable(R.drawable.arrow_right, this)
        AppUtils.tintBlackDrawable(R.drawable.url_placeholder, this)
        AppUtils.tintResourceDrawable(R.drawable.album_placeholder_content, this)
        val imageView: ImageView = findViewById(R.id.campaignPlaceholder)
        noDataLayout = findViewById(R.id.rLayoutNodataAvailable)
        noResultsText = findViewById(R.id.noresultstextviewText)
        noResultsTextView = findViewById(R.id.noresultstextview)
        noDataLayout.visibility = View.GONE
        (findViewById<View>(R.id.toolbar) as Toolbar).setBackgroundColor(
            AppPreferences.getBrandColor()
        )
        val relativeLayout: RelativeLayout = findViewById(R.id.backbutton_action)
        val button: Button = findViewById(R.id.back_arrow)
        headerTextView = findViewById(R.id.textviewHeader)
        headerTextView.isSelected = true
        relativeLayout.setOnClickListener(ShareCampaignClickListener(this, 5))
        button.setOnClickListener(ShareCampaignClickListener(this, 7))
        offlineTextView = findViewById(R.id.textViewOfflineText)
        val disposable: Disposable = RxBus2.getInstance().subject.subscribe(ShareCampaignConsumer(this, 3))
        compositeDisposable.add(disposable)

        // The JSON is parsed with Gson into a Campaign and shown immediately, without a network
        // load or shimmer.
        if (AppUtils.isNonEmpty(intent.extras!!.getString("sharedData"))) {
            scrollView.visibility = View.VISIBLE
           val sharedCampaignData = Gson().fromJson(
                getIntent().extras!!.getString("sharedData"),
                Campaign::class.java
            ) as Campaign
                this.campaignData = sharedCampaignData
                initViews()
        } else if (AppUtils.isNonEmpty(intent.extras!!.getString("campaignId"))) {
            // The scroll view stays hidden and the shimmer runs while loading. Inputs given to
            // loadListInput are switch-mapped through TaskDispatcher to a LiveData observed by
            // campaignObserver, then a request with the campaignId as its params is handed to
            // loadListInput.
            scrollView.visibility = View.GONE
            shimmerLayout?.apply {
                visibility = View.VISIBLE
                startShimmer()
            }
            val viewModelFactory = RepositoryViewModelFactory("singlesocialCampaignRepository", 0)
            var providerRepository =
                androidx.appcompat.app.f(viewModelStore, viewModelFactory)
            viewModel =
                providerRepository.B(SocialCampaignViewModel::class.java) as SocialCampaignViewModel
            val baseActivityCurrent = this
            campaignObserver = b1_2(this, 3)
            val campaignLiveData = LiveDataTransformations.switchMap(
                viewModel.loadListInput, TaskDispatcher(viewModel, 24)
            )
            campaignLiveData.observe(baseActivityCurrent, campaignObserver)
            val campaignId = intent.extras!!.getString("campaignId")
            val superMap = WeakMapUtils.weakMapOf("campaignId", campaignId)
            val requestData = viewModel.requestData
            requestData.params = superMap
            viewModel.loadListInput.m(requestData)
        } else {
            // With neither extra, only the no-data layout is shown and initViews never runs, so
            // the views it binds stay uninitialized.
            scrollView.visibility = View.GONE
            noDataLayout.visibility = View.VISIBLE
        }
        val baseActivity = this
        // RxJava's subscribe(onNext, onError): consumer variant 0 handles events and variant 1
        // handles errors. The RxEventBus subscription below uses variant 2 for events and
        // ErrorLogConsumer for errors.
        compositeDisposable.add(
            RxBus.getInstance().subject
                .subscribe(ShareCampaignConsumer(baseActivity,0), ShareCampaignConsumer(baseActivity,1))
        )
        shareDisposable = RxEventBus.getInstance().subject
                .subscribe(ShareCampaignConsumer(baseActivity,2), ErrorLogConsumer(6))
        // Must follow the binding of snackbarTextView above.
        updateSnackbar()
        val surveyAlertInSc = findViewById<View>(R.id.surveyAlertInSc)
        SurveyAlertPresenter(surveyAlertInSc, baseActivity).setUp()
        scrollView.setOnScrollChangeListener(ScrollListener(baseActivity,0))
    }

    /**
     * Disposes the subscriptions before the framework teardown. A disposed CompositeDisposable
     * also disposes anything added to it later.
     */
    public override fun onDestroy() {
        compositeDisposable.dispose()
        shareDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Clears the SDK flag and shows the offline banner on the alert background.
     */
    override fun showOfflineMode() {
        CommonUtils.setSdkFlag(false)
        offlineTextView.visibility = View.VISIBLE
        offlineTextView.setBackgroundColor(getColor( R.color.alert_background))
        offlineTextView.text = resources.getString(R.string.common_offline)
    }

    /**
     * Sets the SDK flag and shows a "connected" banner, then runs TaskRunnable variant 10 after
     * 2000 ms. The no-argument Handler binds to the calling thread's looper.
     */
    override fun showOnlineMode() {
        CommonUtils.setSdkFlag(true)
        offlineTextView.visibility = View.VISIBLE
        offlineTextView.setBackgroundColor(getColor(R.color.warning1))
        offlineTextView.setTextColor(getColor(R.color.stickwhite))
        offlineTextView.text = resources.getString(R.string.common_connected)
        Handler().postDelayed(TaskRunnable(this, 10), 2000)
    }

    /**
     * Shows the progress bar, then sends campaignId, network and the message text, passed through
     * MiscUtils.concatWithChar with double-quote arguments, as JSON. CallbackHandler variant 6
     * receives the network name along with the response.
     */
    fun shareCampaign(campaignId: String?, network: String?,ShareText:String) {
        progressBar?.visibility = View.VISIBLE
        val message = MiscUtils.concatWithChar("\"", ShareText, '"')
        val map = MiscUtils.createWeakMapOfPairs("campaignId", campaignId, "network", network)
        map["message"] = message
        (restInterface.campaignSharedApi(AppUtils.mapToJson(map)) as Call<Any?>)
            .enqueue(CallbackHandler(6,this,network))
    }

    /**
     * The share button is enabled only when at least one connected row is visible. The connect
     * section depends only on the LinkedIn and Twitter connect rows, because Facebook has no
     * connect row.
     */
    fun updateButtonsVisibility() {
        if (connectedLinkedinLayout.visibility == View.VISIBLE || connectedFacebookLayout.visibility == View.VISIBLE || connectedTwitterLayout.visibility == View.VISIBLE) {
            connectedAccountsLayout.visibility = View.VISIBLE
            shareCampaignButton.isEnabled = true
        } else {
            shareCampaignButton.isEnabled = false
            connectedAccountsLayout.visibility = View.GONE
        }
        if (connectLinkedinLayout.visibility == View.VISIBLE || connectTwitterLayout.visibility == View.VISIBLE) {
            connectAccountLayout.visibility = View.VISIBLE
        } else {
            connectAccountLayout.visibility = View.GONE
        }
    }

    /**
     * Reads the "hasConnectedLinkedinAccount" boolean, defaulting to false. When true, the network
     * is marked authorized, its connected row is shown and it is selected by default. Otherwise
     * only the connect row is shown.
     */
    fun refreshLinkedin() {
        if (!isLinkedinConnected) {
            connectedLinkedinLayout.visibility = View.GONE
            connectLinkedinLayout.visibility = View.GONE
            return
        }
        AppPreferences.getInstance()
        val isConnectedLinkedinAccount = BaseApplication.appContext
            .getSharedPreferences("NextPageTokenPopular", 0)
            .getBoolean("hasConnectedLinkedinAccount", false)
        if (isConnectedLinkedinAccount) {
            isLinkedinAuthorized = true
            connectedLinkedinLayout.visibility = View.VISIBLE
            connectLinkedinLayout.visibility = View.GONE
            connectedLinkedinLayout.contentDescription = getString(R.string.accessibility_linkedin_selected_social_campaign)
            isLinkedinSelected = true
            linkedinSelectedLayout.visibility = View.VISIBLE
            setSelectedBackground(connectedLinkedinLayout)
            return
        }
        connectLinkedinLayout.visibility = View.VISIBLE
        connectedLinkedinLayout.visibility = View.GONE
    }

    /**
     * Content shows if Facebook is connected, or if Twitter or LinkedIn is both connected and
     * authorized. Example: Twitter connected but not authorized, with the other two absent, hides
     * the campaign and shows the "no one connected" texts. Only this hidden branch stops the
     * shimmer.
     */
    fun updateContentVisibility() {
        val isViewVisible = isFacebookConnected || (isTwitterConnected && isTwitterAuthorized) || (isLinkedinConnected && isLinkedinAuthorized)
        if (isViewVisible) {
            findViewById<View>(R.id.campaign_layout).visibility = View.VISIBLE
            linkMainLayout.visibility = View.VISIBLE
            connectedAccountsLayout.visibility = View.VISIBLE
            noOneConnectedText.visibility = View.GONE
            noOneConnectedAdditionalMessage.visibility = View.GONE
            connectAccountLayout.setBackgroundColor(getColor(R.color.systemgrey6))
            return
        }
        linkMainLayout.visibility = View.GONE
        findViewById<View>(R.id.campaign_layout).visibility = View.GONE
        connectedAccountsLayout.visibility = View.GONE
        noOneConnectedText.visibility = View.VISIBLE
        noOneConnectedAdditionalMessage.visibility = View.VISIBLE
        connectAccountLayout.setBackgroundColor(getColor(R.color.white))
        shimmerLayout?.apply {
            visibility = View.GONE
            stopShimmer()
        }
        return
    }

    /**
     * Mirrors refreshLinkedin with the "hasConnectedTwitterAccount" key, but selects through
     * selectTwitter. An over-long description therefore leaves Twitter connected yet unselected,
     * with the dialog shown.
     */
    fun refreshTwitter() {
        if (!isTwitterConnected) {
            connectedTwitterLayout.visibility = View.GONE
            connectTwitterLayout.visibility = View.GONE
            return
        }
        AppPreferences.getInstance()
        val isConnectedTwitterAccount = BaseApplication.appContext
            .getSharedPreferences("NextPageTokenPopular", 0)
            .getBoolean("hasConnectedTwitterAccount", false)
        if (isConnectedTwitterAccount) {
            isTwitterAuthorized = true
            connectedTwitterLayout.visibility = View.VISIBLE
            connectTwitterLayout.visibility = View.GONE
            selectTwitter()
            return
        }
        connectTwitterLayout.visibility = View.VISIBLE
        connectedTwitterLayout.visibility = View.GONE
    }

    /**
     * Counterpart of unselectFacebook, also showing the additional message.
     */
    fun selectFacebook() {
        connectedFacebookLayout.contentDescription = getString(R.string.accessibility_facebook_selected_social_campaign)
        isFacebookSelected = true
        facebookSelectedLayout.visibility = View.VISIBLE
        facebookAdditionalMessage.visibility = View.VISIBLE
        setSelectedBackground(connectedFacebookLayout)
    }

    override fun hideOfflinemode() {
        offlineTextView.visibility = View.GONE
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Only logs the failure to analytics. The progress bar stays visible, and no result is set
     * before the screen closes.
     */
    fun onShareError() {
        AnalyticsLogger.instance
        AnalyticsLogger.logSocialCampaignShared(campaignData.campaignId, "error")
    }
}
