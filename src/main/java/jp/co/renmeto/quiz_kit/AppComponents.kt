/*
 * Holds the app-wide parts in one object whose lateinit properties start out unset.
 * QuizApplication.onCreate fills all eight in a single init call, and AppHolder and config() read
 * them back afterwards. Reading any property before init has run throws
 * UninitializedPropertyAccessException.
 */
package jp.co.renmeto.quiz_kit

import jp.co.renmeto.quiz_kit.ad.AdManager
import jp.co.renmeto.quiz_kit.external_collaboration.ExternalCollaborator
import jp.co.renmeto.quiz_kit.model.QuizData
import jp.co.renmeto.quiz_kit.service.DefaultAccessAnalysisTracker
import jp.co.renmeto.quiz_kit.service.IDService
import jp.co.renmeto.quiz_kit.style.QuizKitStyle

/**
 * The parts the app is built from, set once by QuizApplication.
 */
object AppComponents {
    /**
     * Each field stays unset until init, and calling init again replaces all eight at once.
     */
    internal lateinit var appConfig: AppConfig
    internal lateinit var appInfo: AppInfo
    internal lateinit var quizData: QuizData
    internal lateinit var style: QuizKitStyle
    internal lateinit var adManager: AdManager
    internal lateinit var tracker: DefaultAccessAnalysisTracker
    internal lateinit var idService: IDService
    internal lateinit var externalCollaborator: ExternalCollaborator

    fun init(config: AppConfig, appInfo: AppInfo, quizData: QuizData, style: QuizKitStyle, adManager: AdManager,
             tracker: DefaultAccessAnalysisTracker, idService: IDService, externalCollaborator: ExternalCollaborator) {
        this.appConfig = config
        this.appInfo = appInfo
        this.quizData = quizData
        this.style = style
        this.adManager = adManager
        this.tracker = tracker
        this.idService = idService
        this.externalCollaborator = externalCollaborator
    }

    /**
     * Reads appConfig directly, so before init it throws like the fields do.
     */
    fun config(): AppConfig = appConfig
}
