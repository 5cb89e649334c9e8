/*
 * Holds the recognition composer's views: the message field, the attached-files row with its count
 * text, and the Post button, all found once by id when the binding is built. A static inflate
 * creates the layout and wraps it in one step.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/fragment_create_recognition: the message, the attached files' row and Post. */
public class FragmentCreateRecognitionBinding extends StaticLayoutBinding {
  public final EditText messageEditText;
  public final View attachedFilesLayout;
  public final TextView attachedFilesCountText;
  public final Button postButton;

  public FragmentCreateRecognitionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    messageEditText = root.findViewById(R.id.messageEditText);
    attachedFilesLayout = root.findViewById(R.id.attachedFilesLayout);
    attachedFilesCountText = root.findViewById(R.id.attachedFilesCountText);
    postButton = root.findViewById(R.id.postButton);
  }

  /**
   * No DataBindingComponent is passed. When attachToParent is true, LayoutInflater returns the
   * parent, so the binding's root is the parent and the id lookups search within it.
   */
  public static FragmentCreateRecognitionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new FragmentCreateRecognitionBinding(null, inflater.inflate(R.layout.fragment_create_recognition, parent, attachToParent));
  }
}
