// Stand-in for the AMap 3D map SDK's TileOverlay (the served jar needs native libraries): a tile overlay on
// an AMap; made by AMap.addTileOverlay.
package com.amap.api.maps.model;

public final class TileOverlay {
    private final TileOverlayOptions options;
    private final Runnable onChange;
    private final Runnable onRemove;
    private boolean visible = true;
    private boolean removed;

    /** Made by AMap.addTileOverlay: onChange redraws the map, onRemove takes the overlay off it. */
    public TileOverlay(TileOverlayOptions options, Runnable onChange, Runnable onRemove) {
        this.options = options;
        this.onChange = onChange;
        this.onRemove = onRemove;
    }

    public TileOverlayOptions getOptions() {
        return options;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!removed && onChange != null) onChange.run();
    }

    public void remove() {
        if (removed) return;
        removed = true;
        if (onRemove != null) onRemove.run();
    }
}
