package com.oblalin.aurora.commons.recognition_hub;

import java.util.ArrayList;

/**
 * The host of the give-recognition steps: the steps ask it for the next screen (company values,
 * expertise, the message, sharing) and set its title.
 */
@SuppressWarnings("rawtypes")
public interface ICompanyValueAndExpertiseFragmentListener {
    void setTitle(String title);

    void openCompanyValueScreenOrSkipThis(boolean skipThis, ArrayList suggestedValue, ArrayList selectedUserList);

    /** The company values step for no selected users. */
    default void openCompanyValueScreenOrSkipThis(boolean skipThis, ArrayList suggestedValue) {
        openCompanyValueScreenOrSkipThis(skipThis, suggestedValue, new ArrayList());
    }

    void openExpertiseScreenOrSkipThis(ArrayList selectedItem, boolean skipThis);

    /**
     * The people step's Next, with the who-can-win ids it applied (locations, departments,
     * delegate reports). By default the flow goes on to the company values step.
     */
    default void setfilterdDepartmentLocation(ArrayList locations, ArrayList departments, ArrayList reports) {
        openCompanyValueScreenOrSkipThis(false, new ArrayList());
    }

    void openGiveRecognitionScreen(ArrayList selectedItem);

    void openShareInFeedFlow();
}
