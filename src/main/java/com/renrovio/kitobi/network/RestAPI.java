/*
 * Retrofit endpoint definitions: one GET that loads the app's settings by package name into
 * AdResponseModel, and one form POST that submits a suggestion. Paths are relative to the base URL
 * the Retrofit builder supplies.
 */
package com.renrovio.kitobi.network;

import com.renrovio.kitobi.models.AdResponseModel;
import com.renrovio.kitobi.models.SuggestionResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RestAPI {

    /**
     * The package name is substituted into this path segment, URL-encoded by Retrofit.
     */
    @GET("api/applications/{packagename}")
    Call<AdResponseModel> fetchAppDetails(
            @Path("packagename") String packageName);

    @FormUrlEncoded
    @POST("api/suggestions/store")
    Call<SuggestionResponse> sendSuggestion(
            @Field("package_name")
                    String packageName,
            @Field("message_title")
                    String messageTitle,
            @Field("message")
                    String message,
            @Field("image")
                    String image);


}
