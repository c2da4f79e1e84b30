package jp.co.renmeto.quiz_kit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.google.firebase.remoteconfig.RemoteConfigServer
import java.io.File
import java.time.Duration
import jp.co.renmeto.quiz_kit.activity.SplashActivity
import jp.co.renmeto.quiz_kit.stubs.StudyCastApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app the way its host does: the providers, the launcher activity (with the link given
 * as -Dlink, if any), then each screen it opens. Prints the texts of the last screen and writes its
 * picture to target/start.png. With -DstopAfter=<seconds> the user leaves the app after that time;
 * -Dremote.<key>=<value> publishes a remote-config value first. README tells how to run it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Android names the process after the package and starts the manifest's providers before any
        // activity; WorkManager and ProcessLifecycleOwner rely on both.
        app.applicationInfo.processName = app.packageName
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        StudyCastApiServer.install(app.getString(R.string.qk_feature_study_cast_connection_production_api_key))
        System.getProperties().stringPropertyNames().filter { it.startsWith("remote.") }
            .forEach { RemoteConfigServer.values[it.removePrefix("remote.")] = System.getProperty(it) }
        val link = System.getProperty("link").orEmpty()
        val intent = if (link.isEmpty()) Intent(Intent.ACTION_MAIN) else Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val screens = mutableListOf<ActivityController<out Activity>>(Robolectric.buildActivity(SplashActivity::class.java, intent).setup())
        val startedAt = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idle()
        generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed().forEach { next ->
            @Suppress("UNCHECKED_CAST")
            val screenClass = Class.forName(next.component!!.className) as Class<out Activity>
            screens.add(Robolectric.buildActivity(screenClass, next).setup().visible())
            shadowOf(Looper.getMainLooper()).idle()
        }
        val screen = screens.last().get()

        println("Screen: ${screen.javaClass.simpleName} \"${screen.title}\"")
        printTexts(screen.window.decorView)
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${file.absolutePath}")

        System.getProperty("stopAfter")?.let { seconds ->
            Thread.sleep(maxOf(0, startedAt + seconds.toLong() * 1000 - System.currentTimeMillis()))
            screens.forEach { it.pause().stop() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The study time goes out through WorkManager in the background.
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idle()
                StudyCastApiServer.takeRequest(0)?.let {
                    println("StudyCast API received: ${it.method} ${it.path} ${it.body} -> ${it.status}")
                    return
                }
                Thread.sleep(100)
            }
        }
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text + if (view is CompoundButton) " [${if (view.isChecked) "on" else "off"}]" else "")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
