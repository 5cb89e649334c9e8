package app.sites.flow

/** The verdict screen of an awareness-check answer, under the name the check's runnables use. */
typealias AwarenessQuestionFragment = awareness.DecisionFragment
