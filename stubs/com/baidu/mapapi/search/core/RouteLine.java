// Stand-in for the Baidu Map SDK's RouteLine (not served by any registry): a planned route from its
// starting node to its terminal node as a list of steps, with total metres and seconds.
package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.List;

public class RouteLine<T extends RouteStep> {
    private RouteNode starting;
    private RouteNode terminal;
    private String title;
    private List<T> steps = new ArrayList<>();
    private int distance;
    private int duration;

    public RouteNode getStarting() { return starting; }
    public void setStarting(RouteNode starting) { this.starting = starting; }
    public RouteNode getTerminal() { return terminal; }
    public void setTerminal(RouteNode terminal) { this.terminal = terminal; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<T> getAllStep() { return steps; }
    public void setSteps(List<T> steps) { this.steps = steps; }
    /** Metres. */
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    /** Seconds. */
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
}
