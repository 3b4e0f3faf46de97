/*
 * Builds a static error screen: every text is read from LabelHelper by key during onCreate, and
 * each of the two buttons either relaunches MainActivity in a fresh task or only finishes this
 * activity.
 */
package com.elredex.presentation.screens.error

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.elredex.presentation.MainActivity
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import org.koin.android.ext.android.inject

/**
 * Opened by the main page, which then finishes, when it can load no account, cached or from the
 * server: "Try again" starts the app over, "Close" leaves it.
 */
class ErrorActivity : AppCompatActivity() {
    /**
     * Koin resolves this lazily on first access, which comes in onCreate right after
     * setContentView.
     */
    private val labelHelper: LabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error)
        // With the !!, a layout lacking this id fails at once with a NullPointerException instead
        // of leaving the title blank; the same holds for the three lookups below.
        findViewById<TextView>(R.id.tvErrorTitle)!!.text = labelHelper.getLabel("mobile.error.activity.title")
        findViewById<TextView>(R.id.tvErrorDescription)!!.text = labelHelper.getLabel("mobile.error.activity.description")
        findViewById<Button>(R.id.btnErrorTryAgain)!!.apply {
            text = labelHelper.getLabel("mobile.error.activity.try_again")
            setOnClickListener {
                // NEW_TASK with CLEAR_TASK clears every activity of the task before MainActivity
                // starts, so back cannot return to this screen or to pages under it.
                startActivity(Intent(this@ErrorActivity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                finish()
            }
        }
        findViewById<Button>(R.id.btnErrorClose)!!.apply {
            text = labelHelper.getLabel("mobile.error.activity.close")
            setOnClickListener { finish() }
        }
    }
}
