/*
 * Binds the membership request screen by hand: the constructor finds twenty views by id, and two
 * typed setters store a request result and an approval flag. Each setter marks the binding dirty
 * and asks ViewDataBinding to rebind. executeBindings later copies both values under the object's
 * lock, writes the site and requester names, and swaps the approve and deny row for the status
 * section once approval is true. No observable fields or variable ids take part.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.simpplr.cb.envestnet.R;
import requests.SiteMembershipResult;

/** Binding of activity_site_membership_request: a request to join a private site, with the site, the requester, the approve and deny buttons and the request's status. */
public class SiteMembershipRequestBinding extends ViewDataBinding {
  public final RelativeLayout headerLayout;
  public final ImageView backButton;
  public final ImageView lockIcon;
  public final ProgressBar progressBar;
  public final LinearLayout layoutMain;
  public final LinearLayout siteInfoLayout;
  public final LinearLayout requesterLayout;
  public final TextView siteName;
  public final TextView requesterName;
  public final TextView tvDesignation;
  public final TextView textViewlocation;
  public final LinearLayout layApproveReject;
  public final TextView approveButton;
  public final TextView denyButton;
  public final LinearLayout layRequestSection;
  public final TextView tvStatus;
  public final TextView tvStatusDate;
  public final RelativeLayout rLayoutNodataAvailable;
  public final TextView noresultstextview;
  public final TextView noresultstextviewText;
  /**
   * Read only in executeBindings, under the lock; null gives empty site and requester names.
   */
  private SiteMembershipResult membershipResult;
  /**
   * Boxed, so it can hold null as well as true or false; only Boolean.TRUE changes the layout.
   */
  private Boolean isApproved;

  /**
   * Starts true so the first pass runs; it is read and written only inside blocks synchronized on
   * this binding.
   */
  private boolean dirty = true;

  /**
   * Passes 0 as the count of observed local fields, which is why onFieldChange has nothing to
   * handle. The root's tag is cleared before setRootTag attaches this binding to it, and
   * invalidateAll schedules the first bind.
   */
  public SiteMembershipRequestBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    headerLayout = root.findViewById(R.id.headerLayout);
    backButton = root.findViewById(R.id.backButton);
    lockIcon = root.findViewById(R.id.lockIcon);
    progressBar = root.findViewById(R.id.progressBar);
    layoutMain = root.findViewById(R.id.layoutMain);
    siteInfoLayout = root.findViewById(R.id.siteInfoLayout);
    requesterLayout = root.findViewById(R.id.requesterLayout);
    siteName = root.findViewById(R.id.siteName);
    requesterName = root.findViewById(R.id.requesterName);
    tvDesignation = root.findViewById(R.id.tvDesignation);
    textViewlocation = root.findViewById(R.id.textViewlocation);
    layApproveReject = root.findViewById(R.id.layApproveReject);
    approveButton = root.findViewById(R.id.approveButton);
    denyButton = root.findViewById(R.id.denyButton);
    layRequestSection = root.findViewById(R.id.layRequestSection);
    tvStatus = root.findViewById(R.id.tvStatus);
    tvStatusDate = root.findViewById(R.id.tvStatusDate);
    rLayoutNodataAvailable = root.findViewById(R.id.rLayoutNodataAvailable);
    noresultstextview = root.findViewById(R.id.noresultstextview);
    noresultstextviewText = root.findViewById(R.id.noresultstextviewText);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Builds the binding directly with a null component instead of going through DataBindingUtil;
   * parent and attachToParent go to LayoutInflater unchanged.
   */
  public static SiteMembershipRequestBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return new SiteMembershipRequestBinding(null, inflater.inflate(R.layout.activity_site_membership_request, parent, attachToParent));
  }

  public static SiteMembershipRequestBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view that is already inflated; the lookups search that view's subtree, so a view from
   * another layout yields null fields.
   */
  public static SiteMembershipRequestBinding bind(View view) {
    return new SiteMembershipRequestBinding(null, view);
  }

  public SiteMembershipResult getMembershipResult() {
    return membershipResult;
  }

  /**
   * Every set, even of the same value, marks the binding dirty and requests a rebind; for example,
   * a result whose site is null later shows an empty site name.
   */
  public void setMembershipResult(SiteMembershipResult membershipResult) {
    this.membershipResult = membershipResult;
    invalidateAll();
  }

  public Boolean getIsApproved() {
    return isApproved;
  }

  public void setIsApproved(Boolean isApproved) {
    this.isApproved = isApproved;
    invalidateAll();
  }

  /**
   * No variable id is accepted, so generic setVariable calls return false; values must come
   * through the typed setters.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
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

  /**
   * Clearing dirty and copying both values in one locked step means a setter arriving during the
   * view writes sets dirty again and schedules another pass, so its value is not lost.
   */
  @Override
  protected void executeBindings() {
    SiteMembershipResult result;
    Boolean approved;
    synchronized (this) {
      dirty = false;
      result = membershipResult;
      approved = isApproved;
    }
    // A null anywhere in the chain gives null text; for example, a result with people but no site
    // fills only requesterName.
    siteName.setText(result == null || result.getSite() == null ? null : result.getSite().getName());
    requesterName.setText(result == null || result.getPeople() == null ? null : result.getPeople().getName());
    // Once acted on, the approve and reject buttons give way to the request's status.
    if (Boolean.TRUE.equals(approved)) {
      // Only Boolean.TRUE switches sections; null and FALSE leave both visibilities as they were.
      layApproveReject.setVisibility(View.GONE);
      layRequestSection.setVisibility(View.VISIBLE);
    }
  }
}
