/*
 * Runnable for the post-writing screen, and kind selects one action. Kinds 0 and 1 show the soft
 * keyboard for the input field, and 2 calls hideOfflinemode on the activity. Any other value
 * focuses the field and shows the keyboard, but only when accessibility is off. The activity's
 * inputText is read when the runnable runs, not when it is built, so the field must exist by then.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardRunnable implements Runnable {
    public final int kind;
    public final WritePostActivity activity;

    public ShowKeyboardRunnable(WritePostActivity activity, int kind){
        this.kind=kind;
        this.activity=activity;
    }

    @Override
    public final void run() {
        WritePostActivity activity=this.activity;
        int kind=this.kind;
        switch (kind){
            case 0:
                // Unlike the default branch, focus is not requested first, so this relies on the
                // field already being focused.
                InputMethodManager imm = (InputMethodManager) activity.inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(activity.inputText, 0);
                break;
            case 1:
                InputMethodManager imm1 = (InputMethodManager) activity.inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.showSoftInput(activity.inputText, 0);
                break;
            case 2:
                activity.hideOfflinemode();
                break;
            default:
                AccessibilityManager accessibilityManager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
                // Only pop the keyboard when no accessibility service is active
                if (!accessibilityManager.isEnabled()) {
                    final InputMethodManager inputMethodManager = (InputMethodManager) activity.inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Focus is requested before showSoftInput because the input method acts on the
                    // focused view.
                    activity.inputText.requestFocus();
                    inputMethodManager.showSoftInput(activity.inputText, 0);
                }
                break;
        }
    }
}
