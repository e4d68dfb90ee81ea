/*
 * Native feature called from the web page: execute picks a reply by action name, while init and
 * dispose keep no state, so calls need no set order.
 */
package com.quavator.motuonews.webview;

import io.dcloud.common.DHInterface.AbsMgr;
import io.dcloud.common.DHInterface.IFeature;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

public class WebViewMode_FeatureImpl implements IFeature {
    /**
     * @param iWebview： 原生界面的webview
     * @param action：         api的函数名称
     * @param args：           参数列表
     * @return 返回的数据
     */
    @Override
    public String execute(IWebview iWebview, String action, String[] args) {
        // Only the exact, case-sensitive action "test" returns a wrapped JS string; any other
        // action, or null, returns null.
        if ("test".equals(action)) {
            return JSUtil.wrapJsVar("xxxxxxxxxx");
        } else {
            return null;
        }

    }

    @Override
    public void dispose(String appid) {

    }

    @Override
    public void init(AbsMgr absMgr, String s) {

    }
}
