/* Stand-in for the DCloud 5+ runtime's feature manager (a host program, not rebuilt here). */
package io.dcloud.common.DHInterface;

public abstract class AbsMgr {
}
