/*
 * Drives the venue tab of the main screen against the test server, with a Robolectric shadow
 * geocoder and a seeded location manager standing in for the device's place. Each test empties the
 * merchant tables, places the device, seeds shops, signs in, and only then builds the main screen,
 * so the first venue request already sees the data and the location. The screens are followed from
 * the list into search, prices and shop details through TestServer.follow, and every list that
 * fills asynchronously is polled with TestServer.await before its rows are read.
 */
package com.vellevel.simulator.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.uivenues.VenueDetailsActivity;
import com.vellevel.simulator.activity.uivenues.VenueSearchActivity;
import com.vellevel.simulator.activity.uivenues.VenueShopDetailsActivity;
import com.vellevel.simulator.utils.LocationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Venues near me, through the main screen's venue tab; the place comes from Android's location service,
 * which the app's LocationUtils reads (the AMap package is not used by this code).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VenuesTest.PlaceGeocoder.class)
public class VenuesTest {

    /** The device's geocoder: it names the place the device is in. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Replaces Geocoder.getFromLocation for every test in this class, so any coordinates
         * resolve to the same place; the given latitude and longitude are echoed back on the
         * address.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "People's Square, Shanghai");
            address.setFeatureName("People's Square");
            address.setLocality("Shanghai");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            // One address whatever maxResults asks for; the venue tab shows its feature name and
            // locality, as the first test asserts.
            return Collections.singletonList(address);
        }
    }

    /** The device is in People's Square, Shanghai. */
    private static void placeTheDevice() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric starts with no permissions granted, so both location permissions are granted
        // to let runtime permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The provider must be enabled and hold a last known location, or the shadow location
        // manager reports no place for it.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        // The device stands at 31.2304, 121.4737; the near shop below is 0.005 degrees of latitude
        // north, about 0.56 km away.
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        // LocationUtils keeps its first context for the whole process; this test's device is a new one
        Field instance = LocationUtils.class.getDeclaredField("uniqueInstance");
        instance.setAccessible(true);
        // The receiver is null because the field is static.
        instance.set(null, null);
    }

    /** The main screen with its venue tab shown. */
    private static MainActivity venueTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() has already run create, start and resume, so the tab's views exist when it is
        // tapped.
        Seed.tap(main.findViewById(R.id.tv_tab_venue));
        return main;
    }

    @Test
    public void findAVenueAndItsPrices() throws Exception {
        Seed.fresh("merchant", "merchantPricing", "equipment");
        placeTheDevice();
        JsonObject near = Seed.row("merchant", "merchantId", "{'shopName':'Olga Racing','shopAddress':'1 Nanjing Rd','shopCity':'Shanghai',"
                + "'latitude':'31.2354','longitude':'121.4737','shopCheckType':'2','shopPhone':'021-555','shopVedio':'http://video.example/olga.mp4','workStartTime':'10:00',"
                + "'workEndTime':'22:00','holidayStartTime':'09:00','holidayEndTime':'23:00'}");
        // About 1067 km away, so it sorts after the near shop; being in Beijing, it drops out once
        // only the device's city is shown.
        Seed.row("merchant", "merchantId", "{'shopName':'Capital Racing','shopCity':'Beijing','latitude':'39.9','longitude':'116.4','shopCheckType':'2'}");
        // Near the device, but its shopCheckType is 1 instead of 2, so it is not among the two
        // open rows awaited below.
        Seed.row("merchant", "merchantId", "{'shopName':'Closed Racing','shopCity':'Shanghai','latitude':'31.23','longitude':'121.47','shopCheckType':'1'}");
        String shopId = near.get("merchantId").getAsString();
        // Two durations, 30 and 60 minutes, each with workday and holiday prices; the list row
        // shows 40, the 30-minute workday current price, as 40.0.
        JsonObject plan = Seed.row("merchantPricing", "pricingId", "{'merchantId':" + shopId + ",'equImg':'http://img/rig.png','equExplain':'Rigs',"
                + "'merchantPricingTimeVOList':[{'timeId':1,'duration':30,'workCurrentPrice':40,'workOriginalPrice':50,"
                + "'restCurrentPrice':60,'restOriginalPrice':70},{'timeId':2,'duration':60,'workCurrentPrice':70,'workOriginalPrice':90,"
                + "'restCurrentPrice':100,'restOriginalPrice':120}]}");
        // One equipment row on the plan, which the prices screen's device list shows as its single
        // row.
        Seed.row("equipment", "eqId", "{'pricingId':" + plan.get("pricingId").getAsString() + ",'name':'Rig 1','merchantId':" + shopId + "}");
        // the video host serves the shop's video
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://video.example/olga.mp4"), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        TestServer.signIn();

        MainActivity main = venueTab();
        RecyclerView list = main.findViewById(R.id.venue_rcv);
        // the open shops, nearest first, with the place and city of the device
        TestServer.await(() -> Seed.rows(list) == 2);
        // Row 0 is the near shop: about 0.56 km against about 1067 km for the Beijing one.
        assertTrue(Seed.texts(Seed.row(list, 0)).contains("Olga Racing"));
        assertTrue(Seed.texts(Seed.row(list, 0)).contains("40.0"));
        // The place label takes the geocoder's feature name, not its full address line.
        assertEquals("People's Square", ((TextView) main.findViewById(R.id.tv_location_address)).getText().toString());
        assertEquals("Shanghai", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        // only this city
        Seed.tap(main.findViewById(R.id.ll_city));
        // Two rows shrink to one: the Beijing shop leaves.
        TestServer.await(() -> Seed.rows(list) == 1);

        // search by name, open the shop's prices, then its details
        Seed.tap(main.findViewById(R.id.iv_search));
        // The search screen is the activity the main screen started last.
        Activity search = TestServer.follow(main);
        assertEquals(VenueSearchActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.et_search_text)).setText("Olga");
        Seed.tap(search.findViewById(R.id.iv_search));
        RecyclerView found = search.findViewById(R.id.venue_rcv);
        // Only the shop whose name holds the typed text is found.
        TestServer.await(() -> Seed.rows(found) == 1);
        Seed.clickRow(found, 0);
        Activity prices = TestServer.follow(search);
        assertEquals(VenueDetailsActivity.class, prices.getClass());
        assertEquals("Olga Racing", ((TextView) prices.findViewById(R.id.tv_venue_title)).getText().toString());
        RecyclerView durations = prices.findViewById(R.id.rlv_time_duration);
        // One row for each of the plan's two durations.
        TestServer.await(() -> Seed.rows(durations) == 2);
        assertEquals(1, Seed.rows(prices.findViewById(R.id.rlv_device)));
        Seed.tap(prices.findViewById(R.id.rl_venue_info));
        Activity shop = TestServer.follow(prices);
        assertEquals(VenueShopDetailsActivity.class, shop.getClass());
        // The details load asynchronously, so the phone is polled for instead of asserted at once.
        TestServer.await(() -> "021-555".equals(((TextView) shop.findViewById(R.id.tv_shop_phone)).getText().toString()));
        assertEquals("1 Nanjing Rd", ((TextView) shop.findViewById(R.id.tv_shop_address)).getText().toString());
    }

    @Test
    public void aFarVenueShowsItsDistanceWhereDecimalsTakeAComma() throws Exception {
        Seed.fresh("merchant", "merchantPricing", "equipment");
        placeTheDevice();
        Seed.row("merchant", "merchantId", "{'shopName':'Capital Racing','shopCity':'Beijing','latitude':'39.9','longitude':'116.4','shopCheckType':'2'}");
        TestServer.signIn();
        // The default locale is process-wide, so it is restored in the finally block for the tests
        // that run after this one.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            MainActivity main = venueTab();
            RecyclerView list = main.findViewById(R.id.venue_rcv);
            TestServer.await(() -> Seed.rows(list) == 1);
            // Under the German locale, which writes decimals with a comma, the distance must still
            // start with 1067 and a point and end in km.
            assertTrue(Seed.texts(Seed.row(list, 0)).stream().anyMatch(t -> t.startsWith("1067.") && t.endsWith(" km")));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aShopWithoutAVideoShowsItsAddress() throws Exception {
        Seed.fresh("merchant", "merchantPricing", "equipment");
        placeTheDevice();
        Seed.row("merchant", "merchantId", "{'shopName':'Olga Racing','shopAddress':'1 Nanjing Rd','shopCity':'Shanghai',"
                + "'latitude':'31.2354','longitude':'121.4737','shopCheckType':'2','shopPhone':'021-555'}");
        TestServer.signIn();

        MainActivity main = venueTab();
        RecyclerView list = main.findViewById(R.id.venue_rcv);
        // The only seeded shop has no shopVedio, so the details screen has no video to play.
        TestServer.await(() -> Seed.rows(list) == 1);
        Seed.clickRow(list, 0);
        Activity prices = TestServer.follow(main);
        Seed.tap(prices.findViewById(R.id.rl_venue_info));
        Activity shop = TestServer.follow(prices);
        // With no video the shop screen still fills in its address, which is polled for.
        TestServer.await(() -> "1 Nanjing Rd".equals(((TextView) shop.findViewById(R.id.tv_shop_address)).getText().toString()));
    }
}
