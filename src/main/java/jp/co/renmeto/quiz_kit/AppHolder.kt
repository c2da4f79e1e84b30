/*
 * Gives read access to the parts stored in AppComponents, one getter each. Every call reads the
 * current field, so each getter throws if AppComponents.init has not yet run.
 */
package jp.co.renmeto.quiz_kit

import jp.co.renmeto.quiz_kit.ad.AdManager
import jp.co.renmeto.quiz_kit.external_collaboration.ExternalCollaborator
import jp.co.renmeto.quiz_kit.model.App
import jp.co.renmeto.quiz_kit.model.QuizData
import jp.co.renmeto.quiz_kit.service.DefaultAccessAnalysisTracker
import jp.co.renmeto.quiz_kit.service.IDService
import jp.co.renmeto.quiz_kit.style.QuizKitStyle

/**
 * Hands out the parts of AppComponents.
 */
object AppHolder {
    fun style(): QuizKitStyle = AppComponents.style

    fun quizData(): QuizData = AppComponents.quizData

    /**
     * Reaches one level deeper, into the app of the loaded quiz data.
     */
    fun app(): App = AppComponents.quizData.app

    /**
     * Returns the AdManager chosen in QuizApplication.onCreate.
     */
    fun adConfig(): AdManager = AppComponents.adManager

    fun accessAnalysisTracker(): DefaultAccessAnalysisTracker = AppComponents.tracker

    fun appInfo(): AppInfo = AppComponents.appInfo

    fun idService(): IDService = AppComponents.idService

    fun externalCollaborator(): ExternalCollaborator = AppComponents.externalCollaborator
}
