// Stand-in for the Baidu Map SDK's WinRound (not served by any registry): the map window rectangle in
// pixels, as reported in MapStatus.winRound.
package com.baidu.mapapi.map;

public final class WinRound {
    public int left;
    public int right;
    public int top;
    public int bottom;

    public WinRound() {
    }

    WinRound(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        return "left: " + left + " right: " + right + " top: " + top + " bottom: " + bottom;
    }
}
