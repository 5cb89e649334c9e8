/*
 * Holds the four views of one answer row as public final fields, each found by id once after
 * StaticLayoutBinding receives the component and root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/awareness_check_answer_layout, which binds no variables: an answer row of an awareness check. */
public class AwarenessCheckAnswerLayoutBinding extends StaticLayoutBinding {
  public final View answerLayout;
  public final ImageView imgTickSelect;
  public final ImageView imgDecision;
  public final TextView answerText;

  public AwarenessCheckAnswerLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // An id absent from the inflated layout leaves its field null instead of failing at
    // construction.
    answerLayout = root.findViewById(com.simpplr.cb.envestnet.R.id.answerLayout);
    imgTickSelect = root.findViewById(com.simpplr.cb.envestnet.R.id.imgTickSelect);
    imgDecision = root.findViewById(com.simpplr.cb.envestnet.R.id.imgDecision);
    answerText = root.findViewById(com.simpplr.cb.envestnet.R.id.answerText);
  }
}
