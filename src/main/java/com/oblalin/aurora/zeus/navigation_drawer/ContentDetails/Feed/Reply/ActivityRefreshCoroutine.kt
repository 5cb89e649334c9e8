package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.widget.RadioGroup
import android.widget.TextView
import com.google.gson.internal.e_2
import com.oblalin.aurora.zeus.model.feed.Poll

/** An answer checked in the poll: it becomes the poll's selection and the vote button turns active. */
class ActivityRefreshCoroutine(
    private val fragment: ReplyFragment,
    private val voteButton: TextView,
    private val poll: Poll
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Each answer's radio button has its index as id.
        poll.selectedPollPosition = checkedId
        fragment.initialPollPosition = checkedId
        voteButton.background = fragment.buildStrokeDrawable(true)
        voteButton.setTextColor(e_2.g())
    }
}
