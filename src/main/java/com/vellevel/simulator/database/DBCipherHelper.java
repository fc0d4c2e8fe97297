/*
 * Keeps one SQLite table of parameter records, with an autoincrement integer key and five TEXT
 * columns: parameter id, name, JSON text, product id and a spare standby value. Android's open
 * helper calls onCreate to build the table on first open. It calls onUpgrade when the stored
 * version is below DB_VERSION. The upgrade path reads every row through queryDataAll, drops the
 * table, rebuilds it through createTable and writes each row back through insertData. The static
 * column names below are used by all four steps and by the manager class.
 */
package com.vellevel.simulator.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DBCipherHelper extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseHelper";
    private static final String DB_NAME = "simulator_db";
    private static final int DB_VERSION = 1;
    public static final String DB_PWD = "simulator_tc";
    //表名
    public static String TABLE_NAME = "paramdetails";
    //属性
    public static String FIELD_ID = "_id";
    public static String PARAM_ID = "paramId";
    public static String PARAM_NAME = "paramName";
    public static String PARAM_JSON = "paramJson";
    public static String PRODUCT_ID = "product_Id";
    public static String STANDBY = "standby";

    /**
     * Builds the statement from the name fields, giving _id INTEGER PRIMARY KEY AUTOINCREMENT
     * followed by five TEXT columns in the order below. A failing statement, such as one for a
     * table that already exists, is logged and swallowed, so the caller cannot tell whether the
     * table was made.
     */
    private void createTable(SQLiteDatabase db) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("CREATE TABLE ");
        stringBuffer.append(TABLE_NAME);
        stringBuffer.append("(");
        stringBuffer.append(FIELD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,");
        stringBuffer.append(PARAM_ID + " TEXT,");
        stringBuffer.append(PARAM_NAME + " TEXT,");
        stringBuffer.append(PARAM_JSON + " TEXT,");
        stringBuffer.append(PRODUCT_ID + " TEXT,");
        stringBuffer.append(STANDBY + " TEXT");
        stringBuffer.append(");");
        String sql = stringBuffer.toString();
        Log.e(TAG, "onCreatesql: " + sql);
        try {
            db.execSQL(sql);
        } catch (SQLException e) {
            Log.e(TAG, "onCreate " + TABLE_NAME + "Error" + e.toString());
        }
    }

    /**
     * The statement has no IF EXISTS, so a missing table raises SQLException, which is logged and
     * ignored. The rows are gone unless they were read first, as onUpgrade does.
     */
    private void deleleTable(SQLiteDatabase db) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("DROP TABLE ");
        stringBuffer.append(TABLE_NAME);
        String sql = stringBuffer.toString();
        try {
            db.execSQL(sql);
        } catch (SQLException e) {
            Log.e(TAG, "onCreate " + TABLE_NAME + "Error" + e.toString());
        }
    }

    //插入数据
    public void insertData(SQLiteDatabase sqLiteDatabase, String id, String name, String json,
                           String productId) {
        // Works on the caller's open database instead of opening one, so onUpgrade can use it on
        // the database being upgraded. SQLite assigns _id, and standby is always written as an
        // empty string.
        ContentValues contentValues = new ContentValues();
        contentValues.put(PARAM_ID, id);
        contentValues.put(PARAM_NAME, name);
        contentValues.put(PARAM_JSON, json);
        contentValues.put(PRODUCT_ID, productId);
        contentValues.put(STANDBY, "");
        sqLiteDatabase.insert(TABLE_NAME, null, contentValues);
    }

    /**
     * Reads every row into DeviceParamConfig objects using the given database and never closes it,
     * which lets onUpgrade read the rows before dropping the table. If the query throws
     * SQLException, the method returns the rows read so far, possibly none.
     */
    public List<DeviceParamConfig> queryDataAll(SQLiteDatabase sqLiteDatabase) {
        List<DeviceParamConfig> list = new ArrayList<>();
        // The order of this array fixes the cursor indexes 0 to 5 read below. Reordering it
        // requires matching the getInt and getString positions.
        String[] columns = new String[]{
                FIELD_ID,
                PARAM_ID,
                PARAM_NAME,
                PARAM_JSON,
                PRODUCT_ID,
                STANDBY,
        };
        // All-null filter arguments select every row, with no grouping or ordering.
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        try {
            Cursor cursor = sqLiteDatabase.query(TABLE_NAME, columns, selection, selectionArgs,
                    groupBy, having, orderBy);
            while (cursor.moveToNext()) {
                int columnCount = cursor.getColumnCount();
                int id = cursor.getInt(0);
                String paramId = cursor.getString(1);
                String paramName = cursor.getString(2);
                String paramJson = cursor.getString(3);
                String productId = cursor.getString(4);
                String standby = cursor.getString(5);
                DeviceParamConfig deviceParamConfig = new DeviceParamConfig(id, paramId,
                        paramName, paramJson, productId, standby);
                list.add(deviceParamConfig);
                Log.e(TAG, columnCount + "  条件查询数据： " + id + "  ： " + paramId + "  :  " +
                        paramName + " : " + standby);
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e(TAG, "queryDatas" + e.toString());
        }

        return list;
    }

    /**
     * Opens the fixed database name at DB_VERSION with the default cursor factory. Raising
     * DB_VERSION is what makes the helper run onUpgrade on a device holding an older file.
     */
    public DBCipherHelper(Context context) {
        this(context, DB_NAME, null, DB_VERSION);
    }

    public DBCipherHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                          int version) {
        super(context, name, factory, version);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The open helper calls onUpgrade only when the requested version is higher than the
        // stored one, so this check holds on every upgrade call.
        if (newVersion > oldVersion) {
            /**先取出所有数据，并封装到list集合中*/
            List<DeviceParamConfig> deviceDatas = queryDataAll(db);
            deleleTable(db);/**删除原有的表*/
            createTable(db);/**创建新表*/
            // Only paramId, name, JSON and product id are carried over, so rebuilt rows get fresh
            // _id values and an empty standby. An empty or null paramId comes back from getParamId
            // as "1" and is reinserted that way.
            if (deviceDatas != null && deviceDatas.size() > 0) {
                for (int i = 0; i < deviceDatas.size(); i++) {
                    DeviceParamConfig deviceDataInfo = deviceDatas.get(i);
                    insertData(db,
                            deviceDataInfo.getParamId(),
                            deviceDataInfo.getParamName(),
                            deviceDataInfo.getParamJson(),
                            deviceDataInfo.getProductId());
                }
            }
        }
    }
}
