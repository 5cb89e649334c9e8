package app.logging;

import androidx.arch.core.util.Function;

import app.diagnostics.CrashReportStore;
import viewmodel2.ProfileViewModel;

import com.bugfender.sdk.p0;
import com.bugfender.sdk.r1_2;

import io.reactivex.subjects.PublishSubject;

import network3.RequestData;

/**
 * a() casts target to r1_2 and apply() casts it to ProfileViewModel, so each instance serves one
 * role.
 */
public final class SecondarySource implements p0, Function {

    public static SecondarySource instance;

    // Collaborator of the role this instance plays; its type depends on the constructor used.
    public final Object target;

    public SecondarySource(Object target) {
        this.target = target;
    }

    public SecondarySource() {
        target = PublishSubject.create();
    }

    public static SecondarySource getInstance() {
        if (instance == null) {
            synchronized (SecondarySource.class) {
                if (instance == null) {
                    instance = new SecondarySource();
                }
            }
        }
        return instance;
    }

    /** The event subject of the shared instance (made by the no-argument constructor). */
    @SuppressWarnings("unchecked")
    public PublishSubject<Object> getSubject() {
        return (PublishSubject<Object>) target;
    }

    /** The same subject, as the home screens read it. */
    public PublishSubject<Object> getSource() {
        return getSubject();
    }

    @Override
    public Object apply(Object o) {
        RequestData request = (RequestData) o;
        return ((ProfileViewModel) target).host.fetchData(request.body, request.params, request.requestBody);
    }

    /**
     * Returns target's d(), where PrimarySource uses f(); a target that is not an r1_2 throws.
     */
    @Override
    public CrashReportStore a() {
        return ((r1_2) target).d();
    }

}
