package aw

import com.oblalin.aurora.zeus.model.ContentModel

/** Answer of the notification counts request: its status and the activity and actionable counts. */
class CountsResultEvent : ContentModel() {
    var status: String? = null
    var result: Result = Result()

    class Result {
        var counts: Counts = Counts()
    }

    class Counts {
        var activity: Int = 0
        var actionable: Int = 0
    }
}
