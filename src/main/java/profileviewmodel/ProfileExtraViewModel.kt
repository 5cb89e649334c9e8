package profileviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import app.network.results.RequestCacheState

/** A type-2 profile's published content: each request set on [loadListInput] starts a load (kind 14). */
open class ProfileExtraViewModel : ViewModel() {
    @JvmField
    val loadListInput: h0_2<RequestCacheState> = h0_2()
}
