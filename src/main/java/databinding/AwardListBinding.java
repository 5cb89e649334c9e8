/*
 * Finds the award row's RecyclerView once, when the binding is built, and offers an inflate
 * factory for the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StaticLayoutBinding;

import com.simpplr.cb.envestnet.R;

/** Binding of layout/award_list: the dashboard's row of recent award winners. */
public class AwardListBinding extends StaticLayoutBinding {
  public final RecyclerView list;

  public AwardListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    list = root.findViewById(R.id.list);
  }

  /**
   * With attachToParent true, LayoutInflater returns the parent itself, so the parent becomes the
   * binding root and list is searched across it; the component passed is null.
   */
  public static AwardListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new AwardListBinding(null, inflater.inflate(R.layout.award_list, parent, attachToParent));
  }
}
