package app.questions

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AnswerIncludeBinding
import app.databinding2.AttachmentsIncludeBinding
import app.questiondetail.AnswerViewHolder
import app.questiondetail.QuestionDetailViewHolder
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.sfcore.album.view.LanleTecActivity
import com.oblalin.aurora.sfcore.questions.createQuestion.CreateQuestionActivity
import com.oblalin.aurora.sfcore.questions.createQuestion.fragment.QuesSelectSiteFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion.WriteQuestionFragment
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.sfcore.questions.questionList.QuestionListFragment
import com.simpplr.cb.envestnet.R
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testrun.MainThreadRetrofit

/** Questions and answers (type 1, after its log-in): asked in a site's composer, with a description or a picture; answered with a picture on the question's page. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class QuestionScreensJobTest {
    @get:Rule
    val backend = StandIn.Backend(logIn = true)

    /** The site sit-1's Ask composer, as its question list's Ask opens it. */
    private fun composer(): CreateQuestionActivity {
        StandIn.online()
        return backend.open(CreateQuestionActivity::class.java, Intent(BaseApplication.instance, CreateQuestionActivity::class.java)
            .putExtra("coming_form", "siteQuestionList").putExtra("data", bundleOf("siteId" to "sit-1", "sitename" to "Company News")))
    }

    private fun CreateQuestionActivity.writer() = supportFragmentManager.fragments.filterIsInstance<WriteQuestionFragment>().single()

    /** The composer's question titled [title] posted: the question's page, which the composer opens. */
    private fun CreateQuestionActivity.post(title: String): QuestionDetailActivity {
        writer().requireView().findViewById<EditText>(R.id.inputTextQuestion).setText(title)
        writer().mBinding.postButton.performClick()
        return backend.open(QuestionDetailActivity::class.java, StandIn.started(QuestionDetailActivity::class.java))
    }

    /** The attachment dialog's Photos tapped on [screen] (photos allowed): the gallery answers with a picture. */
    private fun pickAPicture(screen: Activity) {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.selectphotosid).performClick()
        val app = BaseApplication.instance
        val photo = File(app.cacheDir, "gallery/stall.png").also { it.parentFile!!.mkdirs(); ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(app, app.packageName + ".provider", photo)))
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks()
    }

    /** What the question's page shows, laid out. */
    private fun QuestionDetailActivity.shown(): List<String> = binding.answerList.run {
        ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
        measure(0, 0); layout(0, 0, 1080, 4000)
        (0 until childCount).flatMap { StandIn.texts(getChildAt(it)) }
    }

    /** The pictures drawn (the 40-wide upload) in the attachments that [of] picks from the page's rows. */
    private fun QuestionDetailActivity.pictures(of: (RecyclerView.ViewHolder) -> AttachmentsIncludeBinding?): List<View> = binding.answerList.run {
        shown()
        (0 until childCount).mapNotNull { of(getChildViewHolder(getChildAt(it))) }.flatMap { it.container.children.toList() }
            .filter { ((it as? ImageView)?.drawable as? BitmapDrawable)?.bitmap?.width == 40 }
    }

    /** A description typed in the composer reads on the question's page as text (no document, no tags), its line break kept. */
    @Test
    fun aQuestionsDescriptionReadsAsText() {
        val activity = composer()
        activity.writer().requireView().findViewById<EditText>(R.id.inputTextDescription).setText("Any lockers near the gym?\nOr by reception?")
        val page = activity.post("Where do I keep my bag?")
        StandIn.waitFor { page.shown().takeIf { "Any lockers near the gym?\nOr by reception?" in it } }
    }

    /** The link in que-1's description, tapped on its page, opens its address. */
    @Test
    fun aLinkInAQuestionsDescriptionOpens() {
        StandIn.online()
        val page = backend.open(QuestionDetailActivity::class.java, Intent(BaseApplication.instance, QuestionDetailActivity::class.java)
            .putExtra("questionId", "que-1").putExtra("siteId", "sit-1"))
        val description = StandIn.waitFor { page.shown(); (page.binding.answerList.findViewHolderForAdapterPosition(0) as? QuestionDetailViewHolder)
            ?.binding?.parentQuestionLayout?.tvQuesDescription?.takeIf { "room booking tool" in it.text } }
        (description.text as Spanned).run { getSpans(0, length, ClickableSpan::class.java) }.single().onClick(description)
        assertEquals("https://example.org/rooms", shadowOf(page).nextStartedActivity.dataString)
    }

    /** A picture picked through the composer's attach (its +) is uploaded, kept with the question, and held and drawn by its page; its tap opens the picture. */
    @Test
    fun aQuestionAskedWithAPictureKeepsIt() {
        shadowOf(BaseApplication.instance).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val activity = composer()
        activity.writer().requireView().findViewById<View>(R.id.plusIcon).performClick()
        pickAPicture(activity)
        val media = ViewModelProvider(activity.writer())[LeftPeopleViewModel::class.java]
        backend.until { media.mediaItems.singleOrNull()?.fileId?.startsWith("fil-") == true }
        val fileId = media.mediaItems.single()!!.fileId
        val page = activity.post("Is this stall ours?")
        backend.until { page.viewModel.questionDetail?.listOfFiles != null }
        assertEquals(listOf(fileId), page.viewModel.questionDetail!!.listOfFiles!!.map { it.id })
        StandIn.waitFor { page.pictures { (it as? QuestionDetailViewHolder)?.binding?.parentQuestionLayout?.attachmentsLayout }.singleOrNull() }.performClick()
        StandIn.started(LanleTecActivity::class.java)
    }

    /** A picture picked through the answer composer's attach on que-1's page is sent with the answer, kept, and drawn on its row when the page is opened again; its tap opens the picture's screen. */
    @Test
    fun anAnswersPictureIsKept() {
        shadowOf(BaseApplication.instance).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        StandIn.online()
        val page = backend.open(QuestionDetailActivity::class.java, Intent(BaseApplication.instance, QuestionDetailActivity::class.java)
            .putExtra("questionId", "que-1").putExtra("siteId", "sit-1"))
        backend.until { page.viewModel.questionDetail != null }
        val editor = page.binding.postParentLayout
        editor.postAttachView.performClick()
        pickAPicture(page)
        backend.until { page.attachmentViewModel.mediaItems.singleOrNull()?.fileId?.startsWith("fil-") == true }
        editor.postCommentEditText.setText("This one.\nThe blue stall.")
        editor.postButtonTextView.performClick()
        StandIn.waitFor { page.shown().takeIf { t -> t.any { "This one.\nThe blue stall." in it } } } // its line break kept
        val again = backend.open(QuestionDetailActivity::class.java, Intent(BaseApplication.instance, QuestionDetailActivity::class.java)
            .putExtra("questionId", "que-1").putExtra("siteId", "sit-1"))
        StandIn.waitFor { again.pictures { (it as? AnswerViewHolder)?.binding?.attachmentsLayout }.singleOrNull() }.performClick()
        backend.open(LanleTecActivity::class.java, StandIn.started(LanleTecActivity::class.java))
        again.binding.closeButton.performClick() // opened as a notification opens it (no coming_form): its X closes it
        assertTrue(again.isFinishing)
    }

    /** The answer row of the page showing [text], laid out. */
    private fun QuestionDetailActivity.answer(text: String): AnswerIncludeBinding? = binding.answerList.run {
        shown()
        (0 until childCount).mapNotNull { (getChildViewHolder(getChildAt(it)) as? AnswerViewHolder)?.binding }.firstOrNull { text in it.answerBody.text.toString() }
    }

    /** The control showing [text] in the latest dialog, tapped. */
    private fun tapInDialog(text: String) = ArrayList<View>().also {
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first { it.hasOnClickListeners() }.performClick()

    /** On que-1's page, Ada's answer shows Edit and Delete, Chloe's neither; Edit changes Ada's (kept, shown), Delete removes it (kept, gone). */
    @Test
    fun anAnswersEditAndDeleteAreItsAuthors() {
        StandIn.online()
        val page = backend.open(QuestionDetailActivity::class.java, Intent(BaseApplication.instance, QuestionDetailActivity::class.java)
            .putExtra("questionId", "que-1").putExtra("siteId", "sit-1"))
        backend.until { page.viewModel.questionDetail != null }
        val editor = page.binding.postParentLayout
        editor.postCommentEditText.setText("Try Thaikhun.")
        editor.postButtonTextView.performClick()
        val mine = StandIn.waitFor { page.answer("Try Thaikhun.") }
        val theirs = page.answer("Use the Rooms page")!!
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE),
            listOf(mine.tvEditAnswer, mine.tvDeleteAnswer, theirs.tvEditAnswer, theirs.tvDeleteAnswer).map { it.visibility })
        val id = mine.mAnswer!!.id!!
        mine.tvEditAnswer.performClick()
        assertEquals("Try Thaikhun.", editor.postCommentEditText.text.toString())
        editor.postCommentEditText.setText("Try Thaikhun by the station.")
        editor.postButtonTextView.performClick()
        val edited = StandIn.waitFor { page.answer("by the station") }
        assertTrue(backend.get("qna/v1/answer/$id/view").getJSONObject("result").getString("body").contains("by the station"))
        edited.tvDeleteAnswer.performClick()
        tapInDialog(page.getString(R.string.action_delete))
        backend.until { backend.get("qna/v1/answer/$id/view").isNull("result") }
        StandIn.waitFor { page.shown().takeIf { t -> t.none { "Thaikhun" in it } } }
    }

    /** que-1 with 17 more answers (18, newest first): its page shows a page of 16; scrolled to its end, the next page brings the oldest, Chloe's. */
    @Test
    fun aQuestionsLaterAnswersShowAtTheEndOfItsPage() {
        repeat(17) { backend.post("qna/v1/answer/new", """{"questionId":"que-1","body":"<p>Room tip ${it + 1}.</p>"}""") }
        StandIn.online()
        val page = backend.open(QuestionDetailActivity::class.java, Intent(BaseApplication.instance, QuestionDetailActivity::class.java)
            .putExtra("questionId", "que-1").putExtra("siteId", "sit-1"))
        StandIn.waitFor { page.answer("Room tip 17.") }
        // To the last row, and a scroll that settles there: the page asks for the next answers.
        val rows = page.binding.answerList
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        rows.smoothScrollBy(0, 10)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        StandIn.waitFor { page.answer("Use the Rooms page") }
    }

    /** Ada's own question, deleted from its page (its options, Delete, then Delete): the back end has it no more and the page closes. */
    @Test
    fun aQuestionIsDeletedFromItsPage() {
        val page = composer().post("Who keeps the spare keys to meeting room 3?")
        backend.until { page.viewModel.questionDetail != null }
        val id = page.viewModel.questionDetail!!.id!!
        val options = { page.shown(); page.binding.answerList.findViewHolderForAdapterPosition(0)?.let { (it as QuestionDetailViewHolder).binding.parentQuestionLayout.optionsMenu } }
        StandIn.waitFor { options()?.takeIf { it.visibility == View.VISIBLE } }.performClick()
        tapInDialog(page.getString(R.string.common_delete))
        tapInDialog(page.getString(R.string.common_delete))
        backend.until { page.isFinishing }
        assertEquals(300, shadowOf(page).resultCode)
        assertTrue(backend.get("qna/v1/question/$id/view").isNull("result"))
    }

    /** Chloe's answer to que-1, upvoted by Ada (before) and by Ben: its question's page shows 2 votes on it, and Ada's own vote as given; at a phone's size its asker's picture and its Answer take a touch (Ben's profile; the answer box). */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun anAnswersVotesShowOnItsQuestionsPage() {
        val ben = StandIn.token(backend.server, "ben@example.org")
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(backend.server.baseUrl() + "qna/v1/answer/ans-1/upvote")
            .header("Authorization", "Bearer $ben").post(okhttp3.FormBody.Builder().build()).build()).execute().close()
        StandIn.online()
        val page = backend.open(QuestionDetailActivity::class.java, Intent(BaseApplication.instance, QuestionDetailActivity::class.java)
            .putExtra("questionId", "que-1").putExtra("siteId", "sit-1"))
        backend.until { page.viewModel.questionDetail != null }
        val theirs = StandIn.waitFor { page.answer("Use the Rooms page") }
        assertEquals("2", theirs.answerVotes.text.toString())
        assertEquals(true, theirs.mAnswer!!.isVoted)
        val question = (page.binding.answerList.findViewHolderForAdapterPosition(0) as QuestionDetailViewHolder).binding.parentQuestionLayout
        StandIn.tap(question.answerLabel)
        assertTrue(page.binding.postParentLayout.postCommentEditText.hasFocus())
        StandIn.tap(question.authorImage)
        assertEquals("usr-2", StandIn.started(DetailActivity_All::class.java).getStringExtra("peopleId"))
    }

    /** A site's question list at a phone's size: its back, sort, search-clear and clear-filter controls are laid out where a finger can tap them; the sort's tap offers the sorts; back goes back as the system back does there (the screen closes). */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theQuestionListsIconsCanBeTapped() {
        val host = backend.open(FragmentActivity::class.java, Intent(BaseApplication.instance, FragmentActivity::class.java))
        val list = QuestionListFragment().apply { arguments = bundleOf("data" to bundleOf("siteId" to "sit-1", "sitename" to "Company News")) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        backend.until { list.viewModel.isDataLoaded.value == true }
        assertEquals(emptyList<String>(), StandIn.untappable(list.requireView(), R.id.ivBack, R.id.ivSort, R.id.ivClose, R.id.tvClearFilter))
        assertTrue(list.requireView().findViewById<android.widget.TextView>(R.id.tvClearFilter).text.isNotBlank())
        StandIn.tap(list.requireView().findViewById(R.id.ivSort))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        StandIn.tap(list.requireView().findViewById(R.id.ivBack))
        assertTrue(host.isFinishing)
    }

    /** A site's question list: the "Asked by me" chip, then Clear filter: the site's questions show again. */
    @Test
    fun clearFilterListsTheSitesQuestionsAgain() {
        val host = backend.open(FragmentActivity::class.java, Intent(BaseApplication.instance, FragmentActivity::class.java))
        val list = QuestionListFragment().apply { arguments = bundleOf("data" to bundleOf("siteId" to "sit-1", "sitename" to "Company News")) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        backend.until { list.viewModel.isDataLoaded.value == true }
        val chips = list.requireView().findViewById<RecyclerView>(R.id.rvFilter)
        chips.measure(0, 0); chips.layout(0, 0, 4000, 200)
        list.viewModel.isDataLoaded.value = false
        chips.findViewHolderForAdapterPosition(list.viewModel.filterItems.indexOfFirst { it.value == "askedByMe" })!!.itemView.performClick()
        backend.until { list.viewModel.isDataLoaded.value == true }
        list.viewModel.isDataLoaded.value = false
        list.requireView().findViewById<View>(R.id.tvClearFilter).performClick()
        backend.until { list.viewModel.isDataLoaded.value == true }
        assertEquals(listOf("How do I book a meeting room?"), list.viewModel.questionItems.filter { !it.isLoaderUi }.map { it.title })
    }

    /** At a phone's size, Ask from the questions list: a site picked and Next tapped, the question's fields, attach, mention, info and Post are laid out where a finger can tap them over the site list; the attach icon's tap offers the attachments; a question typed is posted by touch. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theAskComposersIconsCanBeTapped() {
        StandIn.online()
        val ask = backend.open(CreateQuestionActivity::class.java, Intent(BaseApplication.instance, CreateQuestionActivity::class.java).putExtra("coming_form", "globalQuestionList"))
        val sites = ask.supportFragmentManager.fragments.filterIsInstance<QuesSelectSiteFragment>().single()
        backend.until { sites.viewModel.siteList.isNotEmpty() }
        assertEquals(emptyList<String>(), StandIn.untappable(sites.requireView(), R.id.searchEditText, R.id.clearSearch, R.id.btnNext))
        StandIn.tap(sites.binding!!.siteRecyclerView.getChildAt(0))
        StandIn.tap(sites.binding!!.btnNext)
        val screen = StandIn.waitFor { ask.supportFragmentManager.fragments.filterIsInstance<WriteQuestionFragment>().singleOrNull()?.view }
        assertEquals(emptyList<String>(), StandIn.untappable(screen, R.id.inputTextQuestion, R.id.inputTextDescription, R.id.plusIcon, R.id.tv_mention_icon, R.id.infoicon, R.id.postButton))
        StandIn.tap(screen.findViewById(R.id.plusIcon))
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.selectphotosid) != null)
        ShadowDialog.getLatestDialog().dismiss()
        StandIn.tap(screen.findViewById(R.id.inputTextQuestion))
        screen.findViewById<EditText>(R.id.inputTextQuestion).setText("Is the gym open on Sundays?")
        StandIn.tap(screen.findViewById(R.id.postButton))
        StandIn.started(QuestionDetailActivity::class.java)
    }
}
