package jp.co.renmeto.quiz_kit.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.QuizApplication
import jp.co.renmeto.quiz_kit.activity.parser.SubjectGroupParser
import jp.co.renmeto.quiz_kit.activity.parser.SubjectParser
import jp.co.renmeto.quiz_kit.feature.StudyCastFeature
import jp.co.renmeto.quiz_kit.study.DefaultAllSubjectGroupsStudyActivity
import jp.co.renmeto.quiz_kit.study.DefaultSubjectGroupStudyActivity
import jp.co.renmeto.quiz_kit.study.DefaultSubjectsStudyActivity
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The launcher. Takes a StudyCast link and, once the start-time remote-config fetch has returned,
 * opens the first study screen the quiz data asks for (all groups, the first group, or the first
 * subject) and the settings after a link, then finishes.
 */
class SplashActivity : AppCompatActivity() {
    @OptIn(DelicateCoroutinesApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StudyCastFeature.handleIntent(intent)
        AppHolder.externalCollaborator().onCreateAtSplash(this, this)
        GlobalScope.launch(Dispatchers.Main) {
            QuizApplication.current().remoteFetch?.join()
            openStudyScreen()
        }
    }

    private fun openStudyScreen() {
        val app = AppHolder.app()
        val studyIntent = when {
            app.hasStudyApp -> Intent(this, DefaultAllSubjectGroupsStudyActivity::class.java)
            app.hasStudySubjectGroup -> SubjectGroupParser.createIntent(this, DefaultSubjectGroupStudyActivity::class.java, app.subjectGroups.first())
            else -> SubjectParser.createIntent(this, DefaultSubjectsStudyActivity::class.java, app.subjects.first())
        }
        startActivity(studyIntent)
        StudyCastFeature.openSettingsAfterLink(this)
        finish()
    }
}
