/*
 * Checks the help page in the home tabs against ProfileApi.State.questions. The expected lists are
 * built from that same data, split by whether the type contains "ORDER", and keep their order. The
 * page first shows two of each group. The order group's "more" control shows the rest. Tapping a
 * question opens WebViewFragment with the question's url and title.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.content.Intent;

import com.fentanix.car.lzcxcardriver.HomeMainActivity;
import com.fentanix.car.lzcxcardriver.StartFlow;
import com.fentanix.car.lzcxcardriver.base.GroupActivity;
import com.galrifen.trip.driver.R;
import com.obdator.mylibrary.utils.basebean.QuestionsDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.api.ApiStandIn;
import standin.api.ProfileApi;

import static org.junit.Assert.assertEquals;

/**
 * The help page of the home tabs: the stand-in's questions split into order questions and the
 * others, two of each until "more" unfolds the rest, each opening its page.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonFunFragmentTest {
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = StartFlow.startApi();
        api.addDriver("tok-help", "13800000041");
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void listsTheQuestionsByTypeAndOpensThem() throws Exception {
        ProfileApi.State help = api.part(ProfileApi.State.class);
        List<String> orderQuestions = new ArrayList<>();
        List<String> otherQuestions = new ArrayList<>();
        // The questions keep their order within each group, which the row texts are compared
        // against.
        for (QuestionsDTO q : help.questions()) {
            (q.getType().contains("ORDER") ? orderQuestions : otherQuestions).add(q.getName());
        }

        HomeMainActivity home = Screens.home(api, "tok-help");
        CommonFunFragment page = Screens.homePage(home, CommonFunFragment.class);
        // subList(0, 2) assumes at least two questions in each group; with fewer it throws.
        assertEquals(lines(orderQuestions.subList(0, 2)), Screens.texts(page.mrlList1));
        assertEquals(lines(otherQuestions.subList(0, 2)), Screens.texts(page.mrlList2));

        Screens.tap(page.getView().findViewById(R.id.mll_order_questiong_more));
        // Only the order group is expanded, and the check waits because the rows fill in
        // asynchronously.
        Screens.until("all order questions", () -> lines(orderQuestions).equals(Screens.texts(page.mrlList1)));

        Screens.tap(page.mrlList1.getChildAt(0));
        Intent next = Screens.next(GroupActivity.class);
        // The question opens in a GroupActivity that hosts WebViewFragment, with url and title
        // passed in OPEN_BUNDLE.
        assertEquals(WebViewFragment.class, next.getSerializableExtra("FRAGMENT_CLASS"));
        QuestionsDTO first = help.questions().stream().filter(q -> q.getName().equals(orderQuestions.get(0))).findFirst().get();
        assertEquals(first.getUrl(), next.getBundleExtra("OPEN_BUNDLE").getString("url"));
        assertEquals(first.getName(), next.getBundleExtra("OPEN_BUNDLE").getString("title"));
    }

    private static String lines(List<String> names) {
        // Ends every name with a newline to match Screens.texts: ["a", "b"] becomes "a\nb\n".
        return String.join("\n", names) + "\n";
    }
}
