/*
 * Adjusts the home screen's chrome each time the fragment back stack changes. It finds the
 * fragment now in R.id.container_layout. For a reply, page-detail or TeltaVan fragment, it hides
 * the bottom navigation, shows the top bar and sets a white window background. For any other
 * fragment, it shows the bottom navigation unless bottomBarHidden is set. Both type branches run
 * the same steps and differ only in the package of the page-detail and TeltaVan classes they
 * match. The activity must be a Home_BaseActivity, or the casts throw ClassCastException.
 */
package app.feedback;

import android.graphics.drawable.ColorDrawable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.activity.BasePermissionActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment;
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.RenreVoPages.Pages.Sites_DashBoard_Pages_PageDetail_Activity;
import com.oblalin.aurora.sfcore.teltavan.views.TeltaVanFragment;

public final class BackStackVisibilityListener implements FragmentManager.OnBackStackChangedListener {
    /**
     * 0 matches the imported fragment classes; any other value matches the fully qualified ones in
     * the default branch.
     */
    public final int type;
    public final BasePermissionActivity activity;

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChanged() {
        switch (this.type) {
            case 0:
                BasePermissionActivity basePermissionActivity = this.activity;
                Home_BaseActivity instance = Home_BaseActivity.homeActivity;
                // findFragmentById returns the fragment attached to the container after the
                // change, or null when the container is empty. A null result falls through to the
                // bottom-bar branch.
                Fragment findFragmentByTag = ((Home_BaseActivity) basePermissionActivity).getSupportFragmentManager().findFragmentById(R.id.container_layout);
                if (findFragmentByTag != null && (findFragmentByTag instanceof ReplyFragment ? true : findFragmentByTag instanceof Sites_DashBoard_Pages_PageDetail_Activity ? true : findFragmentByTag instanceof TeltaVanFragment)) {
                    Home_BaseActivity home_BaseActivity = (Home_BaseActivity) this.activity;
                    // 8 is View.GONE and 0 is View.VISIBLE. The color int -1 is opaque white.
                    home_BaseActivity.getBottomNavigationView().setVisibility(8);
                    home_BaseActivity.topBar.setVisibility(0);
                    home_BaseActivity.getWindow().setBackgroundDrawable(new ColorDrawable(-1));
                    return;
                } else if (((Home_BaseActivity) this.activity).bottomBarHidden) {
                    return;
                } else {
                    ((Home_BaseActivity) this.activity).getBottomNavigationView().setVisibility(0);
                    return;
                }
            default:
                BasePermissionActivity basePermissionActivity2 = this.activity;
                com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity instance2 = com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity.homeActivity;
                Fragment findFragmentByTag2 = ((com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity) basePermissionActivity2).getSupportFragmentManager().findFragmentById(R.id.container_layout);
                // Same test as type 0, but against the page-detail and TeltaVan classes from the
                // other package.
                if (findFragmentByTag2 != null && (findFragmentByTag2 instanceof com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment ? true : findFragmentByTag2 instanceof com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoPages.Pages.Sites_DashBoard_Pages_PageDetail_Activity ? true : findFragmentByTag2 instanceof com.oblalin.aurora.zeus.teltavan.views.TeltaVanFragment)) {
                    com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity home_BaseActivity2 = (com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity) this.activity;
                    home_BaseActivity2.getBottomNavigationView().setVisibility(8);
                    home_BaseActivity2.topBar.setVisibility(0);
                    home_BaseActivity2.getWindow().setBackgroundDrawable(new ColorDrawable(-1));
                    return;
                } else if (((com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity) this.activity).bottomBarHidden) {
                    return;
                } else {
                    ((com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity) this.activity).getBottomNavigationView().setVisibility(0);
                    return;
                }
        }
    }

    public BackStackVisibilityListener(BasePermissionActivity basePermissionActivity, int i) {
        this.type = i;
        this.activity = basePermissionActivity;
    }
}
