/*
 * Hosts the main screen: a bottom bar that swaps Home and Orders fragments in one container, a
 * side drawer whose entries open OtherActivity with a screen name, and a basket button with a
 * count badge. onCreate stores this activity in static fields, so the static goTo_OtherActivity
 * helpers and outside code holding the BasketCountListener can reach it. The guest flag, read once
 * in onCreate, sends guests to a login dialog for profile, chats, notifications, favorites, basket
 * and refill. The basket count flows from BasketViewModel's LiveData into the badge, and logout
 * goes through MainViewModel, which reports back through its own LiveData.
 */
package com.rennolia.client.ui.A_main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.rennolia.client.R;
import com.rennolia.client.databinding.ActivityMainBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.dialog.LoadingDialog;
import com.rennolia.client.helper.dialog.LoginDialog;
import com.rennolia.client.helper.listeners.BasketCountListener;
import com.rennolia.client.ui.A_login.LoginActivity;
import com.rennolia.client.ui.A_other.OtherActivity;
import com.rennolia.client.ui.BaseActivity;
import com.rennolia.client.ui.basket.BasketViewModel;
import com.rennolia.client.ui.home.Home;
import com.rennolia.client.ui.orders.Orders;

import java.util.Locale;

public class MainActivity extends BaseActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener, BasketCountListener {

    /**
     * Set to the most recently created instance in onCreate, so other screens can ask it to
     * refresh the basket count through updateCount.
     */
    public static BasketCountListener listener;
    private ActivityMainBinding binding;
    /**
     * Also set in onCreate; the static navigation helpers start activities from it, so they rely
     * on onCreate having run first.
     */
    public static Context context;
    private ImageView userImg;
    private TextView addressTv, usernameTv, homeTv, ordersTv;
    private String language;

    private ConnectionDetector connectionDetector;
    private MainViewModel viewModel;
    private BasketViewModel basketViewModel;
    /**
     * Read once in onCreate with a default of true, so a missing preference counts as guest; a
     * later change is not seen until the activity is created again.
     */
    private boolean isGuest;
    private LoginDialog loginDialog = new LoginDialog();
    private LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        context = this;
        listener = this;
        connectionDetector = new ConnectionDetector(this);
        SharedPreferences preferences = getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        isGuest = preferences.getBoolean(cons.isGuest, true);

        NavigationView navView = binding.navView;
        binding.viewMain.menuBtn.setOnClickListener(this);

        // Replace the bound navigation view with a freshly inflated one at the same position
        ViewGroup parent = (ViewGroup) navView.getParent();
        int index = parent.indexOfChild(navView);
        parent.removeView(navView);
        // The listener and every drawer lookup below target the newly inflated view, which is why
        // they run after the swap.
        navView = (NavigationView) getLayoutInflater().inflate(R.layout.navigation_view, parent, false);
        parent.addView(navView, index);
        navView.setNavigationItemSelectedListener(this);

        TextView productsTv = navView.findViewById(R.id.productsTv);
        TextView profileTv = navView.findViewById(R.id.profileTv);
        TextView chatsTv = navView.findViewById(R.id.chatsTv);
        TextView notificationTv = navView.findViewById(R.id.notificationTv);
        TextView favoritesTv = navView.findViewById(R.id.favoritesTv);
        TextView settingsTv = navView.findViewById(R.id.settingsTv);
        TextView aboutTv = navView.findViewById(R.id.aboutTv);
        TextView contactTv = navView.findViewById(R.id.contactTv);
        userImg = navView.findViewById(R.id.userImg);
        addressTv = navView.findViewById(R.id.addressTv);
        usernameTv = navView.findViewById(R.id.usernameTv);
        // These two are looked up on the activity, not the drawer; prepareBottomBar uses both, so
        // they must be set before it is called.
        homeTv = findViewById(R.id.homeTv);
        ordersTv = findViewById(R.id.ordersTv);
        Button logoutBtn = navView.findViewById(R.id.logoutBtn);

        // onResume sets the guest label again, because it first overwrites usernameTv with the
        // stored full name.
        if (isGuest) {
            usernameTv.setText(getString(R.string.guest));
            logoutBtn.setVisibility(View.GONE);
        }

        productsTv.setOnClickListener(this);
        profileTv.setOnClickListener(this);
        chatsTv.setOnClickListener(this);
        notificationTv.setOnClickListener(this);
        favoritesTv.setOnClickListener(this);
        settingsTv.setOnClickListener(this);
        aboutTv.setOnClickListener(this);
        contactTv.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        prepareBottomBar();

        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        basketViewModel = new ViewModelProvider(this).get(BasketViewModel.class);

