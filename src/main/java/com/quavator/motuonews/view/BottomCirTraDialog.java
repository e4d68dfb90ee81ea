package com.quavator.motuonews.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

// SKELETON
public class BottomCirTraDialog extends Dialog {
    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public BottomCirTraDialog(Context context, int themeResId, SelectDialogListener listener, List<Integer> channels) {
        super(context, themeResId);
    }
}
