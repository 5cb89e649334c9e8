/*
 * Pairs a user node with a mutable level value.
 */
package usertree

import androidx.emoji2.text.r_2

class UserNodeEntry(val userNode: r_2, var level: Int)
