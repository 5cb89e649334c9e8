/*
 * Rebuilds mentionItems from at most 10 stored recent mentions and publishes the list to
 * mentionsLiveData; the database read runs on the IO dispatcher.
 */
package mentions2

import mentions.MentionViewModel

import app.context.BaseApplication
import com.oblalin.aurora.commons.database.core.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.firebase.crashlytics.internal.common.g_2
import com.google.gson.internal.e_2
import media.ImageFile
import mentionmodel.MentionItem

suspend fun MentionViewModel.loadRecentMentions() {
	mentionItems.clear()
	val recentMentionSuggestions = withContext(Dispatchers.IO) {
		val dao = AppDatabase.getInstance(BaseApplication.instance).recentMentionsDao()
		// The e_2.r().B() result picks which of the two DAO queries supplies the rows.
		if (!e_2.r().B()) dao.getAllMentionsSuggestions(10) else dao.getAllMentions(10)
	}
	if (recentMentionSuggestions.isNotEmpty()) {
		recentMentionSuggestions.forEach { suggestion ->
			val data = MentionItem()
			data.img = suggestion.img
			// Only rows typed "sites" get an ImageFile, and its id copies the row id.
			if (suggestion.type == "sites") {
				data.imgFile = ImageFile()
				data.imgFile!!.id = suggestion.id
			}
			// isPrivateSite is stored as an int, so only 1 becomes true.
			data.isPrivate = suggestion.isPrivateSite == 1
			data.listType = suggestion.type
			data.name = suggestion.name
			data.url = suggestion.url
			data.id = suggestion.id
			if (g_2.H(suggestion.alternateId)) data.id = suggestion.alternateId
			mentionItems.add(data)
		}
	}
	// This runs even when no rows came back, so observers then see the emptied list.
	mentionsLiveData.value = mentionItems
}
