package app.bootstrap;

import com.google.protobuf.i4_2;
import com.google.protobuf.q6_2;

public abstract class DefaultEntryHolder {
    public static final i4_2 DEFAULT_ENTRY =
            new i4_2(q6_2.STRING, q6_2.INT64, Long.valueOf(0L));
}
