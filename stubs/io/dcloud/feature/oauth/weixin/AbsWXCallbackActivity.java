/*
 * Stand-in for the DCloud 5+ runtime's WeChat callback activity (a host program, not rebuilt here):
 * hands WeChat's intent to the WeChat SDK and finishes.
 */
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class AbsWXCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            String appId = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("WX_APPID");
            WXAPIFactory.createWXAPI(this, appId).handleIntent(getIntent(), this);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("dcloud", "no WX_APPID", e);
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        Log.i("dcloud", "WeChat request " + req.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("dcloud", "WeChat response " + resp.getType() + ": " + resp.errCode);
    }
}
