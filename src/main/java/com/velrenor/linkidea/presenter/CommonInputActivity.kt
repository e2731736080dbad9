/*
 * Shows a single text field whose title, hint, starting text and button label come from intent
 * extras, and returns the typed text to the caller as an activity result. onCreate inflates the
 * layout and initView wires the views and extras. The confirm button runs confirm, which checks
 * the text and then finishes with RESULT_OK and the text under KEY_RESULT_INPUT; the back icon
 * finishes with RESULT_CANCELED.
 */
package com.velrenor.linkidea.presenter

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.velrenor.linkidea.R
import com.velrenor.linkidea.util.getLength

class CommonInputActivity : BaseActivity() {

  /**
   * Extra keys shared with callers: KEY_RESULT_INPUT comes back in the result, and the others are
   * read from the starting intent.
   */
  companion object{
    const val KEY_TITLE = "key_title"
    const val KEY_HINT = "key_hint"
    const val KEY_BUTTON_TEXT = "key_button_text"
    const val KEY_CONTENT = "key_content"
    const val KEY_RESULT_INPUT = "key_result_input"
    const val KEY_MAX_COUNT = "key_max_count"
  }

  lateinit var editText: EditText
  lateinit var confirmButton: Button

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Portrait is locked on every release except API 26 (O), where the requested orientation is
    // left alone.
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    setContentView(R.layout.activity_common_input)
    initView()
  }

  private fun initView() {
    val titleView = findViewById<TextView>(R.id.tv_title)
    val backView = findViewById<ImageView>(R.id.iv_back)
    editText = findViewById(R.id.edit_input)
    editText.requestFocus()
    confirmButton = findViewById(R.id.button_positive)
    val intent = intent
    val title = intent.getStringExtra(KEY_TITLE)
    // A blank or absent extra keeps the text set by the layout.
    if (!title.isNullOrBlank()) {
      titleView.text = title
    }
    val hint = intent.getStringExtra(KEY_HINT)
    if (!hint.isNullOrBlank()) {
      editText.hint = hint
    }
    val content = intent.getStringExtra(KEY_CONTENT)
    if (!content.isNullOrBlank()) {
      editText.setText(content)
      // Moves the cursor to the end of the prefilled text so typing continues after it.
      editText.setSelection(editText.text.length)
    }
    val positive = intent.getStringExtra(KEY_BUTTON_TEXT)
    if (!positive.isNullOrBlank()) {
      confirmButton.text = positive
    }

    backView.setOnClickListener { setResult(Activity.RESULT_CANCELED);finish() }
    confirmButton.setOnClickListener { confirm() }
  }

  private fun confirm() {
    val input = editText.text.toString()
    // Input made only of whitespace is rejected, while text that passes is returned exactly as
    // typed, without trimming.
    if (input.isBlank()) {
      Toast.makeText(this, "请输入", Toast.LENGTH_SHORT).show()
      return
    }
    // Without the extra the limit is 200, and it is checked against getLength rather than
    // String.length.
    val maxCount = intent.getIntExtra(KEY_MAX_COUNT, 200)
    if (input.getLength() > maxCount) {
      Toast.makeText(this, "最多可输入${maxCount}字符", Toast.LENGTH_SHORT).show()
      return
    }
    val data = Intent()
    data.putExtra(KEY_RESULT_INPUT, input)
    setResult(Activity.RESULT_OK, data)
    finish()
  }
}
