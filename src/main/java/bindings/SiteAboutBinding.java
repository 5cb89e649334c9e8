/*
 * Shows a SiteAbout's title and description in two text views through ViewDataBinding's deferred
 * rebinding. setSiteAbout stores the model and marks the binding dirty. A later executeBindings
 * clears the dirty flag and copies the text across, so a new model appears on the next rebind
 * rather than at once.
 */
package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of sf_fragment_site_about_info: a site's about text. */
public class SiteAboutBinding extends ViewDataBinding {
  public final TextView aboutTitle;

  public final TextView aboutText;

  private com.oblalin.aurora.commons.model.home.model.SiteAbout siteAbout;

  /**
   * Guarded by synchronized(this). While true, executeBindings has not run since the last
   * invalidation.
   */
  private boolean dirty = true;

  public SiteAboutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    aboutTitle = root.findViewById(R.id.aboutTitle);
    aboutText = root.findViewById(R.id.aboutText);
    root.setTag(null);
    // The root tag is cleared and then set through ViewDataBinding, so the root view maps back to
    // this binding.
    setRootTag(root);
    invalidateAll();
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
    // Rejects every variable id, so the model can only be set through setSiteAbout.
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
    // The flag is raised before the rebind is requested, so the scheduled executeBindings sees it
    // as pending.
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
    // With no model set, both views keep the text they already show.
    if (siteAbout != null) {
      aboutTitle.setText(siteAbout.getTitle());
      aboutText.setText(siteAbout.getDescription());
    }
  }
}
