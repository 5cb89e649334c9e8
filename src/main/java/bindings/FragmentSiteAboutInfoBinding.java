/*
 * Keeps the two text views of the site about layout and copies a SiteAbout's title and description
 * into them when a pending rebind runs. Setting the model or calling invalidateAll sets the dirty
 * flag and requests a rebind. executeBindings clears the flag and then writes the text. The flag
 * is the shared state, so every read and write of it is synchronized on the binding.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of fragment_site_about_info: a site's about text. */
public class FragmentSiteAboutInfoBinding extends ViewDataBinding {
  public final TextView aboutTitle;

  public final TextView aboutText;

  private com.oblalin.aurora.commons.model.home.model.SiteAbout siteAbout;

  /**
   * Starts true so that a binding built but not yet run still reports pending work.
   */
  private boolean dirty = true;

  public FragmentSiteAboutInfoBinding(DataBindingComponent bindingComponent, View root) {
    // The 0 declares no observable local fields, which is why onFieldChange has nothing to react
    // to and returns false.
    super(bindingComponent, root, 0);
    aboutTitle = root.findViewById(R.id.aboutTitle);
    aboutText = root.findViewById(R.id.aboutText);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentSiteAboutInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand, so the returned root is the layout's
    // own root view and not the parent.
    View root = inflater.inflate(R.layout.fragment_site_about_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentSiteAboutInfoBinding(DataBindingUtil.getDefaultComponent(), root);
  }

  public com.oblalin.aurora.commons.model.home.model.SiteAbout getSiteAbout() {
    return siteAbout;
  }

  public void setSiteAbout(com.oblalin.aurora.commons.model.home.model.SiteAbout siteAbout) {
    this.siteAbout = siteAbout;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is handled, so the model can only be supplied through setSiteAbout.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    // With a null model both views keep whatever text they last showed, so clearing siteAbout does
    // not blank them.
    if (siteAbout != null) {
      aboutTitle.setText(siteAbout.getTitle());
      aboutText.setText(siteAbout.getDescription());
    }
  }
}
