package com.oblalin.aurora.commons.recognition_hub;

/** The host of a nomination: opens the choice of the people to nominate. */
public interface IRecognitionNominationListener {
    void openUserSelectionScreen();
}
