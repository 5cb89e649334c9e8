/*
 * Wires the create-recognition screen's views into public fields and into nested award-card and
 * share-in-feed holders, and connects them to three view models and an image loader. Message edits
 * flow out to the recognition view model. Post-button enabling and suggestion-list visibility flow
 * in through LiveData observers, which need a lifecycle owner. A setter called before the owner
 * exists only stores its view model, and setLifecycleOwner runs the two observing setters again
 * when an owner first arrives. The media view model receives the app cache folder as soon as it is
 * set.
 */
package app.databinding2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.model.recognition.AwardDetail;
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedTo;
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout;
import com.oblalin.aurora.sfcore.views.MentionEditText;
import com.simpplr.cb.envestnet.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.binding.StaticLayoutBinding;
import app.questions.LeftPeopleViewModel;
import app.recognition2.RecognitionViewModel;
import mentions.MentionsViewModel;

/**
 * Binding of sf_fragment_create_recognition: the award card, the message with its mention
 * suggestions, the media and files attached, and the share-in-feed switch. The message is written
 * back to the recognition view model as it is typed.
 */
public class CreateRecognitionFragmentBinding extends StaticLayoutBinding {
    public final TextView closeButton;
    public final ProgressBar progress;
    public final Button postButton;
    public final RewardLayout rewardLayout;
    public final View messageLayout;
    public final MentionEditText messageInput;
    public final RecyclerView suggestionList;
    public final RecyclerView attachmentList;
    public final View attachedFilesLayout;
    public final TextView attachedFilesText;
    public final ImageView mediaPreviewImage;
    public final TextView mediaPreviewCount;
    public final ShareOnFeedLayout shareOnFeedLayout;
    public final TextView awardButton;
    public final View space1;
    public final TextView plusIcon;

    private RecognitionViewModel recognitionViewModel;
    private MentionsViewModel mentionViewModel;
    private LeftPeopleViewModel mediaViewModel;
    private Picasso imageLoader;

    /** The award card: the award, who receives it, and the values and expertise chosen. */
    public class RewardLayout {
        public final ImageView awardImage;
        public final TextView awardTitle;
        public final TextView awardDescription;
        public final ImageView imgEdit;
        public final ViewGroup peopleContainer;
        public final TextView recipientNames;
        public final FlexBoxLayout flexLayout;
        private List<RecognitionAwardedTo> awardedTo;
        private AwardDetail awardDetail;

        /**
         * Looks its views up inside the included reward layout, not the whole screen. It is an
         * inner class so that setAwardDetail can read the outer binding's imageLoader.
         */
        RewardLayout(View root) {
            awardImage = root.findViewById(R.id.awardImage);
            awardTitle = root.findViewById(R.id.awardTitle);
            awardDescription = root.findViewById(R.id.awardDescription);
            imgEdit = root.findViewById(R.id.imgEdit);
            peopleContainer = root.findViewById(R.id.peopleContainer);
            recipientNames = root.findViewById(R.id.recipientNames);
            flexLayout = root.findViewById(R.id.flexLayout);
        }

        public List<RecognitionAwardedTo> getAwardedTo() {
            return awardedTo;
        }

        /** Lists the recipients' names under their photos. */
        public void setAwardedTo(List<RecognitionAwardedTo> awardedTo) {
            this.awardedTo = awardedTo;
            // Null lists, null people and empty names are skipped. For the names "A", null and ""
            // the text is "A"; for "A" and "B" it is "A, B"; a null list shows empty text.
            List<String> names = new ArrayList<>();
            if (awardedTo != null) {
                for (RecognitionAwardedTo person : awardedTo) {
                    if (person != null && !TextUtils.isEmpty(person.getName())) {
                        names.add(person.getName());
                    }
                }
            }
            recipientNames.setText(TextUtils.join(", ", names));
        }

        public AwardDetail getAwardDetail() {
            return awardDetail;
        }

        /** Shows the award's icon; the screen sets its title and description. */
        public void setAwardDetail(AwardDetail awardDetail) {
            this.awardDetail = awardDetail;
            String icon = awardDetail == null ? null : awardDetail.getAwardIcon();
            // Picasso loads the icon URL into the image only when a loader is set and the icon is
            // non-empty. Otherwise the image is cleared, so an earlier award's icon does not stay
            // on screen.
            if (imageLoader != null && !TextUtils.isEmpty(icon)) {
                imageLoader.load(icon).into(awardImage);
            } else {
                awardImage.setImageDrawable(null);
            }
        }
    }

    /** Whether the recognition is also posted in a feed, and which one. */
    public static class ShareOnFeedLayout {
        public final SwitchCompat shareSwitch;
        public final TextView feedType;

