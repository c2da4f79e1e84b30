/*
 * Robolectric checks of challenge views and renderers against the sample quiz data. They cover
 * MathJax script escaping, the MathJax and shikaku result text, filling input places, the shooter
 * button grid, distinct answer and choice marks, and the result image chosen for each count of
 * right answers.
 */
package jp.co.renmeto.quiz_kit.challenge

import android.graphics.drawable.GradientDrawable
import android.view.View
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.challenge.input.UserInputSource
import jp.co.renmeto.quiz_kit.challenge.math_jax.MathJaxQuestionDescriptionView
import jp.co.renmeto.quiz_kit.challenge.math_jax.MathJaxRenderer
import jp.co.renmeto.quiz_kit.challenge.math_jax.MathJaxScriptBuilder
import jp.co.renmeto.quiz_kit.challenge.shikaku.ShikakuQuestionRenderer
import jp.co.renmeto.quiz_kit.challenge.shooter.ShooterButtonUserIOView
import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.model.question.MCUserChoice
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.question.UserChoice
import jp.co.renmeto.quiz_kit.util.DisplaySettings
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The rules of issue 4 that the question views follow.
 */
@RunWith(RobolectricTestRunner::class)
class ChallengeRulesTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Looks a question up by id in the loaded quiz data; first throws if the id is absent.
     */
    private fun question(id: String): Question = AppHolder.quizData().questions.first { it.id == id }

    @Test
    fun mathJaxScriptEscapesAndSetsTheFontSizeOnce() {
        // The formula holds a double quote, a single quote, a backslash, a newline and U+2028, and
        // each must come out escaped inside the JavaScript string literal.
        val script = MathJaxScriptBuilder.buildTypesetScript(hashMapOf("LaTexFormula" to "a\"b'c\\d\ne\u2028", "fontSize" to "18"))
        assertTrue(script.contains("LaTexFormula.innerHTML=\"a\\\"b\\'c\\\\d\\ne\\u2028\";"))
        // The size is written once as '18px' and is never read back from an element with that id.
        assertEquals(1, Regex("fontSize='18px'").findAll(script).count())
        assertFalse(script.contains("getElementById('fontSize')"))
        assertTrue(script.endsWith("MathJax.Hub.Queue(['Typeset',MathJax.Hub],[show]);"))
    }

    @Test
    fun mathJaxImageScriptWithAndWithoutPath() {
        val withImage = MathJaxScriptBuilder.buildImageScript(hashMapOf("LaTexFormula" to "x"), "pic's.png")
        // A real path is escaped like the formula, prefixed with the drawable resource folder, and
        // shown.
        assertTrue(withImage.contains("image.src='file:///android_res/drawable/pic\\'s.png';image.style.display='block';"))
        // A blank path gives an empty source and a hidden image.
        val without = MathJaxScriptBuilder.buildImageScript(hashMapOf("LaTexFormula" to "x"), " ")
        assertTrue(without.contains("image.src='';image.style.display='none';"))
    }

    @Test
    fun mathJaxResultWithAndWithoutInputAndExplanation() {
        val userInput = context.getString(R.string.qk_question_result_content_user_input)
        val answer = context.getString(R.string.qk_question_result_content_answer)
        val full = MathJaxRenderer.instance.formatResult(context, MCUserChoice(question("m_mc_1"), 0, 0))
        // With input and an explanation: the user's line, then the answer line, then the
        // explanation after a rule, with each formula in $ delimiters.
        assertEquals("$userInput\$x = 1\$<br />$answer\$x = 2\$<hr />\$x = 5 - 3 = 2\$", full)
        val bare = MathJaxRenderer.instance.formatResult(context, UserChoice(question("m_mc_3"), -1, " "))
        assertEquals("$answer\$7\$", bare)
    }

    @Test
    fun shikakuAnswerHtmlShowsAWrongPickThenTheAnswer() {
        // Two choices with the answer at index 1, whose answer text Bee differs from its choice
        // text B.
        val question = Question.fromJson(JSONObject(
            """{"id":"t","description":"d","choices":["A","B"],"choiceAnswers":["","Bee"],"answerIndex":1,"descriptionAnswer":"<p>da</p>"}"""
        ))
        val renderer = ShikakuQuestionRenderer()
        val right = "<div><div class=\"shikaku_question_header\">正解</div>Bee</div>"
        // Picking the answer gives only the answer block, which uses choiceAnswers rather than the
        // choice text.
        assertEquals(right, renderer.buildAnswerHtml(context, UserChoice(question, 1, "B")))
        val wrong = "<div><div class=\"shikaku_question_header\">回答</div>A</div>$right"
        // A wrong pick puts a block with the picked choice text before the answer block.
        assertEquals(wrong, renderer.buildAnswerHtml(context, UserChoice(question, 0, "A")))
        assertEquals("$wrong<p>da</p>", renderer.buildFullHtml(context, UserChoice(question, 0, "A")))
    }

    @Test
    fun showUserInputFillsThePlacesInOrder() {
        val question = question("m_kp_2")
        val view = MathJaxQuestionDescriptionView(context)
        view.question = question
        val input = UserInputSource(question)
        input.inputKey("→")
        input.inputKey("6")
        view.showUserInput(input)
        // After the keys → and 6, the expected formula has 6 in its first place and ? left in the
        // second.
        assertEquals("$6 \\times ? = 36$ (the same number twice)", view.data["LaTexFormula"])
    }

    @Test
    fun shooterButtonsAreLaidOutInRows() {
        val challenge = Challenge("t", listOf(question("m_bt_1")))
        val view = ShooterButtonUserIOView(context, Robolectric.buildAttributeSet().build())
        // Given a size before the challenge is set; the position and height checks below depend on
        // it.
        view.layout(0, 0, 1000, 1000)
        view.setChallenge(challenge)
        view.setQuestionWithChallenge(challenge)
        // The first four buttons form a two-by-two grid: b0 and b1 side by side, with b2 and b3
        // under them in the same columns.
        val (b0, b1, b2, b3) = view.inputButtons.take(4).map { it as View }
        assertTrue(b0.left < b1.left)
        assertEquals(b0.left, b2.left)
        assertEquals(b1.left, b3.left)
        // The second row starts at least 400 px minus 20 dp below the first row's top.
        assertTrue(b2.top >= b0.top + 400 - DisplaySettings.dp(20))
        assertTrue(listOf(b0, b1, b2, b3).all { it.height == 400 })

        // Tapping input button 1 puts it in an output slot that starts 5 dp from the left, and
        // hides the input button while keeping its space.
        view.onInputButtonTapped(view.inputButtons[1])
        val used = view.outputButtons.first { it.inputButton != null }.rect
        assertEquals(DisplaySettings.dp(5), used.left)
        assertEquals(View.INVISIBLE, b1.visibility)
    }

    @Test
    fun answerMarksDifferFromTheIndexAndChoiceMarks() {
        // Each drawable is reduced to its shape and fill colour; the set check passes only if all
        // nine pairs differ.
        val marks = listOf(
            R.drawable.qk_challenge_result_question_answer_ok, R.drawable.qk_challenge_result_question_answer_ng,
            R.drawable.qk_challenge_user_io_number_active_background, R.drawable.qk_challenge_user_io_number_background,
            R.drawable.qk_challenge_mc_question_user_input_choice1, R.drawable.qk_challenge_mc_question_user_input_choice2,
            R.drawable.qk_challenge_mc_question_user_input_choice3, R.drawable.qk_challenge_mc_question_user_input_choice4,
            R.drawable.qk_challenge_mc_question_user_input_choice5
        ).map { (context.getDrawable(it) as GradientDrawable).let { mark -> mark.shape to mark.color!!.defaultColor } }
        assertEquals(marks.size, marks.toSet().size)
    }

    @Test
    fun resultImageFollowsTheLevel() {
        val questions = AppHolder.quizData().questions.take(Challenge.MAX_LEVEL)
        val images = intArrayOf(
            R.drawable.qk_challenge_result_level_0, R.drawable.qk_challenge_result_level_1, R.drawable.qk_challenge_result_level_2,
            R.drawable.qk_challenge_result_level_3, R.drawable.qk_challenge_result_level_4
        )
        // Each round answers the first right questions correctly and blanks the rest, so right
        // runs from 0 up to a perfect score.
        for (right in 0..Challenge.MAX_LEVEL) {
            // A fresh challenge each round, so earlier answers do not carry over.
            val challenge = Challenge("t", questions)
            questions.forEachIndexed { i, question ->
                challenge.answer(UserChoice(question, -1, if (i < right) question.answer else ""))
                challenge.moveToNext()
            }
            val image = AppHolder.style().challengeResultImageResourceID(challenge)
            if (right < Challenge.MAX_LEVEL) {
                assertEquals(images[right], image)
            } else {
                // A perfect score may show either of two level-5 images.
                assertTrue(image == R.drawable.qk_challenge_result_level_5 || image == R.drawable.qk_challenge_result_level_5_2)
            }
        }
    }
}
