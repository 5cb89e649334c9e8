package consumers

/** A function as an RxJava consumer, as the type-1 event screen names it. */
typealias LambdaConsumer = app.videodetail.FunctionConsumer
