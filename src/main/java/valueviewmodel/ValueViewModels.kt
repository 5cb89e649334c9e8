package valueviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import app.network.results.RequestCacheState

/**
 * A type-2 social campaign screen's view model: each request set on [loadListInput] starts a load
 * through CallbackAdapter, whose kind picks the repository.
 */
open class ValueViewModel : ViewModel() {
    @JvmField
    val loadListInput: h0_2<RequestCacheState> = h0_2()
}

/** Connecting a network account (kind 18). */
open class PrimaryViewModel : ValueViewModel()

/** The LinkedIn access token (kind 19). */
open class SecondaryViewModel : ValueViewModel()

/** Saving a connected account's token (kind 20). */
open class SharedViewModel : ValueViewModel()

/** One campaign (kind 21). */
open class DetailViewModel : ValueViewModel()

/** The campaign list (kind 22). */
open class ExtraViewModel : ValueViewModel()
