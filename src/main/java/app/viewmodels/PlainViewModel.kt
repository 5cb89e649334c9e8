package app.viewmodels

import androidx.lifecycle.ViewModel

/** A view model with no state of its own, for screens that only need a scope. */
class PlainViewModel : ViewModel()
