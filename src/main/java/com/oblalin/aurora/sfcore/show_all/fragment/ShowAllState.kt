/*
 * Each getter builds a ViewModelProvider on the fragment's host activity. Every fragment of one
 * activity therefore gets the same view model instances. A new provider is made on each read, but
 * it returns the instance already kept in the activity's store.
 */
package com.oblalin.aurora.sfcore.show_all.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import viewmodel.ContentViewModel
import viewmodels.HireCelebrationViewModel

/** The view models that the show-all lists of one activity share. */
class ShowAllState(private val fragment: Fragment) {
    /**
     * requireActivity throws when the fragment is not attached, so read these only while it is.
     */
    val contentViewModel: ContentViewModel
        get() = ViewModelProvider(fragment.requireActivity())[ContentViewModel::class.java]
    val hireCelebrationViewModel: HireCelebrationViewModel
        get() = ViewModelProvider(fragment.requireActivity())[HireCelebrationViewModel::class.java]
}

fun Fragment.getAppState(): ShowAllState = ShowAllState(this)
