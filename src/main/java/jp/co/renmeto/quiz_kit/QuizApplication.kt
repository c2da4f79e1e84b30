/*
 * Builds the app's shared parts once per process when Android creates the Application. It records
 * itself as the current instance, sets up Progress and fills AppComponents. It then runs init on
 * the tracker, ID service and collaborator and starts sounds, house ads, the HTML menu, the
 * gallery and the StudyCast connection. If the ID service asks for it, a remote fetch runs in a
 * coroutine kept in remoteFetch so that it can be waited on.
 */
package jp.co.renmeto.quiz_kit

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import jp.co.renmeto.quiz_kit.ad.NoAdManager
import jp.co.renmeto.quiz_kit.ad.ValidAdManager
import jp.co.renmeto.quiz_kit.external_collaboration.DefaultExternalCollaborator
import jp.co.renmeto.quiz_kit.feature.GalleryState
import jp.co.renmeto.quiz_kit.feature.HouseAdManager
import jp.co.renmeto.quiz_kit.feature.HtmlMenuRepository
import jp.co.renmeto.quiz_kit.feature.StudyCastFeature
import jp.co.renmeto.quiz_kit.firebase.FirebaseAccessAnalysisTracker
import jp.co.renmeto.quiz_kit.firebase.FirebaseService
import jp.co.renmeto.quiz_kit.model.GR
import jp.co.renmeto.quiz_kit.model.Progress
import jp.co.renmeto.quiz_kit.model.QuizData
import jp.co.renmeto.quiz_kit.style.BasicStyle
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Builds AppComponents from the app's resources and quiz data, then starts the features.
 */
class QuizApplication : Application() {

    @OptIn(DelicateCoroutinesApi::class)
    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so current() works from this point on.
        current = this
        Progress.init(this)
        val style = BasicStyle()
        val tracker = FirebaseAccessAnalysisTracker()
        val idService = FirebaseService()
        val collaborator = DefaultExternalCollaborator()
        // qk_ad_enabled picks the ad manager once per start: true gives ValidAdManager, false
        // gives NoAdManager.
        AppComponents.init(
            AppConfig(packageName, null, AppType()),
            AppInfo(packageName),
            QuizData.load(this),
            style,
            if (resources.getBoolean(R.bool.qk_ad_enabled)) ValidAdManager(this) else NoAdManager(this),
            tracker,
            idService,
            collaborator
        )
        // The tracker, ID service and collaborator are handed to AppComponents above before their
        // own init calls run here.
        tracker.init(this)
        idService.init(this, this)
        collaborator.init(this)
        GR.instance().oggSoundPlayer.load(style.requiredSoundResIDs())
        HouseAdManager.loadAds(this)
        HtmlMenuRepository.loadHtmlMenu(this)
        GalleryState.initialize(this)
        StudyCastFeature.initConnection(this)
        // Added as a process lifecycle observer only when StudyCastFeature made a connection, so
        // it follows app-wide foreground and background changes.
        StudyCastFeature.connection?.let { ProcessLifecycleOwner.get().lifecycle.addObserver(it) }
        if (idService.isCallFetchRemote) {
            // GlobalScope ties the job to no screen, and Dispatchers.Main runs fetchRemote on the
            // main thread.
            remoteFetch = GlobalScope.launch(Dispatchers.Main) { idService.fetchRemote(this@QuizApplication) }
        }
    }

    /**
     * The start-time remote-config fetch, which the launcher waits for.
     */
    var remoteFetch: Job? = null
        /**
         * Only this class assigns it; it stays null when isCallFetchRemote is false.
         */
        private set

    companion object {
        /**
         * current() throws until onCreate has set this.
         */
        private lateinit var current: QuizApplication

        fun current(): QuizApplication = current
    }
}
