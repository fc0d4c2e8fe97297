package com.vellevel.simulator.model.commonvo;

import java.util.List;

/**
 * The country calling-code list read from assets/countryCode.json: {"country":[…]}.
 */
public class CountryData {
    /**
     * Holds the entries of the file's "country" array.
     */
    private List<CountryCode> country;

    public List<CountryCode> getCountry() {
        return country;
    }
}
