/*
 * Weixin payment callback activity; all behavior comes from AbsWXPayCallbackActivity unchanged.
 */
package com.quavator.motuonews.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {

}
