package kotlinx.coroutines

/** A launched piece of work, as the view models keep it to cancel it (a Job). */
typealias o1_2 = Job
