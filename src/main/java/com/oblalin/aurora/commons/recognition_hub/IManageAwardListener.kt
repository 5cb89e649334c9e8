/*
 * Dashboard rows call these methods on their host. DelegateItem arguments may be null, and the
 * row's position and a type string come with the taps that need them.
 */
package com.oblalin.aurora.commons.recognition_hub

import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem

/** Actions from the recognition dashboard's award, nomination and teammate rows. */
interface IManageAwardListener {
    /**
     * onManageAwards calls this by default, so a host that implements only this method also
     * handles the teammates card's button; a host that overrides onManageAwards breaks that link.
     */
    fun giveRecognitionPeer()

    /** The teammates card's button: recognizing a peer. */
    fun onManageAwards() = giveRecognitionPeer()
    fun onAwardClick(item: AwardDetail)
    fun onNominate(delegateItem: DelegateItem?, position: Int, type: String)
    fun openPersonalizeAwardFlow(delegateItem: DelegateItem?, state: Int)
    fun skipAward(delegateItem: DelegateItem?, position: Int, typeOfAward: String)
    fun onClickViewAward(awardId: String?)
    fun onTeamMateClick(item: PeopleItem)
    fun showAllColleaguesList(data: Any?)
    fun showAllAwardsList(data: Any?)
    fun showAllManageAward(items: ArrayList<*>, awardSize: Int)
    fun clickOnNominateColleagueBtn(delegateItem: DelegateItem?)
    fun onClickOfMenuItem(delegateItem: DelegateItem?)
}
