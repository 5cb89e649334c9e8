package commentsviewmodel

import androidx.lifecycle.ViewModel

/** The reply screen's topic suggestions; the mention view model serves them. */
class TopicMentionViewModel : ViewModel()
