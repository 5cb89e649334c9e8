package com.oblalin.aurora.zeus.modelnew.home

/** The home answer of app type 2 as cached at log-in: empty until the first sync fills it. */
class HomeResponse
