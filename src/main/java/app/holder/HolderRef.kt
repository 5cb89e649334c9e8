/*
 * Holds a single ItemHolder in the read-only property holder.
 */
package app.holder

import app.events3.ItemHolder

class HolderRef(val holder: ItemHolder)
