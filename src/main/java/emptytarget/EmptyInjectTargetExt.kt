package emptytarget

/** A target of the type-2 network component that takes nothing from it. */
open class EmptyInjectTargetExt
