/*
 * Gives its screens a shared lifecycle and helpers. onCreate sets the subclass's layout, binds its
 * views, then runs initView and initData in that order. onDestroy closes any loading dialog and
 * unbinds. A single non-cancellable progress dialog is created on first use and reused after that.
 */
package com.quavator.motuonews.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavator.motuonews.util.ToastUtil;

/**
 * Sets initLayout()'s layout, binds it with ButterKnife, then calls initView() and initData().
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    protected abstract int initLayout();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, or ButterKnife finds no views to bind.
        setContentView(initLayout());
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes, so a showing dialog does not outlive the
        // activity.
        closeLoading();
        unbinder.unbind();
        super.onDestroy();
    }

    public void loading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void closeLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void toast(String msg) {
        ToastUtil.show(this, msg);
    }
}
