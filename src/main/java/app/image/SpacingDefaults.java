package app.image;

import app.bootstrap.DialogHelper;

public abstract class SpacingDefaults {
    public static final DialogHelper DEFAULT_SPACING;

    static {
        // Created once at class load and shared by every reader.
        DEFAULT_SPACING = new DialogHelper(28, 0);
    }
}