        /**
         * Looks its views up inside the included share-on-feed layout; the class is static because
         * it needs nothing from the outer binding.
         */
        ShareOnFeedLayout(View root) {
            shareSwitch = root.findViewById(R.id.shareSwitch);
            feedType = root.findViewById(R.id.feedType);
        }
    }

    /**
     * The component is cast to DataBindingComponent, so an object of any other type throws
     * ClassCastException; null passes through.
     */
    public CreateRecognitionFragmentBinding(Object component, View root) {
        super((DataBindingComponent) component, root);
        closeButton = root.findViewById(R.id.closeButton);
        progress = root.findViewById(R.id.progress);
        postButton = root.findViewById(R.id.postButton);
        // The two included layouts are found by their include ids and wrapped in the holder
        // classes, which search only inside them.
        rewardLayout = new RewardLayout(root.findViewById(R.id.rewardLayout));
        messageLayout = root.findViewById(R.id.messageLayout);
        messageInput = root.findViewById(R.id.messageInput);
        suggestionList = root.findViewById(R.id.suggestionList);
        attachmentList = root.findViewById(R.id.attachmentList);
        attachedFilesLayout = root.findViewById(R.id.attachedFilesLayout);
        attachedFilesText = root.findViewById(R.id.attachedFilesText);
        mediaPreviewImage = root.findViewById(R.id.mediaPreviewImage);
        mediaPreviewCount = root.findViewById(R.id.mediaPreviewCount);
        shareOnFeedLayout = new ShareOnFeedLayout(root.findViewById(R.id.shareOnFeedLayout));
        awardButton = root.findViewById(R.id.awardButton);
        space1 = root.findViewById(R.id.space1);
        plusIcon = root.findViewById(R.id.plusIcon);
        // Registered once, here, so it lasts as long as the binding; edits made while no
        // recognition view model is set are not recorded.
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (recognitionViewModel != null) {
                    // Passes the full current text, or an empty string, to the message object
                    // returned by getMessage.
                    recognitionViewModel.getMessage().m(s == null ? "" : s.toString());
                }
            }
        });
    }

    public static CreateRecognitionFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the root still gets layout params from parent. It is
        // added by hand only when attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.sf_fragment_create_recognition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CreateRecognitionFragmentBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    /** Observers bound before the owner was set are bound now. */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Read before super replaces the owner, so only the change from no owner to an owner
        // triggers the catch-up below.
        boolean hadOwner = getLifecycleOwner() != null;
        super.setLifecycleOwner(lifecycleOwner);
        if (!hadOwner && lifecycleOwner != null) {
            // Runs the two setters again with the stored view models, so their observers are
            // registered against the new owner.
            setRecognitionViewModel(recognitionViewModel);
            setMentionViewModel(mentionViewModel);
        }
    }

    public RecognitionViewModel getRecognitionViewModel() {
        return recognitionViewModel;
    }

    /** Post is enabled as the view model allows; it needs the lifecycle owner set first. */
    public void setRecognitionViewModel(RecognitionViewModel recognitionViewModel) {
        this.recognitionViewModel = recognitionViewModel;
        LifecycleOwner owner = getLifecycleOwner();
        if (recognitionViewModel != null && owner != null) {
            // A null value from the LiveData disables the button, just as false does.
            recognitionViewModel.getSubmitEnabled().observe(owner, enabled -> postButton.setEnabled(Boolean.TRUE.equals(enabled)));
        }
    }

    public MentionsViewModel getMentionViewModel() {
        return mentionViewModel;
    }

    /** The suggestion list shows while the view model shows results. */
    public void setMentionViewModel(MentionsViewModel mentionViewModel) {
        this.mentionViewModel = mentionViewModel;
        LifecycleOwner owner = getLifecycleOwner();
        if (mentionViewModel != null && owner != null) {
            // A null value hides the list, just as false does.
            mentionViewModel.getEmptyState().observe(owner, shown -> suggestionList.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.GONE));
        }
    }

    public LeftPeopleViewModel getMediaViewModel() {
        return mediaViewModel;
    }

    /** Picked media are copied into the app's cache folder. */
    public void setMediaViewModel(LeftPeopleViewModel mediaViewModel) {
        this.mediaViewModel = mediaViewModel;
        if (mediaViewModel != null) {
            // Uses the root view's context to find the cache folder; a null view model is only
            // stored.
            mediaViewModel.setCacheDir(getRoot().getContext().getCacheDir());
        }
    }

    public Picasso getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(Picasso imageLoader) {
        // Only setAwardDetail reads it, so set it before the award, or the award icon is cleared
        // instead of loaded.
        this.imageLoader = imageLoader;
    }
}
