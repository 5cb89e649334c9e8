package questionsearch

/** A page of question results and the token of the next one. */
class QuestionSearchPage {
    var nextPageToken: String? = null
    var listOfItems: ArrayList<PeopleListItem>? = null
}
