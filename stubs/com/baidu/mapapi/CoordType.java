// Stand-in for the Baidu Map SDK's CoordType (not served by any registry): the coordinate type the map
// and search use, set through SDKInitializer.setCoordType.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
