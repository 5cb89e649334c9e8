package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of fragment_profile_recognition_award: the awards block of a profile, its title and show-all link. */
public class FragmentProfileRecognitionAwardBinding extends StaticLayoutBinding {
    public final TextView tvViewAllTitle;
    public final ImageView ivViewAll;
    public final TextView tvShowAll;


    public FragmentProfileRecognitionAwardBinding(Object component, View root) {
        super((DataBindingComponent) component, root);
        tvViewAllTitle = root.findViewById(R.id.tvViewAllTitle);
        ivViewAll = root.findViewById(R.id.ivViewAll);
        tvShowAll = root.findViewById(R.id.tvShowAll);
    }

    public static FragmentProfileRecognitionAwardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_recognition_award, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentProfileRecognitionAwardBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public static FragmentProfileRecognitionAwardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentProfileRecognitionAwardBinding bind(View root) {
        return new FragmentProfileRecognitionAwardBinding(DataBindingUtil.getDefaultComponent(), root);
    }
}
