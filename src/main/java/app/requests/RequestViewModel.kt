package app.requests

import androidx.lifecycle.ViewModel
import app.base.BaseRepository

/** A screen's requests that go through one repository's fetchData. */
open class RequestViewModel(val baseRepository: BaseRepository) : ViewModel()
