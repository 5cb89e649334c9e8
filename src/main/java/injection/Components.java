package injection;

import common.ComponentBuilder;

/** The entry to the type-2 network component's builder. */
public final class Components {
    private Components() {
    }

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }
}
