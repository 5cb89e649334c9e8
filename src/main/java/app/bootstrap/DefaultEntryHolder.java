/*
 * Holds one shared map-entry default, typed with a STRING key and an INT64 value of zero.
 */
package app.bootstrap;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class DefaultEntryHolder {
    public static final MapEntryLite<String, Long> DEFAULT_ENTRY =
            MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.INT64, Long.valueOf(0L));
}
