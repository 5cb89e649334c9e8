package com.oblalin.aurora.zeus.network

/** The listener-suite (survey) service of app type 2, on the listener-suite base URL. */
interface IListenerSuitService
