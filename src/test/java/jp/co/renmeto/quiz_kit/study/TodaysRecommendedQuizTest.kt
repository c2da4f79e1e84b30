/*
 * Checks TodaysRecommendedQuizManager's recommended list and the group-screen cell that shows it.
 * savedAgo resets the manager by clearing its private cached list and date through reflection. It
 * then writes a saved list and its time to default SharedPreferences, so each test chooses how old
 * the list is. The tests cover keeping the list within the hour, putting the hour's saved item
 * first after 1 to 6 hours, and rebuilding after 7 hours. They also cover rebuilding from the
 * primary quiz when a saved id is gone, and the cell under the Remote Config flag.
 */
package jp.co.renmeto.quiz_kit.study

import androidx.preference.PreferenceManager
import com.google.gson.Gson
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.activity.QuizActivityLauncher
import jp.co.renmeto.quiz_kit.activity.parser.SubjectGroupParser
import jp.co.renmeto.quiz_kit.feature.FirebaseRemoteConfigFeature
import jp.co.renmeto.quiz_kit.feature.TodaysRecommendedQuizManager
import jp.co.renmeto.quiz_kit.model.Progress
import jp.co.renmeto.quiz_kit.study.view_model.TodaysRecommendedQuizViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TodaysRecommendedQuizTest {
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Seven entries with repeats. Their order matters: the 3-hour test expects the entry at index
     * 3, q_kanji_html_1, to lead.
     */
    private val saved = listOf("c_kanji_1" to "q_kanji_1_1", "c_kanji_1" to "q_kanji_1_2", "c_kanji_2" to "q_kanji_2_1",
        "c_kanji_html" to "q_kanji_html_1", "c_kanji_1" to "q_kanji_1_2", "c_kanji_2" to "q_kanji_2_1", "c_kanji_1" to "q_kanji_1_1")

    /**
     * A new process whose saved list was written hoursAgo hours (and a minute) ago.
     */
    private fun savedAgo(hoursAgo: Long, list: List<Pair<String, String>> = saved): Long {
        for ((name, value) in listOf("recommendedQuizzes" to emptyList<Any>(), "lastUpdatedDate" to null)) {
            TodaysRecommendedQuizManager.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(TodaysRecommendedQuizManager, value)
        }
        // The extra minute puts the age just past a whole hour: hoursAgo 3 gives 3 h 1 min, and 0
        // gives 1 min.
        val time = System.currentTimeMillis() - hoursAgo * 3_600_000 - 60_000
        // commit writes synchronously, so the manager reads the new values right away.
        preferences.edit().putLong(DATE, time)
            .putString(INFOS, Gson().toJson(list.map { mapOf("QuizCategoryID" to it.first, "QuizID" to it.second) })).commit()
        return time
    }

    private fun recommended() = TodaysRecommendedQuizManager.getRecommendedQuizzes(context).map { it.id }

    /** With both flags on, the group screen leads with the cell; a tap challenges its first quiz. */
    @Test
    fun recommendedCell() {
        savedAgo(7)
        StudyScreens.launch()
        // The override is set after launch, and the group screen is opened afresh, so the cell
        // list is built with the flag on.
        FirebaseRemoteConfigFeature.overrideValues = mapOf("qk_feature_todays_recommended_enabled" to true)
        val group = StudyScreens.open(SubjectGroupParser.createIntent(context, DefaultSubjectGroupStudyActivity::class.java, AppHolder.app().subjectGroups[0]))
        assertTrue(group.cells[0] is TodaysRecommendedQuizViewModel)
        // The first text is the first quiz's name and the second its subject > category > quiz
        // path.
        assertEquals(listOf("Reading of 山", "( Kanji > Reading > Reading 1 )"), StudyScreens.texts(group.row(0)))
        // Tapping the cell starts a challenge of that quiz's three questions.
        assertEquals(listOf("k1_1_1", "k1_1_2", "k1_1_3"), QuizActivityLauncher.readModel(group.tap(0)!!)!!.questions.map { it.id })

        FirebaseRemoteConfigFeature.overrideValues = mapOf("qk_feature_todays_recommended_enabled" to false)
        val off = StudyScreens.open(SubjectGroupParser.createIntent(context, DefaultSubjectGroupStudyActivity::class.java, AppHolder.app().subjectGroups[0]))
        assertTrue(off.cells.none { it is TodaysRecommendedQuizViewModel })
    }

    @Test
    fun withinTheHourTheSavedListStays() {
        val time = savedAgo(0)
        assertEquals(saved.map { it.second }, recommended())
        // Within the hour the saved time is not rewritten.
        assertEquals(time, preferences.getLong(DATE, 0))
    }

    @Test
    fun after1To6HoursTheSavedItemOfThatHourLeads() {
        val time = savedAgo(3)
        val quizzes = recommended()
        // At 3 h 1 min, q_kanji_html_1 leads and the other six slots are all q_kanji_1_1; the
        // saved date then moves forward.
        assertEquals(listOf("q_kanji_html_1") + List(6) { "q_kanji_1_1" }, quizzes)
        assertTrue(preferences.getLong(DATE, 0) > time)
        // The cell shows the leading question's description as plain text.
        FirebaseRemoteConfigFeature.overrideValues = mapOf("qk_feature_todays_recommended_enabled" to true)
        val group = StudyScreens.open(SubjectGroupParser.createIntent(context, DefaultSubjectGroupStudyActivity::class.java, AppHolder.app().subjectGroups[0]))
        // The row's first text is the leading question's description as plain text.
        assertEquals("Which radical does 休 have?", StudyScreens.texts(group.row(0))[0])
    }

    @Test
    fun after7HoursSevenQuizzesComeFromTheBestUnclearedSubject() {
        // k1_1_1 is recorded with true before the rebuild; every quiz picked must still be
        // uncleared.
        Progress.record(AppHolder.quizData().questions.first { it.id == "k1_1_1" }, true)
        savedAgo(7)
        val quizzes = TodaysRecommendedQuizManager.getRecommendedQuizzes(context)
        assertEquals(7, quizzes.size)
        assertTrue(quizzes.all { it.quizCategory.subject.id == "s_kanji" && !it.isCleared })
        // The rebuilt list is written back to preferences in the same order.
        assertEquals(quizzes.map { it.id }, Gson().fromJson(preferences.getString(INFOS, ""), List::class.java).map { (it as Map<*, *>)["QuizID"] })
    }

    @Test
    fun aSavedListTheModelNoLongerHasIsRebuiltFromThePrimaryQuiz() {
        // The last entry is swapped for an id the quiz data does not contain.
        savedAgo(0, saved.dropLast(1) + ("c_kanji_1" to "q_gone"))
        assertEquals(List(7) { "q_kanji_1_1" }, recommended())
        // Reading with a -1 default shows that the rebuild stored 0 under PrimaryQuizInfos rather
        // than leaving the key missing.
        assertEquals(0, preferences.getInt("Application.Env.Feature.TodaysRecommendedQuiz.PrimaryQuizInfos", -1))
    }

    private companion object {
        const val INFOS = "Application.Env.Feature.TodaysRecommendedQuiz.RecommendedQuizInfos"
        const val DATE = "Application.Env.Feature.TodaysRecommendedQuiz.LastUpdatedDate"
    }
}