        // A null value means the call failed or the server refused it. The loading dialog closes
        // either way, but only a non-null result clears the stored user and opens LoginActivity,
        // and finish keeps the user from returning here with back.
        viewModel.mutableLiveData_logout.observe(this, generalRoot -> {
            loadingDialog.dismiss();
            if (generalRoot != null) {
                resetDataToSharedPref();
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        basketViewModel.mutableLiveData_count.observe(this, count -> {
            // Counts above 9 show as "+9", so 3 shows "3" and 12 shows "+9"; zero or less hides
            // the badge. onClick uses the badge's visibility as its check that the basket is not
            // empty.
            if (count > 0) {
                String count_str = "" + count;
                if (count > 9)
                    count_str = "+9";

                binding.viewMain.basketBadgeTv.setVisibility(View.VISIBLE);
                binding.viewMain.basketBadgeTv.setText(count_str);
            } else {
                binding.viewMain.basketBadgeTv.setVisibility(View.GONE);
                binding.viewMain.basketBadgeTv.setText(String.valueOf(0));
            }
        });

        binding.viewMain.basketBtn.setOnClickListener(this);
        binding.viewMain.searchBtn.setOnClickListener(this);
    }

    private void prepareBottomBar() {
        // Only the two top corners are rounded and the rest of the existing shape is kept; the
        // cast expects the bar's background to be a MaterialShapeDrawable.
        float radius = getResources().getDimension(R.dimen.default_corner_radius);
        BottomAppBar bottomAppBar = findViewById(R.id.bottomAppBar);
        MaterialShapeDrawable bottomBarBackground = (MaterialShapeDrawable) bottomAppBar.getBackground();
        ShapeAppearanceModel shapeAppearanceModel = bottomBarBackground.getShapeAppearanceModel().toBuilder()
                .setTopRightCorner(CornerFamily.ROUNDED, radius)
                .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                .build();
        bottomBarBackground.setShapeAppearanceModel(shapeAppearanceModel);

        // Default Fragment
        changeLayout(new Home(), homeTv.getId());

        TextView refillTv = findViewById(R.id.refillTv);
        FloatingActionButton refillFAB = findViewById(R.id.refillFAB);

        // Each tap builds a new fragment instance, so a tab's state is not kept between switches.
        homeTv.setOnClickListener(view -> changeLayout(new Home(), view.getId()));
        ordersTv.setOnClickListener(view -> changeLayout(new Orders(), view.getId()));
        refillTv.setOnClickListener(view -> goToRefill());
        refillFAB.setOnClickListener(view -> goToRefill());
    }

    /**
     * Replaces whatever is in mainContainer, then redraws both tabs: the top icons stay fixed and
     * the dot goes only under the tab whose id matches. For example, passing ordersTv's id gives
     * Home no dot and Orders the dot.
     */
    private void changeLayout(Fragment fragment, int id) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainContainer, fragment)
                .commit();

        homeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_home, 0,
                id == homeTv.getId() ? R.drawable.dot_selected : 0);
        ordersTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_orders, 0,
                id == ordersTv.getId() ? R.drawable.dot_selected : 0);
    }

    private void goToRefill() {
        if (isGuest)
            loginDialog.showAlertDialog(context);
        else
            goTo_OtherActivity("OrderCreateRefill");
    }

    @Override
    public void onClick(View view) {
        // Drawer entries close the drawer before acting, while the search, basket and logout
        // buttons do not. Settings, AboutUs and ContactUs stay open to guests, but the other
        // drawer screens ask them to log in.
        switch (view.getId()) {
            case R.id.searchBtn:
                goTo_OtherActivity("Search");
                break;
            // Opens the basket only when the badge is visible, which happens only when the last
            // reported count was above zero.
            case R.id.basketBtn:
                if (isGuest)
                    loginDialog.showAlertDialog(this);
                else if (binding.viewMain.basketBadgeTv.getVisibility() == View.VISIBLE)
                    goTo_OtherActivity("Basket");
                else {
                    Toast.makeText(context, R.string.your_cart_is_empty, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.menuBtn:
                binding.drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.productsTv:
                binding.drawerLayout.closeDrawers();
                break;
            case R.id.profileTv:
                binding.drawerLayout.closeDrawers();
                if (isGuest)
                    loginDialog.showAlertDialog(this);
                else
                    goTo_OtherActivity("Profile");
                break;
            case R.id.chatsTv:
                binding.drawerLayout.closeDrawers();
                if (isGuest)
                    loginDialog.showAlertDialog(this);
                else
                    goTo_OtherActivity("Chats");
                break;
            case R.id.notificationTv:
                binding.drawerLayout.closeDrawers();
                if (isGuest)
                    loginDialog.showAlertDialog(this);
                else
                    goTo_OtherActivity("Notifications");
                break;
            case R.id.favoritesTv:
                binding.drawerLayout.closeDrawers();
                if (isGuest)
                    loginDialog.showAlertDialog(this);
                else
                    goTo_OtherActivity("Favorites");
                break;
            case R.id.settingsTv:
                binding.drawerLayout.closeDrawers();
                goTo_OtherActivity("Settings");
                break;
            case R.id.aboutTv:
                binding.drawerLayout.closeDrawers();
                goTo_OtherActivity("AboutUs");
                break;
            case R.id.contactTv:
                binding.drawerLayout.closeDrawers();
                goTo_OtherActivity("ContactUs");
                break;
            case R.id.logoutBtn:
                // Without a connection it shows a message and returns before the loading dialog
                // appears, so there is nothing to dismiss. When the call does go out, the logout
                // observer in onCreate closes the dialog.
                if (!connectionDetector.isConnectingToInternet()) {
                    Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
                    return;
                }
                loadingDialog.showAlertDialog(context);
                viewModel.logout(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences preferences = getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        // Refreshed on each resume, so edits made in other screens show on return. Missing values
        // fall back to empty strings, and a failed image load shows the default user drawable.
        usernameTv.setText(preferences.getString(cons.full_name, ""));
        addressTv.setText(preferences.getString(cons.address, ""));
        justifyText();
        Glide
                .with(this)
                .load(preferences.getString(cons.image, ""))
                .error(getDrawable(R.drawable.ic_user_bg))
                .into(userImg);

        if (isGuest)
            usernameTv.setText(getString(R.string.guest));

        // Runs on every resume, so the badge picks up changes made on the basket screen.
        getBasketCount();
    }

    /**
     * Each overload passes the target screen name under the "FRAGMENT" extra, plus any extras it
     * lists.
     */
    public static void goTo_OtherActivity(String frag) {
        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtra("FRAGMENT", frag);
        context.startActivity(intent, null);
    }

    public static void goTo_OtherActivity(String frag, String _id) {
        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtra("FRAGMENT", frag);
        intent.putExtra("_id", _id);
        context.startActivity(intent, null);
    }

    public static void goTo_OtherActivity(String frag, String _id, String category_name) {
        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtra("FRAGMENT", frag);
        intent.putExtra("_id", _id);
        intent.putExtra("category_name", category_name);
        context.startActivity(intent);
    }

    /**
     * Coordinates travel as double extras named lat and lng.
     */
    public static void goTo_OtherActivity(String frag, double lat, double lng) {
        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtra("FRAGMENT", frag);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        context.startActivity(intent);
    }

    /**
     * Reads the saved language, defaulting to cons.EN, and applies it both as the JVM default
     * locale and to the base context's resources. Strings loaded afterwards use it, while views
     * already inflated keep their text.
     */
    public void setLocale() {
        language = getSharedPreferences(cons.SH_UserData, MODE_PRIVATE).getString(cons.language, cons.EN);
        Locale locale = new Locale(language);
        Configuration configuration = new Configuration(getResources().getConfiguration());
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(configuration,
                getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Skips the request without any message when offline, so the badge keeps its last value.
     */
    private void getBasketCount() {
        if (!connectionDetector.isConnectingToInternet())
            return;
        basketViewModel.getBasketCount(this);
    }

    /**
     * Blanks the identity and token fields instead of removing them, and leaves the guest flag
     * unchanged.
     */
    private void resetDataToSharedPref() {
        SharedPreferences.Editor editor = context.getSharedPreferences(cons.SH_UserData, MODE_PRIVATE).edit();
        editor.putString(cons._id, "");
        editor.putString(cons.token, "");
        editor.putString(cons.full_name, "");
        editor.putString(cons.email, "");
        editor.putString(cons.phone_number, "");
        editor.putString(cons.address, "");
        editor.putString(cons.image, "");
        editor.apply();
    }

    @Override
    public void updateCount() {
        getBasketCount();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Returning false leaves the menu item unselected; the drawer's own views handle their
        // clicks through onClick.
        return false;
    }

    // Justify Text
    private void justifyText() {
        // Inter-word justification is applied from API 26 up; older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            addressTv.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
    }

    /**
     * Blocks the calling thread for ms milliseconds; an interrupt is printed and otherwise
     * ignored.
     */
    private void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
