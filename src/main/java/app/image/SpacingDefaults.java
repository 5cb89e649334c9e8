/*
 * Holds one shared DataMapper, created with argument 28 when the class loads.
 */
package app.image;

import app.mapping.DataMapper;

public abstract class SpacingDefaults {
    public static final DataMapper DEFAULT_SPACING;

    static {
        DEFAULT_SPACING = new DataMapper(28);
    }
}
