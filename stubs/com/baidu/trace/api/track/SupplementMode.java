// Stand-in for the Baidu Trace SDK's SupplementMode (not served by any registry): how distance is counted
// across gaps in the gathered track (no_supplement: not at all; the others: the straight line, since the
// stand-in has no road network).
package com.baidu.trace.api.track;

public enum SupplementMode {
    no_supplement,
    straight,
    driving,
    riding,
    walking
}
