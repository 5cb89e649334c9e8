package com.oblalin.aurora.commons.database.core.tables

/** One cached home answer of app type 1: its JSON kept under a key ("HomeTable", "alertData"). */
data class HomeCaching(val key: String, val json: String?)
