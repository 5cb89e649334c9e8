package mentions2

import app.zeus.db.AnalyticsTracker
import com.google.firebase.crashlytics.internal.common.g_2
import com.google.gson.internal.e_2
import media.ImageFile
import mentionmodel.MentionItem

suspend fun HostResolver.loadRecentMentions() {
	mentionItems.clear()
	// e_2.r().B() picks which of two queries runs; both cap at 10 rows.
	val recentMentionSuggestions = if (!e_2.r().B()) {
		AnalyticsTracker.getInstance().getDatabase().recentMentionsDao().getAllMentionsSuggestions(10)
	} else {
		AnalyticsTracker.getInstance().getDatabase().recentMentionsDao().getAllMentions(10)
	}
	if (recentMentionSuggestions.isNotEmpty()) {
		recentMentionSuggestions.forEach { suggestion ->
			val data = MentionItem()
			data.img = suggestion.img
			if (suggestion.type == "sites") {
				// Site entries get an ImageFile that carries the mention id.
				data.imgFile = ImageFile()
				data.imgFile!!.id = suggestion.id
			}
			// Stored as an int; only 1 counts as private.
			data.isPrivate = suggestion.isPrivateSite == 1
			data.listType = suggestion.type
			data.name = suggestion.name
			data.url = suggestion.url
			data.id = suggestion.id
			// If g_2.H accepts alternateId, it replaces the id set above.
			if (g_2.H(suggestion.alternateId)) data.id = suggestion.alternateId
			mentionItems.add(data)
		}
	}
	// Published even when empty, so observers also receive an empty list.
	mentionsLiveData.value = mentionItems
}
