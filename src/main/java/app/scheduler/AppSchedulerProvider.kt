package app.scheduler

import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider

/** The schedulers a content view model runs on: io for requests, the main thread for results. */
class AppSchedulerProvider : BaseSchedulerProvider
