package app.media

import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.database.core.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.context.BaseApplication

internal suspend fun AwarenessViewModel.awarenessDataLoader() {
  // With no stored entry for contentId, the index becomes -1 (posted: this runs on the IO
  // dispatcher) and no answers are loaded.
  AppDatabase.getDatabase(BaseApplication.instance).awarenessCheckDao()
    .getAwarenessData(contentId)?.let { _db ->
    viewModelScope.launch(Dispatchers.Main) {
      // The same entity is passed twice, so the check and the parsed answers read one record.
      awarenessAnswerLoader(_db,_db)
    }
  } ?: currentIndexState.postValue(-1)
}

/** Runs [awarenessDataLoader] (the stored answers of the check) in the view model's scope. */
class AwarenessDataLoader(
  private val viewModel: AwarenessViewModel,
  completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
  override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.awarenessDataLoader()
}
