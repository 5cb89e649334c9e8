package rxfunctions

import io.reactivex.functions.Function

/**
 * An Rx map step of the profile loader: step names the request and its outcome (20/21 profile,
 * 22/23 custom fields, 24/25 published content, 26/27 org chart) and mapper turns the response or
 * the error into the event the loader's handlers receive.
 */
class FunctionAdapter(
    @JvmField val step: Int,
    private val mapper: (Any) -> Any
) : Function<Any, Any> {
    override fun apply(value: Any): Any = mapper(value)
}
