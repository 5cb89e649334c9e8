package callbacks

/** A selector callback of one [kind], kept by AppUtils. */
class SelectorCallback(val kind: Int)
