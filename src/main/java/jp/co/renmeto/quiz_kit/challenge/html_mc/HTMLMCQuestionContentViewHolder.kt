/*
 * Builds the view holder for an HTML multiple-choice question: a description view, an optional
 * sound button, an optional handwriting-note toggle and a set of choice buttons inside one
 * ConstraintLayout. Choice buttons are created on demand in bindChoices and reused for later
 * questions; any beyond the current question's count are set to GONE. Positioning is handed to the
 * layoutParamSetter lambda, which one of the two companion factories supplies as either a
 * horizontal chain or a fixed six-button grid. bindQuestion creates and binds the buttons and then
 * enables them; a selected choice goes to activity.submitUserChoice, and onRecycle resets the
 * bound holders and hides the note.
 */
package jp.co.renmeto.quiz_kit.challenge.html_mc

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import jp.co.renmeto.quiz_kit.AppComponents
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.challenge.ChallengeActivity
import jp.co.renmeto.quiz_kit.challenge.ChallengeStateListener
import jp.co.renmeto.quiz_kit.challenge.PlaySoundImageButton
import jp.co.renmeto.quiz_kit.challenge.QuestionContentViewHolder
import jp.co.renmeto.quiz_kit.challenge.TegakiNoteView
import jp.co.renmeto.quiz_kit.challenge.html.HTMLQuestionDescriptionView
import jp.co.renmeto.quiz_kit.challenge.mc.ChoiceViewHolder
import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.model.question.MCUserChoice
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.question.UserChoice
import jp.co.renmeto.quiz_kit.service.ChallengeService

