package valuefetch

import androidx.lifecycle.ViewModel
import repository.BaseRepository

/** A type-2 view model whose requests go to its one [repository]. */
open class ValueFetchViewModel(@JvmField val repository: BaseRepository) : ViewModel()
