/*
 * Stores app settings and small records in one private SharedPreferences file. setParam and
 * getParam pick the typed put or get call from the runtime class of the value or default, and the
 * other methods build on them: the search history is a JSON list of strings, the user is a
 * JSON-serialized UserBean, and the token and two flags are plain values.
 */
package com.jalvitra.foodworld.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvitra.foodworld.MyApplication;
import com.jalvitra.foodworld.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

public class SharedPrefrencesUtils {
	
	private static final String FILE_NAME = "share_date";
	
	/**
	 * A null object writes nothing; a type other than String, Integer, Boolean, Float or Long puts
	 * no value but still commits. commit writes synchronously on the calling thread.
	 */
	public static void setParam(Context context , String key , Object object){
		if (object == null) {
			return;
		}

		String type = object.getClass().getSimpleName();
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		if("String".equals(type)){
			editor.putString(key, (String)object);
		}else if("Integer".equals(type)){
			editor.putInt(key, (Integer)object);
		}else if("Boolean".equals(type)){
			editor.putBoolean(key, (Boolean)object);
		}else if("Float".equals(type)){
			editor.putFloat(key, (Float)object);
		}else if("Long".equals(type)){
			editor.putLong(key, (Long)object);
		}
		
		editor.commit();
	}
	
	/**
	 * The default's class decides which getter runs and so the return type; a null default or an
	 * unsupported class returns null. If the stored value has another type than the default, the
	 * SharedPreferences getter throws ClassCastException.
	 */
	public static Object getParam(Context context , String key , Object defaultObject){
		if (defaultObject == null) {
			return null;
		}

		String type = defaultObject.getClass().getSimpleName();
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);

		if("String".equals(type)){
			return sp.getString(key, (String)defaultObject);
		}else if("Integer".equals(type)){
			return sp.getInt(key, (Integer)defaultObject);
		}else if("Boolean".equals(type)){
			return sp.getBoolean(key, (Boolean)defaultObject);
		}else if("Float".equals(type)){
			return sp.getFloat(key, (Float)defaultObject);
		}else if("Long".equals(type)){
			return sp.getLong(key, (Long)defaultObject);
		}

		return null;
	}

	/**
	 * 搜索记录
	 */
	public static void saveSousuoJilu(Context context, String sousuoJilu) {
		if (TextUtils.isEmpty(sousuoJilu)) {
			return;
		}
		// Moves an existing entry to the front instead of duplicating it: with history [a, b, c],
		// saving b gives [b, a, c] and saving d gives [d, a, b, c]; the list has no size cap.
		List<String> jilus = getSousuoJilus(context);
		if (jilus.size() == 0) {
			jilus.add(sousuoJilu);
		} else {
			String jieguo = "";
			for (int i = 0; i < jilus.size(); i++) {
				if (TextUtils.equals(jilus.get(i), sousuoJilu)) {
					jieguo = jilus.get(i);
					break;
				}
			}
			if (!TextUtils.isEmpty(jieguo)) {
				jilus.remove(jieguo);
			}
			jilus.add(0, sousuoJilu);
		}
		SharedPrefrencesUtils.setParam(context, "ssjl", new Gson().toJson(jilus));
	}

	public static List<String> getSousuoJilus(Context context) {
		String ssjl = (String) SharedPrefrencesUtils.getParam(context, "ssjl", "");
		// An empty string, written by clearSousuoJilus or returned when the key is absent, yields
		// an empty list.
		if (TextUtils.isEmpty(ssjl)) {
			return new ArrayList<>();
		} else {
			return AllUtils.parseString2List(ssjl, String.class);
		}
	}

	public static void clearSousuoJilus(Context context) {
		SharedPrefrencesUtils.setParam(context, "ssjl", "");
	}

	/**
	 * token值存储
	 */
	public static void saveToken(Context context, String token) {
		// saveToken(null) leaves the previous token in place, since setParam ignores null.
		SharedPrefrencesUtils.setParam(context, "token", token);
	}

	public static String getToken(Context context) {
		// An absent token reads as an empty string, so callers test it with TextUtils.isEmpty.
		return (String) SharedPrefrencesUtils.getParam(context, "token", "");
	}

	/**
	 * 登陆用户信息存储
	 */
	public static void saveUser(Context context, UserBean userBean) {
		//如果参数为null,保存至本地一个空User
		UserBean user = userBean == null ? new UserBean() : userBean;
		SharedPrefrencesUtils.setParam(context, "user_bean", new Gson().toJson(user));
	}

	public static UserBean getUser(Context context) {
		String userJson = (String) SharedPrefrencesUtils.getParam(context, "user_bean", "");
		// Returns null only when no user was ever saved; after saveUser(null) it returns an empty
		// UserBean.
		if (!TextUtils.isEmpty(userJson)) {
			return new Gson().fromJson(userJson, UserBean.class);
		} else {
			return null;
		}
	}

	/**
	 * app是否允许使用极光推送通知
	 */
	public static void setEnableJiguang(Context context, boolean enable) {
		SharedPrefrencesUtils.setParam(context, "EnableJiguang", enable);
	}

	/**
	 * app是否允许使用极光推送通知
	 */
	public static boolean getEnableJiguang(Context context) {
		// Defaults to true, so push is treated as enabled until turned off.
		return (boolean) SharedPrefrencesUtils.getParam(context, "EnableJiguang", true);
	}

	/**
	 * 更新查看过的权限检查窗口
	 */
	public static void setShowOrhideQuanxianTishi(boolean isShow) {
		SharedPrefrencesUtils.setParam(MyApplication.mContext, "ShowOrhideQuanxianTishi", isShow);
	}

	public static boolean getShowOrhideQuanxianTishi() {
		// Defaults to false; both methods here use MyApplication.mContext instead of a passed
		// context.
		return (boolean) SharedPrefrencesUtils.getParam(MyApplication.mContext, "ShowOrhideQuanxianTishi", false);
	}
}
