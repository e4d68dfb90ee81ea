/*
 * Runs the app once under Robolectric as a hand-run tool that asserts nothing. It starts the entry
 * activity beside an ApiServer and can invoke one Helper method, named by the call system
 * property, with arguments from args. It then lets the main looper run for about a second and
 * follows any screen the call started. It prints the dialog, toast and page-script results and
 * renders the top screen to target/start.png. The server is stopped in finally, whatever fails.
 */
package com.quavator.motuonews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavator.motuonews.activity.MyPandoraEntryActivity;

import api.ApiServer;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, doing the host's part: Robolectric starts the launcher with the application from the
 * manifest beside the API server stand-in and, where -Dcall names a Helper method, calls it on
 * new Helper() with -Dargs (a JSON array) as a page's native.js would, the entry activity being the
 * Activity. It prints what came of it and saves the top screen as target/start.png.
 * mvn -q test -Dtest=Start -Dcall=playVideo -Dargs='["https://api.example:9001/a.mp4"]'
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer();
        try {
            Activity top = Robolectric.buildActivity(MyPandoraEntryActivity.class).setup().get();
            MyPandoraEntryActivity entry = (MyPandoraEntryActivity) top;
            System.out.println("started " + top.getComponentName().getClassName() + ", page " + entry.getWebView().getUrl());
            String call = System.getProperty("call");
            if (call != null) {
                // args defaults to an empty JSON array, so a method whose only parameter is the
                // Context can be named on its own.
                System.out.println("returned: " + call(call, new JSONArray(System.getProperty("args", "[]")), entry));
                // One hundred rounds of a 10 ms sleep followed by idling the main looper give
                // answers from other threads about a second to be posted back.
                for (int i = 0; i < 100; i++) {
                    Thread.sleep(10);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                // Only the first started intent is read. If it names a component, that screen is
                // built from the intent and becomes the one that is printed and drawn.
                Intent next = shadowOf(entry).getNextStartedActivity();
                if (next != null) {
                    System.out.println("opened: " + next + " " + next.getExtras());
                    // Implicit intents, such as a share to another app, have no component and are
                    // only printed.
                    if (next.getComponent() != null) {
                        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                        top = Robolectric.buildActivity(screen, next).setup().get();
                    }
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The latest dialog may already have been dismissed, so it is printed only while
                // it is still showing.
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("dialog: " + texts(dialog.getWindow().getDecorView(), new ArrayList<>()));
                }
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                System.out.println("page script: " + shadowOf(entry.getWebView()).getLastEvaluatedJavascript());
            }
            System.out.println("screen " + top.getComponentName().getClassName() + ": " + texts(top.getWindow().getDecorView(), new ArrayList<>()));
            View root = top.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes draw
            // produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            server.stop();
        }
    }

    /** Calls the Helper method of that name whose other parameters take args (ints as numbers). */
    private static Object call(String name, JSONArray args, Activity entry) throws Exception {
        for (Method method : Helper.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // A leading Context parameter, which an Activity also satisfies, is filled with the
            // entry activity and is not counted against args; for example, a (Context, String)
            // method matches a one-element array.
            int first = types.length > 0 && Context.class.isAssignableFrom(types[0]) ? 1 : 0;
            if (!method.getName().equals(name) || types.length - first != args.length()) continue;
            Object[] values = new Object[types.length];
            boolean fits = true;
            for (int i = first; i < types.length; i++) {
                Object arg = args.get(i - first);
                // Overloads are told apart by type: an int parameter takes only a JSON integer,
                // and any other parameter takes only a non-integer. Other values pass through
                // String.valueOf, so a JSON object arrives as its text and a number too large for
                // an int arrives as digits.
                fits &= types[i] == int.class ? arg instanceof Integer : !(arg instanceof Integer);
                values[i] = types[i] == int.class ? arg : String.valueOf(arg);
            }
            if (first == 1) values[0] = entry;
            // The first overload whose arguments all fit is invoked on a fresh Helper. If none
            // fits, the NoSuchMethodException names the call and its arguments.
            if (fits) return method.invoke(new Helper(), values);
        }
        throw new NoSuchMethodException(name + " for " + args);
    }

    private static List<CharSequence> texts(View view, List<CharSequence> found) {
        // Collects the non-empty text of every TextView depth-first in child order, including
        // subclasses such as EditText and Button.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) found.add(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
