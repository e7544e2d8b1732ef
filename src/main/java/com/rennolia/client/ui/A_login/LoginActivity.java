package com.rennolia.client.ui.A_login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rennolia.client.R;
import com.rennolia.client.ui.BaseActivity;
import com.rennolia.client.ui.login.Login;

/**
 * Hosts the login screen in R.id.LoginContainer. Terms is placed over it on the back stack, so
 * Back returns to the login form.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Set in onCreate, before any fragment view is created. Login and Terms take their context
     * from here.
     */
    public static Context context;
    /**
     * Static so fragments can call switchFragment_back without an activity reference. It points at
     * the most recently created LoginActivity.
     */
    private static FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        fragmentManager = getSupportFragmentManager();

        // After a recreation the fragment manager has already restored the shown fragment.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().replace(R.id.LoginContainer, new Login()).commit();
        }
    }

    /**
     * As in OtherActivity.switch_fragment_back, the entry is added to the back stack before the
     * commit, so Back really returns to the previous fragment.
     */
    public static void switchFragment_back(Fragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.LoginContainer, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Results started on this activity (e.g. the GPS dialog, cons.GPS_REQUEST) go on to the
     * fragments, which handle them in their own onActivityResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
