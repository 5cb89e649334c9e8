package app.text

/** Where the links of one expandable text lead; kept by ExpandableTextHelper under a key. */
interface LinkTarget
