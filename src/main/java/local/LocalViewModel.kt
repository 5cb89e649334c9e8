package local

import androidx.lifecycle.ViewModel
import app.home.LocalDataRepository

/** View model of type 1's network component over the app's local-data [repository]. */
class LocalViewModel(val repository: LocalDataRepository) : ViewModel()
