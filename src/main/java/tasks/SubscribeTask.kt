package tasks

/** Requests run when an Observable is subscribed, by mode (14: a video file's details). */
typealias SubscribeTask = app.dispatch.DispatchTask
