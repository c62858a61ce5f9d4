package app.order.util;

import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertEquals;

/**
 * The meter's fare rules (OrderPriceUtil.calcPrice): time in seconds, distance in metres, the
 * waiting from the order's wait timer.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPriceUtilTest {

    @Before
    public void setUp() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        AppPrefs.orderNo("DD1");
        AppPrefs.commission(0.8);
    }

    /** Start fee 10 for 3 km and 10 min, then 2/km and 0.5/min, 1/km from 15 km on; 5 free minutes of waiting, then 1/min. */
    private static OrderAssignDTO.PriceCalRule rule(String mode) {
        OrderAssignDTO.PriceCalRule rule = new OrderAssignDTO.PriceCalRule();
        rule.setMode(mode);
        rule.setStartFee(10);
        rule.setStartPackageDistance(3);
        rule.setStartPackageTime(10);
        rule.setNormalFeeUp(2);
        rule.setTimeFeeUp(0.5);
        rule.setLimitFee(20);
        rule.setFreeWaitTime(5);
        rule.setWaitPrice(1);
        OrderAssignDTO.PriceCalRule.EmptyPriceRule far = new OrderAssignDTO.PriceCalRule.EmptyPriceRule();
        far.setStartMetre(15);
        far.setEndMetre(100);
        far.setUnitPrice(1);
        List<OrderAssignDTO.PriceCalRule.EmptyPriceRule> bands = new ArrayList<>();
        bands.add(far);
        rule.setEmptyPriceRule(bands);
        return rule;
    }

    /** The driver waited this many seconds for the passenger of order DD1 (server seconds). */
    private static void waited(long seconds) {
        ConcurrentHashMap<String, Long> start = new ConcurrentHashMap<>();
        start.put("DD1", 1_700_000_000L);
        ConcurrentHashMap<String, Long> end = new ConcurrentHashMap<>();
        end.put("DD1", 1_700_000_000L + seconds);
        AppPrefs.waitTimeStart(start);
        AppPrefs.waitTimeEnd(end);
    }

    @Test
    public void startFeeCoversItsPackageThenDistanceTimeFarAndWaitingAreAdded() {
        waited(0);
        // within the start package: the start fee only
        assertEquals(10.0, OrderPriceUtil.calcPrice(600, 3000, rule("START_FEE")), 0);
        // 2.5 min and 1.5 km beyond it, pro rata
        assertEquals(14.25, OrderPriceUtil.calcPrice(750, 4500, rule("START_FEE")), 0);
        assertEquals(1.25, OrderPriceUtil.timeFee, 1e-9);
        assertEquals(3.0, OrderPriceUtil.distanceFee, 1e-9);
        assertEquals(150, OrderPriceUtil.overTimeSeconds);
        assertEquals(1500, OrderPriceUtil.overDistance);
        // 20 km: 17 km beyond the package and 5 km in the far band
        assertEquals(49.0, OrderPriceUtil.calcPrice(600, 20000, rule("START_FEE")), 0);
        assertEquals(5.0, OrderPriceUtil.farFee, 1e-9);
        assertEquals(5000, OrderPriceUtil.farDistance);
        // the driver's share shown at 80 %
        assertEquals(39.2, OrderPriceUtil.shownTotal, 1e-9);

        // 5 free minutes, then every started minute: 130 s over costs 3 minutes
        waited(5 * 60 + 130);
        assertEquals(13.0, OrderPriceUtil.calcPrice(600, 3000, rule("START_FEE")), 0);
        assertEquals(3.0, OrderPriceUtil.waitFee, 1e-9);
        assertEquals(130, OrderPriceUtil.waitOverSeconds);
        // within the free minutes nothing
        waited(5 * 60);
        assertEquals(10.0, OrderPriceUtil.calcPrice(600, 3000, rule("START_FEE")), 0);
    }

    @Test
    public void baseFeeChargesAllTimeAndDistanceButAtLeastTheBaseFee() {
        waited(0);
        // 10 min and 3 km cost 5 + 6: the base fee 20 is charged, 9 of it as the supplement
        assertEquals(20.0, OrderPriceUtil.calcPrice(600, 3000, rule("BASE_FEE")), 0);
        assertEquals(9.0, OrderPriceUtil.supplementFee, 1e-9);
        assertEquals(0.0, OrderPriceUtil.startFee, 0);
        // 20 min and 10 km cost 10 + 20
        assertEquals(30.0, OrderPriceUtil.calcPrice(1200, 10000, rule("BASE_FEE")), 0);
        assertEquals(0.0, OrderPriceUtil.supplementFee, 0);
        // waiting counts towards the base fee: 11 + 3 stays below it
        waited(5 * 60 + 130);
        assertEquals(20.0, OrderPriceUtil.calcPrice(600, 3000, rule("BASE_FEE")), 0);
        assertEquals(33.0, OrderPriceUtil.calcPrice(1200, 10000, rule("BASE_FEE")), 0);
    }
}
