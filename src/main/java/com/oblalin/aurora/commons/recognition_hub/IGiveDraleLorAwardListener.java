package com.oblalin.aurora.commons.recognition_hub;

import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem;

/** The host of the recognition hub's award steps: giving, nominating and personalizing. */
public interface IGiveDraleLorAwardListener extends ICompanyValueAndExpertiseFragmentListener {
    void awardPostedDone(int status, DelegateItem delegateItem, boolean isFromEdit);

    void closeScreen();

    void discardAwardPost();

    void onClickOfEditAward();

    void onClickOfBtnNextOfDetailScreen(boolean canOpenExpertiseScreen);

    /** The colleague picked for a nomination; hosts that show it override this. */
    default void onSave(Object selected) {
    }
}
