package jp.co.renmeto.quiz_kit.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Plain base screen; the ad spots that belong to no particular screen name it.
 */
open class CommonActivity : AppCompatActivity()
