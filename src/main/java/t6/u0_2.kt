package t6

import com.google.protobuf.Internal

/** Where a performance report comes from. */
enum class u0_2(private val number: Int) : Internal.EnumLite {
    SOURCE_UNKNOWN(0),
    FL_LEGACY_V1(1);

    override fun getNumber(): Int = number
}
