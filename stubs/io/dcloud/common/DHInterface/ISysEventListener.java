/* Stand-in for the DCloud 5+ runtime's system event listener (a host program, not rebuilt here). */
package io.dcloud.common.DHInterface;

public interface ISysEventListener {
    /**
     * This stub has only onActivityResult; the DCloud runtime defines more event types.
     */
    enum SysEventType {onActivityResult}

    /** args of onActivityResult: {requestCode, resultCode, data}. */
    boolean onExecute(SysEventType type, Object args);
}
