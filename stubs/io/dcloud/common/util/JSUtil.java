/* Stand-in for the DCloud 5+ runtime's JavaScript helpers (a host program, not rebuilt here). */
package io.dcloud.common.util;

import org.json.JSONObject;

public class JSUtil {
    /** The string as a JavaScript string value. */
    public static String wrapJsVar(String value) {
        return JSONObject.quote(value);
    }
}
