/*
 * Checks the home tab and the screens it opens, for two test accounts: one whose portal data fills
 * every figure and flag, and one that gets service pages and placeholders instead. Most tests log
 * in through TestApp.main, tap a view with the tap helper and assert on the extras of the activity
 * that opens. carouselPage reads the carousel's private page list by reflection. touch sends a
 * real down and up pair through the window, so overlapping views are hit as a finger would hit
 * them.
 */
package com.galnelio.eap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnelio.eap.activity.AdviceActivity;
import com.galnelio.eap.activity.MainActivity;
import com.galnelio.eap.activity.NewsActivity;
import com.galnelio.eap.activity.PartyActivity;
import com.galnelio.eap.activity.ReportListActivity;
import com.galnelio.eap.activity.SportRankingActivity;
import com.galnelio.eap.custom.CircleProgressView;
import com.galnelio.eap.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import run.Host;

/** Jobs 4-7 and 17: home tab, news by category, web page, party building, service info. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends TestApp {

    /**
     * The same TextView read as in DeviceTest, kept local to this class.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view with that id and returns the activity the click started from this one,
     * without checking its type.
     */
    static Activity tap(Activity from, int id) {
        Host.click(from.findViewById(id));
        return TestApp.next(from);
    }

    @Test
    public void homeShowsThePortalData() {
        MainActivity main = TestApp.main("zhangwei", "123456");
        // Each figure is formatted separately: calories with two decimals, time and distance
        // followed by their unit suffixes.
        assertEquals("45.00", text(main, R.id.calorieTx));
        assertEquals("2分钟", text(main, R.id.timesTx));
        assertEquals("1.5公里", text(main, R.id.distanceTx));
        // The circle's progress is an int, 3 for this account's data.
        assertEquals(3, ((CircleProgressView) main.findViewById(R.id.circleProgressbar)).getProgress());
        // Each dish is followed by a space, so the breakfast and dinner lines both end in one.
        assertEquals("早：小米粥 鸡蛋 ", text(main, R.id.breakfastTx));
        assertEquals("晚：蔬菜面 ", text(main, R.id.dinnerTx));
        // two activities, with a copy of the last in front and of the first at the end
        MainFragment home = (MainFragment) TestApp.tab(main, 0);
        // The carousel's ViewPager is the first child of the root view of the child fragment that
        // holds the carousel.
        ViewPager carousel = (ViewPager) ((ViewGroup) home.getChildFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content).getView()).getChildAt(0);
        assertEquals(4, carousel.getAdapter().getCount());
        RecyclerView articles = main.findViewById(R.id.recycler);
        // Page 1 gives five article rows; the same count must hold after the refresh.
        assertEquals(5, articles.getAdapter().getItemCount());
        // pull to refresh loads page 1 again: the list is replaced, not appended to
        TestApp.refresh(main.findViewById(R.id.swipe_layout));
        assertEquals(5, articles.getAdapter().getItemCount());
    }

    @Test
    public void homeTapsFollowTheUsersFlags() {
        MainActivity main = TestApp.main("zhangwei", "123456");
        // Each home entry opens its own screen for this account, and the ranking and report
        // entries tell their targets how they were entered through the enter extra.
        assertTrue(tap(main, R.id.partyTx) instanceof PartyActivity);
        assertTrue(tap(main, R.id.adviceTx) instanceof AdviceActivity);
        Activity ranking = tap(main, R.id.stepRt);
        assertTrue(ranking instanceof SportRankingActivity);
        assertEquals("ranking", ranking.getIntent().getStringExtra("enter"));
        Activity reports = tap(main, R.id.healthRt);
        assertTrue(reports instanceof ReportListActivity);
        assertEquals("user", reports.getIntent().getStringExtra("enter"));
        Activity live = tap(main, R.id.liveTx);
        // The live link carries the user id as its query parameter.
        assertEquals("https://live.example/htmlfile/index.html?userid=u1001", live.getIntent().getStringExtra("link"));
        // the restaurant flag: the ordering page the restaurant system answers for this user
        Activity order = tap(main, R.id.mealTx);
        assertEquals("营养点餐", order.getIntent().getStringExtra("title"));
        assertEquals("http://orders.example/rms/h5/order.html?phone=13800000001", order.getIntent().getStringExtra("link"));
        // carousel: the sport month's fixed share URL opens the ranking, another one its page
        Fragment carousel = ((MainFragment) TestApp.tab(main, 0)).getChildFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);
        // Position 0 is the copy of the last page, so positions 1 and 2 are the two real pages:
        // the first opens the ranking with enter "activity", the second a page titled with its
        // activity's name.
        Host.click(carouselPage(carousel, 1));
        assertEquals("activity", TestApp.next(main).getIntent().getStringExtra("enter"));
        Host.click(carouselPage(carousel, 2));
        assertEquals("心理健康讲座", TestApp.next(main).getIntent().getStringExtra("title"));
    }

    /** The carousel's page at a ViewPager position (copies included). */
    @SuppressWarnings("unchecked")
    static View carouselPage(Fragment carousel, int position) {
        // Reads the private views list on the fragment's runtime class; a missing field or refused
        // access is rethrown unchecked, so test methods need no throws clause.
        try {
            Field views = carousel.getClass().getDeclaredField("views");
            views.setAccessible(true);
            return ((List<View>) views.get(carousel)).get(position);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void userWithoutDevicesRestaurantOrSportGetsServicePagesAndEmptyFigures() {
        // The account with no sport data shows 0 calories and dashes before the time and distance
        // units, and its breakfast line is the prefix alone.
        MainActivity main = TestApp.main("lina", "654321");
        assertEquals("0", text(main, R.id.calorieTx));
        assertEquals("--分钟", text(main, R.id.timesTx));
        assertEquals("--公里", text(main, R.id.distanceTx));
        assertEquals("早：", text(main, R.id.breakfastTx));
        // Without the matching flags, the advice and health entries open a service screen with
        // type sport, and the meal row opens one with type restance.
        assertEquals("sport", tap(main, R.id.adviceTx).getIntent().getStringExtra("type"));
        assertEquals("sport", tap(main, R.id.healthRt).getIntent().getStringExtra("type"));
        Activity service = tap(main, R.id.mealRt);
        assertEquals("restance", service.getIntent().getStringExtra("type"));
        assertEquals("营养点餐模块", text(service, R.id.typeTx));
    }

    /** Taps the screen at the middle of the view, as a finger does: whatever is drawn there gets it. */
    static void touch(Activity activity, View view) {
        // getLocationInWindow gives the view's top-left corner in window coordinates; adding half
        // its width and height reaches its centre.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        // Both events go to the decor view rather than the view itself, so touch dispatch picks
        // the topmost view under that point; the up event comes 50 after the down at the same
        // spot, and Host.run(20) lets the posted click run.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.run(20);
    }

    @Test
    public void headerScrollsAwaySoEachArticleRowOpensItsArticle() {
        MainActivity main = TestApp.main("zhangwei", "123456");
        RecyclerView articles = main.findViewById(R.id.recycler);
        // Scrolling far past the end pushes the header off screen; a row is then touched only if
        // it is laid out with its top at or below the list's top edge.
        articles.scrollBy(0, 100000);
        Host.run(20);
        for (int i = 1; i < 5; i++) {
            RecyclerView.ViewHolder row = articles.findViewHolderForAdapterPosition(i);
            if (row != null && row.itemView.getTop() >= 0) {
                touch(main, row.itemView.findViewById(R.id.contentRt));
                // Adapter position i opens article n(i+1): position 1 opens n2 and position 4
                // opens n5.
                assertEquals("https://portal.example/eap/news/n" + (i + 1), TestApp.next(main).getIntent().getStringExtra("link"));
            }
        }
    }

    @Test
    public void tagHeaderOpensTheCategoryAndAnArticleItsPage() {
        MainActivity main = TestApp.main("zhangwei", "123456");
        RecyclerView articles = main.findViewById(R.id.recycler);
        RecyclerView.ViewHolder row = articles.findViewHolderForAdapterPosition(2);
        // Position 2 may not be laid out, in which case a holder of view type 0 is created and
        // bound to position 2 by hand; the raw Adapter cast is what lets bindViewHolder accept a
        // holder of unknown generic type.
        if (row == null) {
            row = articles.getAdapter().createViewHolder(articles, 0);
            ((RecyclerView.Adapter) articles.getAdapter()).bindViewHolder(row, 2);
        }
        Host.click(row.itemView.findViewById(R.id.tagRt));
        Activity news = TestApp.next(main);
        assertTrue(news instanceof NewsActivity);
        assertEquals("心理健康", text(news, R.id.titleTx));
        // The category code arrives in the extra named categroy.
        assertEquals("XLJK", news.getIntent().getStringExtra("categroy"));
        ListView list = news.findViewById(R.id.listView);
        // The category lists two articles; the second opens the detail page, which loads n4 into
        // its WebView.
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 2, 5000));
        shadowOf(list).performItemClick(1);
        Activity page = TestApp.next(news);
        assertEquals("动态详情", text(page, R.id.titleTx));
        assertEquals("https://portal.example/eap/news/n4", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        Host.click(page.findViewById(R.id.back));
        // The back button must finish the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void partyTabsListTheirItemsAndOpenThemWithTheirTitles() {
        MainActivity main = TestApp.main("zhangwei", "123456");
        Activity party = tap(main, R.id.partyTx);
        ListView list = party.findViewById(R.id.listView);
        // Each of the three tabs lists one item in the same ListView, so after every tab switch
        // the count is polled again before a row is clicked.
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 1, 5000));
        shadowOf(list).performItemClick(0);
        assertEquals("党建学习", TestApp.next(party).getIntent().getStringExtra("title"));
        Host.click(party.findViewById(R.id.ceshiRb));
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 1, 5000));
        shadowOf(list).performItemClick(0);
        Intent test = TestApp.next(party).getIntent();
        assertEquals("党章知识测试", test.getStringExtra("title"));
        assertEquals("https://portal.example/eap/survey/dj1?type=dj", test.getStringExtra("link"));
        Host.click(party.findViewById(R.id.storyRb));
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 1, 5000));
        shadowOf(list).performItemClick(0);
        assertEquals("党员故事", TestApp.next(party).getIntent().getStringExtra("title"));

        // the test tab picked before the lists have come: it shows the tests when they come
        Activity early = Host.start(new Intent(main, PartyActivity.class));
        Host.click(early.findViewById(R.id.ceshiRb));
        ListView tests = early.findViewById(R.id.listView);
        assertTrue(Host.waitFor(() -> tests.getAdapter().getCount() == 1, 5000));
        // The wait for Host to go idle and the extra run make the click happen only after every
        // pending reply has been handled.
        Host.waitFor(() -> !Host.busy(), 5000);
        Host.run(100);
        shadowOf(tests).performItemClick(0);
        assertEquals("党章知识测试", TestApp.next(early).getIntent().getStringExtra("title"));
    }

    @Test
    public void serviceCallRowsDialWithThePermissionAskedAtStart() {
        // TestApp.main allows the main screen's first-start request
        MainActivity main = TestApp.main("lina", "654321");
        Activity service = tap(main, R.id.adviceTx);
        // The second account's advice entry opens the health service screen, whose phone rows
        // start calls.
        assertEquals("健康及健康评估模块", text(service, R.id.typeTx));
        Host.click(service.findViewById(R.id.phone1Rt));
        // With the permission granted, the first row starts an activity with a tel URI, and the
        // second starts ACTION_CALL.
        assertEquals("tel:15500000000", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().toString());
        Host.click(service.findViewById(R.id.phone2Rt));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000-00-0000", call.getData().toString());
        // After CALL_PHONE is denied, the same row shows a dialog over the service screen and
        // starts nothing, so the next started activity is null.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        Host.click(service.findViewById(R.id.phone1Rt));
        assertTrue(Host.dialogOver(service) != null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
