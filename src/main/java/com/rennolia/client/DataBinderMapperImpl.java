/*
 * Turns a layout resource id and an inflated root view into the matching binding object for 31
 * layouts. getDataBinder first maps the resource id to a dense local id from 1 to 31 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one tag string each
 * layout expects before constructing that layout's BindingImpl. getLayoutId goes the other way,
 * from such a tag string back to the resource id, and convertBrIdToString names binding property
 * ids. The lookup tables are static and filled once in class and nested-class initializers, so
 * instances hold no state of their own.
 */
package com.rennolia.client;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.rennolia.client.databinding.ActivityChatBindingImpl;
import com.rennolia.client.databinding.ActivityMainBindingImpl;
import com.rennolia.client.databinding.ActivityMapAddAddressBindingImpl;
import com.rennolia.client.databinding.ActivityMapsTrackingBindingImpl;
import com.rennolia.client.databinding.ActivityNotSupportedAreaBindingImpl;
import com.rennolia.client.databinding.ActivityNotificationsBindingImpl;
import com.rennolia.client.databinding.ActivitySelectLocationBindingImpl;
import com.rennolia.client.databinding.ActivitySplashBindingImpl;
import com.rennolia.client.databinding.ActivityWelcomeBindingImpl;
import com.rennolia.client.databinding.FragmentAboutUsBindingImpl;
import com.rennolia.client.databinding.FragmentAddressBookBindingImpl;
import com.rennolia.client.databinding.FragmentBasketBindingImpl;
import com.rennolia.client.databinding.FragmentContactUsBindingImpl;
import com.rennolia.client.databinding.FragmentEditProfileBindingImpl;
import com.rennolia.client.databinding.FragmentFavoritesBindingImpl;
import com.rennolia.client.databinding.FragmentHomeBindingImpl;
import com.rennolia.client.databinding.FragmentLoginBindingImpl;
import com.rennolia.client.databinding.FragmentMessagesBindingImpl;
import com.rennolia.client.databinding.FragmentNotificationsBindingImpl;
import com.rennolia.client.databinding.FragmentOrderCreateBasketBindingImpl;
import com.rennolia.client.databinding.FragmentOrderCreateRefillBindingImpl;
import com.rennolia.client.databinding.FragmentOrderDetailsBindingImpl;
import com.rennolia.client.databinding.FragmentOrdersBindingImpl;
import com.rennolia.client.databinding.FragmentPaymentBindingImpl;
import com.rennolia.client.databinding.FragmentProductsBindingImpl;
import com.rennolia.client.databinding.FragmentProfileBindingImpl;
import com.rennolia.client.databinding.FragmentSearchBindingImpl;
import com.rennolia.client.databinding.FragmentSettingsBindingImpl;
import com.rennolia.client.databinding.FragmentTermsBindingImpl;
import com.rennolia.client.databinding.FragmentWelcomeBindingImpl;
import com.rennolia.client.databinding.ViewMainBindingImpl;
import java.util.HashMap;

