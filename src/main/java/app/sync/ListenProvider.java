/*
 * Serves as Firebase's SyncTree.ListenProvider, forwarding each query's start and stop to listen
 * and unlisten on the c field of the m_2 held in source. Both methods cast source to m_2, so they
 * need an instance from the m_2 constructor. The no-argument constructor that getInstance uses
 * stores a PublishSubject instead.
 */
package app.sync;

import com.google.firebase.database.connection.ListenHashProvider;
import com.google.firebase.database.core.SyncTree;
import com.google.firebase.database.core.Tag;
import com.google.firebase.database.core.m_2;
import com.google.firebase.database.core.view.QuerySpec;

import app.network.gson.NetworkResult;

import io.reactivex.subjects.PublishSubject;

public final class ListenProvider implements SyncTree.ListenProvider {
    public static ListenProvider instance;
    public final Object source;

    public ListenProvider(m_2 instance) {
        this.source = instance;
    }

    public ListenProvider() {
        this.source = PublishSubject.create();
    }

    public static ListenProvider getInstance() {
        if (instance == null) {
            synchronized (ListenProvider.class) {
                if (instance == null) {
                    instance = new ListenProvider();
                }
            }
        }
        return instance;
    }

    /**
     * A null tag is passed on as a null Long, and any other tag as its boxed tag number.
     * Completion goes through a NetworkResult that wraps this provider and completionListener.
     */
    @Override
    public final void startListening(QuerySpec eventRegistration, Tag tag, ListenHashProvider hashProvider, SyncTree.CompletionListener completionListener) {
        ((m_2) source).c.listen(eventRegistration.getPath(), eventRegistration.getParams(), hashProvider, tag != null ? Long.valueOf(tag.getTagNumber()) : null, new NetworkResult(this, completionListener, 23));
    }

    /**
     * The tag is not passed on here; unlisten receives only the query's path and params.
     */
    @Override
    public final void stopListening(QuerySpec eventRegistration, Tag tag) {
        ((m_2) source).c.unlisten(eventRegistration.getPath(), eventRegistration.getParams());
    }
}
