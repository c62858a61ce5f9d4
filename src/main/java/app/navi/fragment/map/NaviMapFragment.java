package app.navi.fragment.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;

/**
 * Shows the navigation SDK's map (light navigation: the planned route without the guide panels)
 * once full guidance ends; it takes the place of NavigationFragment.
 */
public class NaviMapFragment extends Fragment {

    public static NaviMapFragment newInstance() {
        return new NaviMapFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout mapContainer = new FrameLayout(inflater.getContext());
        mapContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // the map view moves out of whatever container held it before
        BaiduNaviManagerFactory.getMapManager().attach(mapContainer);
        return mapContainer;
    }
}
