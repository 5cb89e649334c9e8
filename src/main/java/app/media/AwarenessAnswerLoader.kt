package app.media

import com.google.gson.Gson
import com.oblalin.aurora.commons.database.core.tables.AwarenessCheckEntity
import awareness.AwarenessSubmissionRequest

internal suspend fun AwarenessViewModel.awarenessAnswerLoader(db: AwarenessCheckEntity, answers: AwarenessCheckEntity) {
  if (okio.v.J(db.jsonString)) {
    // Answers already in requestBody are cleared first, so only the restored ones remain.
    requestBody.answers.clear()
    requestBody.answers.addAll(
      Gson().fromJson<AwarenessSubmissionRequest>(
        answers.jsonString,
        AwarenessSubmissionRequest::class.java
      ).answers
    )
  }
  // The position is restored whether or not answers were appended.
  currentIndexState.value = db.lastSavedQuesPos
}
