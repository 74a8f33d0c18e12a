/*
 * Reads administrative regions from a read-only SQLite file, location.db, in the app's files
 * directory. In the "delivery" table, levels "1", "2" and "3" mark provinces, cities and areas. A
 * child row is linked to its parent only by an id that starts with the parent's id, so lookups
 * below the top level use LIKE with the parent id plus "%". Each method opens and closes its own
 * connection. Results come back as Province objects, with only the fields for the queried level
 * filled in. getProvince chains the three lookups by name.
 */
package com.dalvivex.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dalvivex.base.App;
import com.dalvivex.module.self.domain.Province;

import java.util.ArrayList;
import java.util.List;

public class LocationDao {


    private static final String TABLE_NAME = "delivery";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_LEVEL = "level";
    private static final String LEVEL_1 = "1";
    private static final String LEVEL_2 = "2";
    private static final String LEVEL_3 = "3";

    /**
     * Built once when the class loads, from App.getContext(), so the app context must exist before
     * first use. Because the database is opened OPEN_READONLY, the file must already be present at
     * this path.
     */
    private static final String path = App.getContext().getFilesDir().getAbsolutePath() + "/location.db";//数据库在手机里的路径

    /**
     * 获取所有 省份信息
     */
    public static List<Province> getProvinces() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        List<Province> provinces = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAME, null, COLUMN_LEVEL + " = ?", new String[]{LEVEL_1}, null, null, null);
        while (cursor.moveToNext()) {
            Province province = new Province();
            String provinceId = cursor.getString(cursor.getColumnIndex(COLUMN_ID));
            province.setProvinceId(provinceId);
            String provinceName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
            province.setProvinceName(provinceName);
            provinces.add(province);
        }
        cursor.close();
        db.close();
        return provinces;
    }

    /**
     * 获取 某个省份下面的城市信息
     */
    public static List<Province> getCities(String provinceId) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        List<Province> cities = new ArrayList<>();
        // For example, provinceId "12" gives the pattern "12%", which matches level-2 rows with
        // ids such as "1201" or "1299" and no other province's cities.
        Cursor cursor = db.query(TABLE_NAME, null, COLUMN_LEVEL + " = ? and " + COLUMN_ID + " like ?", new String[]{LEVEL_2, provinceId + "%"}, null, null, null);
        while (cursor.moveToNext()) {
            Province province = new Province();
            String cityId = cursor.getString(cursor.getColumnIndex(COLUMN_ID));
            province.setCityId(cityId);
            String cityName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
            province.setCityName(cityName);
            cities.add(province);
        }
        cursor.close();
        db.close();
        return cities;
    }

    /**
     * 获取 某个城市下面的区域信息
     */
    public static List<Province> getAreas(String cityId) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        List<Province> areas = new ArrayList<>();
        // Same prefix rule one level down: cityId "1201" gives "1201%".
        Cursor cursor = db.query(TABLE_NAME, null, COLUMN_LEVEL + " = ? and " + COLUMN_ID + " like ? ", new String[]{LEVEL_3, cityId + "%"}, null, null, null);
        while (cursor.moveToNext()) {
            String areaName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
            if (TextUtils.isEmpty(areaName))   //跳过没有名称的区域
                continue;
            Province province = new Province();
            String areaId = cursor.getString(cursor.getColumnIndex(COLUMN_ID));
            province.setAreaId(areaId);
            province.setAreaName(areaName);
            areas.add(province);
        }
        cursor.close();
        db.close();
        return areas;
    }

    /**
     * 根据省份、城市、区域  名称获取  行政区域实体对象
     */
    public static Province getProvince(String provinceName, String cityName, String areaName) {
        // Returns null when no level-1 row has the given province name. If the city is not found,
        // only the province fields are set, and if the area is not found, the area fields stay
        // unset. At each level only the first matching row is used.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        Province province = null;
        Cursor cursor = db.query(TABLE_NAME, null, COLUMN_LEVEL + " = ?" + " and " + COLUMN_NAME + " = ?", new String[]{LEVEL_1, provinceName}, null, null, null);
        if (cursor.moveToNext()) {
            province = new Province();
            String provinceId = cursor.getString(cursor.getColumnIndex(COLUMN_ID));
            province.setProvinceId(provinceId);
            String pName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
            province.setProvinceName(pName);
        }

        if (province != null) {
            // The previous cursor is closed before the variable is reassigned, so only the current
            // cursor needs the final close.
            cursor.close();
            // The city is matched both by name and by the province-id prefix, so a city name that
            // appears under another province is not picked up.
            cursor = db.query(TABLE_NAME, null, COLUMN_LEVEL + " = ?" + " and " + COLUMN_NAME + " = ? and " + COLUMN_ID + " like ?", new String[]{LEVEL_2, cityName, province.getProvinceId() + "%"}, null, null, null);
            if (cursor.moveToNext()) {
                String cityId = cursor.getString(cursor.getColumnIndex(COLUMN_ID));
                province.setCityId(cityId);
                String cName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
                province.setCityName(cName);
            }
            // The area query needs the city id as its prefix, so it is skipped when the city
            // lookup found nothing.
            if (!TextUtils.isEmpty(province.getCityId())) {
                cursor.close();
                cursor = db.query(TABLE_NAME, null, COLUMN_LEVEL + " = ?" + " and " + COLUMN_NAME + " = ? and " + COLUMN_ID + " like ? ", new String[]{LEVEL_3, areaName, province.getCityId() + "%"}, null, null, null);
                if (cursor.moveToNext()) {
                    String aName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
                    province.setAreaName(aName);
                    String areaId = cursor.getString(cursor.getColumnIndex(COLUMN_ID));
                    province.setAreaId(areaId);
                }
            }
        }
        cursor.close();
        db.close();
        return province;
    }
}
