/*
 * Collects contact details for an article whose data arrives in Intent extras, and posts it to a
 * backend in one of two modes chosen by editType. In mode 0 it saves a manuscript, creating or
 * updating it depending on articleId, and enables the release button only while both name and
 * phone are filled. In mode 1 it shows the school fields and submits a composition entry. Clicks
 * arrive through onViewClicked. After a response whose errorCode is "0", the form is swapped for a
 * success panel and referenceWeb asks the matching web page to run its dropdown() script. Home and
 * again_tv then close the screen with RESULT_OK, as does back once the success panel is showing.
 */
package com.quavator.motuonews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavator.motuonews.R;
import com.quavator.motuonews.util.NetworkUtil;
import com.quavator.motuonews.util.ToastUtil;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.feature.internal.sdk.SDK;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseActivity extends BaseActivity {

    ImageView ivBack;
    RelativeLayout linearLayout;
    TextView nameTips;
    EditText nameEt;
    TextView mobileTips;
    EditText mobileEt;
    TextView addressTips;
    EditText addressEt;
    TextView releaseTv;
    TextView againTv;
    TextView home;
    LinearLayout releaseSuccessLayout;
    LinearLayout releaseLayout;
    EditText teacherEt;
    EditText schoolEt;
    EditText gradeEt;
    EditText classesEt;
    LinearLayout solicitationLayout;
    /**
     * Visible only when editType is 0 in initData, and addressEt's text is sent only by
     * saveManuscript.
     */
    RelativeLayout addressLayout;


    /**
     * Null or empty means a new manuscript, so saveManuscript calls the create endpoint; any other
     * value makes it call the update endpoint with this value as "id".
     */
    private String articleId;

    /**
     * Copied from the launching Intent in initData and put unchanged into both request bodies.
     */
    private String htmlContent;
    private String reference;
    private String userId;

    /**
     * Defaults to 0 when the extra is absent. Only 0 and 1 are tested: any other value shows the
     * address row like 0, is ignored by the text watchers, and is saved through saveManuscript.
     */
    private int editType = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_release;
    }

    /**
     * Suffix that referenceWeb matches against web view URLs; again_tv also forwards it to
     * EditActivity.
     */
    private String pagePath;

    private String title;

    /**
     * Sent only by addCompositionCollection; the manuscript body does not include it.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        articleId = intent.getStringExtra("articleId");
        title = intent.getStringExtra("title");
        htmlContent = intent.getStringExtra("htmlContent");
        reference = intent.getStringExtra("reference");
        userId = intent.getStringExtra("userId");
        pagePath = intent.getStringExtra("pagePath");
        content = intent.getStringExtra("content");
        editType = intent.getIntExtra("editType", 0);
        if (editType == 1) {
            solicitationLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
            releaseTv.setEnabled(true);
        } else {
            solicitationLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        mobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editType == 0) {
                    // For example, typing a phone number while the name is empty keeps the button
                    // disabled; clearing either field later disables it again.
                    if (TextUtils.isEmpty(s) || TextUtils.isEmpty(nameEt.getText())) {
                        releaseTv.setEnabled(false);
                    } else {
                        releaseTv.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editType == 0) {
                    if (TextUtils.isEmpty(s) || TextUtils.isEmpty(mobileEt.getText())) {
                        releaseTv.setEnabled(false);
                    } else {

                        releaseTv.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 发布页按钮点击
     */
    public void onViewClicked(View v) {
        // Handles the four views bound in ReleaseActivity_ViewBinding, chosen by view id.
        switch (v.getId()) {
            case R.id.iv_back:
                // The web page is refreshed and RESULT_OK reported only after a successful submit,
                // when the success panel has replaced the form; otherwise finish() leaves the
                // default result.
                if (releaseLayout.getVisibility() == View.GONE && releaseSuccessLayout.getVisibility() == View.VISIBLE) {
                    referenceWeb();
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.release_tv:
                // Mode 1 checks each field after trim, so a field of only spaces is rejected here
                // with its own toast; addCompositionCollection then repeats the checks without
                // trim.
                if (editType == 1) {
                    if (TextUtils.isEmpty(nameEt.getText().toString().trim())) {
                        ToastUtil.show(ReleaseActivity.this, "请输入联系人");
                        return;
                    }
                    if (TextUtils.isEmpty(mobileEt.getText().toString().trim())) {
                        ToastUtil.show(ReleaseActivity.this, "请输入手机号码");
                        return;
                    }
                    if (TextUtils.isEmpty(teacherEt.getText().toString().trim())) {
                        ToastUtil.show(ReleaseActivity.this, "请输入指导老师");
                        return;
                    }
                    if (TextUtils.isEmpty(schoolEt.getText().toString().trim())) {
                        ToastUtil.show(ReleaseActivity.this, "请输入学校");
                        return;
                    }
                    if (TextUtils.isEmpty(gradeEt.getText().toString().trim())) {
                        ToastUtil.show(ReleaseActivity.this, "请输入年级");
                        return;
                    }
                    if (TextUtils.isEmpty(classesEt.getText().toString().trim())) {
                        ToastUtil.show(ReleaseActivity.this, "请输入班级");
                        return;
                    }
                    addCompositionCollection();
                } else {
                    // Mode 0, and any other value, relies on saveManuscript's own untrimmed
                    // checks.
                    saveManuscript();
                }
                break;
            case R.id.home:
                referenceWeb();
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.again_tv:
                // Starts a fresh edit: articleId is empty so the next release creates a new
                // record, while userId, pagePath and editType carry over.
                Intent intent = new Intent(this, EditActivity.class);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("articleId", "");
                    jsonObject.put("userId", userId);
                    jsonObject.put("pagePath", pagePath);
                    jsonObject.put("editType", editType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // EditActivity receives everything as one JSON string under the "data" extra.
                intent.putExtra("data", jsonObject.toString());
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Checks name and phone without trimming (the address is optional), builds the manuscript body
     * and posts it. loading() is shown before the request, and both callbacks call closeLoading()
     * before anything else.
     */
    private void saveManuscript() {
        if (TextUtils.isEmpty(nameEt.getText())) {
            toast("请输入名字");
            return;
        }
        if (TextUtils.isEmpty(mobileEt.getText())) {
            toast("请输入手机号码");
            return;
        }
        loading();
        String url = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // Example: articleId null or "" posts to createContribution with no id, while
            // articleId "42" posts to updateContribution with "id" set to "42".
            if (TextUtils.isEmpty(articleId)) {
                url = "https://api.example:9001/appContribution/createContribution";
            } else {
                url = "https://api.example:9001/appContribution/updateContribution";//修改草稿
                jsonObject.put("id", articleId);
            }

            jsonObject.put("title", title);
            jsonObject.put("htmlContent", htmlContent);
            jsonObject.put("reference", reference);
            jsonObject.put("coverType", "0");
            jsonObject.put("status", "0");
            jsonObject.put("commitStatus", "1");
            jsonObject.put("appInfoId", getString(R.string.app_info_id));
            jsonObject.put("contactPerson", nameEt.getText().toString());
            jsonObject.put("contactMobile", mobileEt.getText().toString());
            // Sent even when empty, since no check covers the address.
            jsonObject.put("contactAddress", addressEt.getText().toString());
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //提交草稿
        NetworkUtil.getInstance().postJson(url, jsonObject, new NetworkUtil.RequestResponse() {
            @Override
            public void error(String msg) {
                Log.d("helper", "save failure= " + msg);
                closeLoading();
                Toast.makeText(ReleaseActivity.this, "保存稿件失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void success(String result) {
                Log.d("helper", "save success= " + result);
                closeLoading();
                try {
                    JSONObject object = new JSONObject(result);
                    // The result is read only from errorCode compared as a string. If the reply is
                    // not JSON or has no errorCode, a JSONException is thrown and the catch shows
                    // the same failure toast.
                    if (object.getString("errorCode").equals("0")) {
                        releaseLayout.setVisibility(View.GONE);
                        releaseSuccessLayout.setVisibility(View.VISIBLE);
                        // Only after the server accepts the data does the originating page get
                        // asked to run dropdown().
                        referenceWeb();
                    } else {
                        Toast.makeText(ReleaseActivity.this, "保存稿件失败", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ReleaseActivity.this, "保存稿件失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Same flow as saveManuscript but against the composition endpoint. It always creates a record
     * and sends no id; content and the teacher, school, grade and class fields take the place of
     * the address.
     */
    private void addCompositionCollection() {
        if (TextUtils.isEmpty(nameEt.getText())) {
            toast("请输入名字");
            return;
        }
        if (TextUtils.isEmpty(mobileEt.getText())) {
            toast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(teacherEt.getText())) {
            toast("请输入老师姓名");
            return;
        }
        if (TextUtils.isEmpty(schoolEt.getText())) {
            toast("请输入学校");
            return;
        }
        if (TextUtils.isEmpty(gradeEt.getText())) {
            toast("请输入年级");
            return;
        }
        if (TextUtils.isEmpty(classesEt.getText())) {
            toast("请输入班级");
            return;
        }
        loading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title);
            jsonObject.put("htmlContent", htmlContent);
            jsonObject.put("reference", reference);
            jsonObject.put("content", content);
            jsonObject.put("appInfoId", getString(R.string.app_info_id));
            jsonObject.put("contacts", nameEt.getText().toString());
            jsonObject.put("contactNumber", mobileEt.getText().toString());
            jsonObject.put("supervisor", teacherEt.getText().toString());
            jsonObject.put("school", schoolEt.getText().toString());
            jsonObject.put("grade", gradeEt.getText().toString());
            jsonObject.put("classes", classesEt.getText().toString());
            jsonObject.put("userId", userId);
            // The same user id goes out under both the "userId" and "userid" keys.
            jsonObject.put("userid", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkUtil.getInstance().postJson("https://api.example:9001/composition/addCompositionCollection", jsonObject, new NetworkUtil.RequestResponse() {
            @Override
            public void error(String msg) {
                Log.d("helper", "save failure= " + msg);
                closeLoading();
                Toast.makeText(ReleaseActivity.this, "保存稿件失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void success(String result) {
                Log.d("helper", "save success= " + result);
                closeLoading();
                try {
                    JSONObject object = new JSONObject(result);
                    // The same rule as saveManuscript applies: only errorCode "0" switches to the
                    // success panel, and any other code or a parse error shows the failure toast.
                    if (object.getString("errorCode").equals("0")) {
                        releaseLayout.setVisibility(View.GONE);
                        releaseSuccessLayout.setVisibility(View.VISIBLE);
                        referenceWeb();
                    } else {
                        Toast.makeText(ReleaseActivity.this, "保存稿件失败", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ReleaseActivity.this, "保存稿件失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * With a pagePath, it scans the DCloud web views and runs dropdown() in the first one whose
     * full URL ends with pagePath, then stops; if none match, nothing runs. Without one, it falls
     * back to the web view of MyPandoraEntryActivity's static context, and skips the call when
     * either is null.
     */
    public void referenceWeb() {
        if (pagePath != null && !TextUtils.isEmpty(pagePath)) {
            List<IWebview> iWebviews = SDK.obtainAllIWebview();
            for (IWebview iWebview : iWebviews) {
                String url = iWebview.obtainFullUrl();
                // This is a suffix match, so pagePath "pages/list.html" also matches a URL ending
                // in "/subpages/list.html".
                if (url.endsWith(pagePath)) {
                    iWebview.executeScript("javascript:dropdown()");
                    break;
                }
            }
        } else {
            if (MyPandoraEntryActivity.context != null && MyPandoraEntryActivity.context.getWebView() != null) {
                MyPandoraEntryActivity.context.getWebView().evaluateJavascript("dropdown()", null);
            }
        }
    }

}
