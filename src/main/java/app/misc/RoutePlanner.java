/*
 * Keeps one shared holder of a start and an end navigation node. createStartNode and createEndNode
 * build a BNRoutePlanNode from latitude and longitude only, store it in startNode or endNode
 * (replacing the previous one), and return it.
 */
package app.misc;

import com.baidu.navisdk.adapter.BNRoutePlanNode;

/**
 * 使用单例模式 对外API接口
 */
public class RoutePlanner {
    public BNRoutePlanNode startNode;
    public BNRoutePlanNode endNode;

    public static RoutePlanner getInstance() {
        return InstanceHolder.getInstance();
    }

    public RoutePlanner() {
    }

    /**
     * The nested class's static field is created when InstanceHolder is first used, that is, on
     * the first getInstance call.
     */
    public static class InstanceHolder {
        public static RoutePlanner INSTANCE = new RoutePlanner();

        public static RoutePlanner getInstance() {
            return INSTANCE;
        }
    }

    public BNRoutePlanNode createStartNode(double latitude, double longitude) {
        startNode = new BNRoutePlanNode.Builder()
                .latitude(latitude)
                .longitude(longitude)
                .build();
        return startNode;
    }

    public BNRoutePlanNode createEndNode(double latitude, double longitude) {
        endNode = new BNRoutePlanNode.Builder()
                .latitude(latitude)
                .longitude(longitude)
                .build();

        return endNode;
    }
}