/**
 * The lookups return null or 0 for layouts and tags they do not know instead of throwing. They
 * throw only when a known layout arrives with a missing or wrong tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 31 with no gaps and no repeats. 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, so in getDataBinder 0 stands for an unknown
   * layout. Adding a layout needs a new constant here, an entry in the static block, a switch case
   * and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYCHAT = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYMAPADDADDRESS = 3;

  private static final int LAYOUT_ACTIVITYMAPSTRACKING = 4;

  private static final int LAYOUT_ACTIVITYNOTSUPPORTEDAREA = 5;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONS = 6;

  private static final int LAYOUT_ACTIVITYSELECTLOCATION = 7;

  private static final int LAYOUT_ACTIVITYSPLASH = 8;

  private static final int LAYOUT_ACTIVITYWELCOME = 9;

  private static final int LAYOUT_FRAGMENTABOUTUS = 10;

  private static final int LAYOUT_FRAGMENTADDRESSBOOK = 11;

  private static final int LAYOUT_FRAGMENTBASKET = 12;

  private static final int LAYOUT_FRAGMENTCONTACTUS = 13;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 14;

  private static final int LAYOUT_FRAGMENTFAVORITES = 15;

  private static final int LAYOUT_FRAGMENTHOME = 16;

  private static final int LAYOUT_FRAGMENTLOGIN = 17;

  private static final int LAYOUT_FRAGMENTMESSAGES = 18;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 19;

  private static final int LAYOUT_FRAGMENTORDERCREATEBASKET = 20;

  private static final int LAYOUT_FRAGMENTORDERCREATEREFILL = 21;

  private static final int LAYOUT_FRAGMENTORDERDETAILS = 22;

  private static final int LAYOUT_FRAGMENTORDERS = 23;

  private static final int LAYOUT_FRAGMENTPAYMENT = 24;

  private static final int LAYOUT_FRAGMENTPRODUCTS = 25;

  private static final int LAYOUT_FRAGMENTPROFILE = 26;

  private static final int LAYOUT_FRAGMENTSEARCH = 27;

  private static final int LAYOUT_FRAGMENTSETTINGS = 28;

  private static final int LAYOUT_FRAGMENTTERMS = 29;

  private static final int LAYOUT_FRAGMENTWELCOME = 30;

  private static final int LAYOUT_VIEWMAIN = 31;

  /**
   * Maps R.layout resource ids to the local ids above and is sized 31 to hold every entry without
   * growing. The static block below fills it during class initialization, before any method can
   * read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Each layout resource is put once, so the lookup is one-to-one: for example
    // R.layout.fragment_home maps to 16 and R.layout.view_main to 31.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.activity_map_add_address, LAYOUT_ACTIVITYMAPADDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.activity_maps_tracking, LAYOUT_ACTIVITYMAPSTRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.activity_not_supported_area, LAYOUT_ACTIVITYNOTSUPPORTEDAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.activity_notifications, LAYOUT_ACTIVITYNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.activity_select_location, LAYOUT_ACTIVITYSELECTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.fragment_address_book, LAYOUT_FRAGMENTADDRESSBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.fragment_basket, LAYOUT_FRAGMENTBASKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.fragment_contact_us, LAYOUT_FRAGMENTCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.fragment_messages, LAYOUT_FRAGMENTMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.fragment_order_create_basket, LAYOUT_FRAGMENTORDERCREATEBASKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.fragment_order_create_refill, LAYOUT_FRAGMENTORDERCREATEREFILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.fragment_order_details, LAYOUT_FRAGMENTORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.fragment_orders, LAYOUT_FRAGMENTORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.fragment_payment, LAYOUT_FRAGMENTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.fragment_products, LAYOUT_FRAGMENTPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.fragment_terms, LAYOUT_FRAGMENTTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rennolia.client.R.layout.view_main, LAYOUT_VIEWMAIN);
  }

  /**
   * Resolves the binding for a single-root layout. An id missing from INTERNAL_LAYOUT_ID_LOOKUP
   * yields null without reading the view, so a caller holding several mappers can try the next
   * one. A known id requires a non-null tag equal to that layout's tag string, otherwise the
   * method throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an id it does not hold, such as a layout from another module,
    // and the check below treats 0 as not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known. A null tag throws RuntimeException, while a
      // non-null but different tag reaches the case's IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local id from 1 to 31 has a case, and each case either returns or throws, so a known
      // layout never falls through to the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHAT: {
          // The literal is on the left, so equals also works for a tag that is not a String. Such
          // a tag, like any other mismatch, goes to the throw, whose message includes the tag's
          // toString. Example: tag "layout/activity_chat_0" builds ActivityChatBindingImpl, while
          // tag "layout/activity_chat_1" throws.
          if ("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingImpl(component, view);
          }
          // The throw ends the case, so no break is needed between cases.
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPADDADDRESS: {
          if ("layout/activity_map_add_address_0".equals(tag)) {
            return new ActivityMapAddAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_add_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPSTRACKING: {
          if ("layout/activity_maps_tracking_0".equals(tag)) {
            return new ActivityMapsTrackingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_maps_tracking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTSUPPORTEDAREA: {
          if ("layout/activity_not_supported_area_0".equals(tag)) {
            return new ActivityNotSupportedAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_not_supported_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONS: {
          if ("layout/activity_notifications_0".equals(tag)) {
            return new ActivityNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTLOCATION: {
          if ("layout/activity_select_location_0".equals(tag)) {
            return new ActivitySelectLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        // Each tag string is "layout/" plus the layout's resource name plus "_0". A case and its
        // InnerLayoutIdLookup entry must use the same string, or getLayoutId and this check
        // disagree.
        case  LAYOUT_FRAGMENTABOUTUS: {
          if ("layout/fragment_about_us_0".equals(tag)) {
            return new FragmentAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESSBOOK: {
          if ("layout/fragment_address_book_0".equals(tag)) {
            return new FragmentAddressBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_book is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASKET: {
          if ("layout/fragment_basket_0".equals(tag)) {
            return new FragmentBasketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_basket is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTUS: {
          if ("layout/fragment_contact_us_0".equals(tag)) {
            return new FragmentContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPROFILE: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new FragmentEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITES: {
          if ("layout/fragment_favorites_0".equals(tag)) {
            return new FragmentFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
        }
        // Trace: layoutId R.layout.fragment_home gives local id 16, which selects this case. The
        // root must then carry the tag "layout/fragment_home_0", the same key that
        // InnerLayoutIdLookup maps back to R.layout.fragment_home.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGES: {
          if ("layout/fragment_messages_0".equals(tag)) {
            return new FragmentMessagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_messages is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONS: {
          if ("layout/fragment_notifications_0".equals(tag)) {
            return new FragmentNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERCREATEBASKET: {
          if ("layout/fragment_order_create_basket_0".equals(tag)) {
            return new FragmentOrderCreateBasketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_create_basket is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERCREATEREFILL: {
          if ("layout/fragment_order_create_refill_0".equals(tag)) {
            return new FragmentOrderCreateRefillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_create_refill is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERDETAILS: {
          if ("layout/fragment_order_details_0".equals(tag)) {
            return new FragmentOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERS: {
          if ("layout/fragment_orders_0".equals(tag)) {
            return new FragmentOrdersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENT: {
          if ("layout/fragment_payment_0".equals(tag)) {
            return new FragmentPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTS: {
          if ("layout/fragment_products_0".equals(tag)) {
            return new FragmentProductsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_products is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMS: {
          if ("layout/fragment_terms_0".equals(tag)) {
            return new FragmentTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOME: {
          if ("layout/fragment_welcome_0".equals(tag)) {
            return new FragmentWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
        // This is the last local id, 31. A layout added after it would take 32 and need its own
        // case; without one, getDataBinder would return null for it even though the lookup knows
        // it.
        case  LAYOUT_VIEWMAIN: {
          if ("layout/view_main_0".equals(tag)) {
            return new ViewMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, or when a local id has
    // no case.
    return null;
  }

  /**
   * Resolves the binding for a layout inflated as several root views, reading the tag of the first
   * view only. A null or empty views array yields null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      // Checked before the lookup, so a null array never reaches views[0].
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked for a tag, so a known layout whose first view has no tag still
      // throws here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout with a tagged first view, control falls out
      // and the method returns null, just as for an unknown layout.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a tag string such as "layout/fragment_home_0"
   * to R.layout.fragment_home. A null tag, or a tag not in InnerLayoutIdLookup, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is null for an unknown tag and is unboxed only after the null test, so a missing
    // key returns 0 instead of throwing NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding property id. 0 gives "_all", matching BR._all; any other id gives null,
   * because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder for the property-name table. As a nested class it is initialized on first use, so the
   * table is built on the first convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches its single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is the same value as BR._all.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout table, built on the first getLayoutId call that passes the null
   * check. It holds the same 31 layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string instead
   * of by resource id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are unique tag strings; values are R.layout ids.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Each key equals the tag string that the matching getDataBinder case accepts. So
      // getDataBinder with getLayoutId(tag) on a correctly tagged root returns that layout's
      // binding.
      sKeys.put("layout/activity_chat_0", com.rennolia.client.R.layout.activity_chat);
      sKeys.put("layout/activity_main_0", com.rennolia.client.R.layout.activity_main);
      sKeys.put("layout/activity_map_add_address_0", com.rennolia.client.R.layout.activity_map_add_address);
      sKeys.put("layout/activity_maps_tracking_0", com.rennolia.client.R.layout.activity_maps_tracking);
      sKeys.put("layout/activity_not_supported_area_0", com.rennolia.client.R.layout.activity_not_supported_area);
      sKeys.put("layout/activity_notifications_0", com.rennolia.client.R.layout.activity_notifications);
      sKeys.put("layout/activity_select_location_0", com.rennolia.client.R.layout.activity_select_location);
      sKeys.put("layout/activity_splash_0", com.rennolia.client.R.layout.activity_splash);
      sKeys.put("layout/activity_welcome_0", com.rennolia.client.R.layout.activity_welcome);
      sKeys.put("layout/fragment_about_us_0", com.rennolia.client.R.layout.fragment_about_us);
      sKeys.put("layout/fragment_address_book_0", com.rennolia.client.R.layout.fragment_address_book);
      sKeys.put("layout/fragment_basket_0", com.rennolia.client.R.layout.fragment_basket);
      sKeys.put("layout/fragment_contact_us_0", com.rennolia.client.R.layout.fragment_contact_us);
      sKeys.put("layout/fragment_edit_profile_0", com.rennolia.client.R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_favorites_0", com.rennolia.client.R.layout.fragment_favorites);
      sKeys.put("layout/fragment_home_0", com.rennolia.client.R.layout.fragment_home);
      sKeys.put("layout/fragment_login_0", com.rennolia.client.R.layout.fragment_login);
      sKeys.put("layout/fragment_messages_0", com.rennolia.client.R.layout.fragment_messages);
      sKeys.put("layout/fragment_notifications_0", com.rennolia.client.R.layout.fragment_notifications);
      sKeys.put("layout/fragment_order_create_basket_0", com.rennolia.client.R.layout.fragment_order_create_basket);
      sKeys.put("layout/fragment_order_create_refill_0", com.rennolia.client.R.layout.fragment_order_create_refill);
      sKeys.put("layout/fragment_order_details_0", com.rennolia.client.R.layout.fragment_order_details);
      sKeys.put("layout/fragment_orders_0", com.rennolia.client.R.layout.fragment_orders);
      sKeys.put("layout/fragment_payment_0", com.rennolia.client.R.layout.fragment_payment);
      sKeys.put("layout/fragment_products_0", com.rennolia.client.R.layout.fragment_products);
      sKeys.put("layout/fragment_profile_0", com.rennolia.client.R.layout.fragment_profile);
      sKeys.put("layout/fragment_search_0", com.rennolia.client.R.layout.fragment_search);
      sKeys.put("layout/fragment_settings_0", com.rennolia.client.R.layout.fragment_settings);
      sKeys.put("layout/fragment_terms_0", com.rennolia.client.R.layout.fragment_terms);
      sKeys.put("layout/fragment_welcome_0", com.rennolia.client.R.layout.fragment_welcome);
      sKeys.put("layout/view_main_0", com.rennolia.client.R.layout.view_main);
    }
  }
}
