/*
 * Drives the shared shooter question screen: it styles the question description and number image
 * for each challenge and slides the user input view in and out. applyChallenge picks a Tall or
 * Normal set of dimension and drawable resources from the question type and applies it to the
 * description and the index image. playEnterAnimation slides the input view in from the right,
 * enables it only when the slide ends, then calls onEnterAnimationEnd. playExitAnimation disables
 * it first, slides it out to the left, hides it and calls onExitAnimationEnd. The holder also acts
 * as its own ChallengeStateListener owner.
 */
package jp.co.renmeto.quiz_kit.challenge.shooter

import android.graphics.Bitmap
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout

import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.challenge.ChallengeActivity
import jp.co.renmeto.quiz_kit.challenge.QuestionContentViewHolder
import jp.co.renmeto.quiz_kit.challenge.ChallengeStateListener
import jp.co.renmeto.quiz_kit.model.GR
import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.question.QuestionType
import jp.co.renmeto.quiz_kit.model.question.UserChoice
import jp.co.renmeto.quiz_kit.service.ChallengeService

abstract class ShooterQuestionContentViewHolder(
    quizChallengeActivity: ChallengeActivity,
    layoutId: Int,
    descriptionId: Int
) : QuestionContentViewHolder(quizChallengeActivity, layoutId, descriptionId, 0), ChallengeStateListener {
    /**
     * Number images for questions 1 to 10, indexed by the zero-based status index.
     */
    private val indexImageResIds = intArrayOf(
        R.drawable.qk_shooter_challenge_q1,
        R.drawable.qk_shooter_challenge_q2,
        R.drawable.qk_shooter_challenge_q3,
        R.drawable.qk_shooter_challenge_q4,
        R.drawable.qk_shooter_challenge_q5,
        R.drawable.qk_shooter_challenge_q6,
        R.drawable.qk_shooter_challenge_q7,
        R.drawable.qk_shooter_challenge_q8,
        R.drawable.qk_shooter_challenge_q9,
        R.drawable.qk_shooter_challenge_q10
    )
    private val indexImage = containerView.findViewById<ImageView>(
        R.id.qk_challenge_question_index
    )
    private val userInputView = containerView.findViewById<View>(
        R.id.qk_challenge_question_user_input
    ) as ShooterUserIOView

    /**
     * Runs after userInputView is assigned, since Kotlin initialises properties and init blocks in
     * declaration order.
     */
    init {
        registerInputView(userInputView)
    }

    /**
     * Each entry gives, in the constructor order above, the height, two text sizes, background,
     * four paddings and two top margins for one description size.
     */
    @Suppress("EnumEntryName")
    private enum class ContentType(
        val questionDescriptionLayoutHeightResId: Int,
        val questionDescriptionWordTextSizeResId: Int,
        val questionDescriptionDescriptionTextSizeResId: Int,
        val questionDescriptionBackgroundResId: Int,
        val questionDescriptionPaddingLeftResId: Int,
        val questionDescriptionPaddingTopResId: Int,
        val questionDescriptionPaddingRightResId: Int,
        val questionDescriptionPaddingBottomResId: Int,
        val questionDescriptionMarginTopResId: Int,
        val questionIndexMarginTopResId: Int
    ) {
        Tall(
            R.dimen.qk_shooter_challenge_question_description_l_layout_height,
            R.dimen.qk_shooter_challenge_question_description_l_word_textSize,
            R.dimen.qk_shooter_challenge_question_description_l_description_textSize,
            R.drawable.qk_shooter_challenge_question_description_background_l,
            R.dimen.qk_shooter_challenge_question_description_l_layout_paddingLeft,
            R.dimen.qk_shooter_challenge_question_description_l_layout_paddingTop,
            R.dimen.qk_shooter_challenge_question_description_l_layout_paddingRight,
            R.dimen.qk_shooter_challenge_question_description_l_layout_paddingBottom,
            R.dimen.qk_shooter_challenge_question_description_l_layout_marginTop,
            R.dimen.qk_shooter_challenge_question_description_l_index_layout_marginTop
        ),
        Normal(
            R.dimen.qk_shooter_challenge_question_description_m_layout_height,
            R.dimen.qk_shooter_challenge_question_description_m_word_textSize,
            R.dimen.qk_shooter_challenge_question_description_m_description_textSize,
            R.drawable.qk_shooter_challenge_question_description_background_m,
            R.dimen.qk_shooter_challenge_question_description_m_layout_paddingLeft,
            R.dimen.qk_shooter_challenge_question_description_m_layout_paddingTop,
            R.dimen.qk_shooter_challenge_question_description_m_layout_paddingRight,
            R.dimen.qk_shooter_challenge_question_description_m_layout_paddingBottom,
            R.dimen.qk_shooter_challenge_question_description_m_layout_marginTop,
            R.dimen.qk_shooter_challenge_question_description_m_index_layout_marginTop
        )
    }

    /**
     * Index 0 shows the q1 image; an index of 10 or more leaves whatever image was shown before.
     */
    override fun updateIndexImage(challenge: Challenge) {
        if (challenge.status.index < 10) {
            indexImage.setImageResource(indexImageResIds[challenge.status.index])
        }
    }

    /**
     * Only DESCRIPTION_L gets the tall layout; every other question type, WORD included, uses
     * Normal.
     */
    private fun resolveContentType(challenge: Challenge): ContentType {
        return if (challenge.quizCategory.questionType === QuestionType.DESCRIPTION_L) {
            ContentType.Tall
        } else {
            ContentType.Normal
        }
    }

    /**
     * Runs after the base class has applied the challenge, so the sizes set here are the ones that
     * last.
     */
    override fun applyChallenge(challenge: Challenge) {
        super.applyChallenge(challenge)
        val contentType = resolveContentType(challenge)
        // The size variant follows the question type of currentChallenge(), while the layout
        // variant follows the challenge argument: a WORD question takes the word text size, all
        // other types take the description size.
        val questionDescriptionTextSizeResId = if (currentChallenge().quizCategory.questionType === QuestionType.WORD) {
            contentType.questionDescriptionWordTextSizeResId
        } else {
            contentType.questionDescriptionDescriptionTextSizeResId
        }
        val resources = activity.resources
        // The description view may be absent; then only the index image margin below is updated.
        if (questionDescriptionView != null) {
            questionDescriptionView.setTextSize(questionDescriptionTextSizeResId)
            questionDescriptionView.setBackgroundResource(contentType.questionDescriptionBackgroundResId)
            questionDescriptionView.setPadding(
                resources.getDimensionPixelSize(contentType.questionDescriptionPaddingLeftResId),
                resources.getDimensionPixelSize(contentType.questionDescriptionPaddingTopResId),
                resources.getDimensionPixelSize(contentType.questionDescriptionPaddingRightResId),
                resources.getDimensionPixelSize(contentType.questionDescriptionPaddingBottomResId)
            )
            // Passes the resolved pixel size with 0.1f, after setTextSize above was given the raw
            // dimension resource id.
            questionDescriptionView.setTextSizeAndSpacing(resources.getDimensionPixelSize(questionDescriptionTextSizeResId), 0.1f)
            val layoutParams = questionDescriptionView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = resources.getDimensionPixelSize(contentType.questionDescriptionLayoutHeightResId)
            layoutParams.setMargins(0, resources.getDimensionPixelSize(contentType.questionDescriptionMarginTopResId), 0, 0)
            // Assigning the layout params back makes Android request a new layout with the changed
            // height and margin.
            questionDescriptionView.layoutParams = layoutParams
        }
        val indexLayoutParams = (indexImage.layoutParams as RelativeLayout.LayoutParams).apply {
            setMargins(0, resources.getDimensionPixelSize(contentType.questionIndexMarginTopResId), 0, 0)
        }
        indexImage.layoutParams = indexLayoutParams
        containerView.invalidate()
    }

    override fun playExitAnimation() {
        // Input is disabled before the slide so no tap lands while the view is leaving.
        userInputView.isEnabled = false
        GR.instance().oggSoundPlayer.play(R.raw.qk_shooter_wind)
        // Moves from x offset 0 to minus one full parent width, off the left edge, with no
        // vertical change, over 500 ms.
        val animation = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f)
        animation.duration = 500L
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
            }

            // The view is hidden and its animation cleared before onExitAnimationEnd, so the next
            // step starts from an invisible, static view.
            override fun onAnimationEnd(animation: Animation) {
                userInputView.visibility = View.INVISIBLE
                userInputView.animation = null
                onExitAnimationEnd()
            }
        })
        userInputView.startAnimation(animation)
    }

    /**
     * Shooter questions report themselves as not skippable.
     */
    protected override fun isSkippable(): Boolean {
        return false
    }

    /**
     * No preview bitmap is offered for shooter questions.
     */
    override fun getPreviewBitmap(): Bitmap? {
        return null
    }

    /**
     * Answer submission needs no handling here.
     */
    override fun onAnswerSubmitted(challengeService: ChallengeService, userChoice: UserChoice) {}

    /**
     * The holder itself serves as the ChallengeStateListener owner.
     */
    override fun getOwner(): ChallengeStateListener {
        return this
    }

    /**
     * The view is made visible before the slide starts, beginning one parent width to the right
     * and ending at its normal place after 500 ms.
     */
    override fun playEnterAnimation(question: Question) {
        super.playEnterAnimation(question)
        userInputView.visibility = View.VISIBLE
        val animation = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f)
        animation.duration = 500L
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                userInputView.animation = null
                // Input is enabled only once the slide ends, before onEnterAnimationEnd is called.
                userInputView.isEnabled = true
                onEnterAnimationEnd()
            }
        })
        userInputView.startAnimation(animation)
    }

    /**
     * Adds disabling the input view to the base class's input disabling.
     */
    override fun disableInput(question: Question) {
        super.disableInput(question)
        userInputView.isEnabled = false
    }
}
