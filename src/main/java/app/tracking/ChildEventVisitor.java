/*
 * Supplies one lazily created visitor whose PublishSubject receives every tree node passed to
 * visitTree, so subscribers get nodes as they are visited.
 */
package app.tracking;

import com.google.firebase.database.core.utilities.Tree;
import com.google.firebase.database.core.utilities.i_2;

import io.reactivex.subjects.PublishSubject;

/**
 * Tree visitor that publishes each visited node on the target subject.
 */
public final class ChildEventVisitor implements Tree.TreeVisitor {
    public static ChildEventVisitor instance;
    public final Object target;

    public ChildEventVisitor() {
        // A PublishSubject does not replay, so only subscribers present at the time of a visit see
        // that node.
        this.target = PublishSubject.create();
    }

    public static ChildEventVisitor getInstance() {
        if (instance == null) {
            synchronized (ChildEventVisitor.class) {
                if (instance == null) {
                    instance = new ChildEventVisitor();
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
