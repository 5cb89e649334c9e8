package state

/** State of a list that loads: loading, or its data (or the error that ended the load). */
sealed class ResultState

class LoadingState : ResultState()

class DataState(val data: Any?, val error: Throwable?) : ResultState()
