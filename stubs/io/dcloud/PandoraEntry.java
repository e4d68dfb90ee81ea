/*
 * Stand-in for the DCloud 5+ runtime's entry activity (a host program, not rebuilt here). It shows the
 * runtime's web view and registers it as an IWebview, hands onActivityResult to the ISysEventListeners
 * registered for it, and routes a page's feature call (the web view's "_dcloud" bridge) to the IFeature
 * that assets/data/dcloud_properties.xml names.
 */
package io.dcloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Xml;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.IFeature;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.feature.internal.sdk.SDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.xmlpull.v1.XmlPullParser;

public class PandoraEntry extends Activity implements IApp {
    /** Where the runtime's pages start. */
    public static final String START_PAGE = "file:///android_asset/apps/www/index.html";

    private final List<ISysEventListener> resultListeners = new ArrayList<>();
    private EntryWebview webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webview = new EntryWebview(new WebView(this), START_PAGE);
        setContentView(webview.view);
        SDK.attach(this, webview);
    }

    @Override
    protected void onDestroy() {
        SDK.detach(this, webview);
        super.onDestroy();
    }

    /** The web view that shows the runtime's pages on this screen. */
    public IWebview obtainEntryWebview() {
        return webview;
    }

    @Override
    public void registerSysEventListener(ISysEventListener listener, ISysEventListener.SysEventType type) {
        // This stub ignores the type and gives every listener each onActivityResult, the only
        // event it dispatches. The DCloud runtime gives a listener only the event types it
        // registered for.
        resultListeners.add(listener);
    }

    @Override
    public void unregisterSysEventListener(ISysEventListener listener, ISysEventListener.SysEventType type) {
        resultListeners.remove(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ISysEventListener listener : new ArrayList<>(resultListeners)) {
            listener.onExecute(ISysEventListener.SysEventType.onActivityResult, new Object[]{requestCode, resultCode, data});
        }
    }

    /** The runtime's web view as its pages and features see it. */
    public class EntryWebview implements IWebview {
        final WebView view;
        private final String url;

        EntryWebview(WebView view, String url) {
            this.view = view;
            this.url = url;
            view.getSettings().setJavaScriptEnabled(true);
            view.addJavascriptInterface(this, "_dcloud");
            view.loadUrl(url);
        }

        @Override
        public String obtainFullUrl() {
            return url;
        }

        @Override
        public WebView obtainWebview() {
            return view;
        }

        @Override
        public void executeScript(String script) {
            view.evaluateJavascript(script, null);
        }

        /** A page's call of a feature's action, with its arguments as a JSON array. */
        @JavascriptInterface
        public String exec(String feature, String action, String args) throws Exception {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(getAssets().open("data/dcloud_properties.xml"), null);
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "feature".equals(parser.getName())
                        && feature.equals(parser.getAttributeValue(null, "name"))) {
                    IFeature impl = (IFeature) Class.forName(parser.getAttributeValue(null, "value")).newInstance();
                    impl.init(null, feature);
                    JSONArray array = new JSONArray(args);
                    String[] strings = new String[array.length()];
                    for (int i = 0; i < strings.length; i++) strings[i] = array.getString(i);
                    return impl.execute(this, action, strings);
                }
            }
            return null;
        }
    }
}
