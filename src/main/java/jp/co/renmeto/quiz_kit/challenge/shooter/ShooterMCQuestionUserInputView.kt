/*
 * Shows up to four answer choices in the four quadrants below a question area and slides them
 * upward over time on a fixed-rate timer. When the size changes, start and target points are
 * computed per quadrant, and each newly bound question shuffles which choice goes in which slot
 * and adds random jitter. Each slot also gets a per-tick step from start to target. setChoiceViews
 * must run before choices can be placed or shown. setIterationCount must run before a question is
 * bound, because the per-tick step divides by the tick total it sets. startAnimation is then
 * called repeatedly, with its first call starting the timer.
 */
package jp.co.renmeto.quiz_kit.challenge.shooter

import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import java.util.Timer
import java.util.TimerTask
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.challenge.QuestionBindable
import jp.co.renmeto.quiz_kit.helper.LayoutUtils
import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.model.question.MCUserChoice
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.util.DisplaySettings
import kotlin.math.max

class ShooterMCQuestionUserInputView : ShooterUserIOView, QuestionBindable {
    /**
     * Number of startAnimation calls allowed before the timer is cancelled.
     */
    private var iterationCount: Int = 0
    /**
     * Ticks the full slide is spread over, derived in setIterationCount; the step offsets are
     * divided by it.
     */
    private var totalTicks = 0
    private var animationTimer: Timer? = null
    /**
     * One holder per slot, null until setChoiceViews fills all four.
     */
    private val choiceViews = arrayOfNulls<ShooterChoiceViewHolder>(4)
    private val startPoints = listOf(
        Point(),
        Point(),
        Point(),
        Point()
    )
    private var targetPoints: List<Point> = listOf(
        Point(),
        Point(),
        Point(),
        Point()
    )
    /**
     * Per-question starting positions, not advanced during the animation: each tick recomputes
     * position as start plus step times tick, so rounding errors do not build up.
     */
    private var currentPoints: List<Point> = listOf(
        Point(),
        Point(),
        Point(),
        Point()
    )
    private var stepOffsets: List<PointF> = listOf(
        PointF(),
        PointF(),
        PointF(),
        PointF()
    )
    /**
     * choiceOrder[slot] is the question's choice index shown in that slot; its size is the number
     * of visible slots.
     */
    private var choiceOrder = IntArray(0)
    private var tickIntervalMs: Int = 100
    private val slideUpEnabled: Boolean

    /**
     * Counts startAnimation calls since the last question was bound; zero means the next call
     * creates the timer.
     */
    private var tickCount = 0

    private fun cancelTimer() {
        if (animationTimer != null) {
            animationTimer!!.cancel()
        }

        animationTimer = null
    }

    private fun resetChoiceOrder(size: Int) {
        // The identity array is rebuilt only when the size changes, since it is shuffled again
        // right after every call.
        if (choiceOrder.size != size) {
            choiceOrder = IntArray(size)
            for (i in 0..<size) {
                choiceOrder[i] = i
            }
        }
    }

    fun stop() {
        cancelTimer()
    }

