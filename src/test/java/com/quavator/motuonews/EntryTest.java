package com.quavator.motuonews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;

import com.quavator.motuonews.activity.MyPandoraEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class EntryTest extends AppTestBase {
    @Test
    public void startShowsTheRuntimesWebView() {
        assertSame(entry, MyPandoraEntryActivity.context);
        assertSame(MyApp.getApplication(), RuntimeEnvironment.getApplication());
        WebView view = entry.getWebView();
        assertNotNull(view);
        assertEquals(io.dcloud.PandoraEntry.START_PAGE, shadowOf(view).getLastLoadedUrl());
    }
}
