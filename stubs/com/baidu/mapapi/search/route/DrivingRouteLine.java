// Stand-in for the Baidu Map SDK's DrivingRouteLine (not served by any registry): a driving route made of
// straight legs between its nodes (see RoutePlanSearch).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
    private List<RouteNode> wayPoints = new ArrayList<>();

    /** The route's nodes in order, from the start to the end. */
    public List<RouteNode> getWayPoints() {
        return wayPoints;
    }

    void setWayPoints(List<RouteNode> wayPoints) {
        this.wayPoints = wayPoints;
    }

    public static class DrivingStep extends RouteStep {
        private RouteNode entrance;
        private RouteNode exit;
        private int direction;
        private String instructions;

        public RouteNode getEntrance() { return entrance; }
        void setEntrance(RouteNode entrance) { this.entrance = entrance; }
        public RouteNode getExit() { return exit; }
        void setExit(RouteNode exit) { this.exit = exit; }
        /** Heading of the leg in degrees clockwise from north. */
        public int getDirection() { return direction; }
        void setDirection(int direction) { this.direction = direction; }
        public String getInstructions() { return instructions; }
        void setInstructions(String instructions) { this.instructions = instructions; }
    }
}
