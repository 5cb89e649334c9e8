package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/** Binding of layout/recognition_hub_manage_award_item, which binds no variables. */
public class DraleLorManageAwardItemBinding extends StaticLayoutBinding {
  public DraleLorManageAwardItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  public static DraleLorManageAwardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new DraleLorManageAwardItemBinding(null, inflater.inflate(R.layout.recognition_hub_manage_award_item, parent, attachToParent));
  }
}
