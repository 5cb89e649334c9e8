/*
 * A one-shot global-layout listener that sizes a filler row at the end of the navigation drawer
 * list. After the drawer RecyclerView lays out, the listener removes itself. If the content does
 * not scroll, it sets the EmptyView height to the gap between the last child's bottom and the
 * list's bottom. It then asks the adapter to rebind that position. Both type values run the same
 * steps.
 */
package app.feedback;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import app.navmodel.EmptyView;

import com.oblalin.aurora.commons.activity.BasePermissionActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity;

public final class HostResolver implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int type;
    public final BasePermissionActivity activity;
    /**
     * The filler item whose height is written here; its adapter row index is position.
     */
    public final EmptyView holder;
    public final int position;

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        switch (this.type) {
            case 0:
                int i = this.position;
                EmptyView holder = this.holder;
                NavigationDrawerActivity navigationDrawerActivity = (NavigationDrawerActivity) this.activity;
                // Removed first, because notifyItemChanged below triggers another layout and would
                // otherwise call this listener again in a loop.
                navigationDrawerActivity.drawerRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RecyclerView recyclerView = navigationDrawerActivity.drawerRecyclerView;
                // Only fill the remaining space when the list does not scroll
                if (!(recyclerView.computeVerticalScrollRange() > recyclerView.getHeight()) && navigationDrawerActivity.drawerRecyclerView.getChildCount() > 0) {
                    RecyclerView recyclerView2 = navigationDrawerActivity.drawerRecyclerView;
                    View childAt = recyclerView2.getChildAt(recyclerView2.getChildCount() - 1);
                    // For example, a list 1200 px high whose last child ends at 900 px gets a 300
                    // px filler. When nothing scrolls, the last attached child is the bottom row.
                    holder.height = navigationDrawerActivity.drawerRecyclerView.getHeight() - childAt.getBottom();
                    // position must be the adapter index of the row bound to holder; otherwise
                    // another row is rebound and the filler keeps its old height.
                    navigationDrawerActivity.drawerAdapter.notifyItemChanged(i);
                    return;
                }
                return;
            default:
                int i2 = this.position;
                EmptyView emptyView = this.holder;
                com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity navigationDrawerActivity2 = (com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity) this.activity;
                // Same steps; the one drawer activity serves both app types.
                navigationDrawerActivity2.drawerRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RecyclerView recyclerView3 = navigationDrawerActivity2.drawerRecyclerView;
                if (!(recyclerView3.computeVerticalScrollRange() > recyclerView3.getHeight()) && navigationDrawerActivity2.drawerRecyclerView.getChildCount() > 0) {
                    RecyclerView recyclerView4 = navigationDrawerActivity2.drawerRecyclerView;
                    View childAt2 = recyclerView4.getChildAt(recyclerView4.getChildCount() - 1);
                    emptyView.height = navigationDrawerActivity2.drawerRecyclerView.getHeight() - childAt2.getBottom();
                    navigationDrawerActivity2.drawerAdapter.notifyItemChanged(i2);
                    return;
                }
                return;
        }
    }

    /**
     * The third parameter is the adapter position and the fourth is the type.
     */
    public HostResolver(BasePermissionActivity basePermissionActivity, EmptyView emptyView, int i, int i2) {
        this.type = i2;
        this.activity = basePermissionActivity;
        this.holder = emptyView;
        this.position = i;
    }
}
