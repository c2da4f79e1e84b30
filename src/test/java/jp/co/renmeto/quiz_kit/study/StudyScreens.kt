package jp.co.renmeto.quiz_kit.study

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import jp.co.renmeto.quiz_kit.activity.SplashActivity
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.study.view_model.CellViewModel
import jp.co.renmeto.quiz_kit.study.view_model.SubjectCell
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app as its host does (launcher, then the screen it opens) and taps through the study
 * screens the way a user does.
 */
class StudyScreens<T : Activity>(val controller: ActivityController<T>) {
    val screen: T get() = controller.get()

    private val list: ListView get() = screen.findViewById(android.R.id.list)

    @Suppress("UNCHECKED_CAST")
    val cells: List<CellViewModel<StudyObject>>
        get() = (0 until list.adapter.count).map { list.adapter.getItem(it) as CellViewModel<StudyObject> }

    fun indexOf(predicate: (CellViewModel<StudyObject>) -> Boolean): Int = cells.indexOfFirst(predicate).also { check(it >= 0) }

    /**
     * The row the list shows for the cell at index.
     */
    fun row(index: Int): View = list.adapter.getView(index, null, list)

    /**
     * Taps the cell at index; returns what it started, after the user comes back to the screen.
     */
    fun tap(index: Int): Intent? {
        list.performItemClick(null, index, index.toLong())
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(screen).nextStartedActivity
        controller.pause().resume()
        return started
    }

    companion object {
        /**
         * The screen the launcher opens.
         */
        fun launch(): StudyScreens<Activity> {
            val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
            return open(shadowOf(splash).nextStartedActivity)
        }

        /**
         * The screen of a subject, reached by tapping its cell on the group screen.
         */
        fun subject(id: String): StudyScreens<Activity> {
            val group = launch()
            return open(group.tap(group.indexOf { it is SubjectCell && it.getStudyObject().id == id })!!)
        }

        @Suppress("UNCHECKED_CAST")
        fun open(intent: Intent): StudyScreens<Activity> {
            val screenClass = Class.forName(intent.component!!.className) as Class<Activity>
            val controller = Robolectric.buildActivity(screenClass, intent).setup()
            shadowOf(Looper.getMainLooper()).idle()
            return StudyScreens(controller)
        }

        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
