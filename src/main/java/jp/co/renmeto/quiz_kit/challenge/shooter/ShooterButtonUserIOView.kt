/*
 * Lays out a shooter-style answer area with an input band below a strip of output buttons.
 * onLayout only records the two areas. setQuestionWithChallenge places each titled input button in
 * rows with even gaps and a random upward jitter. arrangeOutputButtons flows the output buttons
 * left to right, linked ones first. Both placements read the recorded areas, so before the first
 * onLayout they work with empty rectangles.
 */
package jp.co.renmeto.quiz_kit.challenge.shooter

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import java.util.Collections
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.challenge.QuestionBindable
import jp.co.renmeto.quiz_kit.challenge.button.AbstractButtonUserIOView
import jp.co.renmeto.quiz_kit.challenge.button.InputButton
import jp.co.renmeto.quiz_kit.challenge.button.OutputButton
import jp.co.renmeto.quiz_kit.helper.LayoutUtils
import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.model.question.QuestionType
import jp.co.renmeto.quiz_kit.util.DisplaySettings
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

class ShooterButtonUserIOView(context: Context, attrs: AttributeSet) : AbstractButtonUserIOView(context, attrs), QuestionBindable {
    /**
     * Floor for each output button's width; stays 0 until setChallenge runs.
     */
    private var buttonMinWidth = 0
    private val inputArea = Rect()
    private val outputArea = Rect()
    private val buttonHeight = context.resources.getDimensionPixelSize(R.dimen.qk_shooter_challenge_user_output_button_layout_height)

    companion object {
        private val outputButtonOrder = OutputButtonComparator()
    }

    init {
        setAnswerToMaru(false)
    }

    override fun setChallenge(challenge: Challenge) {
        super.setChallenge(challenge)

        buttonMinWidth = DisplaySettings.dp(if (challenge.quizCategory.questionType == QuestionType.WORD) 25 else 50)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width: Int = r - l
        val height: Double = (b - t).toDouble()

        val padding = DisplaySettings.dp(5)
        val outputTop = DisplaySettings.dp(5)
        // The output strip starts 5 dp in from the left and top and reaches 0.3 of the height,
        // while the input band begins at 0.2 of the height, so the two overlap; no child is
        // positioned here.
        LayoutUtils.setRect(outputArea, padding, outputTop, width - DisplaySettings.dp(10), (height * 0.3).toInt())
        LayoutUtils.setRect(inputArea, 0, (height * 0.2).toInt(), width, (height * 0.8).toInt())
    }

    override fun arrangeOutputButtons() {
        // Buttons linked to an input button sort first; the sort is stable, so order within each
        // group is kept.
        Collections.sort(outputButtons, outputButtonOrder)

        var left = outputArea.left
        var top = outputArea.top
        val padding = DisplaySettings.dp(2)

        for (outputButton in outputButtons) {
            val outputRect = outputButton.rect
            outputRect.offsetTo(left, top)
            LayoutUtils.setRect(outputRect, left, top, max(buttonMinWidth, outputButton.measureWidth(0, buttonHeight)), buttonHeight)

            // Wrap when the button would pass the strip's right edge. E.g. a 300 px strip at left
            // 0 with 2 px gaps and 120 px buttons: the third button would end at 364, so it moves
            // to the next line.
            if (outputRect.right > outputArea.right) {
                left = outputArea.left
                top = outputRect.bottom + padding
                outputRect.offsetTo(left, top)
            }
            outputButton.setRectAndLayout(outputRect)
            left += outputRect.width() + padding
        }
    }

