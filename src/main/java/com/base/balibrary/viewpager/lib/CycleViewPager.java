/*
 * Builds its view in code: a ViewPager with a row of dots over it. setData installs the pages,
 * dots, click listeners and itself as page listener. Page callbacks keep currentPosition and the
 * dots in step, and leave the copies once scrolling stops. A handler message loop advances pages
 * while wheel is on. onCreateView must run before setWheel, setIndicatorCenter or setData, which
 * use what it creates.
 */
package com.base.balibrary.viewpager.lib;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel. In cycle mode the pages given to setData hold a copy of the last image in
 * front and of the first at the end: paging onto a copy jumps to the image it copies, so the
 * pages seem to go round. With wheel on it moves one page every time ms. A click reports the
 * image's url, the ViewPager position and the page.
 */
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {

    public interface ImageCycleViewListener {
        void onImageClick(String imageUrl, int position, View imageView);
    }

    private static final int WHEEL = 100;

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private List<ImageView> views = new ArrayList<>();
    private List<String> urls = new ArrayList<>();
    private ImageView[] indicators = new ImageView[0];
    private ImageCycleViewListener listener;
    private boolean isCycle;
    private boolean isWheel;
    private int time = 5000;
    private int currentPosition;

    private CycleViewPagerHandler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        handler = new CycleViewPagerHandler(getActivity()) {
            @Override
            public void handleMessage(Message msg) {
                // Each message moves one page and posts the next, so the loop ends once wheel is
                // off, the messages are removed, or fewer than two pages remain. With five cycle
                // pages, position 3 goes to 4, the copy of the first image, which
                // onPageScrollStateChanged turns into 1. Without cycle, the last page wraps to 0.
                if (msg.what == WHEEL && isWheel && viewPager != null && views.size() > 1) {
                    viewPager.setCurrentItem((currentPosition + 1) % views.size(), true);
                    sendEmptyMessageDelayed(WHEEL, time);
                }
            }
        };
        FrameLayout root = new FrameLayout(getActivity());
        viewPager = new ViewPager(getActivity());
        root.addView(viewPager);
        indicatorLayout = new LinearLayout(getActivity());
        root.addView(indicatorLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        return root;
    }

    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    public void setWheel(boolean wheel) {
        isWheel = wheel;
        // Pending messages are cleared first, so repeated calls never run two loops at once.
        handler.removeMessages(WHEEL);
        if (wheel) {
            handler.sendEmptyMessageDelayed(WHEEL, time);
        }
    }

    /**
     * Only messages posted after this call use the new delay.
     */
    public void setTime(int time) {
        this.time = time;
    }

    public void setIndicatorCenter() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicatorLayout.getLayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicatorLayout.setLayoutParams(params);
    }

    public void setData(List<ImageView> views, List<String> urls, ImageCycleViewListener listener) {
        this.views = views;
        this.urls = urls;
        this.listener = listener;
        // There is one dot per real image. In cycle mode with more than two pages the copies get
        // none, so five pages give three dots.
        int count = isCycle && views.size() > 2 ? views.size() - 2 : views.size();
        indicatorLayout.removeAllViews();
        indicators = new ImageView[count];
        for (int i = 0; i < count; i++) {
            indicators[i] = new ImageView(getActivity());
            indicators[i].setPadding(6, 6, 6, 6);
            indicatorLayout.addView(indicators[i]);
        }
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CycleViewPager.this.listener != null) {
                        // urls is indexed by image, so in cycle mode the pager position is shifted
                        // back by one: page 1 reads url 0.
                        int index = isCycle && CycleViewPager.this.views.size() > 2 ? position - 1 : position;
                        CycleViewPager.this.listener.onImageClick(CycleViewPager.this.urls.get(index), position, v);
                    }
                }
            });
        }
        // The adapter reads the views field at each call and uses each ImageView as its own page
        // object. destroyItem removes it so it has no parent when it is added again.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return CycleViewPager.this.views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = CycleViewPager.this.views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Removing first keeps repeated setData calls from registering this listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // Starts on the first real image. currentPosition is read back because onPageSelected is
        // not called when the item does not change, as when it stays 0.
        viewPager.setCurrentItem(isCycle && views.size() > 2 ? 1 : 0, false);
        currentPosition = viewPager.getCurrentItem();
        setIndicator();
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        setIndicator();
    }

    /**
     * Once a move onto a copy has settled, the pager jumps to the image the copy stands for.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // With five pages, settling on 0 jumps to 3 and settling on 4 jumps to 1. Waiting for idle
        // lets the slide onto the copy finish. The unanimated jump calls onPageSelected, which
        // updates currentPosition and the dots.
        if (state == ViewPager.SCROLL_STATE_IDLE && isCycle && views.size() > 2) {
            if (currentPosition == 0) {
                viewPager.setCurrentItem(views.size() - 2, false);
            } else if (currentPosition == views.size() - 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Highlights the dot of the image shown; a copy highlights the image it stands for.
     */
    private void setIndicator() {
        // Copies wrap onto the image they stand for. With five pages, position 0 gives -1, so the
        // last dot; position 4 gives 3, past the end, so dot 0.
        int selected = isCycle && views.size() > 2 ? currentPosition - 1 : currentPosition;
        if (selected < 0) {
            selected = indicators.length - 1;
        } else if (selected >= indicators.length) {
            selected = 0;
        }
        for (int i = 0; i < indicators.length; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setSize(16, 16);
            dot.setColor(i == selected ? Color.WHITE : Color.GRAY);
            indicators[i].setImageDrawable(dot);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the wheel so no queued message reaches the pager after its view is gone.
        handler.removeMessages(WHEEL);
    }
}
