/*
 * Keeps one shared instance that, on creation, picks the network provider over GPS, seeds the
 * stored location from that provider's last known fix and subscribes a listener that overwrites it
 * on each update. The static helpers check fine-location permission, ask the Activity for it when
 * it is missing, and otherwise reverse-geocode the stored location. The geocoding methods take the
 * first Geocoder result's toString text and cut fields out of it by label. Permission must be held
 * before the first getInstance, because creation without it registers no updates;
 * removeLocationUpdatesListener clears the instance so the next getInstance subscribes again.
 */
package com.vellevel.simulator.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vellevel.simulator.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @describe: 定位相关
 */
public class LocationUtils {
    String TAG = "LocationUtils";
    /**
     * Asked for together in one runtime request; INTERNET is a normal permission granted at
     * install, so the prompt concerns the two location entries.
     */
    public static String[] perms = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.INTERNET
    };
    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully constructed
     * instance.
     */
    private static volatile LocationUtils uniqueInstance = null;
    private LocationManager locationManager;
    /**
     * Latest fix, written by setLocation from the last known location and from listener callbacks;
     * null until either one supplies a value.
     */
    private Location location;

    private String locationProvider;
    /**
     * Context from the first getInstance call, used for system services, permission checks and
     * toasts for the instance's lifetime; contexts passed to later getInstance calls are ignored.
     */
    private Context mContext;

    /**
     * Returns the feature field of the stored location, or an empty string when permission is
     * missing or no fix exists yet. When permission is missing the context is cast to Activity for
     * the request, and the answer arrives later in that Activity's callback with request code
     * 1001, so this call still returns empty.
     */
    public static String getAddressStr(Context mContext) {
        int permission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext, perms, 1001);
        } else {
            // Reads only what the listener or the last known fix has already stored; nothing here
            // waits for a new fix.
            Location showLocation = LocationUtils.getInstance(mContext).showLocation();
            if (null != showLocation) {
                String address = LocationUtils.getInstance(mContext).getAddress(showLocation.getLatitude(), showLocation.getLongitude(), mContext);
                LogUtils.e("地址：     " + address);
                return address;
            }
        }

        return "";

    }

    /**
     * Same permission and location flow as getAddressStr, but returns the geocoded locality field
     * instead.
     */
    public static String getAddressCity(Context mContext) {
        int permission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext, perms, 1001);
        } else {
            Location showLocation = LocationUtils.getInstance(mContext).showLocation();
            if (null != showLocation) {
                return LocationUtils.getInstance(mContext).getAddressCity(showLocation.getLatitude(), showLocation.getLongitude(), mContext);
            }
        }
        return "";

    }

    /**
     * Same flow again, returning the feature field, which is the same value getAddressStr yields.
     */
    public static String getAddressFeature(Context mContext) {
        int permission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext, perms, 1001);
        } else {
            Location showLocation = LocationUtils.getInstance(mContext).showLocation();
            if (null != showLocation) {
                return LocationUtils.getInstance(mContext).getAddressFeature(showLocation.getLatitude(), showLocation.getLongitude(), mContext);
            }
        }
        return "";

    }

    /**
     * Only the first call's context builds the instance; later calls return it unchanged until
     * removeLocationUpdatesListener sets it back to null.
     */
    public static LocationUtils getInstance(Context mContext) {
        if (uniqueInstance == null) {
            synchronized (LocationUtils.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new LocationUtils(mContext);
                }
            }
        }
        return uniqueInstance;
    }

    private LocationUtils(Context mContext) {
        this.mContext = mContext;
        getLocation();
    }

    /* 获取位置的方式：1.网络定位：通过WiFi和基站定位。
     * 2.GPS定位。
     * 优先采用网络定位，没有网络定位时再用GPS定位。
     * */
    private void getLocation() {
        //1.获取位置管理器
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        this.locationManager = locationManager;
        //2.获取位置提供器，GPS或是NetWork
        List<String> providers = locationManager.getProviders(true);
        // getProviders(true) lists only enabled providers, so network wins whenever it is on and
        // GPS is used only when network is off.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是网络定位
            LogUtils.d(TAG, "如果是网络定位");
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS定位
            LogUtils.d(TAG, "如果是GPS定位");
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            LogUtils.d(TAG, "没有可用的位置提供器");
            Toast.makeText(mContext, UIUtils.getString(R.string.locate_failure), Toast.LENGTH_SHORT).show();
            // Returning here registers no listener and leaves the stored location unchanged, so
            // showLocation keeps returning the previous value or null.
            return;
        }
        //检查权限
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // With neither location permission granted, stop before reading the last fix or
            // subscribing, since Android rejects both calls with a SecurityException.
            return;
        }
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            //3.获取上次的位置
            Location location = locationManager.getLastKnownLocation(locationProvider);
            // A null last fix keeps whatever location was stored before; the listener fills it
            // once an update arrives.
            if (location != null) {
                //保存当前设备的位置信息
                setLocation(location);
            }
            //4.监视地理位置变化，第二个和第三个参数，位置更新的最小时间间隔和最小位移变化
            locationManager.requestLocationUpdates(locationProvider, 5000L, 3, locationListener);
        }

    }

    LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        //位置信息变化时触发
        @Override
        public void onLocationChanged(Location location) {
            location.getAccuracy();
            // Stores each new fix so the next showLocation call returns it.
            notifyLocation(location);

        }
    };

    private void notifyLocation(Location location) {
        setLocation(location);
    }

    /**
     * Only place that writes the stored location; every fix is also logged at debug level.
     */
    private void setLocation(Location location) {
        this.location = location;
        String pos = "纬度：" + location.getLatitude()
                + "经度：" + location.getLongitude();
        LogUtils.d(TAG, pos);

    }

    /**
     * Opens the system location settings screen; FLAG_ACTIVITY_NEW_TASK lets a non-Activity
     * context start it.
     */
    private void startLocation(Context mContext) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    //根据经纬度得到地址
    public String getAddress(double jing, double wei, Context mContext) {
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        String address = "";
        List<Address> list_address = null;
        try {
            // The first argument is used as latitude and the second as longitude, matching how the
            // static helpers pass them; at most one result is requested.
            list_address = geocoder.getFromLocation(jing, wei, 1);
            if (list_address != null && list_address.size() > 0) {
                address = list_address.get(0).toString();

                // The address line sits in quotes after the three-character marker 0:", hence the
                // +3.
                int locationStart = address.indexOf("0:\"") + 3;
                int locationEnd = address.indexOf("\"", locationStart);
                String locationFull = locationEnd >= locationStart ? address.substring(locationStart, locationEnd) : "";

                // +8 skips the eight-character label feature=, and the value runs to the next
                // comma: in "...,feature=12,admin=..." the start lands on '1' and the substring is
                // "12".
                int streetStart = address.indexOf("feature=") + 8;
                int streetEnd = address.indexOf(",", streetStart);
                String street = address.substring(streetStart, streetEnd);
                return street;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached with an empty string when the lookup returns no result or throws.
        return address;
    }

    //根据经纬度得到地址城市
    public String getAddressCity(double jing, double wei, Context mContext) {
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        String address = "";
        List<Address> list_address = null;
        try {
            list_address = geocoder.getFromLocation(jing, wei, 1);
            if (list_address != null && list_address.size() > 0) {
                address = list_address.get(0).toString();
                // locality= is nine characters, hence +9; the value again ends at the next comma.
                int streetStart = address.indexOf("locality=") + 9;
                int streetEnd = address.indexOf(",", streetStart);
                String street = address.substring(streetStart, streetEnd);
                return street;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }

    //根据经纬度得到详细地址
    public String getAddressCityDetails(double jing, double wei, Context mContext) {
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        String address = "";
        List<Address> list_address = null;
        try {
            list_address = geocoder.getFromLocation(jing, wei, 1);
            if (list_address != null && list_address.size() > 0) {
                address = list_address.get(0).toString();
                int locationStart = address.indexOf("0:\"") + 3;
                int locationEnd = address.indexOf("\"", locationStart);
                String locationFull = address.substring(locationStart, locationEnd);
                int streetStart = address.indexOf("feature=") + 8;
                int streetEnd = address.indexOf(",", streetStart);
                String street = address.substring(streetStart, streetEnd);
                // Joins the quoted address line and the feature value with no separator between
                // them.
                return locationFull + street;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }

    //根据经纬度得到详细地址
    public Map<String, String> getAddressDetails(double jing, double wei, Context mContext) {
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        String address = "";
        List<Address> list_address = null;
        Map<String, String> map = new HashMap<>();

        try {
            // Up to three results are requested, but only the first result's text is parsed.
            list_address = geocoder.getFromLocation(jing, wei, 3);
            if (list_address != null && list_address.size() > 0) {
                address = list_address.get(0).toString();
                // Splitting on commas and then on '=' turns each label=value segment into a map
                // entry; segments without exactly one '=' are skipped, and a value that contains a
                // comma is cut at it.
                String[] split = address.split(",");
                for (int i = 0; i < split.length; i++) {
                    String[] split1 = split[i].split("=");
                    if (split1 == null || split1.length != 2) continue;

                    // The first segment holds the quoted address line; only the text after its
                    // first quote, up to a closing quote when the segment has one, is stored.
                    if (i == 0) {
                        int i1 = split1[1].indexOf("\"");
                        int i2 = split1[1].lastIndexOf("\"");
                        map.put(split1[0], split1[1].substring(i1 + 1, i2 > i1 ? i2 : split1[1].length()));
                    } else {
                        map.put(split1[0], split1[1]);
                    }
                }
                return map;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Empty map when nothing is found or the lookup throws.
        return map;
    }

    //根据经纬度得到地址街道
    public String getAddressFeature(double jing, double wei, Context mContext) {
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        String address = "";
        List<Address> list_address = null;
        try {
            list_address = geocoder.getFromLocation(jing, wei, 1);
            if (list_address != null && list_address.size() > 0) {
                address = list_address.get(0).toString();
                int streetStart = address.indexOf("feature=") + 8;
                int streetEnd = address.indexOf(",", streetStart);
                String street = address.substring(streetStart, streetEnd);
                return street;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }


    //刷新位置信息
    public void refreshLocation() {
        // Re-runs provider choice, the last-known read and the subscription with the stored
        // context, e.g. after permission has been granted since creation.
        getLocation();
    }

    /**
     * 实例销毁 管理器对应实现removeUpdates销毁
     */
    public void removeLocationUpdatesListener() {
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Without permission both the instance and its listener stay as they are.
            return;
        } else {
            if (locationManager != null) {
                // Clearing the singleton means the next getInstance builds a fresh instance that
                // subscribes again; this instance keeps its last location but receives no further
                // updates.
                uniqueInstance = null;
                locationManager.removeUpdates(locationListener);
            }
        }

    }

    //返回当前位置
    public Location showLocation() {
        // May be null before any fix arrives; the static helpers check for that before geocoding.
        return location;
    }

}
