/*
 * Each test opens a challenge on one sample category through ChallengeScreen and answers it
 * through the views a user would touch, calling expectMarkedAndGoOn after each answer. The private
 * helpers at the end turn a label or value into a view action: tapInputs, enter and key find
 * buttons by their text, stroke and touch dispatch MotionEvents, and backgroundOf and imageOf
 * report which drawable resource a view shows. Besides marks, tests check layout constraints, the
 * result image and answer pages, and the counts written back to the quiz data.
 */
package jp.co.renmeto.quiz_kit.challenge

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.challenge.button.AbstractButtonUserIOView
import jp.co.renmeto.quiz_kit.challenge.html.HTMLQuestionDescriptionView
import jp.co.renmeto.quiz_kit.challenge.html.HtmlContentView
import jp.co.renmeto.quiz_kit.challenge.manual.ManualQuestionIndexView
import jp.co.renmeto.quiz_kit.challenge.math_jax.MathJaxChoiceView
import jp.co.renmeto.quiz_kit.challenge.math_jax.MathJaxMcQuestionView
import jp.co.renmeto.quiz_kit.challenge.math_jax.MathJaxQuestionDescriptionView
import jp.co.renmeto.quiz_kit.challenge.math_jax.MathJaxWebView
import jp.co.renmeto.quiz_kit.challenge.math_jax_key_pad.MathKeyPadUserInputView
import jp.co.renmeto.quiz_kit.challenge.mc.MCQuestionTegakiNoteView
import jp.co.renmeto.quiz_kit.challenge.shikaku.ShikakuBokiShiwakeQuestionDescriptionView
import jp.co.renmeto.quiz_kit.challenge.shooter.ShooterInputButtonView
import jp.co.renmeto.quiz_kit.model.question.AnswerKind
import jp.co.renmeto.quiz_kit.model.question.AnswerKind.BATSU
import jp.co.renmeto.quiz_kit.model.question.AnswerKind.MARU
import jp.co.renmeto.quiz_kit.study.StudyScreens
import jp.co.renmeto.quiz_kit.view.FontFitTextView
import jp.co.renmeto.quiz_kit.view.TegakiView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * One challenge per question view of the sample data: one answer right, one wrong, each marked,
 * then the result.
 */
@RunWith(RobolectricTestRunner::class)
class ChallengeViewsTest {

    @Test
    fun htmlMultipleChoiceFromTheStudyScreen() {
        // subject.tap(cell) gives the intent the cell's tap starts; that intent opens the
        // challenge here instead of a category ID.
        val subject = StudyScreens.subject("s_kanji")
        val cell = subject.indexOf { it.getStudyObject().id == "c_kanji_2" }
        val list = subject.screen.findViewById<ListView>(android.R.id.list)
        // Scrolls the cell into view so its row is a laid-out child when it is read again at the
        // end.
        list.setSelection(cell)
        val screen = ChallengeScreen(subject.tap(cell)!!)
        val description = screen.holder.questionDescriptionView as HTMLQuestionDescriptionView
        assertTrue(description.displayText.startsWith("Q1"))
        val noteButton = screen.holder.containerView.findViewById<View>(R.id.qk_challenge_question_tegaki_note_tegaki)
        noteButton.performClick()
        // One click on the note button opens the note.
        assertEquals(View.VISIBLE, description.tegakiNoteViewStatus)
        stroke(description.tegakiNote.tegakiView)

        screen.views(Button::class.java).first { it.text.toString() == screen.question.answer }.performClick()
        screen.expectMarkedAndGoOn(MARU)
        assertTrue(description.displayText.startsWith("Q2"))
        // On the second question the note's strokes are gone, yet the note stays open, because
        // only this second click closes it.
        assertEquals(0, description.tegakiNote.tegakiView.strokeCount)
        noteButton.performClick()
        assertEquals(View.INVISIBLE, description.tegakiNoteViewStatus)
        // The wrong answer must also be a shown button, so hidden buttons whose text differs from
        // the answer are skipped.
        screen.views(Button::class.java).first { it.isShown && it.text.toString() != screen.question.answer }.performClick()
        screen.expectMarkedAndGoOn(BATSU)

        assertTrue(screen.resultShown)
        // One right answer out of two gives the level_2 image.
        assertEquals(R.drawable.qk_challenge_result_level_2, screen.resultImageResID)
        // The test relies on pausing and resuming the study screen to refresh the cell's score.
        subject.controller.pause().resume()
        screen.idle()
        // ListView children hold only the visible rows, so the row's child index is cell minus
        // firstVisiblePosition; for example, cell 5 with first visible 3 is child 2.
        assertTrue(StudyScreens.texts(list.getChildAt(cell - list.firstVisiblePosition)).contains("1 / 2"))
    }

