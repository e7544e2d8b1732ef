/*
 * Tests the date formatter under a forced default time zone, and round-trips several pojos through
 * their JSONObject constructors and toJsonObject. The time-zone test changes the JVM-wide default
 * and restores it in finally, so later tests in the same JVM see the device zone again.
 */
package com.rennolia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rennolia.client.helper.OsDateFormat;
import com.rennolia.client.pojo.address.AddressModel;
import com.rennolia.client.pojo.basket.BasketPricesModel;
import com.rennolia.client.pojo.basket.BasketProductProduct;
import com.rennolia.client.pojo.basket.BasketProductsModel;
import com.rennolia.client.pojo.edit_delivery_location.EditDeliveryLocationBasketModel;
import com.rennolia.client.pojo.edit_delivery_location.EditDeliveryLocationModel;
import com.rennolia.client.pojo.home.ProductModel;
import com.rennolia.client.pojo.order_details.OrderDetailsModel;
import com.rennolia.client.pojo.order_details.OrderDetailsModel_Inside;
import com.rennolia.client.pojo.supplier_id.SupplierModel;
import com.rennolia.client.pojo.user.UserModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.TimeZone;

/** The date formatter and the pojos' JSON forms, which the screens and the order log rest on. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Test
    public void noonTimesReadOnA24HourClockWithTodaysOffset() {
        // Saved so that finally can put back the default; TimeZone.setDefault affects every later
        // test in this JVM.
        TimeZone device = TimeZone.getDefault();
        // Singapore's offset was +7:30 on the epoch day and is +8 now
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Singapore"));
        try {
            OsDateFormat format = new OsDateFormat();
            // The expected value reads 12:30 as a 24-hour UTC time on the given date. 12:30 UTC
            // plus Singapore's 8 hours is 20:30, which prints as 8:30 PM on 02/Jan.
            assertEquals("02/Jan 8:30 PM", format.formatDate_Time("2026-01-02T00:00:00.000Z", "12:30"));
            // The expectation is built with java.time on today's date, so it carries today's +8
            // offset. A formatter that placed the bare time on the epoch day would add +7:30 and
            // print 8:00 PM instead of 8:30 PM.
            String today = LocalDate.now(ZoneOffset.UTC).atTime(12, 30).atZone(ZoneOffset.UTC)
                    .withZoneSameInstant(ZoneId.of("Asia/Singapore")).format(DateTimeFormatter.ofPattern("h:mm a", Locale.US));
            assertEquals(today, format.formatTime("12:30"));
        } finally {
            TimeZone.setDefault(device);
        }
    }

    @Test
    public void parsedModelsSerializeWholeAndBack() throws Exception {
        // fractional totals keep their cents
        BasketProductsModel basket = new BasketProductsModel(new JSONObject("{\"deliveryCost\":12.5,\"total_discount\":1.25,\"total_price\":20.75}"));
        // A delta of 0 demands exact values. 12.5, 1.25 and 20.75 are exact in binary, so any cut
        // to an integer would fail here.
        assertEquals(12.5, basket.getDeliveryCost(), 0);
        assertEquals(1.25, basket.getTotalDiscount(), 0);
        assertEquals(20.75, basket.getTotalPrice(), 0);
        // the driver comes back from the written order
        JSONObject order = new OrderDetailsModel_Inside(new JSONObject("{\"employee_id\":{\"_id\":\"d1\",\"full_name\":\"Driver\"}}")).toJsonObject();
        // Writes the order, turns it into JSON text, parses it back and checks that the nested
        // employee's _id survives as the driver id.
        assertEquals("d1", new OrderDetailsModel_Inside(new JSONObject(order.toString())).getEmployee_id().getId());
        // a missing number does not cut the written object short
        JSONObject none = new JSONObject("{}"), withList = new JSONObject("{\"products\":[{}],\"items\":[{}]}");
        // Each model is built from an object with no fields at all. The check is that a named key
        // still appears in the written output, so one absent number did not stop the writing
        // early.
        assertTrue(new AddressModel(none).toJsonObject().has("user_id"));
        assertTrue(new ProductModel(none).toJsonObject().has("sort"));
        assertTrue(new UserModel(none).toJsonObject().has("favorite"));
        assertTrue(new SupplierModel(none).toJsonObject().has("user_type"));
        assertTrue(new BasketPricesModel(none).toJsonObject().has("expressCost"));
        assertTrue(new BasketProductProduct(none).toJsonObject().has("TotalDiscount"));
        // These models hold lists: products and items each carry one empty element, so the
        // list-writing path runs on an element with no fields.
        assertTrue(new OrderDetailsModel(withList).toJsonObject().has("items"));
        assertTrue(new OrderDetailsModel_Inside(withList).toJsonObject().has("products"));
        assertTrue(new EditDeliveryLocationModel(withList).toJsonObject().has("products"));
        assertTrue(new EditDeliveryLocationBasketModel(withList).toJsonObject().has("products"));
        // a product built from nothing still writes what it has
        assertTrue(new BasketProductProduct(null).toJsonObject().has("qty"));
    }
}
