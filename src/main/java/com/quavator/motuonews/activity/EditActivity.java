/*
 * Builds a title, content and source form in code. On "下一步" it parses the "data" extra and
 * forwards the fields to ReleaseActivity. A RESULT_OK answer from there closes this screen, and
 * any other answer leaves the form open for more editing.
 */
package com.quavator.motuonews.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes an article (title, content, reference) for the page's "data" (articleId, userId, pagePath,
 * editType); "下一步" takes it to ReleaseActivity, and this closes when that one is done.
 */
public class EditActivity extends Activity {
    EditText title, content, reference;
    Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        title = add(layout, "标题");
        content = add(layout, "正文");
        reference = add(layout, "来源");
        next = new Button(this);
        next.setText("下一步");
        next.setOnClickListener(v -> next());
        layout.addView(next);
        setContentView(layout);
    }

    private EditText add(LinearLayout layout, String hint) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        layout.addView(edit);
        return edit;
    }

    private void next() {
        JSONObject data;
        try {
            // Malformed "data" falls back to an empty object, so the ids and path go on as empty
            // strings and editType as 0.
            data = new JSONObject(getIntent().getStringExtra("data"));
        } catch (JSONException e) {
            data = new JSONObject();
        }
        String text = content.getText().toString();
        // The content is passed twice: raw as "content", and HTML-escaped inside one paragraph as
        // "htmlContent", so a<b becomes <p>a&lt;b</p>.
        Intent intent = new Intent(this, ReleaseActivity.class)
                .putExtra("articleId", data.optString("articleId"))
                .putExtra("title", title.getText().toString())
                .putExtra("htmlContent", "<p>" + Html.escapeHtml(text) + "</p>")
                .putExtra("reference", reference.getText().toString())
                .putExtra("userId", data.optString("userId"))
                .putExtra("pagePath", data.optString("pagePath"))
                .putExtra("content", text)
                .putExtra("editType", data.optInt("editType"));
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only one request is started here, so the request code is not checked; a cancel keeps the
        // form open.
        if (resultCode == RESULT_OK) finish();
    }
}
