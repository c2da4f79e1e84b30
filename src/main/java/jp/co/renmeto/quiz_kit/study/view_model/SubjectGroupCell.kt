/*
 * A study-list cell for one subject group. It draws with the renderer passed in. A tap plays the
 * study-object sound through openScreen and starts targetClass with an intent that
 * SubjectGroupParser builds from the group.
 */
package jp.co.renmeto.quiz_kit.study.view_model

import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.quiz_kit.activity.parser.SubjectGroupParser
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.model.SubjectGroup
import jp.co.renmeto.quiz_kit.study.ClickLocker

/**
 * A subject group; a tap opens targetClass, the group's screen.
 */
class SubjectGroupCell(
    private val subjectGroup: SubjectGroup,
    private val renderer: QKViewModelCellRenderer<StudyObject>,
    private val targetClass: Class<*>,
    clickLocker: ClickLocker
) : StudyObjectViewModel(clickLocker) {
    /**
     * Hands back the same renderer instance on every call; it does not build a new one.
     */
    override fun createChallengeListCellRenderer(): QKViewModelCellRenderer<StudyObject> = renderer

    override fun onSelected(activity: FragmentActivity) =
        openScreen(activity, SubjectGroupParser.createIntent(activity, targetClass, subjectGroup))

    override fun getStudyObject(): StudyObject = subjectGroup
}
