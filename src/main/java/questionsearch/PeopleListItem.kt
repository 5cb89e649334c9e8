package questionsearch

/** A row of the question results: a question, or (isLoaderUI) the footer shown while the next page loads. */
class PeopleListItem(
    var itemType: String? = null,
    var item: QuestionItem2? = null,
    var isLoaderUI: Boolean = false
)
