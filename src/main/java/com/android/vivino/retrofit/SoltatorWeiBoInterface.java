/*
 * Retrofit service that posts a multipart status upload to Weibo's 2/statuses/upload.json, with
 * each map entry becoming one named part.
 */
package com.android.vivino.retrofit;

import retrofit2.http.Multipart;
import retrofit2.http.PartMap;
import retrofit2.http.POST;

import com.android.vivino.jsonModels.WeiBo;

import java.util.Map;

import retrofit2.Call;
import okhttp3.RequestBody;

public interface SoltatorWeiBoInterface {


    @Multipart
    @POST("2/statuses/upload.json")
    Call<WeiBo> post( @PartMap Map<String, RequestBody> requestBodyMap);
}
