/*
 * Binds a company value row by writing to its views as each setter is called, with no deferred
 * binding pass: setItem sets the title, setIsSuggested shows or hides the check, and setBrandColor
 * tints it. setIsSelected forwards to setIsSuggested, so both read back through getIsSuggested.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.commons.model.company_values.CompanyValueItem;
import com.simpplr.cb.envestnet.R;

/**
 * A company value row (company_values_list_item): its name and description, and a check in the
 * brand colour when the value is chosen.
 */
public class DorlaZaItemBinding extends StaticLayoutBinding {
    public final View itemContainer;
    public final TextView txtTitle;
    public final TextView txtDesc;
    public final ImageView selectedCheckImageView;
    private CompanyValueItem item;
    private boolean isSuggested;
    private int brandColor;

    public DorlaZaItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The root itself serves as the item container.
        itemContainer = root;
        txtTitle = root.findViewById(R.id.txtTitle);
        txtDesc = root.findViewById(R.id.txtDesc);
        selectedCheckImageView = root.findViewById(R.id.selectedCheckImageView);
    }

    public CompanyValueItem getItem() {
        return item;
    }

    public void setItem(CompanyValueItem item) {
        this.item = item;
        // A null item clears the title text instead of throwing.
        txtTitle.setText(item != null ? item.getName() : null);
    }

    public boolean getIsSuggested() {
        return isSuggested;
    }

    /** A chosen value shows the check. */
    /** The row shows as chosen. */
    public void setIsSelected(boolean selected) {
        setIsSuggested(selected);
    }

    public void setIsSuggested(boolean isSuggested) {
        this.isSuggested = isSuggested;
        // INVISIBLE rather than GONE keeps the check's space, so the row does not shift as the
        // check toggles.
        selectedCheckImageView.setVisibility(isSuggested ? View.VISIBLE : View.INVISIBLE);
    }

    public int getBrandColor() {
        return brandColor;
    }

    public void setBrandColor(int brandColor) {
        this.brandColor = brandColor;
        // valueOf gives one tint for every state; getBrandColor returns 0 until this runs.
        selectedCheckImageView.setImageTintList(ColorStateList.valueOf(brandColor));
    }
}
