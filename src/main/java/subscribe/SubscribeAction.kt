package subscribe

/**
 * A request run on subscription, its answer emitted to the observable: the kind picks the request
 * (9 a favourite toggle of the favourite files repository). The same task as the dispatch one.
 */
typealias SubscribeAction = app.dispatch.DispatchTask
