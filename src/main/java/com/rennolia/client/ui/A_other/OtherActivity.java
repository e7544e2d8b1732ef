/*
 * Hosts one screen, chosen by the FRAGMENT intent extra, inside the OtherContainer layout after
 * applying the saved language. onCreate stores its fragment manager in a static field that both
 * static switch methods use, so other classes can swap the shown fragment without a reference to
 * this activity. Some choices pass the _id extra on to the new fragment, and Products also gets
 * category_name. A missing or unknown FRAGMENT value leaves the container empty.
 */
package com.rennolia.client.ui.A_other;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rennolia.client.R;
import com.rennolia.client.helper.cons;
import com.rennolia.client.ui.BaseActivity;
import com.rennolia.client.ui.about_us.AboutUs;
import com.rennolia.client.ui.addresses.AddressBook;
import com.rennolia.client.ui.basket.Basket;
import com.rennolia.client.ui.contact_us.ContactUs;
import com.rennolia.client.ui.edit_profile.EditProfile;
import com.rennolia.client.ui.favorites.Favorites;
import com.rennolia.client.ui.messages.Messages;
import com.rennolia.client.ui.notifications.Notifications;
import com.rennolia.client.ui.order_create_refill.OrderCreateRefill;
import com.rennolia.client.ui.order_details.OrderDetails;
import com.rennolia.client.ui.payment.Payment;
import com.rennolia.client.ui.products.Products;
import com.rennolia.client.ui.profile.Profile;
import com.rennolia.client.ui.search.Search;
import com.rennolia.client.ui.settings.Settings;

import java.util.Locale;

public class OtherActivity extends BaseActivity {
    private Fragment fragment = null;
    /**
     * Static so the switch methods can be called from anywhere; it holds the manager of the most
     * recently created instance and is null until onCreate has run.
     */
    public static FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        setLocale();

        // This must be assigned before any switch_fragment call below, since that method reads it.
        fragmentManager = getSupportFragmentManager();
        // The null check guards the equals calls below; each branch reads the extra again from the
        // intent.
        if (getIntent() != null && getIntent().getStringExtra("FRAGMENT") != null) {
            if (getIntent().getStringExtra("FRAGMENT").equals("Notifications")) {
                fragment = new Notifications();
                switch_fragment(fragment);
            } else if (getIntent().getStringExtra("FRAGMENT").equals("AboutUs")) {
                fragment = new AboutUs();
                switch_fragment(fragment);
            } else if (getIntent().getStringExtra("FRAGMENT").equals("Chats")) {
                fragment = new Messages();
                switch_fragment(fragment);
            } else if (getIntent().getStringExtra("FRAGMENT").equals("Settings")) {
                fragment = new Settings();
                switch_fragment(fragment);
            } else if (getIntent().getStringExtra("FRAGMENT").equals("Basket")) {
                fragment = new Basket();
                switch_fragment(fragment);
            } else if (getIntent().getStringExtra("FRAGMENT").equals("ContactUs")) {
                fragment = new ContactUs();
                switch_fragment(fragment);
            } else if (getIntent().getStringExtra("FRAGMENT").equals("Favorites")) {
                fragment = new Favorites();
                switch_fragment(fragment);
            } else if (getIntent().getStringExtra("FRAGMENT").equals("OrderCreateRefill")) {
                // OrderCreateRefill receives _id as a Bundle argument, while the order detail and
                // product screens receive it through newInstance.
                String _id = getIntent().getStringExtra("_id");
                fragment = new OrderCreateRefill();
                Bundle bundle = new Bundle();
                bundle.putString("_id",_id);
                fragment.setArguments(bundle);
                switch_fragment(fragment);
            } else if (getIntent().getStringExtra("FRAGMENT").equals("Payment")) {
                fragment = new Payment();
                switch_fragment(fragment);
            } else if (getIntent().getStringExtra("FRAGMENT").equals("Search")) {
                fragment = new Search();
                switch_fragment(fragment);
            } else if (getIntent().getStringExtra("FRAGMENT").equals("EditProfile")) {
                fragment = new EditProfile();
                switch_fragment(fragment);
            } else if (getIntent().getStringExtra("FRAGMENT").equals("Profile")) {
                fragment = new Profile();
                switch_fragment(fragment);
            } else if (getIntent().getStringExtra("FRAGMENT").equals("AddressBook")) {
                fragment = new AddressBook();
                switch_fragment(fragment);
            } else if (getIntent().getStringExtra("FRAGMENT").equals("OrderDetailsRefill")) {
                // OrderDetailsRefill and OrderDetails build the same fragment from _id; only the
                // FRAGMENT value differs.
                fragment = OrderDetails.newInstance(getIntent().getStringExtra("_id"));
                switch_fragment(fragment);
            } else if (getIntent().getStringExtra("FRAGMENT").equals("OrderDetails")) {
                fragment = OrderDetails.newInstance(getIntent().getStringExtra("_id"));
                switch_fragment(fragment);
            } else if (getIntent().getStringExtra("FRAGMENT").equals("Products")) {
                // Both _id and category_name may be null when the extras are absent; they are
                // passed through unchanged.
                fragment = Products.newInstance(getIntent().getStringExtra("_id"), getIntent().getStringExtra("category_name"));
                switch_fragment(fragment);
            }
        }

    }

    /**
     * Replaces the shown fragment without a back stack entry, so Back leaves the activity instead
     * of returning to the previous fragment.
     */
    public static void switch_fragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.OtherContainer, fragment).commit();
    }

    /**
     * Performs the same replace but records it on the back stack, so Back returns to the fragment
     * shown before.
     */
    public static void switch_fragment_back(Fragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.OtherContainer, fragment).commit();
    }

    /**
     * Applies the saved language, defaulting to cons.EN, as the default locale and on the base
     * context resources; unlike the map screen, it changes no view for text direction.
     */
    public void setLocale() {
        SharedPreferences preferences = getSharedPreferences(cons.SH_UserData, MODE_PRIVATE);
        String language = preferences.getString(cons.language, cons.EN);

        Locale locale = new Locale(language);
        Configuration config = new Configuration(getResources().getConfiguration());
        Locale.setDefault(locale);
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }
}
