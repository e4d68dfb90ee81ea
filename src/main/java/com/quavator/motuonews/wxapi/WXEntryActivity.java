/*
 * Weixin login callback activity; all behavior comes from AbsWXCallbackActivity unchanged.
 */
package com.quavator.motuonews.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {

}
