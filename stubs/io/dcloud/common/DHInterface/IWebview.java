/* Stand-in for the DCloud 5+ runtime's web view of a page (a host program, not rebuilt here). */
package io.dcloud.common.DHInterface;

import android.webkit.WebView;

public interface IWebview {
    String obtainFullUrl();

    WebView obtainWebview();

    void executeScript(String script);
}
