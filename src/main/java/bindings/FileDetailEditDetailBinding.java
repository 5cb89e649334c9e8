/*
 * Exposes a file's edit form so a screen can read the typed title and description and the chosen
 * language, and can attach a handler to Save. All four views are found once by id when the binding
 * is built.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

import app.binding.StaticLayoutBinding;

/** Binding of layout/file_detail_edit_detail: a file's title, description and language, and Save. */
public class FileDetailEditDetailBinding extends StaticLayoutBinding {
  public final EditText titleField;

  public final EditText descriptionField;

  public final Spinner languageSpinner;

  public final Button saveButton;

  /**
   * A missing id gives a null field rather than an exception, so callers depend on the layout
   * declaring all four views.
   */
  public FileDetailEditDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    titleField = root.findViewById(R.id.title_field);
    descriptionField = root.findViewById(R.id.description_field);
    languageSpinner = root.findViewById(R.id.language_spinner);
    saveButton = root.findViewById(R.id.save_button);
  }
}
