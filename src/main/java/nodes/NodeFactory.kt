package nodes

import com.google.firebase.database.snapshot.Node
import com.google.firebase.database.snapshot.i_2
import com.google.firebase.database.snapshot.j_2
import com.google.firebase.database.snapshot.k_2
import com.google.firebase.database.snapshot.r_2
import com.google.firebase.database.snapshot.z_2

/** Builds database nodes from plain values. */
object NodeFactory {

    /** A leaf of any other value type (boolean, plain map...). */
    private class OtherNode(private val v: Any) : Node {
        override fun isEmpty(): Boolean = false
        override fun getPriority(): Node = k_2.Y
        override fun getValue(): Any = v
    }

    /** null gives the empty node; strings, numbers and server values (maps with ".sv") their leaves. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun fromValue(value: Any?): Node = when (value) {
        null -> k_2.Y
        is Node -> value
        is String -> z_2(value, k_2.Y)
        is Long -> r_2(value, k_2.Y)
        is Int, is Short, is Byte -> r_2((value as Number).toLong(), k_2.Y)
        is Number -> j_2(value.toDouble(), k_2.Y)
        is Map<*, *> -> if (value.containsKey(".sv")) i_2(value as Map<Any, Any>, k_2.Y) else OtherNode(value)
        else -> OtherNode(value)
    }
}
