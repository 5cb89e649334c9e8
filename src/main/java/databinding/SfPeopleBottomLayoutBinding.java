package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/sf_people_bottom_layout, which binds no variables. */
public class SfPeopleBottomLayoutBinding extends StaticLayoutBinding {
  public SfPeopleBottomLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  public static SfPeopleBottomLayoutBinding inflate(LayoutInflater inflater) {
    return new SfPeopleBottomLayoutBinding(null, inflater.inflate(R.layout.sf_people_bottom_layout, null, false));
  }
}
