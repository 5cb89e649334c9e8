package localization

/** The bus of content shares, as the type-1 event screen names it. */
typealias ContentEvents = reactions.ReactionEventBus
