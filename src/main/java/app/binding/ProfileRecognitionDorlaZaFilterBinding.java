package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/profile_recognition_company_values_filter, a company value with its count, which filters the awards by that value. */
public class ProfileRecognitionDorlaZaFilterBinding extends StaticLayoutBinding {
  public final View companyValueLayout;
  public final TextView companyValueName;
  public final TextView companyValueCount;
  /** Told when the value is tapped; set by the adapter that shows the row. */
  public Object listener;

  public ProfileRecognitionDorlaZaFilterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    companyValueLayout = root.findViewById(com.simpplr.cb.envestnet.R.id.companyValueLayout);
    companyValueName = root.findViewById(com.simpplr.cb.envestnet.R.id.companyValueName);
    companyValueCount = root.findViewById(com.simpplr.cb.envestnet.R.id.companyValueCount);
  }
}
