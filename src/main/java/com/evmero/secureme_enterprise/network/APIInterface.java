/*
 * Declares the backend HTTP endpoints as Retrofit calls. Retrofit turns each method into a request
 * whose relative path is resolved against the base URL set in RetroFitRepository, and Gson maps
 * the reply into the declared response type. Most authenticated calls take the full Authorization
 * header value as a String, such as the Bearer token that TokenCallback stores.
 */
package com.evmero.secureme_enterprise.network;

import androidx.annotation.Keep;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.evmero.secureme_enterprise.awsapis.CommonApiResponse;
import com.evmero.secureme_enterprise.home.AppsUploadSuccess;
import com.evmero.secureme_enterprise.home.ForceUpdate;
import com.evmero.secureme_enterprise.home.UploadPackages;
import com.evmero.secureme_enterprise.home.logoutmodel.LogoutResponse;
import com.evmero.secureme_enterprise.home.uploadscreenrecording.ScreenRecordingResponse;
import com.evmero.secureme_enterprise.home.webfiltermodel.APIResponse;
import com.evmero.secureme_enterprise.login.LoginResponse;
import com.evmero.secureme_enterprise.settings.NotificationRes;
import com.evmero.secureme_enterprise.settings.UpdateProfileResponse;
import com.evmero.secureme_enterprise.splash.TokenResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

@Keep
public interface APIInterface {

    /**
     * Takes no Authorization header; its reply carries the token that TokenCallback stores for the
     * other calls.
     */
    @POST("zuul_gateway_server/getToken")
    Call<TokenResponse> getToken(@Body JsonObject body);

    @POST("zuul_gateway_server/admindev/loginSmeUser")
    Call<LoginResponse> getLoginData(@Header("Authorization") String token, @Body JsonObject body);

    @POST("zuul_gateway_server/appmanagerdev/getUserWebFilterUrls")
    Call<APIResponse> getWebFilteringUrls(@Header("Authorization") String token, @Body JsonObject body);

    /**
     * The body is a JSON array, unlike the object bodies of most other calls.
     */
    @POST("zuul_gateway_server/appmanagerdev/appCheckList")
    Call<UploadPackages> postPackages(@Header("Authorization") String token, @Body JsonArray body);

    @POST("zuul_gateway_server/appmanagerdev/uploadAppsLKP")
    Call<AppsUploadSuccess> postAppsWithLogo(@Header("Authorization") String token, @Body JsonArray body);

    @POST("zuul_gateway_server/appmanagerdev/updateUserPasswordByUserId")
    Call<APIResponse> changePassword(@Header("Authorization") String token,@Body JsonObject body);

    @POST("zuul_gateway_server/admindev/saveGeoCordinates")
    Call<UpdateProfileResponse> saveGeo(@Header("Authorization") String token, @Body JsonObject body);

    /**
     * The email goes in the query string, URL-encoded by Retrofit, and no Authorization header is
     * sent.
     */
    @GET("smeadminapi/forgotUserPassword")
    Call<APIResponse> forgotPassword(@Query("email") String emailId);

    /**
     * Three long query parameters: customerId 5, userId 7 and versionCode 12 give
     * forceUpdate?customerId=5&userId=7&versionCode=12.
     */
    @GET("zuul_gateway_server/admindev/forceUpdate")
    Call<ForceUpdate> checkForceUpdate(@Header("Authorization") String token, @Query("customerId") long customerId, @Query("userId") long userId, @Query("versionCode") long versionCode);

    @POST("zuul_gateway_server/admindev/updateUserProfile")
    Call<UpdateProfileResponse> updateProfile(@Header("Authorization") String token, @Body JsonObject body);

    @POST("zuul_gateway_server/admindev/logOutUser")
    Call<LogoutResponse> logoutUser(@Header("Authorization") String token, @Body JsonObject body);

    /**
     * Though it deletes data, this is a GET with userId in the query, for example
     * deleteUserNotificationsByUserId?userId=42.
     */
    @GET("zuul_gateway_server/appmanagerdev/deleteUserNotificationsByUserId")
    Call<APIResponse> deleteNotifications(@Header("Authorization") String token, @Query("userId") long userId);

    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Multipart POST with a description text part and one file part, and no Authorization header.
     */
    @Multipart
    @POST("upload")
    Call<ResponseBody> uploadFile(@Part("description") RequestBody description, @Part MultipartBody.Part file);

    /**
     * The file part is followed by four text parts, so each id travels as its own RequestBody part
     * rather than as a query parameter.
     */
    @Multipart
    @POST("zuul_gateway_server/appmanagerdev/uploadVideoRecording")
    Call<ScreenRecordingResponse> uploadScreenRecording(@Header("Authorization") String token, @Part MultipartBody.Part file,
                                                        @Part("userId") RequestBody userId,
                                                        @Part("customerId") RequestBody customerId,
                                                        @Part("managerId") RequestBody managerId,
                                                        @Part("fileName") RequestBody fileName);
    /**
     * This path has no zuul_gateway_server prefix and no Authorization header, and the reply is
     * parsed as a LoginResponse.
     */
    @POST("admindev/updateFcmId")
    Call<LoginResponse> updateFCMID(@Body JsonObject body);

    @GET("zuul_gateway_server/admindev/sendLowBatteryAlert")
    Call<APIResponse> batteryAlert(@Header("Authorization") String token, @Query("userId") long userId);

    /**
     * The four se_commonapi device calls share one shape: an Authorization header, a JSON object
     * body and a CommonApiResponse reply.
     */
    @POST("se_commonapi/api/common/devicedetails")
    Call<CommonApiResponse> sendDeviceDetails(@Header("Authorization") String token, @Body JsonObject body);

    @POST("se_commonapi/api/common/deviceosdetails")
    Call<CommonApiResponse> sendDeviceOSDetails(@Header("Authorization") String token, @Body JsonObject body);

    @POST("se_commonapi/api/common/devicesimdetails")
    Call<CommonApiResponse> sendDeviceSimDetails(@Header("Authorization") String token, @Body JsonObject body);

    @POST("se_commonapi/api/common/devicelocationdetails")
    Call<CommonApiResponse> sendDeviceLocationDetails(@Header("Authorization") String token, @Body JsonObject body);

    @GET("zuul_gateway_server/appmanagerdev/getUserNotificationList")
    Call<NotificationRes> notifications(@Header("Authorization") String token, @Query("customerId") long customerId, @Query("userId") long userId);

}
