package app.ui;

import app.devicetoken.AppDialogs;
import network.inject.NetworkInjector;

/** Builds app type 2's network component; parts not set are made afresh by the component factory. */
public final class NetworkComponentBuilder {
    public retrofit2.a_2 networkModule;

    public NetworkInjector build() {
        AppDialogs factory = new AppDialogs();
        factory.holder = networkModule;
        return factory.createApiService();
    }
}
