package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** The maintenance / segmentation status screen (layout sf_activity_maintenance_mode): its message. */
public abstract class MaintenanceBinding extends ViewDataBinding {
  public final TextView messageText;

  protected MaintenanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }
}