    @Test
    fun htmlMultipleChoiceBalanceSheet() {
        val screen = ChallengeScreen("c_balance_sheet")
        val buttons = screen.views(Button::class.java, screen.holder.containerView.findViewById(R.id.qk_challenge_question_user_input))
        // Exactly six buttons lie under the user-input container.
        assertEquals(6, buttons.size)
        // Button 0 spans from the parent's left edge to button 2's left, and button 2 starts at
        // button 0's right.
        val tall = buttons[0].layoutParams as ConstraintLayout.LayoutParams
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, tall.leftToLeft)
        assertEquals(buttons[2].id, tall.rightToLeft)
        assertEquals(buttons[0].id, (buttons[2].layoutParams as ConstraintLayout.LayoutParams).leftToRight)

        buttons.first { it.text.toString() == screen.question.answer }.performClick()
        screen.expectMarkedAndGoOn(MARU)
        // The list gathered before the first answer is used again, so these same Button objects
        // must answer the second question.
        buttons.first { it.text.toString() != screen.question.answer }.performClick()
        screen.expectMarkedAndGoOn(BATSU)
        // After one right and one wrong answer, the stored category counts one cleared question.
        assertEquals(1, AppHolder.quizData().findQuizCategoryByID("c_balance_sheet")!!.clearedQuestionsCount)
    }

    @Test
    @Config(shadows = [WebContentsDebugging::class])
    fun mathJaxMultipleChoiceWithPadAndNote() {
        // The shadow records calls to WebView.setWebContentsDebuggingEnabled. enabled is a Boolean
        // that stays null if no call is made, so the check fails both on true and on no call.
        val screen = ChallengeScreen("c_math_mc")
        // The app is not debuggable.
        assertEquals(false, WebContentsDebugging.enabled)
        val holder = screen.holder as MathJaxMcQuestionView
        val tegaki = screen.views(TegakiView::class.java).single()
        // The drawing area must be at least as tall as the note button.
        assertTrue(tegaki.height >= holder.kamiButton!!.height)
        stroke(tegaki)
        stroke(tegaki)
        holder.getContentView().findViewById<View>(R.id.qk_challenge_question_undo_button).performClick()
        // Of two strokes, undo removes one; clear then removes the rest.
        assertEquals(1, tegaki.strokeCount)
        holder.getContentView().findViewById<View>(R.id.qk_challenge_question_clear_button).performClick()
        assertEquals(0, tegaki.strokeCount)

        // Maps an answer kind to the index (0 to 2) of the first choice whose current answer kind
        // matches, and throws if none matches. It reads the holder each time, so it follows the
        // current question.
        val choiceOf = { kind: AnswerKind -> (0..2).first { holder.getChoiceHolder(it)!!.currentChoice()!!.answerKind == kind } }
        val choiceViews = screen.views(MathJaxChoiceView::class.java)
        // The choice views come in index order, so a choice index picks its view from choiceViews
        // directly.
        assertEquals(listOf(0, 1, 2), choiceViews.map { it.index })
        (choiceViews[choiceOf(MARU)].getChildAt(1) as Button).performClick()
        screen.expectMarkedAndGoOn(MARU)

        // The note's choice buttons answer too.
        holder.kamiButton!!.performClick()
        // Searches the whole window, so the note is found wherever it is attached.
        val note = screen.views(MCQuestionTegakiNoteView::class.java, screen.activity.window.decorView).single()
        assertEquals(View.VISIBLE, note.visibility)
        // The note's buttons are numbered from 1; if the wrong choice has index 2, the button "3"
        // is tapped.
        screen.views(Button::class.java, note).first { it.text == "${choiceOf(BATSU) + 1}" }.performClick()
        screen.expectMarkedAndGoOn(BATSU)
        (choiceViews[choiceOf(MARU)].getChildAt(1) as Button).performClick()
        screen.expectMarkedAndGoOn(MARU)

        assertTrue(screen.resultShown)
        val answer = screen.views(MathJaxWebView::class.java, screen.activity.findViewById(R.id.qk_challenge_result_answer)).single()
        // The result's answer page must hold the last question's formula containing "x = 2".
        assertTrue(answer.queuedData!!.mathJaxData["LaTexFormula"]!!.contains("x = 2"))
    }

    @Test
    fun mathKeyPadFillsPlacesAndMarksTheIndex() {
        val screen = ChallengeScreen("c_math_key_pad")
        val index = screen.holder.getQuestionIndexView() as ManualQuestionIndexView
        // The index has one entry per question: three here, matching the three answers given
        // below.
        assertEquals(3, index.childCount)
        assertEquals(R.drawable.qk_challenge_user_io_number_active_background, backgroundOf(index.getChildAt(0)))
        // The first entry has the active background, and the second shows the choice2 image.
        assertEquals(R.drawable.qk_challenge_mc_question_user_input_choice2, imageOf(index.getChildAt(1)))
        val description = screen.holder.questionDescriptionView as MathJaxQuestionDescriptionView
        val page = screen.views(MathJaxWebView::class.java, description).single()
        // Robolectric loads no page, so onPageFinished is called by hand on the view's client so
        // that the page acts as loaded.
        shadowOf(page).webViewClient.onPageFinished(page, page.url)
        assertTrue(screen.views(TegakiView::class.java).single().height >= screen.holder.kamiButton!!.height)
        key(screen, "3")
        // Typing 3 fills the blank of the formula.
        assertEquals("$12 \\div 3 = 4$", description.data["LaTexFormula"])
        key(screen, "決定")
        key(screen, "9")
        // After the answer is submitted with 決定, further keys no longer change the formula.
        assertEquals("$12 \\div 3 = 4$", description.data["LaTexFormula"])
        screen.expectMarkedAndGoOn(MARU)
        // Once the first question is marked, its index entry shows the ok image.
        assertEquals(R.drawable.qk_challenge_result_question_answer_ok, imageOf(index.getChildAt(0)))
        // The second question's formula is the last script sent: it ends by showing the page.
        assertTrue(shadowOf(page).lastEvaluatedJavascript.endsWith("[show]);"))

        // "→" moves to the next place, so 5 and 7 fill two places.
        for (label in listOf("5", "→", "7")) key(screen, label)
        assertEquals("$5 \\times 7 = 36$ (the same number twice)", description.data["LaTexFormula"])
        key(screen, "決定")
        screen.expectMarkedAndGoOn(BATSU)
        assertEquals(R.drawable.qk_challenge_result_question_answer_ng, imageOf(index.getChildAt(1)))
        // The third question is answered by this single key, and expectMarkedAndGoOn follows at
        // once with no 決定.
        key(screen, "π")
        screen.expectMarkedAndGoOn(MARU)
        assertTrue(screen.resultShown)
        // Two right answers out of three give the level_3 image.
        assertEquals(R.drawable.qk_challenge_result_level_3, screen.resultImageResID)
    }

    @Test
    fun journalEntrySplitDoneAndAnswerTables() {
        val screen = ChallengeScreen("c_boki_shiwake")
        // The longest account of the sample, 売掛金, is three em-wide glyphs.
        val account = (screen.holder.questionDescriptionView as ShikakuBokiShiwakeQuestionDescriptionView).kashiAccounts[0]
        // The inner width must fit three times the text size; a 16 px text size needs at least 48
        // px.
        assertTrue(account.width - account.paddingLeft - account.paddingRight >= 3 * (account.selectedView as TextView).textSize)
        // The amount "1,000" with a comma still counts as right against 1000.
        enter(screen, "仕入", "1000", "現金", "1,000")
        screen.expectMarkedAndGoOn(MARU)
        // The accounts are entered on the opposite sides from the answer, so the second question
        // is marked BATSU.
        enter(screen, "売上", "2000", "売掛金", "2000")
        screen.expectMarkedAndGoOn(BATSU)

        // Child 1 of the answer list is the second question's row, and clicking it opens that
        // question's answer page.
        screen.activity.findViewById<android.view.ViewGroup>(R.id.qk_challenge_result_answers).getChildAt(1).performClick()
        val page = screen.views(HtmlContentView::class.java, screen.activity.findViewById(R.id.qk_challenge_result_answer)).single()
        val html = shadowOf(page).lastLoadDataWithBaseURL.data
        // The chosen table must come before the correct one. Without DOT_MATCHES_ALL, `.` stops at
        // line breaks, so all four parts must sit on one line of the HTML.
        val tables = "選んだ答え.*<td>売上 2000</td><td>売掛金 2000</td>.*問題の正解.*<td>売掛金 2000</td><td>売上 2000</td>"
        assertTrue(Regex(tables).containsMatchIn(html))
    }

    @Test
    fun shooterChoicesRiseLockAndMark() {
        val screen = ChallengeScreen("c_shooter_mc")
        // Picks the text view whose text equals the answer (right = true) or differs from it, and
        // returns its RelativeLayout parent; the cast fails for any other parent type.
        val choice = { right: Boolean ->
            screen.views(FontFitTextView::class.java).first { (it.text.toString() == screen.question.answer) == right }.parent as RelativeLayout
        }
        val start = choice(true).top
        // Both the looper clock and 400 ms of real time pass before the check, and the right
        // choice must then have moved up (a smaller top).
        screen.idle(2)
        Thread.sleep(400)
        screen.idle()
        assertTrue(choice(true).top < start)
        val hit = choice(true).top
        touch(choice(true))
        screen.idle()
        // After the hit, the choice keeps the position where it was touched.
        assertEquals(hit, choice(true).top)
        assertEquals(R.drawable.qk_shooter_challenge_choice_answer_maru, backgroundOf(choice(true)))
        screen.expectMarkedAndGoOn(MARU)
        val wrong = choice(false)
        // A second touch on the wrong choice leaves its batsu background in place.
        touch(wrong)
        touch(wrong)
        assertEquals(R.drawable.qk_shooter_challenge_choice_answer_batsu, backgroundOf(wrong))
        screen.expectMarkedAndGoOn(BATSU)
        assertTrue(screen.resultShown)
    }

    @Test
    fun shooterButtonsSpellTheAnswer() {
        val screen = ChallengeScreen("c_shooter_button")
        // Each title taps the first matching button that is still VISIBLE, so the second "4" needs
        // a visible "4" button at the moment of its tap.
        tapInputs(screen, "1", "4", "4")
        screen.expectMarkedAndGoOn(MARU)
        tapInputs(screen, "2", "4")
        screen.expectMarkedAndGoOn(BATSU)
        assertTrue(screen.resultShown)
        // Only the first of the two questions counts as correct.
        assertEquals(1, screen.activity.currentChallenge().result!!.correctCount)
    }

    private fun tapInputs(screen: ChallengeScreen, vararg titles: String) {
        val io = screen.views(AbstractButtonUserIOView::class.java).single()
        for (title in titles) {
            // first() throws if no visible input button has the title.
            io.inputButtons.filterIsInstance<ShooterInputButtonView>()
                .first { it.buttonTitle == title && it.visibility == View.VISIBLE }.performClick()
        }
    }

    private fun enter(screen: ChallengeScreen, kari: String, kariAmount: String, kashi: String, kashiAmount: String) {
        val form = screen.holder.questionDescriptionView as ShikakuBokiShiwakeQuestionDescriptionView
        // A spinner position is the choice's index plus one, so position 0 comes before the first
        // choice; an unknown account gives indexOf -1 and selects position 0.
        form.kariAccounts[0].setSelection(screen.question.choices.indexOf(kari) + 1)
        form.kariAmounts[0].setText(kariAmount)
        form.kashiAccounts[0].setSelection(screen.question.choices.indexOf(kashi) + 1)
        form.kashiAmounts[0].setText(kashiAmount)
        // The form has a single button under the user-input container, and it submits the entry.
        screen.views(Button::class.java, screen.holder.containerView.findViewById(R.id.qk_challenge_question_user_input))
            .single().performClick()
    }

    private fun key(screen: ChallengeScreen, label: String) {
        // Finds the visible key with this label in the only key pad on screen.
        screen.views(Button::class.java, screen.views(MathKeyPadUserInputView::class.java).single())
            .first { it.text.toString() == label && it.visibility == View.VISIBLE }.performClick()
    }

    private fun stroke(view: View) {
        val time = SystemClock.uptimeMillis()
        // One stroke is DOWN at x 1, MOVE at x 20 and UP at x 30, all at y 10 and with the same
        // timestamp, dispatched straight to the view.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 1f, MotionEvent.ACTION_MOVE to 20f, MotionEvent.ACTION_UP to 30f)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 10f, 0))
        }
    }

    private fun touch(view: View) {
        val time = SystemClock.uptimeMillis()
        // A DOWN alone, with no UP, is all a shooter choice is given as a touch.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
    }

    /**
     * Reports the resource ID the view's background drawable was created from.
     */
    private fun backgroundOf(view: View): Int = shadowOf(view.background).createdFromResId

    /**
     * The cast fails for a view that is not an ImageView.
     */
    private fun imageOf(view: View): Int = shadowOf((view as ImageView).drawable).createdFromResId
}
