package zeusbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

import com.simpplr.cb.envestnet.R;

/**
 * Binding of an app type 2 post's full-screen media (layout/zeus_secondary_feed): the player with
 * the controls over it (secondaryView), which a tap shows or hides.
 */
public class SecondaryFeedBinding extends StaticLayoutBinding {
  public final View secondaryView;

  public SecondaryFeedBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    secondaryView = root.findViewById(R.id.secondaryView);
  }

  public static SecondaryFeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new SecondaryFeedBinding(null, inflater.inflate(R.layout.zeus_secondary_feed, parent, attachToParent));
  }
}
