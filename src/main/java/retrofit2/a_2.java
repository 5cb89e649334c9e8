package retrofit2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider;

/**
 * The app's network module object, handed to its component builders, and the base of its
 * view-model factories (which override create). View models take it as their scheduler provider.
 * Its static helpers serve the question screens: the post button's state and the sort sheet.
 */
public class a_2 implements ViewModelProvider.Factory, BaseSchedulerProvider {
    public a_2() {
    }

    /** Greys out and disables a button that has nothing to send yet. */
    public static void h(View button) {
        button.setEnabled(false);
        button.setAlpha(0.5f);
    }

    /** Enables a button that {@link #h} greyed out. */
    public static void i(View button) {
        button.setEnabled(true);
        button.setAlpha(1f);
    }

    /**
     * The options sheet of a question or an answer: its Delete row deletes it through
     * {@link app.ui.QuestionDeleteClickListener}, which also closes the sheet.
     */
    public static void y(Context context, boolean isAnswer, String id, boolean isFromDetailsPage,
                         com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback callback,
                         boolean isFromQuestionsPage, com.oblalin.aurora.commons.model.question.QuestionItem questionItem,
                         com.oblalin.aurora.commons.questions.callback.IQuestionListCallback listCallback) {
        com.google.android.material.bottomsheet.BottomSheetDialog sheet =
                new com.google.android.material.bottomsheet.BottomSheetDialog(context);
        android.widget.TextView delete = new android.widget.TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        delete.setPadding(padding, padding, padding, padding);
        delete.setText(com.simpplr.cb.envestnet.R.string.common_delete);
        delete.setOnClickListener(new app.ui.QuestionDeleteClickListener(isAnswer, callback, id, isFromDetailsPage,
                isFromQuestionsPage, questionItem, listCallback, sheet));
        sheet.setContentView(delete);
        sheet.show();
    }

    /** A bottom sheet listing the adapter's rows (the sort options); shown by the caller. */
    public static app.ui.sheet.f w(Context context, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        app.ui.sheet.f sheet = new app.ui.sheet.f(context);
        sheet.setContentView(list);
        return sheet;
    }

    /**
     * The options sheet of a type-1 post: favourite or unfavourite it, delete it when it is the
     * user's own, and report it unless it is the user's own or already reported; each row's
     * listener hands the choice to action with the post's position.
     */
    public static void j(Activity activity, com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedPostOptionAction action,
            boolean isFavorited, int position, boolean isOwnPost, boolean isReported) {
        if (activity == null) return;
        com.google.android.material.bottomsheet.BottomSheetDialog sheet =
                new com.google.android.material.bottomsheet.BottomSheetDialog(activity);
        databinding.SfFeedPostOptionBinding binding = databinding.SfFeedPostOptionBinding.inflate(activity.getLayoutInflater());
        binding.close.setOnClickListener(v -> sheet.dismiss());
        binding.favButton.setText(isFavorited ? com.simpplr.cb.envestnet.R.string.feed_option_unfavorite
                : com.simpplr.cb.envestnet.R.string.feed_option_favorite);
        binding.favButton.setOnClickListener(new app.ui.FeedPostOptionClickListener(action, position, activity, sheet));
        int delete = isOwnPost ? View.VISIBLE : View.GONE;
        binding.deleteButton.setVisibility(delete);
        binding.deleteLine.setVisibility(delete);
        binding.deleteButton.setOnClickListener(new app.ui.FeedPostOptionClickListener(sheet, activity, action, position));
        int report = !isOwnPost && !isReported ? View.VISIBLE : View.GONE;
        binding.reportButton.setVisibility(report);
        binding.reportView.setVisibility(report);
        binding.reportButton.setOnClickListener(new app.ui.ReportPostClickListener(isReported, action, position, sheet, 0));
        sheet.setContentView(binding.getRoot());
        sheet.show();
    }

    /**
     * The delete sheet of a question: Delete runs [onDelete] (the screen's delete of the question,
     * its duplicates listed in [duplicates] going with it), Cancel just closes. Closing resets the
     * flag of the detail screen or of the list fragment, whichever is given.
     */
    public static void x(android.app.Activity activity, java.util.List<?> duplicates, Runnable onDelete,
                         Object viewModel, Object detailScreen, Object listScreen, boolean fromList) {
        app.ui.sheet.f sheet = new app.ui.sheet.f(activity);
        android.widget.LinearLayout layout = new android.widget.LinearLayout(activity);
        layout.setOrientation(android.widget.LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        android.widget.TextView title = new android.widget.TextView(activity);
        title.setText(com.simpplr.cb.envestnet.R.string.question_delete_title);
        title.setTextSize(18f);
        layout.addView(title);
        android.widget.TextView message = new android.widget.TextView(activity);
        String text = activity.getString(com.simpplr.cb.envestnet.R.string.question_delete_message);
        if (duplicates != null && !duplicates.isEmpty()) {
            text = text + "\n" + activity.getString(com.simpplr.cb.envestnet.R.string.question_delete_duplicates, duplicates.size());
        }
        message.setText(text);
        message.setPadding(0, padding, 0, padding);
        layout.addView(message);
        android.widget.Button delete = new android.widget.Button(activity);
        delete.setText(com.simpplr.cb.envestnet.R.string.common_delete);
        delete.setOnClickListener(v -> {
            sheet.dismiss();
            onDelete.run();
        });
        layout.addView(delete);
        android.widget.Button cancel = new android.widget.Button(activity);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> sheet.dismiss());
        layout.addView(cancel);
        sheet.setContentView(layout);
        if (detailScreen != null) {
            sheet.setOnDismissListener(new app.dispatch3.DialogDismissListener(detailScreen, 0));
        } else if (listScreen != null) {
            sheet.setOnDismissListener(new app.dispatch3.DialogDismissListener(listScreen, 1));
        }
        sheet.show();
    }

    /** The type-1 profile screen of peopleId, as a manager's profile opens over the current one. */
    public static androidx.fragment.app.Fragment p(String peopleId) {
        com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew fragment =
                new com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("profileId", peopleId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Finishes a nomination card of a type-1 feed post: the secondary button offers the award's
     * details, shown only while the nomination is open.
     */
    public static void v(Context context, com.squareup.picasso.Picasso picasso,
            databinding.FeedNominationCardBinding card,
            com.oblalin.aurora.commons.model.recognition_hub.DelegateItem item) {
        card.secondaryButton.setText(context.getString(com.simpplr.cb.envestnet.R.string.recognition_hub_view_award));
        boolean open = !"CANCELLED".equals(item.getStatus()) && !"CLOSED".equals(item.getStatus());
        card.secondaryButton.setVisibility(open && item.getAward() != null ? View.VISIBLE : View.GONE);
    }
}
