package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/** A company value or expertise chip of a recognition (experties_company_values_item): icon and name. */
public class ExpertiesDorlaZaItemBinding extends StaticLayoutBinding {
    public final ImageView icon;
    public final TextView title;

    public ExpertiesDorlaZaItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        icon = root.findViewById(R.id.icon);
        title = root.findViewById(R.id.title);
    }
}
