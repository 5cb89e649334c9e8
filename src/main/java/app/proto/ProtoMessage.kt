package app.proto

/** An event that the transport sends in its encoded binary form. */
interface ProtoMessage {
    fun toByteArray(): ByteArray
}
