/* Stand-in for the DCloud 5+ runtime's feature interface (a host program, not rebuilt here). */
package io.dcloud.common.DHInterface;

public interface IFeature {
    String execute(IWebview webview, String action, String[] args);

    void dispose(String appid);

    void init(AbsMgr mgr, String name);
}
