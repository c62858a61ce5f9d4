// Stand-in for the Baidu Navi SDK's BNHighwayInfo (not served by any registry): highway panel data. The
// stand-in route guide has no road network, so it never reports any; the type exists for the listener
// signature.
package com.baidu.navisdk.adapter.struct;

public class BNHighwayInfo {
}
