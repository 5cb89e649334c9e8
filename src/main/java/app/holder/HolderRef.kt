package app.holder

import viewholder.ItemHolder

/**
 * Holds one ItemHolder, fixed at construction and never reassigned.
 */
class HolderRef(val holder: ItemHolder)
