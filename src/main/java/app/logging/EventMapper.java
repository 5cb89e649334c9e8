package app.logging;

import androidx.arch.core.util.Function;

import app.polls.PollViewModel;

import io.reactivex.subjects.PublishSubject;

import network3.RequestData;

/**
 * What target holds depends on the constructor; apply() casts it to PollViewModel and throws
 * ClassCastException for any other type.
 */
public final class EventMapper implements Function {

    public static EventMapper instance;

    // Collaborator of the role this instance plays; its type depends on the constructor used.
    public final Object target;

    /**
     * A null key is rejected here, so target is never null through this constructor.
     */
    public EventMapper(String key) {
        if (key == null) {
            throw new NullPointerException("Key must be not null");
        }
        target = key;
    }

    public EventMapper() {
        target = PublishSubject.create();
    }

    public EventMapper(PollViewModel api) {
        target = api;
    }

    /**
     * Created lazily with a PublishSubject as target, so this shared instance does not suit
     * apply().
     */
    public static EventMapper getInstance() {
        if (instance == null) {
            synchronized (EventMapper.class) {
                if (instance == null) {
                    instance = new EventMapper();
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
}
