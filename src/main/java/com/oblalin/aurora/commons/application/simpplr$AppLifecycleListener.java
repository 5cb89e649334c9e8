package com.oblalin.aurora.commons.application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.context.BaseApplication;
import appstate.AppStateEvent;
import bootstrap.EventSinkProvider;

/**
 * Watches the whole app's lifecycle: when it comes to the foreground an active event goes to the
 * app-state sink, when it goes to the background an inactive one.
 */
public class simpplr$AppLifecycleListener implements LifecycleEventObserver {
    public final BaseApplication application;

    public simpplr$AppLifecycleListener(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        AppStateEvent state = new AppStateEvent();
        if (event == Lifecycle.Event.ON_START) {
            state.isActive = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            state.isInactive = true;
        } else {
            return;
        }
        EventSinkProvider.getEventSink().publish(state);
    }
}
