/*
 * Holds gallery settings that initialize reads once: whether the gallery is on, and the one
 * category used for it when exactly one subject offers gallery categories. Both keep their
 * defaults until initialize runs.
 */
package jp.co.renmeto.quiz_kit.feature

import android.content.Context
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.QuizCategory

object GalleryState {
    private fun findGalleryCategory():QuizCategory? {
        val quizData = AppHolder.quizData()

        var common = emptyList<QuizCategory>()
        for (subject in quizData.subjects) {
            // Example: subjects with [], [A,B] and [] give A. Subjects with [A] and [C] give null,
            // because a second subject also has gallery categories.
            if (common.isEmpty()) {
                common = subject.galleryQuizCategories
            } else if (subject.galleryQuizCategories.isNotEmpty()) {
                return null
            }
        }
        return if (common.isNotEmpty()) {
            common[0]
        } else {
            null
        }
    }

    @JvmStatic
    var galleryEnabled = false
        private set

    @JvmStatic
    var galleryCategory: QuizCategory? = null
        private set

    @JvmStatic
    fun initialize(context: Context) {
        galleryEnabled = context.resources.getBoolean(R.bool.qk_gallery_enabled)
        if (galleryEnabled) {
            galleryCategory = findGalleryCategory()
        }

    }

}
