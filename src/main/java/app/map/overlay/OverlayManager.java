/*
 * Draws a subclass-supplied set of overlays on a Baidu map and removes them again. redraw() first
 * clears what it drew before and then asks createOptions() for a fresh list. It adds each option
 * to the map and keeps the returned Overlay, so optionsList and overlays always grow and shrink
 * together. zoomToFit() later reads those kept overlays to frame their markers. Every public
 * operation does nothing while map is null.
 */
package app.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
	public BaiduMap map = null;
	public List<OverlayOptions> optionsList = null;
	public List<Overlay> overlays = null;
	
	public OverlayManager(BaiduMap map){
		this.map = map;
		if(optionsList == null){ 
		    optionsList = new ArrayList<>();
		}
		if(overlays == null){
		    overlays = new ArrayList<>();
		}
	}

	public final void redraw(){
	    if(map == null){
            return;
        }
		// Clearing first keeps options from earlier redraws from piling up and being drawn twice.
		this.removeOverlays();
		List<OverlayOptions> list = createOptions();
		if(list != null) {
			optionsList.addAll(list);
		}
		// Each added overlay is recorded so that removeOverlays() and zoomToFit() can reach it
		// later.
		for(OverlayOptions option : optionsList){
			Overlay overlay = map.addOverlay(option);
			overlays.add(overlay);
		}
	}
	
	public final void removeOverlays(){
	    if(map == null){
	        return;
        }
		for(Overlay overlay : overlays){
			overlay.remove();
		}
		optionsList.clear();
		overlays.clear();
	}
	
	public abstract List<OverlayOptions> createOptions();
	
	public void zoomToFit() {
        if(map == null){
            return;
        }
	    // With nothing drawn there are no bounds to fit, so the map status is left unchanged.
	    if(overlays.size() > 0) {
	        LatLngBounds.Builder builder = new LatLngBounds.Builder();
	        for(Overlay overlay : overlays) {
                // Only Marker overlays add their positions to the bounds, and other overlay types
                // are skipped.
                if(overlay instanceof Marker){
                    builder.include(((Marker) overlay).getPosition());
                }
            }
	        MapStatus mapStatus=map.getMapStatus();
	        //没有地图载体，无法调用zoomToFit
	        if (mapStatus!=null){
                // The value is the window width minus 400, for example 1080 - 0 - 400 = 680, and
                // the height value is worked out the same way.
                int paddingx=mapStatus.winRound.right-map.getMapStatus().winRound.left-400;
                int paddingy=mapStatus.winRound.bottom-map.getMapStatus().winRound.top-400;
                map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), paddingx, paddingy));
            }

        }
	}
}
