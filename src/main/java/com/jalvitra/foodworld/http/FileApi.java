/*
 * Builds multipart uploads and sends them through Api. uploadImage sends many files under
 * array-style fields through the token-header client, keying each part by a name string that also
 * carries its filename. uploadFile sends one file, with a content type guessed from its extension,
 * through the progress-tracking client. Both append the token as a form part and subscribe on the
 * io scheduler.
 */
package com.jalvitra.foodworld.http;

import com.jalvitra.foodworld.util.MediaFile;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class FileApi {


    public Observable<ResponseBody> uploadImage(List<File> files, String token) {
        // LinkedHashMap keeps insertion order, so parts are sent in list order with the token part
        // last.
        Map<String, RequestBody> photos = new LinkedHashMap<>();
        for (File file : files) {
            // Every file part gets the same multipart/form-data type, whatever its real format.
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data;charset=utf-8"), file);
            String filename = "";
            // Images and videos both go under image[], and audio goes under voice[]; a file that
            // MediaFile places in none of these groups is left out of the upload.
            if (MediaFile.isImageFileType(file.getAbsolutePath())) {
                try {
                    filename = URLEncoder.encode(file.getName(), "UTF-8");
                    // @PartMap puts the key into Content-Disposition as the name. The embedded
                    // quotes close the name and add a filename attribute. The filename is
                    // URL-encoded, so a space becomes "+".
                    photos.put(partKey(photos, "image[]", filename), fileBody);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (MediaFile.isVideoFileType(file.getAbsolutePath())) {
                try {
                    filename = URLEncoder.encode(file.getName(), "UTF-8");
                    photos.put(partKey(photos, "image[]", filename), fileBody);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (MediaFile.isAudioFileType(file.getAbsolutePath())) {
                try {
                    filename = URLEncoder.encode(file.getName(), "UTF-8");
                    photos.put(partKey(photos, "voice[]", filename), fileBody);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        // Added after all file parts. getInstance's client also sends the stored token as a header
        // when one exists.
        photos.put("token", RequestBody.create(MediaType.parse("multipart/form-data"), token));
        return ApiHelper.getInstance().indexIndexUploadImages(photos)
                .subscribeOn(Schedulers.io());
    }

    /**
     * The map keeps one part a key, so a file whose name the field already holds (one from another
     * folder) gets the first free number before its name: "1_a.jpg".
     */
    private static String partKey(Map<String, RequestBody> photos, String field, String filename) {
        // The field prefix keeps image[] and voice[] keys apart even when file names are equal. A
        // third a.jpg tries 1_a.jpg, finds it taken, and ends with 2_a.jpg.
        String key = field + "\"; filename=\"" + filename;
        for (int i = 1; photos.containsKey(key); i++) {
            key = field + "\"; filename=\"" + i + "_" + filename;
        }
        return key;
    }


    public Observable<ResponseBody> uploadFile(String path, String token) {
        File file = new File(path);
        //根据文件的后缀名，获取文件的ContentType
        String contentType = getContentType(path);
        // An unknown extension gives a null media type, so the part carries no Content-Type of its
        // own.
        final RequestBody fileBody = RequestBody.create(contentType != null ? MediaType.parse(contentType) : null, file);
        // The progress client adds no token header, so the token reaches the server only as the
        // token part below.
        Api fileApi = ApiHelper.getProgressInstance();
        //使用 MultipartBody.Part的形式传参
        MultipartBody.Part fileBodyPart = MultipartBody.Part.createFormData("image", file.getName(), fileBody);
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), token);
        map.put("token", body);
        return fileApi.upload(map, fileBodyPart).subscribeOn(Schedulers.io());
    }

    private String getContentType(String filePath) {
        // Matching is case-sensitive and covers only the listed casings. photo.jpg and photo.JPG
        // map to image/jpeg, but photo.Jpg, photo.GIF and clip.AVI return null, as does any
        // unlisted extension.
        if (filePath == null) return null;
        final String image_jpe = ".jpe";
        final String image_JPE = ".JPE";
        final String image_JPEG = ".JPEG";
        final String image_jpeg = ".jpeg";
        final String image_jpg = ".jpg";
        final String image_JPG = ".JPG";
        final String image_png = ".png";
        final String image_PNG = ".PNG";
        final String image_gif = ".gif";
        if (filePath.endsWith(image_jpe) || filePath.endsWith(image_JPE)
                || filePath.endsWith(image_JPEG) || filePath.endsWith(image_jpeg)
                || filePath.endsWith(image_jpg) || filePath.endsWith(image_JPG))
            return "image/jpeg";
        if (filePath.endsWith(image_png) || filePath.endsWith(image_PNG)) {
            return "image/png";
        }
        if (filePath.endsWith(image_gif)) return "image/gif";
        final String video_ASF = ".asf";
        final String video_ASX = ".asx";
        if (filePath.endsWith(video_ASF) || filePath.endsWith(video_ASX))
            return "video/x-ms-asf";
        final String video_M1V = ".m1v";
        final String video_M2V = ".m2v";
        if (filePath.endsWith(video_M1V) || filePath.endsWith(video_M2V))
            return "video/x-mpeg";
        final String video_AVI = ".avi";
        if (filePath.endsWith(video_AVI)) return "video/avi";
        final String video_IVF = ".IVF";
        if (filePath.endsWith(video_IVF)) return "video/x-ivf";
        final String video_ivf = ".ivf";
        if (filePath.endsWith(video_ivf)) return "video/x-ivf";
        return null;
    }
}
