/*
 * Plays one of two roles decided by target. apply() casts target to ToxicityViewModel and forwards
 * a RequestData's body, params and requestBody to its host's fetchData. a() casts target to r1_2
 * and returns its f() result as the CrashReportStore. Either role needs target supplied through
 * the one-argument constructor, since getInstance's shared instance holds a PublishSubject.
 */
package app.logging;

import androidx.arch.core.util.Function;

import app.diagnostics.CrashReportStore;
import viewmodel2.ToxicityViewModel;

import com.bugfender.sdk.p0;
import com.bugfender.sdk.r1_2;

import io.reactivex.subjects.PublishSubject;

import network3.RequestData;

public final class PrimarySource implements p0, Function {

    public static PrimarySource instance;

    // Collaborator of the role this instance plays; its type depends on the constructor used.
    public final Object target;

    public PrimarySource(Object target) {
        this.target = target;
    }

    public PrimarySource() {
        target = PublishSubject.create();
    }

    public static PrimarySource getInstance() {
        if (instance == null) {
            synchronized (PrimarySource.class) {
                if (instance == null) {
                    instance = new PrimarySource();
                }
            }
        }
        return instance;
    }

    @Override
    public Object apply(Object o) {
        RequestData request = (RequestData) o;
        return ((ToxicityViewModel) target).host.fetchData(request.body, request.params, request.requestBody);
    }

    @Override
    public CrashReportStore a() {
        return ((r1_2) target).f();
    }
}
