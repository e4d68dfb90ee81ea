/* Stand-in for the DCloud 5+ runtime's SDK entry points (a host program, not rebuilt here). */
package io.dcloud.feature.internal.sdk;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.IWebview;

import java.util.ArrayList;
import java.util.List;

public class SDK {
    private static IApp currentApp;
    private static final List<IWebview> webviews = new ArrayList<>();

    public static IApp obtainCurrentApp() {
        return currentApp;
    }

    public static List<IWebview> obtainAllIWebview() {
        return new ArrayList<>(webviews);
    }

    public static void attach(IApp app, IWebview webview) {
        currentApp = app;
        webviews.add(webview);
    }

    public static void detach(IApp app, IWebview webview) {
        webviews.remove(webview);
        if (currentApp == app) currentApp = null;
    }
}
