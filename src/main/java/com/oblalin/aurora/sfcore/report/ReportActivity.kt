/*
 * Submit first checks that a reason is picked and a reported id is present. It then builds a map
 * of that id, the reason, the trimmed comment and the reporter's people id, and pushes it to the
 * Firebase Realtime Database. After that it shows a toast, sets the result and finishes. Cancel
 * just finishes, with no result set.
 */
package com.oblalin.aurora.sfcore.report

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.config2.AppPreferences
import com.google.firebase.database.FirebaseDatabase
import com.simpplr.cb.envestnet.R

/**
 * Reports the person (or post) whose id comes in "REPORT_POST": the user picks a reason, may add
 * a comment, and the report joins the reported-users list. RESULT_OK tells the caller to re-read it.
 */
class ReportActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)
        // This is null when the caller passes no extra; the screen still opens, and the submit
        // handler turns that case away.
        val reportedId = intent.getStringExtra("REPORT_POST")
        val reasons = findViewById<RadioGroup>(R.id.reportReasons)
        val comment = findViewById<EditText>(R.id.reportComment)
        findViewById<Button>(R.id.reportCancel).setOnClickListener { finish() }
        findViewById<Button>(R.id.reportSubmit).setOnClickListener {
            val checked = reasons.checkedRadioButtonId
            // RadioGroup reports -1 when no button is checked. A missing reason and a missing or
            // empty id both show the same prompt toast and leave the screen open.
            if (checked == -1 || reportedId.isNullOrEmpty()) {
                Toast.makeText(this, R.string.report_pick_reason, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val report = hashMapOf(
                "userId" to reportedId,
                "reason" to findViewById<RadioButton>(checked).text.toString(),
                "comment" to comment.text.toString().trim(),
                "reportedBy" to AppPreferences.getPeopleId()
            )
            // push() creates a child under a generated key, so each submit adds a new record
            // instead of overwriting one. The write is not awaited, so the toast and RESULT_OK
            // follow at once.
            FirebaseDatabase.getInstance().getReference("UGCReportedUsers").push().setValue(report)
            Toast.makeText(this, R.string.report_sent, Toast.LENGTH_SHORT).show()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
