/*
 * Hands the page's "data" extra back under the same key.
 */
package com.quavator.motuonews.location;

public class Mark1Activity extends LocationActivity {
    @Override
    protected String extra() {
        return "data";
    }
}
