/*
 * Wraps one Object field whose real type depends on the constructor, and each method casts it back
 * to the type it needs. isConnected builds a Context-backed checker per call and asks a() for the
 * active network state. apply hands a RequestData's parts to the PollViewModel repository. emit
 * pushes a value into the subject of the shared instance that getInstance creates.
 */
package app.controllers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.arch.core.util.Function;

import logging.Logger;
import app.polls.PollViewModel;

import com.bugfender.sdk.a2_2;

import com.google.gson.internal.e_2;

import io.reactivex.subjects.PublishSubject;

import network3.RequestData;

/**
 * What the context field holds depends on the constructor: a Context for a(), a PollViewModel
 * for apply, or a PublishSubject for emit.
 */
public final class ConnectivityChecker implements a2_2, Function {
    public static ConnectivityChecker instance;
    public final Object context;

    public ConnectivityChecker(Context context) {
        if (context != null) {
            this.context = context;
            return;
        }
        // A null Context is refused here, so a() on this kind of instance never casts null.
        throw new NullPointerException("Context must be not null");
    }

    /** Whether the device has a connected network now. */
    public static boolean isConnected(Context context) {
        return new ConnectivityChecker(context).a();
    }

    public static ConnectivityChecker getInstance() {
        if (instance == null) {
            // The second null check inside the lock keeps two racing threads from each creating an
            // instance.
            synchronized (ConnectivityChecker.class) {
                if (instance == null) {
                    instance = new ConnectivityChecker();
                }
            }
        }
        return instance;
    }

    @Override
    public final Object apply(Object obj) {
        RequestData requestData = (RequestData) obj;
        return ((PollViewModel) this.context).getRepository().fetchData(requestData.body, requestData.params, requestData.requestBody);
    }

    public final void emit(e_2 currentUser) {
        // Exceptions thrown by onNext, or by the cast when context is not a PublishSubject, are
        // printed and logged, never rethrown.
        try {
            ((PublishSubject) this.context).onNext(currentUser);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError(e);
        }
    }

    // Reports whether the device currently has a connected network.
    @Override // com.bugfender.sdk.a2_2
    public final boolean a() {
        NetworkInfo activeNetworkInfo;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) ((Context) this.context).getSystemService("connectivity");
            // False when the service is missing, there is no active network, or that network is
            // not connected.
            return (connectivityManager == null || (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) == null || !activeNetworkInfo.isConnected()) ? false : true;
        } catch (Exception e) {
            return false;
        }
    }

    public ConnectivityChecker() {
        this.context = PublishSubject.create();
    }

    public ConnectivityChecker(PollViewModel pollsStoreHolder) {
        this.context = pollsStoreHolder;
    }
}
