package com.quavator.motuonews.view;

import android.app.Dialog;
import android.content.Context;

// SKELETON
public class TopCirTraDialog extends Dialog {
    public TopCirTraDialog(Context context, int themeResId, String permission) {
        super(context, themeResId);
    }
}
