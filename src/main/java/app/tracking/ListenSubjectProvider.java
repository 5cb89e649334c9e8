/*
 * Serves two roles through one Object field. Built with the database core object, it acts as a
 * SyncTree listen provider and schedules a ListenRunnable for each started query. Built with no
 * argument, as getInstance does, it holds a PublishSubject on which publish pushes feed items.
 * Each method casts the field to the type its role needs.
 */
package app.tracking;

import com.google.firebase.database.connection.ListenHashProvider;
import com.google.firebase.database.core.SyncTree;
import com.google.firebase.database.core.Tag;
import com.google.firebase.database.core.e_2;
import com.google.firebase.database.core.m_2;
import com.google.firebase.database.core.view.QuerySpec;
import com.oblalin.aurora.zeus.model.feed.FeedItem2;

import app.tasks.ListenRunnable;

import io.reactivex.subjects.PublishSubject;

public final class ListenSubjectProvider implements SyncTree.ListenProvider {
    public static ListenSubjectProvider instance = null;
    // Holds a PublishSubject for the singleton, or the database core object when built with one.
    public final Object subject;

    public ListenSubjectProvider() {
        this.subject = PublishSubject.create();
    }

    public static ListenSubjectProvider getInstance() {
        if (instance == null) {
            synchronized (ListenSubjectProvider.class) {
                if (instance == null) {
                    instance = new ListenSubjectProvider();
                }
            }
        }
        return instance;
    }

    @Override // com.google.firebase.database.core.SyncTree.ListenProvider
    public final void startListening(QuerySpec query, Tag tag, ListenHashProvider listenHashProvider, SyncTree.CompletionListener listener) {
        // Requires the database-built form. The runnable carries this provider, the query and the
        // completion listener, and it is queued with scheduleNow on the e field of the database's
        // h field rather than run inline.
        m_2 database = (m_2) this.subject;
        ListenRunnable listenRunnable = new ListenRunnable(24, this, query, listener);
        e_2 context = database.h;
        context.e.scheduleNow(listenRunnable);
    }

    @Override // com.google.firebase.database.core.SyncTree.ListenProvider
    public final void stopListening(QuerySpec query, Tag tag) {
    }

    public ListenSubjectProvider(m_2 database) {
        this.subject = database;
    }

    public final void publish(FeedItem2 item) {
        ((PublishSubject) this.subject).onNext(item);
    }
}
