/*
 * Holds the label and value text views of one profile field row; creating it also sets the owning
 * ProfileFieldsAdapter's context to the item view's context.
 */
package content.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simpplr.cb.envestnet.R;

public final class ProfileFieldViewHolder extends RecyclerView.ViewHolder {
    public final TextView keyText, valueText;

    public ProfileFieldViewHolder(ProfileFieldsAdapter profileFieldsAdapter, View itemView) {
        super(itemView);

        profileFieldsAdapter.context = itemView.getContext();

        keyText = itemView.findViewById(R.id.customFieldsKey);
        valueText = itemView.findViewById(R.id.customFieldsValue);

    }
}
