package jp.co.renmeto.quiz_kit.challenge

import android.view.View
import android.widget.ImageView
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.question.AnswerKind

/**
 * The mark shown over an answer: ok for MARU, ng for anything else.
 */
class QuestionResultEffectViewHolder(val imageView: ImageView) {
    fun show(answerKind: AnswerKind) {
        imageView.setImageResource(
            if (answerKind == AnswerKind.MARU) R.drawable.qk_challenge_result_question_answer_ok
            else R.drawable.qk_challenge_result_question_answer_ng
        )
        imageView.visibility = View.VISIBLE
    }

    fun hide() {
        imageView.visibility = View.GONE
    }
}
