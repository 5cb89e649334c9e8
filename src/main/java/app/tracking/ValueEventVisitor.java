/*
 * Supplies a single shared visitor, created on the first getInstance call under a class lock, that
 * forwards each tree node it is handed to its PublishSubject.
 */
package app.tracking;

import com.google.firebase.database.core.utilities.Tree;
import com.google.firebase.database.core.utilities.i_2;

import io.reactivex.subjects.PublishSubject;

/**
 * Tree visitor that publishes each visited node on the target subject.
 */
public final class ValueEventVisitor implements Tree.TreeVisitor {
    public static ValueEventVisitor instance = null;
    public final Object target;

    public ValueEventVisitor() {
        // Nodes published before a subscriber attaches are not delivered to it, since a
        // PublishSubject keeps no history.
        this.target = PublishSubject.create();
    }

    public static ValueEventVisitor getInstance() {
        if (instance == null) {
            synchronized (ValueEventVisitor.class) {
                if (instance == null) {
                    instance = new ValueEventVisitor();
                }
            }
        }
        return instance;
    }

    @Override // com.google.firebase.database.core.utilities.Tree.TreeVisitor
    public final void visitTree(i_2 tree) {
        ((PublishSubject) this.target).onNext(tree);
    }
}
