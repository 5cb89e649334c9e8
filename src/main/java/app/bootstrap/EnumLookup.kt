package app.bootstrap

import com.google.protobuf.Internal

/** The connection type of a traced network request, by its wire number. */
enum class EnumLookup(private val value: Int) : Internal.EnumLite {
    NONE(-1),
    MOBILE(0),
    WIFI(1),
    MOBILE_MMS(2),
    MOBILE_SUPL(3),
    MOBILE_DUN(4),
    MOBILE_HIPRI(5),
    WIMAX(6),
    BLUETOOTH(7),
    DUMMY(8),
    ETHERNET(9),
    MOBILE_FOTA(10),
    MOBILE_IMS(11),
    MOBILE_CBS(12),
    WIFI_P2P(13),
    MOBILE_IA(14),
    MOBILE_EMERGENCY(15),
    PROXY(16),
    VPN(17);

    override fun getNumber(): Int = value

    companion object {
        /** Null for a number with no constant. */
        @JvmStatic
        fun forNumber(number: Int): EnumLookup? = entries.firstOrNull { it.value == number }
    }
}
