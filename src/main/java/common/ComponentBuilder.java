package common;

import app.devicetoken.AppDialogs;
import network.inject.NetworkInjector;

/** Builds the network component of app type 2 over apiModule (a new module when none is set). */
public final class ComponentBuilder {
    public retrofit2.a_2 apiModule;

    public NetworkInjector build() {
        AppDialogs builder = new AppDialogs();
        builder.holder = apiModule;
        return builder.createApiService();
    }
}
