/*
 * Builds a five-row calculator-style key pad in code and turns each key press into input for the
 * current question. Every key, whether digit, arrow, "C", "." or "決定", goes through the same click
 * path: its label is passed to the shared UserInputSource, and then the delegate is notified.
 * setQuestionWithChallenge must run before presses have any effect, because it creates a fresh
 * UserInputSource per question. It also shows the arrow keys only for multi-place answers and
 * labels up to four extra keys from the question's choices.
 */
package jp.co.renmeto.quiz_kit.challenge.math_jax_key_pad

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.challenge.QuestionBindable
import jp.co.renmeto.quiz_kit.challenge.input.UserInputSource
import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.model.question.Question

class MathKeyPadUserInputView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : LinearLayoutCompat(context, attrs, defStyle), QuestionBindable {

  override var question: Question? = null
  override var questionIndex: Int = 0
  /**
   * Null until a question is set; when the bound question is null, the previous input is kept.
   */
  var userInput: UserInputSource? = null
  var delegate: OnInputSubmitListener? = null

  val prevButton: AppCompatButton = createKeyButton(context, "←")
  val nextButton: AppCompatButton = createKeyButton(context, "→")
  /**
   * Start with empty labels; setQuestionWithChallenge gives them choice text per question.
   */
  val extButton1: AppCompatButton = createKeyButton(context, "")
  val extButton2: AppCompatButton = createKeyButton(context, "")
  val extButton3: AppCompatButton = createKeyButton(context, "")
  val extButton4: AppCompatButton = createKeyButton(context, "")

  init {
    orientation = VERTICAL
    gravity = Gravity.CENTER

    val group1 = LinearLayoutCompat(context).apply {
      gravity = Gravity.NO_GRAVITY
      addWeightedButton(this, prevButton, 1f)
      addWeightedButton(this, nextButton, 1f)
      addWeightedButton(this, createKeyButton(context, "C"), 1f)
      addWeightedButton(this, extButton4, 1f)
    }
    // Each row gets zero height and weight 1, so the five rows split the pad's height equally.
    addView(group1, LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

    val group2 = LinearLayoutCompat(context).apply {
      gravity = Gravity.NO_GRAVITY
      addWeightedButton(this, createKeyButton(context, "7"), 1f)
      addWeightedButton(this, createKeyButton(context, "8"), 1f)
      addWeightedButton(this, createKeyButton(context, "9"), 1f)
      addWeightedButton(this, extButton3, 1f)
    }
    addView(group2, LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

    val group3 = LinearLayoutCompat(context).apply {
      gravity = Gravity.NO_GRAVITY
      addWeightedButton(this, createKeyButton(context, "4"), 1f)
      addWeightedButton(this, createKeyButton(context, "5"), 1f)
      addWeightedButton(this, createKeyButton(context, "6"), 1f)
      addWeightedButton(this, extButton2, 1f)
    }
    addView(group3, LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

    val group4 = LinearLayoutCompat(context).apply {
      gravity = Gravity.NO_GRAVITY
      addWeightedButton(this, createKeyButton(context, "1"), 1f)
      addWeightedButton(this, createKeyButton(context, "2"), 1f)
      addWeightedButton(this, createKeyButton(context, "3"), 1f)
      addWeightedButton(this, extButton1, 1f)
    }
    addView(group4, LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

    val group5 = LinearLayoutCompat(context).apply {
      gravity = Gravity.NO_GRAVITY
      // Weight 2 of a row total of 4 gives "0" half the row, and "." and "決定" a quarter each.
      addWeightedButton(this, createKeyButton(context, "0"), 2f)
      addWeightedButton(this, createKeyButton(context, "."), 1f)
      addWeightedButton(this, createKeyButton(context, "決定"), 1f)
    }
    addView(group5, LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
  }

  fun addWeightedButton(
    parent: LinearLayoutCompat, keyPadButton: AppCompatButton, weight: Float
  ) {
    // Zero width with a weight lets the weights alone decide each key's share of the row.
    val params =
      LinearLayoutCompat.LayoutParams(
        0,
        ViewGroup.LayoutParams.MATCH_PARENT,
        weight
      )
     parent.addView(keyPadButton, params)
  }

  fun createKeyButton(
    context: Context,
    text: String
  ) : AppCompatButton {
    val keyButton = AppCompatButton(context).apply {
      setText(text)
      setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
      typeface = Typeface.DEFAULT_BOLD
      isAllCaps = false
      setBackgroundResource(R.drawable.qk_challenge_result_button_background)
      setOnClickListener {
        // the current label is sent, since the extra buttons are relabelled per question
        userInput?.inputKey(this.text.toString())
        // The delegate is told after every key, not only after "決定", and only when an input
        // exists.
        userInput?.also { userInput ->
          delegate?.onSubmit(userInput)
        }
      }
    }
    return keyButton
  }

  /**
   * Implemented by the question holder, which decides between a choice answer and a preview
   * update.
   */
  interface OnInputSubmitListener {
    fun onSubmit(userInput: UserInputSource)
  }

  override fun bindChallenge(challenge: Challenge) {
    super.bindChallenge(challenge)
  }

  override fun setQuestionWithChallenge(challenge: Challenge) {
    super.setQuestionWithChallenge(challenge)
    val question = question ?: return
    // A new input per question, so nothing typed for the previous question carries over.
    val input = UserInputSource(question)
    userInput = input

    // The arrow keys matter only when the answer has two or more places; with one place they are
    // hidden.
    if (input.answers().size >= 2) {
      prevButton.visibility = View.VISIBLE
      nextButton.visibility = View.VISIBLE
    } else {
      // INVISIBLE rather than GONE keeps the slot, so the other keys in the row keep their width.
      prevButton.visibility = View.INVISIBLE
      nextButton.visibility = View.INVISIBLE
    }

    // Extra keys fill the right column from the bottom up: with choices ["a", "b"], the key beside
    // 1-2-3 shows "a", the one beside 4-5-6 shows "b", and the two above are hidden.
    if (question.choices.size >= 1) {
      extButton1.visibility = View.VISIBLE
      extButton1.text = question.choices[0]
    } else {
      extButton1.visibility = View.INVISIBLE
    }

    if (question.choices.size >= 2) {
      extButton2.visibility = View.VISIBLE
      extButton2.text = question.choices[1]
    } else {
      extButton2.visibility = View.INVISIBLE
    }

    if (question.choices.size >= 3) {
      extButton3.visibility = View.VISIBLE
      extButton3.text = question.choices[2]
    } else {
      extButton3.visibility = View.INVISIBLE
    }

    if (question.choices.size >= 4) {
      extButton4.visibility = View.VISIBLE
      extButton4.text = question.choices[3]
    } else {
      extButton4.visibility = View.INVISIBLE
    }
  }
}
