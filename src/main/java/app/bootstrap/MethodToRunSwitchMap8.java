/*
 * Fills a table at class load that maps each GeneratedMessageLite.MethodToInvoke ordinal to a case
 * number from 1 to 7, so a switch can index by ordinal and branch on small fixed integers.
 */
package app.bootstrap;

/** Ordinal lookup table for switches over {@code n3_2}. */
public abstract class MethodToRunSwitchMap8 {
    /**
     * Sized by values().length, so every ordinal is a valid index. Slots with no assignment below
     * keep the default 0.
     */
    public static final int[] $SwitchMap$com$google$protobuf$n3_2 = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        // Each store has its own try, so a constant missing at run time raises NoSuchFieldError,
        // leaves only its slot at 0, and lets the others load. For example, if
        // NEW_MUTABLE_INSTANCE had ordinal 0, slot 0 would hold 1.
        try {
            $SwitchMap$com$google$protobuf$n3_2[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$n3_2[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$n3_2[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$n3_2[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$n3_2[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$n3_2[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Uses the highest case number, 7. A new mapping would need the next free number and its
        // own try block.
        try {
            $SwitchMap$com$google$protobuf$n3_2[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
