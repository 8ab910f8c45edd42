// Stand-in for Twitter Kit's MediaService: POST media/upload of Twitter's REST API v1.1, as multipart/form-data.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.models.Media;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface MediaService {
    @POST("/1.1/media/upload.json")
    Call<Media> upload(@Part("media") RequestBody media, @Part("media_data") RequestBody mediaData, @Part("additional_owners") RequestBody additionalOwners);
}
