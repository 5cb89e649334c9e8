package mentions

/** The mentions part that the network component is asked to inject (it receives no service). */
open class MentionsInjectTarget
