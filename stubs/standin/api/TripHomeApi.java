// Part of the API stand-in (see ApiStandIn, TripApi): the other version's home tab and the screens it
// opens, answered from the state the other modules keep. The join ("league") is the driver's audit:
// not complete 0, under review 1, refused 3 (with the audit's reason), approved 5 (joined); its city
// is the driver's city, its car group (舒适型 34, 豪华型 35, 商务型 36, 经济型 37) the one kept here (经济型
// until the join sends another). The home data shows the driver's car (its plate colour the one the
// join sent, else by its power), his duty (DutyApi), today's income
// (his orders paid today in OrderBook), orders and online time (DutyApi), his mean rating, and his
// booked orders waiting to be served. Going on and off duty is DutyApi's switch, with its rules. The
// cities are JoinApi's, by the first letter of their pinyin. The mode is the kinds of order the driver
// takes (1 real-time, 2 booked), which the pool (TripOrderPoolApi) and OrderBook's offers heed. The
// self-check answers the account, the duty and whether an order waits within HOT_RADIUS; the heat map
// gives the pick-up points of the orders of the last day.
package standin.api;

import com.baidu.mapapi.utils.CoordinateConverter;
import com.obdator.mylibrary.utils.basebean.CityDto;
import com.obdator.mylibrary.utils.basebean.DriveAndCarInfosDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class TripHomeApi {
    /** How near (metres) a waiting order's pick-up must be for the driver to be in a hot area. */
    public static final double HOT_RADIUS = 3000;
    /** How far back (ms) the heat map counts the orders. */
    public static final long HEAT_PERIOD = 24 * 3600_000L;
    /** The car groups a driver may join with. */
    public static final Map<Integer, String> GROUPS = new LinkedHashMap<>();

    static {
        GROUPS.put(34, "舒适型");
        GROUPS.put(35, "豪华型");
        GROUPS.put(36, "商务型");
        GROUPS.put(37, "经济型");
    }

    /** The module's state, reached by others with api.part(TripHomeApi.State.class). */
    public static class State {
        private final Map<String, Integer> groups = new ConcurrentHashMap<>();
        private final Map<String, List<Integer>> modes = new ConcurrentHashMap<>();

        /** The car group the driver of the token joins with. */
        public int group(String token) {
            return groups.getOrDefault(token, 37);
        }

        /** For the league application (the join form sends the group picked on the home tab). */
        public void setGroup(String token, int groupId) {
            if (!GROUPS.containsKey(groupId)) {
                throw new TripApi.TripError(TripApi.BAD_REQUEST, "请选择业务类型");
            }
            groups.put(token, groupId);
        }

        /** The kinds of order the driver takes: 1 real-time, 2 booked. */
        public List<Integer> mode(String token) {
            return modes.getOrDefault(token, Arrays.asList(1, 2));
        }

        /** Whether the driver takes orders of this OrderBook orderType: real-time ones are kind 1, the others 2. */
        public boolean takes(String token, String orderType) {
            return mode(token).contains(OrderBook.REAL_TIME.equals(orderType) ? 1 : 2);
        }
    }

    /** leagueStatus: 0 not joined, 1 under review, 3 refused, 5 joined; a joined driver whose data is reviewed stays joined. */
    static int leagueStatus(ApiStandIn.Driver driver) {
        synchronized (driver) {
            if ("DATA".equals(driver.audit.getAuditType())) {
                return 5;
            }
            switch (String.valueOf(driver.audit.getAuditStatus())) {
                case "AUDITING":
                    return 1;
                case "REJECTED":
                    return 3;
                case "APPROVED":
                    return 5;
                default:
                    return 0;
            }
        }
    }

    public static void install(ApiStandIn api) {
        State state = api.add(new State());
        OrderBook book = api.part(OrderBook.class);
        DutyApi.State duty = api.part(DutyApi.State.class);

        TripApi.route(api, "home/data", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            Map<String, Object> data = new LinkedHashMap<>();
            int league = leagueStatus(driver);
            data.put("leagueStatus", league);
            int group = state.group(driver.token);
            synchronized (driver) {
                DriveAndCarInfosDTO info = driver.info;
                if (league != 0) {
                    Map<String, Object> leagueInfo = new LinkedHashMap<>();
                    leagueInfo.put("cityId", info.getCityId() == null ? null : String.valueOf(info.getCityId()));
                    leagueInfo.put("cityName", info.getCityName());
                    leagueInfo.put("groupId", group);
                    leagueInfo.put("groupName", GROUPS.get(group));
                    leagueInfo.put("joinWay", 1);
                    leagueInfo.put("reviewdReason", driver.audit.getAuditContext());
                    data.put("leagueInfo", leagueInfo);
                }
                DriveAndCarInfosDTO.CarDetailDtoDTO car = info.getCarDetailDto();
                String brand = info.getBrandName() == null ? "" : info.getBrandName();
                String type = car == null || car.getCarTypeName() == null ? "" : car.getCarTypeName();
                data.put("licensePlates", info.getPlateNo());
                JoinApi.Submission join = api.part(JoinApi.State.class).submission(driver.token);
                String plateColor = join == null ? null : join.carFields.get("plateColor");
                data.put("plateColor", TripJoinApi.PLATE_COLORS.containsKey(plateColor) ? Integer.parseInt(plateColor)
                        : car != null && Arrays.asList("ELECTRIC", "MIX").contains(car.getPowerType()) ? 2 : 1);
                data.put("carBrandName", brand);
                data.put("carModelName", type.startsWith(brand) ? type.substring(brand.length()) : type);
                data.put("carColorName", car == null || car.getCarColor() == null ? "" : car.getCarColor());
                data.put("groupName", GROUPS.get(group));
            }
            data.put("dutyStatus", OrderBook.onDuty(driver) ? 1 : 0);
            long todayStart = duty.todayStart();
            BigDecimal income = BigDecimal.ZERO.setScale(2);
            int rated = 0;
            int stars = 0;
            List<OrderBook.Order> waiting = new ArrayList<>();
            double[] at = TripOrderPoolApi.position(call);
            List<Map<String, Object>> waitService = new ArrayList<>();
            synchronized (book) {
                for (OrderBook.Order order : book.ordersOf(driver.token)) {
                    if (OrderBook.FINISHED.equals(order.status) && order.paid && order.timeOf(OrderBook.FINISHED) >= todayStart) {
                        income = income.add(OrderBook.money(order.driverIncome));
                    }
                    if (order.star > 0) {
                        rated++;
                        stars += order.star;
                    }
                    if (OrderBook.NO_START.equals(order.status)) {
                        waiting.add(order);
                    }
                }
                waiting.sort(Comparator.comparingLong(o -> o.departureTime));
                for (OrderBook.Order order : waiting) {
                    waitService.add(TripOrderPoolApi.grabOrder(order, at));
                }
            }
            data.put("income", income.toPlainString());
            data.put("receipt", String.valueOf(duty.todayCount(driver.token)));
            data.put("onlineHours", String.format("%.1f", duty.todayOnlineSeconds(driver.token) / 3600.0));
            data.put("servicePoints", rated == 0 ? "" : String.format("%.1f", stars / (double) rated));
            data.put("waitServiceOrders", waitService);
            return data;
        });

        // dutyStatus 1 on duty, 0 off duty; going on duty needs the device's position
        TripApi.route(api, "duty/status", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            boolean on = call.intOr("dutyStatus", 0) == 1;
            double[] at = TripOrderPoolApi.position(call);
            if (on && at == null) {
                throw new TripApi.TripError(TripApi.BAD_REQUEST, "请检查手机定位");
            }
            duty.switchDuty(driver, on, at == null ? 0 : at[0], at == null ? 0 : at[1], null);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("broadcastContent", on ? "出车成功，开始听单" : "收车成功，注意休息");
            return data;
        });

        TripApi.route(api, "city/list", call -> {
            JoinApi.State join = api.part(JoinApi.State.class);
            Map<String, List<Map<String, Object>>> byLetter = new TreeMap<>();
            for (CityDto city : join.cities) {
                String pinyin = join.pinyin.getOrDefault(city.getId(), "");
                String letter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", city.getId());
                bean.put("cityId", city.getId());
                bean.put("cityName", city.getName());
                bean.put("pinyin", pinyin);
                bean.put("firstLetter", letter);
                bean.put("status", 1);
                byLetter.computeIfAbsent(letter, l -> new ArrayList<>()).add(bean);
            }
            return byLetter;
        });

        // GET answers the driver's serviceIds; a call with serviceIds ("1,2") sets them
        TripApi.route(api, "mode", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            if (call.body.has("serviceIds")) {
                List<Integer> ids = new ArrayList<>();
                for (String id : call.str("serviceIds").split(",")) {
                    if (id.trim().isEmpty()) {
                        continue;
                    }
                    if (!id.trim().equals("1") && !id.trim().equals("2")) {
                        throw new TripApi.TripError(TripApi.BAD_REQUEST, "没有这种订单类型: " + id);
                    }
                    ids.add(Integer.parseInt(id.trim()));
                }
                if (ids.isEmpty()) {
                    throw new TripApi.TripError(TripApi.BAD_REQUEST, "请至少选择一种订单");
                }
                state.modes.put(driver.token, ids);
                return null;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("serviceIds", state.mode(driver.token));
            return data;
        });

        TripApi.route(api, "test/order", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            double[] at = TripOrderPoolApi.position(call);
            boolean hot = false;
            synchronized (book) {
                for (OrderBook.Order order : book.all()) {
                    if (at != null && OrderBook.WAITING_GRAB.equals(order.status)
                            && OrderBook.distance(at[0], at[1], order.startLat, order.startLng) <= HOT_RADIUS) {
                        hot = true;
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("accountStatus", "NORMAL".equals(duty.driverStatus(driver)) ? 1 : 0);
            data.put("dutyStatus", OrderBook.onDuty(driver) ? 1 : 0);
            data.put("atHotArea", hot);
            return data;
        });

        TripApi.route(api, "heat/map", call -> {
            TripApi.driver(call);
            long since = System.currentTimeMillis() - HEAT_PERIOD;
            List<Map<String, Object>> points = new ArrayList<>();
            synchronized (book) {
                for (OrderBook.Order order : book.all()) {
                    if (order.publishTime >= since) {
                        double[] gcj = CoordinateConverter.bd09ToGcj02(order.startLat, order.startLng);
                        Map<String, Object> point = new LinkedHashMap<>();
                        point.put("lat", gcj[0]);
                        point.put("lng", gcj[1]);
                        points.add(point);
                    }
                }
            }
            return points;
        });
    }
}
