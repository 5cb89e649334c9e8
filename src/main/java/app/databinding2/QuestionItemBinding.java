/*
 * Binds a question suggestion row directly: setItem stores the item and writes its title and site
 * name into the two text views at once, without waiting for a rebind. A null item blanks both
 * views.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

import com.oblalin.aurora.commons.model.question.QuestionItem;
import com.simpplr.cb.envestnet.R;

/** A question of the question suggestions (layout/sf_autocomplete_question_list): its title and site. */
public abstract class QuestionItemBinding extends StaticLayoutBinding {
  public final TextView textQuestionTitle;
  public final TextView textQuestionSite;
  protected QuestionItem mItem;

  protected QuestionItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    textQuestionTitle = root.findViewById(R.id.textQuestionTitle);
    textQuestionSite = root.findViewById(R.id.textQuestionSite);
  }

  public void setItem(QuestionItem item) {
    mItem = item;
    textQuestionTitle.setText(item != null ? item.getTitle() : null);
    textQuestionSite.setText(item != null ? item.getSiteName() : null);
  }

  /**
   * Returns the last value given to setItem, which is null before any call.
   */
  public QuestionItem getItem() {
    return mItem;
  }
}
