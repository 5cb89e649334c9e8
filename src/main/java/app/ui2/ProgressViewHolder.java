/*
 * Binds the row's progress bar and tints its progress, background and indeterminate drawables with
 * one ColorStateList built from a0_2.w(). The view must contain R.id.progress_bar, or the tint
 * calls throw NullPointerException.
 */
package app.ui2;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.simpplr.cb.envestnet.R;

import kotlinx.coroutines.a0_2;

public final class ProgressViewHolder extends RecyclerView.ViewHolder {

    public final ProgressBar progressBar;

    public ProgressViewHolder(View view) {
        super(view);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        this.progressBar = progressBar;
        ColorStateList tintList = ColorStateList.valueOf(a0_2.w());
        progressBar.setProgressTintList(tintList);
        progressBar.setBackgroundTintList(tintList);
        progressBar.setIndeterminateTintList(tintList);
    }

}