open class HTMLMCQuestionContentViewHolder(
    challengeActivity: ChallengeActivity,
    layoutRes: Int, firstQuestion: Boolean,
    withTegakiNote: Boolean,
    private val layoutParamSetter: (ConstraintLayout, ArrayList<ChoiceViewHolder<*>>, ImageButton?, Int) -> Unit,
) : QuestionContentViewHolder(
    challengeActivity,
    layoutRes,
    R.id.qk_challenge_question_description,
    0
), ChoiceViewHolder.MCChoiceListener, ChallengeStateListener {

    /**
     * Taken from the description view only when it is an HTMLQuestionDescriptionView; it is
     * cleared at the start of every bindQuestion.
     */
    private var tegakiNoteView: TegakiNoteView? = null

    /**
     * Only grows: holders are added when a question has more choices than any earlier one and are
     * never removed, so its size is the largest choice count seen so far.
     */
    private val choiceViewHolders = ArrayList<ChoiceViewHolder<*>>()

    /**
     * Choice count of the last bound question, used to skip the visibility pass when it is
     * unchanged and to limit onRecycle to the holders that were bound.
     */
    private var choiceCount = 0

    /**
     * Holds a permutation of 0 until n; it is reused and shuffled in place rather than rebuilt for
     * each question.
     */
    private var choiceOrder: IntArray = intArrayOf()
    private fun initChoiceOrder(choiceCount: Int) {
        choiceOrder = IntArray(choiceCount) { it }
    }

    /**
     * Returns the same shared array it shuffles, so a later call changes an order already handed
     * out. With 4 entries and a new call for 3 choices, the array is rebuilt as [0, 1, 2] and then
     * shuffled, so the result is always a permutation of 0 until choicesCount.
     */
    private fun shuffleChoiceOrder(choicesCount: Int): IntArray {
        // 選択肢の数が変わった場合は並び順を作り直す
        if (choicesCount != choiceOrder.size) initChoiceOrder(choicesCount)

        choiceOrder.shuffle()
        return choiceOrder
    }

    /**
     * Both lookups are property initializers declared above the init block, so they already hold
     * their views when init uses them.
     */
    private val indexView = containerView.findViewById<TextView>(R.id.qk_challenge_question_index)
    private val userInputBaseView = containerView.findViewById<ConstraintLayout>(R.id.qk_challenge_question_user_input)

    private var descriptionSoundButton: PlaySoundImageButton? = null

    private var tegakiNoteButton: ImageButton? = null

    override fun applyUserChoice(
        challengeService: ChallengeService,
        userChoice: UserChoice
    ) {
    }

    override fun getDescriptionBitmap(): Bitmap? {
        return null
    }

    init {
        // The description does not draw its own sound button; when the quiz has a sound path, a
        // separate PlaySoundImageButton is added to the container instead.
        questionDescriptionView?.setCanHasPlaySoundButton(false)
        tegakiNoteView = (questionDescriptionView as? HTMLQuestionDescriptionView)?.tegakiNote

        if (challengeActivity.quiz.hasSoundPath) {
            descriptionSoundButton = PlaySoundImageButton(activity)
            containerView.addView(descriptionSoundButton)
        }

        // On the first question the description draws the question index itself, so the separate
        // index view is collapsed to zero height; on later questions the index view keeps its size
        // and the description omits the index.
        if (firstQuestion) {
            questionDescriptionView?.setRenderQuestionIndex(true)
            val lp = indexView.layoutParams
            lp.height = 0
            indexView.layoutParams = lp
        } else {
            questionDescriptionView?.setRenderQuestionIndex(false)
        }

        if (withTegakiNote) {
            // The fixed id lets the linear layout setter anchor the first choice to this button
            // with startToEnd.
            tegakiNoteButton = ImageButton(challengeActivity).apply {
                id = R.id.qk_challenge_question_tegaki_note_tegaki
                setBackgroundColor(Color.TRANSPARENT)
                setImageResource(R.drawable.qk_kami_button)
                setOnClickListener { view -> onTegakiNoteClick(view) }
                userInputBaseView.addView(this)
            }
        }
    }

    /**
     * Toggles the note: INVISIBLE shows it, and any other status, VISIBLE or GONE, hides it.
     */
    private fun onTegakiNoteClick(view: View) {
        this.questionDescriptionView?.apply {
            if (this is HTMLQuestionDescriptionView) {
                // 非表示中なら表示し、それ以外なら隠す
                if (this.tegakiNoteViewStatus == View.INVISIBLE) {
                    this.showTegakiNote()
                } else {
                    this.hideTegakiNote()
                }
            }
        }
    }

    private fun setChoicesEnabled(enabled: Boolean) {
        choiceViewHolders.forEach { it.setChoiceEnabled(enabled) }
    }

    /**
     * Ensures there are enough holders, hides the extras and lays out again only when holders were
     * added. With 4 holders and a 6-choice question, 2 buttons are created, all 6 are visible and
     * the setter runs; a following 3-choice question creates none, sets holders 3 to 5 GONE and
     * skips the setter because the size stayed 6.
     */
    private fun bindChoices(question: Question) {

        val choices = question.choices
        val padding = activity.resources.getDimensionPixelSize(R.dimen.qk_challenge_question_html_mc_padding)
        val textSize = activity.resources.getDimensionPixelSize(R.dimen.qk_challenge_question_html_mc_textSize)
        val textColor = ContextCompat.getColor(activity, R.color.qk_theme_text_color)

        // Snapshot taken before any holders are added; comparing it with the size afterwards tells
        // whether the layout must be redone.
        val currentHolderSize = choiceViewHolders.size

        // 選択肢Holderの生成を必要に応じて行う
        if (choiceViewHolders.size < question.choices.size) {

            // 足りない場合
            val holdersNeed = choices.size - choiceViewHolders.size
            if (holdersNeed > 0) {
                // Buttonのレイアウトパラメータは別途設定するので、ここでは見た目と id の設定のみ
                for (i in 1..holdersNeed) {

                    // Added with default params, which ConstraintLayout supplies as
                    // ConstraintLayout.LayoutParams, so the setters can cast each view's
                    // layoutParams.
                    val button = Button(userInputBaseView.context).apply {
                        setBackgroundResource(R.drawable.qk_theme_tint_round_background)
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                        setTypeface(typeface, Typeface.BOLD)
                        setPadding(0, 0, 0, 0)
                        setTextColor(textColor)
                        // A generated id is needed because the setters refer to neighbouring
                        // buttons by id in their constraints.
                        id = View.generateViewId()
                    }
                    val holder = ButtonChoiceViewHolder(button)
                    holder.setChoiceListener(this)
                    userInputBaseView.addView(holder.view)
                    choiceViewHolders.add(holder)
                }
            }
        }

        // Visibility is refreshed only when the count differs from the previous question's.
        if (choiceCount != choices.size) {
            for (i in 0..(choiceViewHolders.size - 1)) {
                // 生成されたチョイスViewのうち、規定数以上は見えなくする
                choiceViewHolders[i].view.visibility = if (i < question.choices.size) View.VISIBLE else View.GONE
            }
            choiceCount = choices.size
        }

        // 選択肢Holderの数が変わっている場合にレイアウトパラメータを設定しなおす
        if (currentHolderSize != choiceViewHolders.size) {
            layoutParamSetter(userInputBaseView, choiceViewHolders, tegakiNoteButton, padding)
        }
    }

    override fun showIndex(challenge: Challenge) {
        val appType = AppComponents.config().appType
        indexView.text = appType.getChallengeQuestionIndexString(indexView.context, challenge)
    }

    /**
     * bindChoices must run first, because the loops below index holders 0 until choiceCount and
     * those holders may not exist yet.
     */
    override fun bindQuestion(question: Question) {
        tegakiNoteView?.clear()

        descriptionSoundButton?.setQuestionForDescription(question)
        bindChoices(question)

        val choiceCount = question.choices.size
        if (question.isRandomChoices) {
            // Holder i receives the permuted index shuffledOrder[i]: with order [2, 0, 1], holder
            // 0 gets MCUserChoice(question, 0, 2).
            val shuffledOrder = shuffleChoiceOrder(choiceCount)
            for (i in 0..(choiceCount - 1)) {
                choiceViewHolders[i].bindUserChoice(MCUserChoice(question, i, shuffledOrder[i]))
            }
        } else {
            for (i in 0..(choiceCount - 1)) {
                choiceViewHolders[i].bindUserChoice(MCUserChoice(question, i, i))
            }
        }

        // Enables every holder, including hidden ones, once all visible holders have been bound.
        setChoicesEnabled(true)

        // The superclass binding runs last, after the choice and note views have been reset.
        super.bindQuestion(question)
    }

    override fun onChoiceSelected(userChoice: MCUserChoice) {
        activity.submitUserChoice(userChoice)
    }

    override val contentHolder: ChallengeStateListener
        get() = this

    /**
     * Only the first choiceCount holders were bound by the last bindQuestion, so only those are
     * recycled.
     */
    override fun onRecycle() {
        if (choiceCount > 0) {
            for (i in 0..(choiceCount - 1)) {
                choiceViewHolders[i].recycle()
            }
        }

        (questionDescriptionView as? HTMLQuestionDescriptionView) ?. run {
            hideTegakiNote()
        }

        super.onRecycle()
    }

    companion object {
        /**
         * Lays the choices out in one horizontal row with equal widths; the handwriting-note
         * button is included when the bool resource enables it.
         */
        fun createLinearUserInputHTMLMCQuestionContentViewHolder(challengeActivity: ChallengeActivity, layoutRes: Int, firstQuestion: Boolean): HTMLMCQuestionContentViewHolder {
            return HTMLMCQuestionContentViewHolder(challengeActivity, layoutRes, firstQuestion,
                challengeActivity.resources.getBoolean(R.bool.qk_feature_question_content_tegaki_view_enabled),
            ) { _, choiceViewHolders, button, margin ->

                choiceViewHolders.forEachIndexed { index, choiceViewHolder ->
                    val view = choiceViewHolder.view
                    val lp = choiceViewHolder.view.layoutParams as ConstraintLayout.LayoutParams
                    lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    // Only the left margin is set here and the last button also gets a right
                    // margin, so 3 buttons give the gaps m, button, m, button, m, button, m.
                    lp.topMargin = margin
                    lp.bottomMargin = margin
                    lp.leftMargin = margin
                    lp.rightMargin = 0

                    // Holders link to their neighbours in both directions, which makes them one
                    // horizontal chain inside the base view.
                    if (index == 0) {
                        // 最初の要素のルールは必ず決まっている

                        if (button != null) {
                            // 手書きノートボタンがある場合にはそれにつなげる
                            lp.startToEnd = button.id
                        } else {
                            // 先頭にある場合は、userInputBaseViewの左に接続
                            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        }
                    } else {
                        // 最初の要素以外は、前方の要素の右に接続
                        lp.startToEnd = choiceViewHolders[index - 1].view.id
                    }

                    if (index == choiceViewHolders.size - 1) {
                        // 最後の要素のルールは必ず決まっている

                        // 最後の要素は、userInputBaseViewの右に接続
                        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        lp.rightMargin = margin
                    } else {
                        // 最後以外の要素は次方の要素の左に接続
                        lp.endToStart = choiceViewHolders[index + 1].view.id
                    }

                    // Zero width and height mean match constraints, so the buttons share the row's
                    // width equally and fill its height minus the top and bottom margins.
                    lp.height = 0
                    lp.width = 0
                    lp.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
                    view.layoutParams = lp
                }

                // The note button keeps a fixed width of qk_button_size at the parent's start; the
                // first choice is attached to its end.
                button?.apply {

                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.topMargin = margin
                    lp.bottomMargin = margin
                    lp.leftMargin = margin
                    lp.height = 0
                    lp.width = resources.getDimensionPixelSize(R.dimen.qk_button_size)

                    // 手書きノートボタンは、userInputBaseViewの左に接続
                    lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID

                    layoutParams = lp
                }
            }
        }

        /**
         * Always passes firstQuestion as true and no handwriting-note button, and arranges exactly
         * six choices in a fixed grid.
         */
        fun createBalanceSheetUserInputHTMLMCQuestionContentViewHolder(challengeActivity: ChallengeActivity): HTMLMCQuestionContentViewHolder {

            val buttonSize = challengeActivity.resources.getDimensionPixelSize(R.dimen.qk_button_size)

            return HTMLMCQuestionContentViewHolder(
                challengeActivity,
                R.layout.qk_challenge_html_mc_question_content, true, false
            ) { userInputBaseView, choiceViewHolders, button, margin ->

                if (choiceViewHolders.size != ChallengeActivity.BALANCE_SHEET_CHOICES) return@HTMLMCQuestionContentViewHolder

                // ボタン4段分とマージン分の高さに設定
                val lp = userInputBaseView.layoutParams
                // Four button rows plus seven margins: with a button size of 48 and a margin of 8
                // this is 48*4+8*7 = 248 px.
                lp.height = buttonSize*4+margin*7
                userInputBaseView.layoutParams = lp

                val b1 = choiceViewHolders[0].view
                val b2 = choiceViewHolders[1].view
                val b3 = choiceViewHolders[2].view
                val b4 = choiceViewHolders[3].view
                val b5 = choiceViewHolders[4].view
                val b6 = choiceViewHolders[5].view

                var lp1 = b1.layoutParams as ConstraintLayout.LayoutParams
                lp1.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                lp1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                // b1 and b3 point at each other and form a horizontal chain, so with zero widths
                // they split the top row between them.
                lp1.rightToLeft = b3.id
                lp1.leftMargin = margin
                lp1.topMargin = margin
                lp1.rightMargin = 0
                lp1.bottomMargin = 0
                // b1 is as tall as b3 and b4 plus the margin between them, so b2 below it starts
                // at the same height as b5: m + (2b + m) + m = m + b + m + b + m.
                lp1.height = buttonSize*2+margin
                lp1.width = 0
                lp1.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
                b1.layoutParams = lp1

                val lp2 = b2.layoutParams as ConstraintLayout.LayoutParams
                lp2.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                // b2 and b5 point at each other, forming the third row as a second chain.
                lp2.rightToLeft = b5.id
                lp2.topToBottom = b1.id
                lp2.leftMargin = margin
                lp2.topMargin = margin
                lp2.rightMargin = 0
                lp2.bottomMargin = 0
                lp2.height = buttonSize
                lp2.width = 0
                lp2.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
                b2.layoutParams = lp2

                val lp3 = b3.layoutParams as ConstraintLayout.LayoutParams
                lp3.leftToRight = b1.id
                lp3.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                lp3.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                lp3.leftMargin = margin
                lp3.topMargin = margin
                lp3.rightMargin = margin
                lp3.bottomMargin = 0
                lp3.height = buttonSize
                lp3.width = 0
                lp3.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
                b3.layoutParams = lp3

                val lp4 = b4.layoutParams as ConstraintLayout.LayoutParams
                // b4 spans from b1's right edge to the parent's right edge and is not part of a
                // chain, so no chain style is set on it.
                lp4.leftToRight = b1.id
                lp4.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                lp4.topToBottom = b3.id
                lp4.leftMargin = margin
                lp4.topMargin = margin
                lp4.rightMargin = margin
                lp4.bottomMargin = 0
                lp4.height = buttonSize
                lp4.width = 0
                b4.layoutParams = lp4

                val lp5 = b5.layoutParams as ConstraintLayout.LayoutParams
                lp5.leftToRight = b2.id
                lp5.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                lp5.topToBottom = b4.id
                lp5.leftMargin = margin
                lp5.topMargin = margin
                lp5.rightMargin = margin
                lp5.bottomMargin = 0
                lp5.height = buttonSize
                lp5.width = 0
                lp5.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
                b5.layoutParams = lp5

                val lp6 = b6.layoutParams as ConstraintLayout.LayoutParams
                // b6 spans the full width and is pinned to the bottom; the left and right columns
                // each take 3 buttons and 3 margins, leaving 3 margins between them and b6.
                lp6.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                lp6.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                lp6.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                lp6.leftMargin = margin
                lp6.topMargin = 0
                lp6.rightMargin = margin
                lp6.bottomMargin = margin
                lp6.height = buttonSize
                lp6.width = 0
                lp6.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
                b6 .layoutParams = lp6
            }
        }
    }
}
