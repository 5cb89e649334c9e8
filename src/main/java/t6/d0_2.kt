package t6

import com.google.protobuf.Internal

/** Why a network request failed on the client side. */
enum class d0_2(private val number: Int) : Internal.EnumLite {
    NETWORK_CLIENT_ERROR_REASON_UNKNOWN(0),
    GENERIC_CLIENT_ERROR(1);

    override fun getNumber(): Int = number
}
