/*
 * Holds the GATT service UUID and two characteristic UUIDs, each parsed once into a UUID constant.
 * The three differ only in their final hex digit.
 */
package com.vellevel.simulator.ble;

import java.util.UUID;

/**
 * 默认的特征值
 */
public class BLEDataConfig {

    /**
     * 默认UUID
     **/

    public final static UUID SERVICE_UUID = UUID
            .fromString("0783B03E-8535-B5A0-7140-A304D2495CB7");
    public final static UUID WRITE_CHARACTERISTIC_UUID = UUID
            .fromString("0783B03E-8535-B5A0-7140-A304D2495CBA");
    public final static UUID READ_CHARACTERISTIC_UUID = UUID
            .fromString("0783B03E-8535-B5A0-7140-A304D2495CB8");

}
