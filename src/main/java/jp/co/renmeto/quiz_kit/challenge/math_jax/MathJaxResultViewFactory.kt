/*
 * Builds the answer area for the MathJax result screen: a MathJaxAnswerPresenter whose view is
 * added to the given parent, with its size and margins taken from resources, and then handed back
 * to the caller.
 */
package jp.co.renmeto.quiz_kit.challenge.math_jax

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.challenge.ChallengeActivity
import jp.co.renmeto.quiz_kit.challenge.ChoicePresenter
import jp.co.renmeto.quiz_kit.challenge.QuestionResultEffectViewHolder
import jp.co.renmeto.quiz_kit.challenge.content.ChoiceContentGenerator
import jp.co.renmeto.quiz_kit.component.app_type.drill.activity.DrillResultActivityBase
import jp.co.renmeto.quiz_kit.util.DisplaySettings

class MathJaxResultViewFactory(
    activity: ChallengeActivity, contentGenerator: ChoiceContentGenerator, holder: QuestionResultEffectViewHolder
) : DrillResultActivityBase(activity, contentGenerator, holder) {
    override fun createAnswerView(context: Context, parent: ViewGroup): ChoicePresenter {
        // contentGenerator() supplies the generator that the presenter uses to format each answer.
        val answerPresenter = MathJaxAnswerPresenter(context, contentGenerator())

        val height = context.resources
            .getDimensionPixelSize(R.dimen.qk_challenge_math_jax_question_result_answer_layout_height)
        val bottomMargin = context.resources
            .getDimensionPixelSize(R.dimen.qk_challenge_math_jax_question_result_answer_layout_marginBottom)
        val leftRightMargin = context.resources
            .getDimensionPixelSize(R.dimen.qk_challenge_math_jax_question_result_answer_layout_marginLeftRight)
        val weight = context.resources
            .getInteger(R.integer.qk_challenge_math_jax_question_result_answer_layout_weight)

        // Combines a fixed height from resources with a weight from an integer resource, so a
        // LinearLayout parent can also give spare height to this view.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            height,
            weight.toFloat()
        )
        // The top margin comes from DisplaySettings rather than from resources; left and right
        // share one resource value.
        params.setMargins(
            leftRightMargin,
            DisplaySettings.topMargin(),
            leftRightMargin,
            bottomMargin
        )
        // The view is attached here, so the caller receives a presenter that is already in the
        // layout.
        parent.addView(answerPresenter.view, params)
        return answerPresenter

    }
}
