package com.jalvitra.foodworld.util;

import android.content.Context;

import com.jalvitra.foodworld.MyApplication;
import com.jalvitra.foodworld.bean.JsonBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district lists for the address picker, read from assets/province.json
 * ([{"name", "city": [{"name", "area": [..]}]}]) when the class is first used. The list objects
 * are created once and filled in place, so a screen that copied the references sees the data.
 * options2Items.get(i) holds the cities of province i; options3Items.get(i).get(j) the districts
 * of city j in it.
 */
public class AddressSelectUtil {
    public static List<JsonBean> options1Items = new ArrayList<>();
    public static ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    public static ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    static {
        if (MyApplication.mContext != null) {
            initJsonData(MyApplication.mContext);
        }
    }

    private static void initJsonData(Context context) {
        try {
            JSONArray provinces = new JSONArray(readAsset(context, "province.json"));
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                JsonBean bean = new JsonBean();
                bean.setName(province.optString("name"));
                ArrayList<String> cityList = new ArrayList<>();
                ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();
                JSONArray cities = province.optJSONArray("city");
                for (int j = 0; cities != null && j < cities.length(); j++) {
                    JSONObject city = cities.getJSONObject(j);
                    cityList.add(city.optString("name"));
                    ArrayList<String> areaList = new ArrayList<>();
                    JSONArray areas = city.optJSONArray("area");
                    for (int k = 0; areas != null && k < areas.length(); k++) {
                        areaList.add(areas.getString(k));
                    }
                    provinceAreaList.add(areaList);
                }
                options1Items.add(bean);
                options2Items.add(cityList);
                options3Items.add(provinceAreaList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String readAsset(Context context, String fileName) throws Exception {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        }
    }
}
