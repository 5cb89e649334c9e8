/*
 * Builds a SessionData from a file: b(File) calls readSession, which passes the file to v.a and
 * hands the returned string to the target's a_6, casting the result to SessionData. This class's
 * own a_6 always throws UnsupportedOperationException, so the target must be some other a_2
 * implementation, not a SessionFileReader. apply() instead casts target to PollViewModel and
 * forwards a RequestData's body, params and requestBody to its repository's fetchData.
 */
package app.logging;

import androidx.arch.core.util.Function;

import app.diagnostics.SessionData;
import app.polls.PollViewModel;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;

import network3.RequestData;

import okio.v;

/**
 * Reading needs a target that implements com.bugfender.sdk.a_2; apply() needs a PollViewModel.
 */
public final class SessionFileReader implements com.bugfender.sdk.a_2, Function {

    public static SessionFileReader instance;

    // Collaborator of the role this instance plays; its type depends on the constructor used.
    public final Object target;

    public SessionFileReader(Object target) {
        this.target = target;
    }

    public SessionFileReader() {
        target = PublishSubject.create();
    }

    public static SessionFileReader getInstance() {
        if (instance == null) {
            synchronized (SessionFileReader.class) {
                if (instance == null) {
                    instance = new SessionFileReader();
                }
            }
        }
        return instance;
    }

    @Override
    public Object apply(Object o) {
        RequestData request = (RequestData) o;
        return ((PollViewModel) target).getRepository().fetchData(request.body, request.params, request.requestBody);
    }

    @Override
    public Object a_6(Object value) {
        throw new UnsupportedOperationException("from(Session value) not supported");
    }

    @Override
    public Object b(Object from) {
        return readSession((File) from);
    }

    public SessionData readSession(File file) {
        SessionData session = null;
        try {
            // If v.a throws IOException, a_6 is never called and readSession, and so b, returns
            // null; callers must handle that. A ClassCastException from either cast is not caught.
            String sessionJson = v.a(file);
            session = (SessionData) ((com.bugfender.sdk.a_2) target).a_6(sessionJson);
        } catch (IOException e) {
            // ignore
        }
        return session;
    }
}
