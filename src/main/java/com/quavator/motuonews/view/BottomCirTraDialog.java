/*
 * Shows share channels as a list at the bottom of the screen, naming each with
 * ShareUtil.channelName in the order given.
 */
package com.quavator.motuonews.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quavator.motuonews.util.ShareUtil;

import java.util.ArrayList;
import java.util.List;

// The share channels listed at the bottom of the screen; a tap passes its position on and closes.
public class BottomCirTraDialog extends Dialog {
    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public BottomCirTraDialog(Context context, int themeResId, SelectDialogListener listener, List<Integer> channels) {
        super(context, themeResId);
        List<String> names = new ArrayList<>();
        // The names follow the order of channels, so the position passed to the listener indexes
        // the caller's list.
        for (int channel : channels) names.add(ShareUtil.channelName(channel));
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The listener runs before dismiss, while the dialog is still attached.
            listener.onItemClick(parent, view, position, id);
            dismiss();
        });
        setContentView(list);
        getWindow().setGravity(Gravity.BOTTOM);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet is full width and only as tall
        // as the list.
        getWindow().setLayout(-1, -2);
    }
}
