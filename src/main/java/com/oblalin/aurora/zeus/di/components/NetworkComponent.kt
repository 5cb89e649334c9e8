/*
 * An interface of nineteen inject methods, one per receiver type, none returning a value; a caller
 * hands an object to the matching method, and no method here has a body.
 */
package com.oblalin.aurora.zeus.di.components

import app.album.ContentDetailViewModel
import app.api.ContentActions
import app.profile.ui.PublishedContentAdapter
import app.push.PushNotifier
import app.repository.BaseApiRepository
import app.site.request.ObvaFenFragment
import app.state2.StateDefaults
import app.sync2.AppSessionSync
import app.zeus.db.AnalyticsTracker
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.zeus.NetworkActivity
import emptytarget.EmptyInjectTargetExt
import lists.ListInjectTarget
import mentions.MentionsInjectTarget
import profile.ProfileInjectTarget
import recognitiontarget.RecognitionInjectTarget
import repository.BaseRepository
import repository.RestInjectTargetExt

/** The network component of app type 2: sets the services and view-model factories of each target. */
interface NetworkComponent {
    /**
     * Which overload runs is fixed at compile time from the argument's declared type, so an object
     * held as a supertype reaches that supertype's method.
     */
    fun inject(instance: AnalyticsTracker)

    fun inject(instance: EmptyInjectTargetExt)

    fun inject(instance: PushNotifier)

    fun inject(instance: ContentDetailViewModel)

    fun inject(instance: NetworkActivity)

    fun inject(instance: ContentActions)

    fun inject(instance: MentionsInjectTarget)

    fun inject(instance: RecognitionInjectTarget)

    fun inject(instance: ListInjectTarget)

    fun inject(instance: BaseRepository)

    fun inject(instance: RestInjectTargetExt)

    fun inject(instance: ProfileInjectTarget)

    fun inject(instance: PublishedContentAdapter)

    fun inject(instance: StateDefaults)

    fun inject(instance: AppSessionSync)

    fun inject(instance: BaseApiRepository)

    fun inject(fragment: ObvaFenFragment)

    /**
     * Any call whose argument is typed as BaseFragment resolves here, including inject(this) from
     * a subclass that has no overload of its own.
     */
    fun inject(fragment: BaseFragment)

    fun inject(dialog: RecognitionPeopleListBottomSheetDialog)
}
