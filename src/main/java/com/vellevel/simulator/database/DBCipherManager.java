/*
 * Gives the app one shared entry point to the parameter table, built on the helper's column names.
 * getInstance creates a single manager lazily, using double-checked locking on a volatile field.
 * The manager passes the application context to the helper rather than the caller's context. Each
 * public method gets a database from the helper and runs one insert, delete, update, count or
 * query, most of them keyed on the paramId column, then closes the database before returning.
 */
package com.vellevel.simulator.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DBCipherManager {

    private static final String TAG = "DatabaseManager";
    /**
     * Created once per manager; every method reaches the database through it.
     */
    private DBCipherHelper dbHelper;

    /**
     * Being volatile makes a fully built instance visible to threads that pass the first,
     * unsynchronized null check.
     */
    private static volatile DBCipherManager mInstance;

    private DBCipherManager(Context context) {
        dbHelper = new DBCipherHelper(context.getApplicationContext());
    }

    /**
     * The context is used only on the first call. Later calls return the existing manager whatever
     * context they pass.
     */
    public static DBCipherManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DBCipherManager.class) {
                if (mInstance == null) {
                    mInstance = new DBCipherManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 插入数据
     */
    public void insertData(String id, String name, String json, String productId) {
        // Writes the same row shape as the helper's insertData but opens and closes its own
        // writable database. paramId has no unique constraint, so two calls with the same id leave
        // two rows.
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DBCipherHelper.PARAM_ID, id);
        contentValues.put(DBCipherHelper.PARAM_NAME, name);
        contentValues.put(DBCipherHelper.PARAM_JSON, json);
        contentValues.put(DBCipherHelper.PRODUCT_ID, productId);
        contentValues.put(DBCipherHelper.STANDBY, "");
        sqLiteDatabase.insert(DBCipherHelper.TABLE_NAME, null, contentValues);
        sqLiteDatabase.close();
    }

    /**
     * 删除数据
     *
     * @param where 条件
     */
    public void deleteData(String where) {
        // The where argument is a paramId value bound to the ? placeholder, not a clause. Every
        // row with that paramId is deleted, and String.valueOf turns a null argument into the text
        // "null".
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        sqLiteDatabase.delete(DBCipherHelper.TABLE_NAME, DBCipherHelper.PARAM_ID + " = ?",
                new String[]{String.valueOf(where)});
        sqLiteDatabase.close();
    }

    /**
     * 删除表中所有的数据
     */
    public void deleteDatas() {
        // Removes every row but keeps the table, going through execSQL, which opens and closes its
        // own connection.
        String sql = "delete from " + DBCipherHelper.TABLE_NAME;
        execSQL(sql);
    }

    /**
     * 删除表
     */
    public void deleteTable(String tableName) {
        // delete with a null where clause removes all rows of tableName and leaves the table
        // itself in place.
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        sqLiteDatabase.delete(tableName, null, null);
        sqLiteDatabase.close();
    }

    /**
     * 执行sql语句
     */
    private void execSQL(String sql) {
        // Meant for statements that return no rows. An SQL error is not caught here and reaches
        // the caller.
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        sqLiteDatabase.execSQL(sql);
        sqLiteDatabase.close();
    }


    /**
     * Updates every row whose paramId matches, writing only the fields passed as non-empty, so
     * this method cannot clear a column. Example: updateData("7", "", "{}", null) changes only
     * paramJson on rows with paramId 7. If all three values are empty, the ContentValues is empty,
     * and SQLiteDatabase.update rejects that with IllegalArgumentException.
     */
    public void updateData(String paramId, String paramName, String paramJson,
                           String paramProductId) {
        StringBuffer where = new StringBuffer();
        where.append(DBCipherHelper.PARAM_ID);
        where.append(" = ?");
        ContentValues contentValues = new ContentValues();
        if (!TextUtils.isEmpty(paramName)) {
            contentValues.put(DBCipherHelper.PARAM_NAME, paramName);
        }
        if (!TextUtils.isEmpty(paramJson)) {
            contentValues.put(DBCipherHelper.PARAM_JSON, paramJson);
        }
        if (!TextUtils.isEmpty(paramProductId)) {
            contentValues.put(DBCipherHelper.PRODUCT_ID, paramProductId);
        }
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        Log.e(TAG, "更新：" + where.toString());
        sqLiteDatabase.update(DBCipherHelper.TABLE_NAME, contentValues, where.toString(),
                new String[]{String.valueOf(paramId)});
        sqLiteDatabase.close();
    }

    /**
     * Returns true when at least one row has this paramId and logs each match. A query error is
     * logged, and the method then returns whatever it found before the error.
     */
    public boolean queryMacIdData(String paramId) {
        boolean isFound = false;
        StringBuffer where = new StringBuffer();
        where.append(DBCipherHelper.PARAM_ID);
        where.append(" = ?");
        // The order of this array fixes the cursor indexes 0 to 5 read in the loop.
        String[] columns = new String[]{
                DBCipherHelper.FIELD_ID,
                DBCipherHelper.PARAM_ID,
                DBCipherHelper.PARAM_NAME,
                DBCipherHelper.PARAM_JSON,
                DBCipherHelper.PRODUCT_ID,
                DBCipherHelper.STANDBY,
        };
        String[] selectionArgs = new String[]{String.valueOf(paramId)};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        try {
            Cursor cursor = sqLiteDatabase.query(DBCipherHelper.TABLE_NAME, columns, where.toString(),
                    selectionArgs, groupBy, having, orderBy);
            while (cursor.moveToNext()) {
                cursor.getColumnCount();
                int id = cursor.getInt(0);
                String paramIdStr = cursor.getString(1);
                String paramName = cursor.getString(2);
                String paramJson = cursor.getString(3);
                String paramJProductId = cursor.getString(4);
                String standby = cursor.getString(5);
                isFound = true;
                Log.e(TAG, paramId + "  条件查询数据： " + id + "  ： " + paramIdStr + "  :  " +
                        paramName + " : " + paramJson + " : " + paramJProductId + "  ： " + standby);
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e(TAG, "queryDatas" + e.toString());
        }
        sqLiteDatabase.close();
        return isFound;
    }
    /**
     * 根据条件查询数据
     *
     * @param paramId 参数ID
     */
    public void queryBleDeviceInfo(String paramId) {
        // Runs the same paramId lookup as queryMacIdData, but returns nothing, so its only effect
        // is the logged rows.
        StringBuffer where = new StringBuffer();
        where.append(DBCipherHelper.PARAM_ID);
        where.append(" = ?");
        String[] columns = new String[]{
                DBCipherHelper.FIELD_ID,
                DBCipherHelper.PARAM_ID,
                DBCipherHelper.PARAM_NAME,
                DBCipherHelper.PARAM_JSON,
                DBCipherHelper.PRODUCT_ID,
                DBCipherHelper.STANDBY,
        };
        String[] selectionArgs = new String[]{String.valueOf(paramId)};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        try {
            Cursor cursor = sqLiteDatabase.query(DBCipherHelper.TABLE_NAME, columns, where.toString(),
                    selectionArgs, groupBy, having, orderBy);
            while (cursor.moveToNext()) {
                cursor.getColumnCount();
                int id = cursor.getInt(0);
                String paramIdStr = cursor.getString(1);
                String parsName = cursor.getString(2);
                String paramJson = cursor.getString(3);
                String paramProductId = cursor.getString(4);
                String standby = cursor.getString(5);
                Log.e(TAG, paramId + "  条件查询数据： " + id + "  ： " + paramIdStr + "  :  " +
                        parsName + " : " + paramJson+ " : " + paramProductId + "  ： "+ standby);
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e(TAG, "queryDatas" + e.toString());
        }
        sqLiteDatabase.close();
    }

    /**
     * Counts rows by stepping a cursor that fetches only _id. An empty table gives 0, and a query
     * error gives the count reached before it.
     */
    public int queryDataAllNum() {
        int desNum = 0;
        String[] columns = new String[]{
                DBCipherHelper.FIELD_ID,
        };
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        try {
            Cursor cursor = sqLiteDatabase.query(DBCipherHelper.TABLE_NAME, columns, selection,
                    selectionArgs, groupBy, having, orderBy);
            while (cursor.moveToNext()) {
                int columnCount = cursor.getColumnCount();
                desNum++;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e(TAG, "queryDatas" + e.toString());
        }
        sqLiteDatabase.close();

        return desNum;
    }

    /**
     * 查询所有数据
     */
    public List<DeviceParamConfig> queryDataAll() {
        // Does the same read as the helper's queryDataAll but gets its own readable database and
        // closes it afterwards. The helper's version works on a database passed in by the caller.
        List<DeviceParamConfig> list = new ArrayList<>();
        String[] columns = new String[]{
                DBCipherHelper.FIELD_ID,
                DBCipherHelper.PARAM_ID,
                DBCipherHelper.PARAM_NAME,
                DBCipherHelper.PARAM_JSON,
                DBCipherHelper.PRODUCT_ID,
                DBCipherHelper.STANDBY,
        };
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        try {
            Cursor cursor = sqLiteDatabase.query(DBCipherHelper.TABLE_NAME, columns, selection,
                    selectionArgs, groupBy, having, orderBy);
            while (cursor.moveToNext()) {
                int columnCount = cursor.getColumnCount();
                int id = cursor.getInt(0);
                String paramId = cursor.getString(1);
                String paramName = cursor.getString(2);
                String paramJson = cursor.getString(3);
                String paramJProductId = cursor.getString(4);
                String standby = cursor.getString(5);
                DeviceParamConfig deviceParamConfig = new DeviceParamConfig(id, paramId,
                        paramName, paramJson, paramJProductId, standby);
                list.add(deviceParamConfig);
                Log.e(TAG, columnCount + "  条件查询数据： " + id + "  ： " + paramId + "  :  " +
                        paramName + " : " + paramJProductId + "  ： " + standby);
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e(TAG, "queryDatas" + e.toString());
        }
        sqLiteDatabase.close();

        return list;
    }

}
