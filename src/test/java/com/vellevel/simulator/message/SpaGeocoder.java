/*
 * A Robolectric shadow for Geocoder: getFromLocation answers any coordinates with one fixed
 * address in Stavelot, whose latitude and longitude echo the query.
 */
package com.vellevel.simulator.message;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The phone's geocoder, which names every place the circuit at Spa (Robolectric's own knows no places). */
@Implements(Geocoder.class)
public class SpaGeocoder {

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address address = new Address(Locale.ENGLISH);
        address.setAddressLine(0, "Route du Circuit 55");
        address.setFeatureName("Circuit");
        address.setLocality("Stavelot");
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        // The list always holds exactly one entry, whatever maxResults asks for.
        return Collections.singletonList(address);
    }
}
