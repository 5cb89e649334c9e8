// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.actions;

import java.util.HashMap;
import java.util.Map;

/** A guide command: an action name and its parameters. */
public class PendoCommand {
    public final String action;
    public final Map<String, Object> parameters = new HashMap<>();

    public PendoCommand(String action) {
        this.action = action;
    }
}
