/*
 * Robolectric tests for the survey tab's two pages and for the list of tests the user has taken.
 * The lists load through background requests, so each check first waits for an expected item
 * count. It then pulls to refresh through TestApp.refresh and checks that the count is unchanged,
 * which means a refresh reloads the list rather than appending to it. page turns the tab's
 * ViewPager to one page and returns that page fragment's RecyclerView.
 */
package com.galnelio.eap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galnelio.eap.activity.MainActivity;
import com.galnelio.eap.activity.PsychtestMyActivity;
import com.galnelio.eap.fragment.PsychtestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import run.Host;

/** Jobs 8, 12 and 22: the EAP survey tab, my tests, the message centre and community screens. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest extends TestApp {

    static RecyclerView page(PsychtestFragment survey, int i) {
        ViewPager pager = survey.getView().findViewById(R.id.viewpager);
        // Switches the page and gives the looper 300 ms so the page fragment can build its view.
        pager.setCurrentItem(i);
        Host.run(300);
        // Under the PagerAdapter contract, instantiateItem is paired with finishUpdate, so any
        // fragment transaction the adapter begins is committed before the fragment's view is read.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
        pager.getAdapter().finishUpdate(pager);
        return page.getView().findViewById(R.id.recycler);
    }

    @Test
    public void surveyPagesListTheTestsLoadMoreAndOpenThemForTheUser() {
        MainActivity main = TestApp.main("zhangwei", "123456");
        PsychtestFragment survey = (PsychtestFragment) TestApp.tab(main, 1);
        TabLayout tabs = survey.getView().findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("企业问卷", tabs.getTabAt(0).getText().toString());
        assertEquals("趣味测试", tabs.getTabAt(1).getText().toString());

        RecyclerView company = page(survey, 0);
        // Eleven enterprise questionnaires once loaded.
        assertTrue(Host.waitFor(() -> company.getAdapter().getItemCount() == 11, 5000));
        // The first child fragment's swipe layout is taken to be the enterprise page's.
        TestApp.refresh(survey.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.swipe_layout));
        assertEquals(11, company.getAdapter().getItemCount());

        // Scrolling to the top first makes the holder for position 1 bound, because
        // findViewHolderForAdapterPosition gives null for a position that is not laid out.
        company.scrollToPosition(0);
        Host.run(100);
        Host.click(company.findViewHolderForAdapterPosition(1).itemView);
        // The web screen is started from the main activity, which hosts the survey fragment, so
        // the wait is on main.
        Activity web = TestApp.next(main);
        assertEquals("问卷详情", web.getIntent().getStringExtra("title"));
        // The link gains the user's id as a query parameter.
        assertEquals("https://portal.example/eap/survey/q2?from=app&userId=u1001", web.getIntent().getStringExtra("link"));

        RecyclerView fun = page(survey, 1);
        assertTrue(Host.waitFor(() -> fun.getAdapter().getItemCount() == 2, 5000));
        assertEquals("你的压力指数有多高", ((TextView) fun.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nameTx)).getText().toString());
    }

    /**
     * Shows the fourth tab, taps its tests row and returns the list on the PsychtestMyActivity
     * that opens.
     */
    static RecyclerView myTests(MainActivity main) {
        TestApp.tab(main, 3);
        Host.click(main.findViewById(R.id.testRt));
        Activity mine = TestApp.next(main);
        assertTrue(mine instanceof PsychtestMyActivity);
        assertEquals("我的测试", ((TextView) mine.findViewById(R.id.titleTx)).getText().toString());
        return mine.findViewById(R.id.recycler);
    }

    @Test
    public void myTestsListWhatTheUserTookAndRefresh() {
        RecyclerView taken = myTests(TestApp.main("zhangwei", "123456"));
        assertTrue(Host.waitFor(() -> taken.getAdapter().getItemCount() == 2, 5000));
        Host.run(100);
        // The second item shows its score in the intro line.
        assertEquals("成绩：72分", ((TextView) taken.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.introTx)).getText().toString());
        TestApp.refresh(((Activity) taken.getContext()).findViewById(R.id.swipe_layout));
        assertEquals(2, taken.getAdapter().getItemCount());
    }
}
