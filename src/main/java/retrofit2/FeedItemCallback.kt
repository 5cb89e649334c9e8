package retrofit2

/** The award filter lists' adapter callback; [kind] 0 for award types, 1 for company values. */
class FeedItemCallback(val kind: Int) : a_2()
