package com.oblalin.aurora.sfcore.recognition_hub.fragments

/**
 * A hub navigation event as the nominations screen reads it: "show" while an award is being sent,
 * which holds the action button back until "hide" (or null) comes.
 */
internal val Any?.previousVisible: Boolean
    get() = this == "show"
