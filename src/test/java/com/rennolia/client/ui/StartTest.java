package com.rennolia.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rennolia.client.AppTestBase;
import com.rennolia.client.R;
import com.rennolia.client.ui.A_welcome.WelcomeActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void firstLaunchShowsSplashThenWelcome() {
        Activity splash = launch();
        assertTrue(splash.findViewById(R.id.logo) != null);
        WelcomeActivity welcome = follow(splash, WelcomeActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(WelcomeActivity.class, welcome.getClass());
    }
}
