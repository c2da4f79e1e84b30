package jp.co.renmeto.quiz_kit.challenge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Html
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import jp.co.renmeto.quiz_kit.AppComponents
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.model.question.Question

/**
 * Shows a question's description. By default the (HTML) description is drawn as text, after the
 * question index when renderQuestionIndex is on; views that show it otherwise override
 * drawContent. A question with a sound gets a play button unless the holder has its own.
 */
abstract class BaseQuestionView(context: Context, attrs: AttributeSet?, defStyle: Int) : LinearLayout(context, attrs, defStyle) {

    protected val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.qk_theme_text_color)
        textSize = resources.getDimension(R.dimen.qk_challenge_question_html_mc_textSize)
    }

    private var canHasPlaySoundButton = true
    private var renderQuestionIndex = false
    private var soundButton: PlaySoundImageButton? = null

    /**
     * The index of the current question, e.g. "Q2", set by reload.
     */
    var indexText: CharSequence = ""
        private set

    open var question: Question? = null
        set(value) {
            field = value
            if (value != null && canHasPlaySoundButton && value.soundPath.isNotBlank()) {
                val button = soundButton ?: PlaySoundImageButton(context).also {
                    soundButton = it
                    addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                }
                button.setQuestionForDescription(value)
            } else {
                soundButton?.visibility = GONE
            }
            invalidate()
        }

    /**
     * What drawContent draws: the index (when rendered) and the description without its tags.
     */
    val displayText: CharSequence
        get() {
            val description = Html.fromHtml(question?.description ?: "", Html.FROM_HTML_MODE_COMPACT)
            return if (renderQuestionIndex && indexText.isNotEmpty()) "$indexText  $description" else description
        }

    init {
        orientation = VERTICAL
        setWillNotDraw(false)
    }

    fun setCanHasPlaySoundButton(canHas: Boolean) {
        canHasPlaySoundButton = canHas
    }

    fun setRenderQuestionIndex(render: Boolean) {
        renderQuestionIndex = render
        invalidate()
    }

    /**
     * Text size from a dimension resource.
     */
    fun setTextSize(dimenResId: Int) {
        textPaint.textSize = resources.getDimension(dimenResId)
        invalidate()
    }

    fun setTextSizeAndSpacing(textSizePx: Int, letterSpacing: Float) {
        textPaint.textSize = textSizePx.toFloat()
        textPaint.letterSpacing = letterSpacing
        invalidate()
    }

    /**
     * Called before a question of the challenge is shown; takes its index.
     */
    open fun reload(challenge: Challenge) {
        indexText = AppComponents.config().appType.getChallengeQuestionIndexString(context, challenge)
        invalidate()
    }

    open fun refresh() {
        invalidate()
    }

    open fun onChallengeUpdated(challenge: Challenge) {
        reload(challenge)
    }

    open fun drawContent(canvas: Canvas) {
        val text = displayText
        val width = width - paddingLeft - paddingRight
        if (text.isEmpty() || width <= 0) return
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width).build()
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        layout.draw(canvas)
        canvas.restore()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawContent(canvas)
    }
}
