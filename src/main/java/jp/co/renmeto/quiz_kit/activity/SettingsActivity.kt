package jp.co.renmeto.quiz_kit.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import jp.co.renmeto.app_kit.ad.Ad
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.feature.FaqLauncher
import jp.co.renmeto.quiz_kit.feature.StudyCastFeature

/**
 * The settings screen: the StudyCast connection switch (when the feature is on), the FAQ and, with
 * ads on, the ad mediation test suite.
 */
class SettingsActivity : AppCompatActivity() {
    private lateinit var studyCastSwitch: Switch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qk_settings)
        studyCastSwitch = findViewById(R.id.qk_settings_study_cast)
        studyCastSwitch.visibility = if (StudyCastFeature.connection != null) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.qk_settings_faq).apply {
            visibility = if (FaqLauncher.isFaqEnabled(context)) View.VISIBLE else View.GONE
            setOnClickListener { FaqLauncher.openFaq(this@SettingsActivity) }
        }
        findViewById<Button>(R.id.qk_settings_ad_test_suite).apply {
            visibility = if (Ad.enabled) View.VISIBLE else View.GONE
            setOnClickListener { AppHolder.adConfig().openAdMobMediationTestSuite(this@SettingsActivity) }
        }
    }

    /**
     * The switch shows whether a user key is stored: turning it on only opens StudyCast, and the key
     * comes back later through the studycast link.
     */
    override fun onResume() {
        super.onResume()
        val connection = StudyCastFeature.connection ?: return
        studyCastSwitch.setOnCheckedChangeListener(null)
        studyCastSwitch.isChecked = connection.isConnected
        studyCastSwitch.setOnCheckedChangeListener { _, isChecked ->
            connection.updateConnectingToStudyCast(this, isChecked)
        }
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SettingsActivity::class.java))
        }
    }
}
