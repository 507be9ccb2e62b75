/*
 * Turns a response body into T only after checking the server's status envelope. The whole body is
 * read once as text and parsed as BaseBean for its code; for code 1 it is parsed again as T by the
 * Gson adapter. Code -1 opens the login screen, and any other code shows the server's message as a
 * toast. Both of those cases return null instead of a value.
 */
package com.jalvitra.foodworld.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import retrofit2.Converter;

public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody response) throws IOException {
        String result = response.string();
        BaseBean bean = gson.fromJson(result, BaseBean.class);
        // Gson yields null for empty text, and getCode would then fail.
        if (bean == null) {
            // An empty body has no envelope to read.
            throw new IOException("empty response body");
        }
        int status = bean.getCode();
        if(status == 1){
            MediaType contentType = response.contentType();
            // Falls back to UTF-8 when there is no content type or it names no charset. The text
            // is encoded and decoded with the same charset, so it round-trips unchanged.
            Charset charset = contentType != null ? contentType.charset(Util.UTF_8) : Util.UTF_8;
            ByteArrayInputStream bis = new ByteArrayInputStream(result.getBytes(charset));
            InputStreamReader reader = new InputStreamReader(bis, charset);
            JsonReader jsonReader = gson.newJsonReader(reader);

            try {
                return this.adapter.read(jsonReader);
            }catch (Exception e){
                // The first read has consumed part of the reader, so the retry reads the text anew.
                return this.adapter.read(gson.newJsonReader(new StringReader(result)));
            }finally {
                // Runs after either read, so the body is closed whether parsing succeeded or the
                // retry threw.
                response.close();
            }
        }else if(status == -1){
            //需要登录
            ActivityUtils.jump2LoginActivity(ActivityUtils.getTopActivity());
        }else{
            String msg = bean.getMsg();
            if(!TextUtils.isEmpty(msg)){
                ToastUtil.toastShow(ActivityUtils.getTopActivity(), msg);
            }
        }

        return null;
    }
}
