package app.update;

/**
 * What the version check asks of the app: nothing, an update the user may put off, or an update
 * the user must make before going on. The value is the code the server sends in updateType and the
 * app stores as appUpdateCode; a larger value asks more.
 */
public enum UpdateType {
    DoNothing(0),
    SoftUpdate(1),
    ForceUpdate(2);

    private final int value;

    UpdateType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type of a stored or received code; an unknown code is DoNothing. */
    public static UpdateType fromValue(int value) {
        for (UpdateType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return DoNothing;
    }
}
