/*
 * Base for the app's activities. It applies the language saved in shared preferences under
 * cons.language, defaulting to cons.EN, to each activity's resources. The locale is set at three
 * points: attachBaseContext wraps the base context before onCreate, applyOverrideConfiguration
 * sets it on the override configuration, and onCreate updates the current configuration. Each
 * point rereads the same preference into the language field, so all three agree unless the
 * preference changes between them.
 */
package com.rennolia.client.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.rennolia.client.helper.cons;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {

    /**
     * This holds the last value read from preferences. The initial cons.EN lasts only until
     * attachBaseContext overwrites it.
     */
    String language = cons.EN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        language = getSharedPreferences(cons.SH_UserData, MODE_PRIVATE).getString(cons.language, cons.EN);
        Locale locale = new Locale(language);
        Configuration configuration = getResources().getConfiguration();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        configuration.setLocale(locale);
        // On N and below the current resources are updated in place with the edited configuration.
        if (android.os.Build.VERSION.SDK_INT> Build.VERSION_CODES.N){
            createConfigurationContext(configuration);
        }else
            getResources().updateConfiguration(configuration,displayMetrics);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // This runs before onCreate, so resources loaded through this context already use the
        // saved language.
        super.attachBaseContext(updateBaseContextLocale(newBase));
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        language = getSharedPreferences(cons.SH_UserData, MODE_PRIVATE).getString(cons.language, cons.EN);
        overrideConfiguration.setLocale(new Locale(language));
        super.applyOverrideConfiguration(overrideConfiguration);
    }


    private Context updateBaseContextLocale(Context context) {
        language =  context.getSharedPreferences(cons.SH_UserData, MODE_PRIVATE).getString(cons.language, cons.EN);
        Locale locale = new Locale(language);
        // This also sets the JVM default locale, which affects any formatting that uses
        // Locale.getDefault().
        Locale.setDefault(locale);
        // The check is strict: API 24 (N) itself takes the legacy path, and only 25 and above get
        // a new configuration context.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            return updateResourcesLocale(context, locale);
        }

        return updateResourcesLocaleLegacy(context, locale);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private Context updateResourcesLocale(Context context, Locale locale) {

        // The configuration is copied so the incoming context keeps its own settings, and a new
        // context carrying the locale is returned.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
            return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    private Context updateResourcesLocaleLegacy(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // The legacy path changes the resources' existing configuration and returns the same
        // context it received.
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
