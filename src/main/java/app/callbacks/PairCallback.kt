package app.callbacks

import app.callbacks3.DispatchingLambda

/** An Rx answer handed to the shared dispatching callback's case [caseId] with its two arguments. */
class PairCallback(caseId: Int, firstArg: Any?, secondArg: Any?) : (Any?) -> Unit {
    private val target = DispatchingLambda(caseId, firstArg, secondArg)

    override fun invoke(value: Any?) {
        target.invoke(value)
    }
}
