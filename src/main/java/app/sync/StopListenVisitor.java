/*
 * Acts as an ImmutableTree visitor: for each node value handed to onNodeValue, it stops listens by
 * calling stopListening on the f field of the z_2 kept in owner. onNodeValue casts owner to z_2,
 * so the visitor needs the z_2 constructor. getInstance's no-argument constructor stores a
 * PublishSubject instead.
 */
package app.sync;

import com.google.firebase.database.core.h_2;
import com.google.firebase.database.core.r_2;
import com.google.firebase.database.core.utilities.ImmutableTree;
import com.google.firebase.database.core.view.i_2;
import com.google.firebase.database.core.view.k_2;
import com.google.firebase.database.core.z_2;

import io.reactivex.subjects.PublishSubject;

import java.util.Iterator;

public final class StopListenVisitor implements ImmutableTree.TreeVisitor {
    public static StopListenVisitor instance;
    public final Object owner;



    public StopListenVisitor(z_2 source) {
        this.owner = source;
    }

    public StopListenVisitor() {
        this.owner = PublishSubject.create();
    }

    public static StopListenVisitor getInstance() {
        if (instance == null) {
            synchronized (StopListenVisitor.class) {
                if (instance == null) {
                    instance = new StopListenVisitor();
                }
            }
        }
        return instance;
    }

    @Override
    public final Object onNodeValue(h_2 path, Object obj, Object obj2) {
        r_2 newDatabaseRef = (r_2) obj;
        Void nullValue = (Void) obj2;
        // At the root path, or when g() is false, the query spec of every k_2 in e() is stopped;
        // otherwise only the one from d() is. Each stop passes z_2.j of the spec and the owner's m
        // of the spec.
        if (path.isEmpty() || !newDatabaseRef.g()) {
            Iterator it = newDatabaseRef.e().iterator();
            while (it.hasNext()) {
                k_2 namedNode = (k_2) it.next();
                i_2 querySpec = namedNode.a;
                z_2 syncTree = (z_2) this.owner;
                syncTree.f.stopListening(z_2.j(querySpec), syncTree.m(querySpec));
            }
        } else {
            i_2 querySpec2 = newDatabaseRef.d().a;
            z_2 syncTree2 = (z_2) this.owner;
            syncTree2.f.stopListening(z_2.j(querySpec2), syncTree2.m(querySpec2));
        }
        // Returns null for every node, whichever branch ran.
        return null;
    }
}
