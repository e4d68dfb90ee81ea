/*
 * Stand-in for the DCloud 5+ runtime's WeChat payment callback activity (a host program, not rebuilt
 * here): hands WeChat's intent to the WeChat SDK and finishes, as the login callback does.
 */
package io.dcloud.feature.payment.weixin;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public abstract class AbsWXPayCallbackActivity extends AbsWXCallbackActivity {
}
