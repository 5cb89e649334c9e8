package com.oblalin.aurora.recognition_hub.base

import android.os.Bundle
import android.widget.TextView
import com.oblalin.aurora.commons.i10.LocaleActivity
import app.feed3.DraleLorComponent
import injection.DaggerRecognitionHubComponent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import viewmodel.ViewModelFactory

/**
 * Dependencies are injected from init, which runs during construction and before onCreate.
 */
abstract class BaseActivity : LocaleActivity() {
    /** Handles an event of the app event stream: the end of a nomination flow closes the screen. */
    open fun appEventObserver(event: Any) {
        if (event == com.oblalin.aurora.sfcore.recognition_hub.activity.RxCommands.CLEAR_NOMINATION_SCREEN) finish()
    }


    /** The help-and-feedback view model, once this screen sent a rating feedback. */
    lateinit var helpFeedbackViewModel: app.help.feedback.HelpFeedbackViewModel

    @JvmField
    @Inject
    var viewModelFactory: ViewModelFactory? = null

    /** The screen's offline / back-online banner, looked up on the first connectivity change. */
    @JvmField
    var textViewOfflineText: TextView? = null

    /** Set once the screen showed it is online, so the "back online" banner shows only once. */
    @JvmField
    var alreadyconnected: Boolean = false

    /** The type-1 REST interface that the screen's fragments request with (file details, likes, events). */
    val restInterface: com.oblalin.aurora.sfcore.network.RestAPIInterface by lazy {
        app.media.ContentDetailRepository().replyItems
    }

    /** The type-2 REST interface that the screen requests with (campaign shares, global search). */
    val apiService: com.oblalin.aurora.network.IRestApiService by lazy {
        app.home.LocalDataRepository().restService
    }

    /** Subscriptions of the screen, disposed with it. */
    val compositeDisposable = CompositeDisposable()

    /** Where the app config's menu state leads, for the screens that handle it. */
    @JvmField
    var navigationHelper: StateNavigator? = null

    /** Told after the banner changed for a new connectivity state; screens reload here. */
    open fun onConnectivityChanged(isConnected: Boolean) {
        alreadyconnected = isConnected
    }


    /** A failed request shows the app's connection error dialog. */
    override fun showNetworkFailError(t: Throwable) {
        app.devicetoken.AppDialogs.getInstance().showConnectionErrorDialog(this, t)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    init {
        // Each activity builds its own component, so scoped bindings are not shared between
        // activities.
        val component: DraleLorComponent = DaggerRecognitionHubComponent.builder().build()
        component.inject(this)
    }


    /** Opens the screen's navigation drawer; a screen without one goes back instead. */
    fun openNavigationDrawer(animate: Boolean) {
        val drawer = findDrawer(window.decorView)
        if (drawer != null) drawer.openDrawer(androidx.core.view.GravityCompat.START, animate)
        else onBackPressedDispatcher.onBackPressed()
    }

    private fun findDrawer(view: android.view.View): androidx.drawerlayout.widget.DrawerLayout? {
        if (view is androidx.drawerlayout.widget.DrawerLayout) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) findDrawer(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    companion object {
        /** The lifecycle state of the screen in front, as the update prompt reads it. */
        @JvmField
        var currentState: androidx.lifecycle.Lifecycle.State? = null
    }
}
