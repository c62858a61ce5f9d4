// Stand-in for the Baidu Navi SDK's BNRoadCondition (not served by any registry): traffic condition of a
// stretch of the route. The stand-in has no traffic data and never reports any; the type exists for the
// listener signature.
package com.baidu.navisdk.adapter.struct;

public class BNRoadCondition {
}
