package outcome

/** The outcome of a request to the back end: [ZeusSuccess] with its body or [ZeusError]. */
sealed class ZeusResult

class ZeusSuccess(val data: Any?) : ZeusResult()

class ZeusError(val throwable: Throwable) : ZeusResult()
