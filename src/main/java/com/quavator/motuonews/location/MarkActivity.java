/*
 * Hands the page's "type" extra back under the same key.
 */
package com.quavator.motuonews.location;

public class MarkActivity extends LocationActivity {
    @Override
    protected String extra() {
        return "type";
    }
}
