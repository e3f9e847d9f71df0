package com.galnelio.eap;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.TabHost;

import com.galnelio.eap.activity.LoginActivity;
import com.galnelio.eap.activity.MainActivity;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import org.robolectric.shadows.ShadowToast;

import run.Host;

/**
 * Ways into the app for the tests: the login screen as the splash opens it, then the main screen.
 * The app's test classes extend it, so that no request of one test answers in the next.
 */
public class TestApp {

    /** Lets the app's requests still running finish on this test's main thread. */
    @After
    public void finishRequests() {
        Host.waitFor(() -> !Host.busy(), 10000);
        Host.run(20);
    }

    /** Opens the login screen as the splash does, then logs in. */
    public static Activity login(String name, String password) {
        return submit(Host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)), name, password);
    }

    /** Types the login on the login screen and taps login; answers the login screen. */
    public static Activity submit(Activity login, String name, String password) {
        ((EditText) login.findViewById(R.id.userIdEt)).setText(name);
        ((EditText) login.findViewById(R.id.userPwdEt)).setText(password);
        ShadowToast.reset();
        Host.click(login.findViewById(R.id.loginBtn));
        Host.waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null, 10000);
        return login;
    }

    /**
     * Logs in and opens the main screen, with its home page loaded; its permission request is
     * allowed, as users do at the first start.
     */
    public static MainActivity main(String name, String password) {
        Activity main = Host.next(login(name, password));
        assertTrue(main instanceof MainActivity);
        Host.answerPermissions(main, true);
        Host.run(300);
        return (MainActivity) main;
    }

    /** Shows tab i of the main screen and answers its page. */
    public static Fragment tab(MainActivity main, int i) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(i);
        Host.run(300);
        return main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    /** Pulls the list down: what the user's swipe hands to the layout's refresh listener. */
    public static void refresh(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Host.run(500);
    }

    /** Waits for the activity to start another one and opens it. */
    public static Activity next(Activity from) {
        Activity[] next = new Activity[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.next(from)) != null, 10000));
        return next[0];
    }
}
