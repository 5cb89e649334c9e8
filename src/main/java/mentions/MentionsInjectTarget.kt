package mentions

/** The mention screens' target of the type-2 network component (see NetworkInjector). */
open class MentionsInjectTarget