    override fun setQuestionWithChallenge(challenge: Challenge) {
        super.setQuestionWithChallenge(challenge)

        val choices = question?.candidateStrings ?: emptyList()
        // 1 to 3 choices fit one row, 4 give two rows of 2, 5 give rows of 3 and 2, and 6 or more
        // cap at 4 per row.
        var columns = min(choices.size, 4)
        if (choices.size == 4) {
            columns = 2
        }
        if (choices.size == 5) {
            columns = 3
        }

        val infoList: MutableList<ButtonLayoutInfo> = ArrayList<ButtonLayoutInfo>(choices.size)
        val paddings: MutableList<Int> = ArrayList<Int>(columns)

        val inputLeft = inputArea.left
        val inputTop = inputArea.top
        val inputWidth = inputArea.width()
        val widthMin = DisplaySettings.dpMinimum(60)

        // inputButtonを取得
        for (inputButton in inputButtons) {
            if (!inputButton.buttonTitle.isBlank()) {
                ButtonLayoutInfo(inputButton, widthMin).let {
                    infoList.add(it)
                }
            }
        }

        var left = 0
        var column = 0
        var row = 0

        // 1つの入力ボタンの配置を決定して、隣と空きがある場合はpaddingを調整
        for (info in infoList) {
            // A row closes when it holds columns buttons or the next one would overrun the width
            // by more than 10 px. Its gap is the leftover width split across column + 1 spaces;
            // e.g. 400 px with three 100 px buttons gives 25.
            if (column == columns || left + info.minWidth > inputWidth + 10) {
                row++
                paddings.add((inputArea.width() - left) / (column + 1))
                left = 0
                column = 0
            }

            info.row = row
            info.column = column
            LayoutUtils.setRect(info.rect, inputLeft + left, inputTop, info.minWidth, row)

            left += info.minWidth
            column++
        }

        paddings.add((inputArea.width() - left) / (column + 1))
        // Rows share the input height equally; with three rows each step shrinks by 5 dp to pull
        // them closer.
        val rowHeight = inputArea.height() / (row + 1)

        val rowStep = rowHeight - (if (row == 2) DisplaySettings.dp(5) else 0)
        val randOffset10 = DisplaySettings.dp(10)
        val randOffset20 = DisplaySettings.dp(20)

        // top lefとleftのpaddingを決定してsetRectAndLayout
        for (info in infoList) {
            val rect = info.rect
            // The horizontal shift comes from LayoutUtils.centerOffset on (column + 1) row gaps
            // and half a gap. Vertically each row moves down by its step and up by a random amount
            // under 10 dp on the first row or under 20 dp below, so placement varies per question.
            rect.offset(LayoutUtils.centerOffset((info.column + 1) * paddings[info.row], paddings[info.row] / 2), info.row * rowStep - Random.nextInt(if (info.row == 0) randOffset10 else randOffset20))
            rect.bottom = rect.top + rowHeight

            info.inputButton.setRectAndLayout(rect)
        }
    }

    override fun createInputButtons(): MutableList<InputButton> {
        val mutableList = ArrayList<ShooterInputButtonView>(inputButtonCount).apply {
            for (i in 0 until inputButtonCount) {
                ShooterInputButtonView(context, null).let {
                    it.setOwner(this@ShooterButtonUserIOView)
                    add(it)
                }
            }
        }

        // Adding in reverse makes the first list element the last child, so it is drawn above the
        // others.
        for (i in mutableList.indices.reversed()) {
            addView(mutableList[i])
        }
        return mutableList as MutableList<InputButton>
    }

    override fun createOutputButtons(): MutableList<OutputButton> {
        val mutableList = ArrayList<ShooterUsedButtonView>(outputButtonCount).apply {
            for (i in 0 until outputButtonCount) {
                add(ShooterUsedButtonView(context, null))
            }
        }

        for (i in mutableList) addView(i)
        return mutableList as MutableList<OutputButton>
    }

    class OutputButtonComparator : Comparator<OutputButton> {
        override fun compare(lhs: OutputButton, rhs: OutputButton): Int {
            // Returns 0 for any two buttons in the same group, leaving their relative order to the
            // stable sort.
            if (lhs.inputButton != null && rhs.inputButton == null) {
                return -1
            } else if (rhs.inputButton != null && lhs.inputButton == null) {
                return 1
            } else {
                return 0
            }
        }
    }
}
