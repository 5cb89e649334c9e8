package com.oblalin.aurora.sfcore.modelnew.home

/** The home listing of app type 1 as cached at log-in: empty until the first sync fills it. */
class HomeModel
