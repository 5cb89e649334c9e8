package app.bootstrap

import com.google.protobuf.Internal

/** The type of a stored value, by its wire number. */
enum class ValueType(private val value: Int) : Internal.EnumLite {
    STRING(0),
    BOOL(1),
    INT64(2);

    override fun getNumber(): Int = value
}
