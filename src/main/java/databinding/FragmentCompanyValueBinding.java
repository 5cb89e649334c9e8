package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/fragment_company_value, which binds no variables. */
public class FragmentCompanyValueBinding extends StaticLayoutBinding {
  public FragmentCompanyValueBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  public static FragmentCompanyValueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new FragmentCompanyValueBinding(null, inflater.inflate(R.layout.fragment_company_value, parent, attachToParent));
  }
}
