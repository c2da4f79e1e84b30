/*
 * Shows one key-pad math question: a handwriting area, a lazily created note view and the
 * on-screen key pad from the same package. The holder registers as the key pad's delegate, so
 * every key press comes back through onSubmit. Choice input is reported to the answer listener,
 * and other input is previewed in the MathJax description view. bindQuestion resets both drawing
 * surfaces on each new question and, for inputs with several places, refreshes the preview from
 * the key pad's current input.
 */
package jp.co.renmeto.quiz_kit.challenge.math_jax_key_pad

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.challenge.ChallengeActivity
import jp.co.renmeto.quiz_kit.challenge.ChallengeStateListener
import jp.co.renmeto.quiz_kit.challenge.QuestionContentViewHolder
import jp.co.renmeto.quiz_kit.challenge.TegakiNoteView
import jp.co.renmeto.quiz_kit.challenge.input.UserInputSource
import jp.co.renmeto.quiz_kit.challenge.math_jax.MathJaxQuestionDescriptionView
import jp.co.renmeto.quiz_kit.util.ListUtils
import jp.co.renmeto.quiz_kit.model.GR
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.question.UserChoice
import jp.co.renmeto.quiz_kit.view.TegakiView

class MathKeyPadQuestionHolder(
  challengeActivity: ChallengeActivity
) : QuestionContentViewHolder(
  challengeActivity,
  R.layout.qk_challenge_math_jax_key_pad_question_content,
  R.id.qk_challenge_question_description,
  0
), MathKeyPadUserInputView.OnInputSubmitListener {
  /**
   * Stays null until the first tap on the kami button creates it; later taps reuse it, and
   * bindQuestion clears it for each new question.
   */
  var noteView: TegakiNoteView? = null

  private val questionIndexView: ChallengeStateListener
  val tegakiView: TegakiView
  private val keyPadView: MathKeyPadUserInputView

  init {
    this.tegakiView = containerView.findViewById<TegakiView>(R.id.qk_challenge_question_tegaki)
    tegakiView.setTextColor(Color.BLUE)
    this.keyPadView = containerView.findViewById<MathKeyPadUserInputView>(R.id.qk_challenge_question_user_input).also {
      it.delegate = this@MathKeyPadQuestionHolder
    }
    // The cast throws ClassCastException if the layout's index view does not implement
    // ChallengeStateListener.
    this.questionIndexView = containerView.findViewById<View>(R.id.qk_challenge_question_index) as ChallengeStateListener
    // Registers the key pad with the base holder's bindables.
    addQuestionBindable(keyPadView)
    setupButtons(challengeActivity)
    // SafeMode の場合は非表示にする
    if (challengeActivity.resources.getBoolean(R.bool.qk_safe_mode)) {
      kamiButton?.visibility = View.INVISIBLE
    }
  }

  /**
   * Runs after every key press. With no bound question the input is dropped; otherwise a choice
   * becomes a UserChoice carrying its index and text, and anything else only updates the on-screen
   * preview.
   */
  override fun onSubmit(userInput: UserInputSource) {
    val question = question ?: return
    if (userInput.isChoice()) {
      answerListener.onUserChoice(UserChoice(question, userInput.choiceIndex(), userInput.choiceText()))
    } else {
      val descriptionView = this.questionDescriptionView as MathJaxQuestionDescriptionView?
      descriptionView?.showUserInput(userInput)
    }
  }

  override fun getQuestionIndexView(): ChallengeStateListener {
    return questionIndexView
  }

  private fun setupButtons(challengeActivity: ChallengeActivity) {
    containerView.findViewById<View>(R.id.qk_challenge_question_note_clear_button).setOnClickListener { view: View? ->
      GR.instance().oggSoundPlayer.play(R.raw.qk_challenge_tegaki_user_clear)
      this.tegakiView.clear()
    }
    containerView.findViewById<View>(R.id.qk_challenge_question_kami_button).setOnClickListener { view: View? ->
      if (this.noteView == null) {
        // Created once and kept, so notes survive reopening within the same holder.
        this.noteView = TegakiNoteView.factory.create(LayoutInflater.from(challengeActivity))
      }
      noteView?.let { ListUtils.show(it) }
    }
  }

  override fun bindQuestion(question: Question) {
    super.bindQuestion(question)
    // Handwriting from the previous question is wiped before the new one is shown.
    this.tegakiView.clear()
    this.noteView?.clear()
    // Shows the input preview only when the key pad already holds an input with at least two
    // places.
    val placeCount = keyPadView.userInput?.answers()?.size ?: return
    // For example, an answer with a single place leaves the preview untouched.
    if (placeCount < 2) {
      return
    }
    val userInput = keyPadView.userInput ?: return
    val descriptionView = this.questionDescriptionView as MathJaxQuestionDescriptionView?
    descriptionView?.showUserInput(userInput)
  }
}
