/*
 * Holds one award row's views plus the award assigned to it. getAward and setAward only store and
 * return that award, so the views change only when other code writes them.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.StaticLayoutBinding;
import com.oblalin.aurora.commons.model.recognition.AwardDetail;
import com.simpplr.cb.envestnet.R;

/** An award to choose when giving recognition (recognition_award_row): radio, name, description. */
public class AwardItemBinding extends StaticLayoutBinding {
    public final LinearLayout layAward;
    public final FrameLayout layCheckbox;
    public final ImageView imgRadioFill;
    public final TextView txtAwardName;
    public final TextView txtDesc;
    /**
     * Private, so it is reachable only through getAward and setAward.
     */
    private AwardDetail award;

    /**
     * The root itself serves as layAward, so the row's root must be a LinearLayout or the cast
     * fails.
     */
    public AwardItemBinding(View root) {
        super(null, root);
        layAward = (LinearLayout) root;
        layCheckbox = root.findViewById(R.id.layCheckbox);
        imgRadioFill = root.findViewById(R.id.imgRadioFill);
        txtAwardName = root.findViewById(R.id.txtAwardName);
        txtDesc = root.findViewById(R.id.txtDesc);
    }

    public static AwardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AwardItemBinding(inflater.inflate(R.layout.recognition_award_row, parent, attachToParent));
    }

    public AwardDetail getAward() {
        return award;
    }

    /** The award of the row; the adapter fills the texts from it. */
    public void setAward(AwardDetail award) {
        this.award = award;
    }
}
