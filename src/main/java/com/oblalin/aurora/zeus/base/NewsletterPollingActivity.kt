package com.oblalin.aurora.zeus.base

import android.os.Bundle
import com.oblalin.aurora.zeus.NetworkActivity
import app.bootstrap.AppBootstrap
import app.diagnostics.ResponseMapper
import io.reactivex.disposables.Disposable
import newsletter.LocaleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import okio.v

abstract class NewsletterPollingActivity : NetworkActivity() {

    private val newsletterViewModel: LocaleRepository by lazy {
        LocaleRepository()
    }

    /** The live-event subscription, held by the instance that made it. */
    private var newsletterSubscription: Disposable? = null

    fun newDeeplinkFlowRecieved(bundle: Bundle?) {

        val viewModel = newsletterViewModel

        // Sync runs on every call, even when the bundle is null.
        v.K(GlobalScope, Dispatchers.IO, null, {
            viewModel.processNewsletterSyncData()
        }, 2)
        // Deeplink processing and the flag reset happen only when the bundle holds a newsletterId.
        if (bundle?.getString("newsletterId") != null) {


            v.K(GlobalScope, Dispatchers.IO, null, {
                viewModel.processDeeplinkData(bundle)
            }, 2)
        }

        if (bundle?.getString("newsletterId") != null) {
            ResponseMapper.resetNewsletterFlag()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is global, so only the first instance in the process subscribes, until it is
        // destroyed. If the feed store is null the flag still stays set, and no later instance
        // subscribes.
        if (!ResponseMapper.newsletterSubscriber) {
            ResponseMapper.newsletterSubscriber = true
            val observer = AppBootstrap.feedStore.observable

            newsletterSubscription = observer?.run {
                subscribe { event -> newsletterViewModel.run { processWebSocketMessage(event.toString()) } }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The subscriber lets go of the events; the next instance created subscribes again.
        newsletterSubscription?.let {
            it.dispose()
            ResponseMapper.newsletterSubscriber = false
        }
    }
}
