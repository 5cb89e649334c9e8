package questionsearch

/** A question found by the global search, as the back end sends it. */
class QuestionItem2 {
    var questionId: String? = null

    /** The question id, under the name the question-detail matcher reads. */
    val id: String? get() = questionId
    var title: String? = null
    var url: String? = null
    var siteId: String? = null
    var site: Site? = null
    var img: String? = null
    var imgLandscape: String? = null
    var answerCount: Int? = null
    var hasApprovedAnswer: Boolean? = null
    var isDuplicate: Boolean? = null

    /** The question's site and its picture documents. */
    class Site {
        var siteId: String? = null
        var name: String? = null
        var img: String? = null
        var imgContentDocumentId: String? = null
        var siteTitleContentDocumentId: String? = null
    }
}
