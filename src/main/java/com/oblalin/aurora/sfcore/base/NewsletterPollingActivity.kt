package com.oblalin.aurora.sfcore.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.oblalin.aurora.commons.activity.BasePermissionActivity
import app.diagnostics.ResponseMapper
import callbacks2.FunctionConsumer
import app.bootstrap.AppBootstrap
import handlers.ActivityEventHandler
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import newsletter.NewsLetterViewModel

abstract class NewsletterPollingActivity : BasePermissionActivity() {
    private val  mViewModel : NewsLetterViewModel by lazy {
        ViewModelProvider(this).get(NewsLetterViewModel::class.java)
    }

    /** The live-event subscription, held by the activity that made it. */
    private var eventSubscription: Disposable? = null

    /**
     * The status poll always runs. The deeplink flow runs only when a newsletterId extra is
     * present.
     */
    fun newDeeplinkFlowRecieved(result: Bundle?) {
        val newsLetterViewModel = mViewModel
        // Poll the newsletter status from the server
        GlobalScope.launch(Dispatchers.IO) {
            newsLetterViewModel.fetchNewsletterStatusFromServer()
        }

        // Deeplink flow - only when a newsletter id is present in the extras
        if (result?.getString("newsletterId") != null) {
            GlobalScope.launch(Dispatchers.IO) {
                newsLetterViewModel.handleDeeplinkFlow(result)
            }
        }

        // This runs on the calling thread right away and does not wait for the deeplink coroutine
        // to finish.
        if (result?.getString("newsletterId") != null) {
            ResponseMapper.resetNewsletterState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Process-wide guard: only the first activity to reach this point subscribes, until it is
        // destroyed. The flag is set before subscribing.
        if (ResponseMapper.subscribing) return
        ResponseMapper.subscribing = true

        //Subscribe and listen to events emitted on a Events BUS
        eventSubscription = AppBootstrap.feedStore.observable.subscribe(FunctionConsumer(26,
        ActivityEventHandler(this, 7)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The subscriber lets go of the events; the next activity created subscribes again.
        eventSubscription?.let {
            it.dispose()
            ResponseMapper.subscribing = false
        }
    }
}
