/*
 * Abstract binding for the newsletter layout that looks up its progress bar, empty-state views,
 * header text and web view once. It also carries the subject string that a subclass writes into
 * the header. inflate always builds FragmentNewsletterBindingImpl with a null binding component,
 * so callers never pick the subclass.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.sfcore.views.AdvancedWebView;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/fragment_newsletter (type-2 newsletter): the subject heads the page. */
public abstract class FragmentNewsletterBinding extends ViewDataBinding {
  public final ProgressBar progressBarTopDetail;
  public final RelativeLayout rLayoutNodataAvailable;
  public final TextView noresultstextview;
  public final TextView textviewHeader;
  public final AdvancedWebView webView;

  /**
   * The subclass reads this under its lock in executeBindings; a null subject sets empty header
   * text.
   */
  @Nullable
  public String mSubject;

  protected FragmentNewsletterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    progressBarTopDetail = root.findViewById(R.id.progress_bar_top_detail);
    rLayoutNodataAvailable = root.findViewById(R.id.rLayoutNodataAvailable);
    noresultstextview = root.findViewById(R.id.noresultstextview);
    textviewHeader = root.findViewById(R.id.textviewHeader);
    webView = root.findViewById(R.id.newletter_webview);
  }

  public static FragmentNewsletterBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Attachment is left to LayoutInflater here, unlike helpers that inflate detached and call
    // addView themselves.
    return new FragmentNewsletterBindingImpl(null, inflater.inflate(R.layout.fragment_newsletter, root, attachToRoot));
  }
}
