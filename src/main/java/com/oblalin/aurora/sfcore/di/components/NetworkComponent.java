/*
 * Declares one inject overload per target type, and a caller hands an object it has just built to
 * the matching overload so the component can fill in its dependencies. Java picks the overload at
 * compile time from the argument's declared type, so a subclass reaches the overload for its
 * nearest declared supertype.
 */
package com.oblalin.aurora.sfcore.di.components;

import app.base.BaseRepository;
import app.base.BaseRestActivity;
import app.callbacks2.SyncServerOperations;
import app.events2.EventsAdapter;
import app.recycler.BaseItemDecoration;
import app.sitepages.PageListAdapter;
import client.ModuleClient;
import com.oblalin.aurora.sfcore.NetworkActivity;
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog;
import com.oblalin.aurora.sfcore.utils.BaseFragment;
import content.ui.ContentAdapter;
import database.DatabaseManager;
import profile.ProfileSummaryViewModel;

/**
 * The network component of app type 1: sets the services and the view-model factory of each
 * target it is given. di.network.NetworkComponentImpl is the one implementation.
 */
public interface NetworkComponent {
    void inject(ModuleClient moduleClient);

    void inject(RecognitionPeopleListBottomSheetDialog dialog);

    /**
     * A fragment subclass, such as VideoFavouriteFragment, resolves to this overload, since no
     * more specific fragment type is declared here.
     */
    void inject(BaseFragment fragment);

    void inject(NetworkActivity networkActivity);

    void inject(SyncServerOperations syncServerOperations);

    void inject(BaseItemDecoration dayDecoration);

    void inject(PageListAdapter pageListAdapter);

    void inject(EventsAdapter eventsAdapter);

    void inject(ProfileSummaryViewModel profileSummaryViewModel);

    /**
     * A repository built with a plain constructor must pass through here before its services are
     * read.
     */
    void inject(BaseRepository baseRepository);

    void inject(ContentAdapter contentAdapter);

    void inject(BaseRestActivity baseRestActivity);

    void inject(DatabaseManager user);
}
