package com.oblalin.aurora.commons.database.zeus.tables

/** One cached home answer of app type 2: its JSON kept under a key ("HomeTable"). */
data class HomeCaching(val key: String, val json: String?)