    fun startAnimation() {
        if (!slideUpEnabled) {
            return
        }
        // Once the call count reaches iterationCount, the running timer is cancelled here, which
        // is what ends the slide.
        if (tickCount >= iterationCount) {
            cancelTimer()
            return
        }

        if (tickCount == 0) {
            cancelTimer()
            animationTimer = Timer()
            // Each tick moves every unlocked choice one step toward its target on the main thread.
            animationTimer!!.scheduleAtFixedRate(object : TimerTask() {
                // Per-timer tick counter, starting again at zero whenever a new timer is created.
                private var tick = 0

                override fun run() {
                    // TimerTask runs on the Timer's own thread, so view updates are posted to the
                    // main-looper handler.
                    mHandler.post {
                        tick++
                        for (i in choiceOrder.indices) {
                            // Locked choices keep their current position while the others keep
                            // moving.
                            if (choiceViews[i]?.isLocked() == true) {
                                continue
                            }
                            choiceViews[i]?.layoutCentered(
                                (currentPoints[i].x + Math.round(stepOffsets[i].x * this.tick)),
                                (currentPoints[i].y + Math.round(stepOffsets[i].y * this.tick))
                            )
                        }
                    }
                }
            }, 0, tickIntervalMs.toLong())
        }

        tickCount++
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The base layout pass runs only when bounds changed, but every holder re-applies its own
        // layout on each pass.
        if (changed) {
            super.onLayout(changed, l, t, r, b)
        }
        for (i in choiceViews.indices) {
            if (choiceViews[i] != null) {
                choiceViews[i]?.layout()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // An unchanged size keeps the existing points, so repeated calls do not snap choices back
        // to their starts.
        if (w == oldw && h == oldh) {
            return
        }

        val riseHeight = DisplaySettings.dp(200)
        val offset = DisplaySettings.dp(10)
        val offsetY = DisplaySettings.dp(30)
        val questionLayoutHeight =
            resources.getDimensionPixelSize(R.dimen.qk_shooter_challenge_question_description_l_layout_height)

        val windowRect = Rect(0, questionLayoutHeight, w, h)
        // A quarter of the area's width and height, giving the centre of the top-left quadrant
        // relative to the area. Example: w=1000, h=1400, questionLayoutHeight=200 gives a
        // 1000x1200 area, windowCenter (250,300), centerX 500, centerY 800. Slot 0 then starts at
        // (250+offset, 500+offsetY), and slot 2 starts at (250-offset, 1100).
        val windowCenter = Point(windowRect.width() / 4, windowRect.height() / 4)

        startPoints[0].set(
            windowCenter.x + offset,
            windowCenter.y + questionLayoutHeight + offsetY
        )
        startPoints[1].set(
            windowRect.centerX() + windowCenter.x + offset,
            windowCenter.y + questionLayoutHeight + offsetY
        )
        startPoints[2].set(windowCenter.x - offset, windowRect.centerY() + windowCenter.y)
        startPoints[3].set(
            windowRect.centerX() + windowCenter.x - offset,
            windowRect.centerY() + windowCenter.y
        )

        // Targets are riseHeight above each quadrant centre; windowRect.centerY() already
        // includes questionLayoutHeight because the rect starts there.
        targetPoints[0].set(
            windowCenter.x,
            windowCenter.y + questionLayoutHeight - riseHeight
        )
        targetPoints[1].set(
            windowRect.centerX() + windowCenter.x,
            questionLayoutHeight + windowCenter.y - riseHeight
        )
        targetPoints[2].set(
            windowCenter.x,
            windowRect.centerY() + windowCenter.y - riseHeight
        )
        targetPoints[3].set(
            windowRect.centerX() + windowCenter.x,
            windowRect.centerY() + windowCenter.y - riseHeight
        )

        for (i in 0..3) {
            choiceViews[i]?.placeAt(startPoints[i].x, startPoints[i].y)
        }
    }

    fun setChoiceViews(holder: ChoiceHolder) {
        for (i in 0..3) {
            // Throws if a slot's view is not a RelativeLayout.
            val choiceView = holder.containerView.findViewById<View>(choiceIds[i]) as RelativeLayout
            choiceViews[i] = ShooterChoiceViewHolder(choiceView, choiceDescriptionIds[i])
            choiceViews[i]?.attachTo(holder)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        for (choiceView in choiceViews) {
            if (choiceView == null) {
                continue
            }
            // Only the choice holders are switched, skipping slots not yet set.
            choiceView.setChoiceEnabled(enabled)
        }
    }

    override var questionIndex: Int = 0

    fun setIterationCount(count: Int) {
        this.iterationCount = count
        // Example: count 5 at 100 ms per tick gives 50 ticks for the whole slide.
        this.totalTicks = count * 1000 / tickIntervalMs
    }

    override var question: Question? = null

    override fun setQuestionWithChallenge(challenge: Challenge) {
        super.setQuestionWithChallenge(challenge)

        // The question is read after the base call and binding stops if there is none.
        val question = this.question ?: return

        // Stopping the old timer first keeps it from moving the choices while they are being
        // repositioned.
        cancelTimer()

        // The slot count follows whichever is longer, text choices or image paths.
        resetChoiceOrder(max(question.choices.size, question.choiceImagePaths.size))

        choiceOrder.shuffle()

        // Resetting this makes the next startAnimation call build a fresh timer whose tick
        // restarts at zero.
        tickCount = 0

        val startPositionsRange = DisplaySettings.dp(20)
        val isTwoTaku = question.is2Taku
        for (i in 0..3) {
            // Slots at or beyond the choice count are hidden further down.
            if (i < choiceOrder.size) {
                if (choiceViews[i] != null) {
                    choiceViews[i]?.bindUserChoice(MCUserChoice(question, i, choiceOrder[i]))
                }

                var startY = startPoints[i].y
                val startX: Int
                if (isTwoTaku) {
                    // Two-choice questions start between the upper and lower slots.
                    startX = (startPoints[i].x + startPoints[i + 2].x) / 2 + LayoutUtils.randomInRange(
                        0,
                        startPositionsRange
                    )
                    // With two choices only slots 0 and 1 run, so i+2 always names a lower slot in
                    // range.
                    startY = (startY + startPoints[i + 2].y) / 2
                } else {
                    startX = startPoints[i].x + LayoutUtils.randomInRange(0, startPositionsRange)
                }
                val targetX = targetPoints[i].x + LayoutUtils.randomInRange(0, startPositionsRange)
                val targetY = targetPoints[i].y

                this.currentPoints[i].set(startX, startY)
                // Example: startY 590, targetY -100 and 50 total ticks give a y step of -13.8. At
                // tick 10 the choice sits at 590 + round(-138) = 452.
                stepOffsets[i].set(
                    (targetX - startX).toFloat() / totalTicks,
                    (targetY - startY).toFloat() / totalTicks
                )

                choiceViews[i]?.placeAt(currentPoints[i].x, currentPoints[i].y)

                choiceViews[i]?.view?.visibility = VISIBLE
            } else {
                // INVISIBLE rather than GONE, so the unused slot keeps its place in the layout.
                choiceViews[i]?.view?.visibility = INVISIBLE
            }
        }
    }

    fun reset() {
    }

    companion object {
        /**
         * Slot-ordered view ids; index i is slot i, matching choiceDescriptionIds.
         */
        private val choiceIds: IntArray = intArrayOf(
            R.id.qk_challenge_mc_question_user_input_choice0,
            R.id.qk_challenge_mc_question_user_input_choice1,
            R.id.qk_challenge_mc_question_user_input_choice2,
            R.id.qk_challenge_mc_question_user_input_choice3
        )


        private val choiceDescriptionIds: IntArray = intArrayOf(
            R.id.qk_challenge_mc_question_user_input_choice0_description,
            R.id.qk_challenge_mc_question_user_input_choice1_description,
            R.id.qk_challenge_mc_question_user_input_choice2_description,
            R.id.qk_challenge_mc_question_user_input_choice3_description
        )
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // When this resource is false, startAnimation returns at once and the choices stay at
        // their start points.
        this.slideUpEnabled =
            context.resources.getBoolean(R.bool.qk_shooter_slide_up_animation_enabled)
    }

    /**
     * Main-looper handler that carries timer ticks onto the UI thread.
     */
    internal var mHandler: Handler = Handler(Looper.getMainLooper())
}
