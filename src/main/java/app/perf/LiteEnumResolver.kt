package app.perf

import com.google.protobuf.Internal

/** The HTTP method of a traced network request, by its wire number. */
enum class LiteEnumResolver(private val value: Int) : Internal.EnumLite {
    HTTP_METHOD_UNKNOWN(0),
    GET(1),
    PUT(2),
    POST(3),
    DELETE(4),
    HEAD(5),
    PATCH(6),
    OPTIONS(7),
    TRACE(8),
    CONNECT(9);

    override fun getNumber(): Int = value

    companion object {
        /** Null for a number with no constant. */
        @JvmStatic
        fun forNumber(number: Int): LiteEnumResolver? = entries.firstOrNull { it.value == number }
    }
}
