package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.simpplr.cb.envestnet.R;

/** The note that what is posted is checked for sensitive data; OK closes it. */
public class DlpMessageDialog extends DialogFragment {
    private static final String ARG_MESSAGE = "message";

    public static DlpMessageDialog newInstance(String message) {
        DlpMessageDialog dialog = new DlpMessageDialog();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = getArguments() != null ? getArguments().getString(ARG_MESSAGE) : null;
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.dlp_message_title)
                .setMessage(message != null ? message : getString(R.string.dlp_message_default))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
