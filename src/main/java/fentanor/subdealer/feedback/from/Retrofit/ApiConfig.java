/*
 * Declares the app's server calls as a Retrofit service interface: Retrofit builds the
 * implementation, and each method returns a Call that the caller executes or enqueues. The first
 * three methods post URL-encoded forms to fixed paths resolved against the client's base URL, with
 * the Authorization value passed in by the caller. The other methods are multipart posts whose
 * address comes from the @Url argument, so the caller picks the endpoint on every call. Every
 * request carries a "#serviceName" field or part alongside its own values.
 */
package fentanor.subdealer.feedback.from.Retrofit;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import fentanor.subdealer.feedback.from.Model.BannerModel;
import fentanor.subdealer.feedback.from.Model.giftpopmodel.GiftPopModel;
import fentanor.subdealer.feedback.from.Model.notificationmodel.NotificationModel;

public interface ApiConfig {

    /**
     * Sends dealer_id and the service name as form fields; the Authorization header is sent as the
     * given string, so the caller must include any scheme prefix itself.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("subdealer_homepage_banner.php")
    Call<BannerModel> bannerService(@Header("Authorization") String signup_etoken,
                                    @Field("dealer_id") String dealerId,
                                    @Field("#serviceName") String serviceName);

    /**
     * Gift type, status and both dates are sent as plain strings, so nothing here checks their
     * format or that start_date comes before end_date.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("gift_pop_ack.php")
    Call<GiftPopModel> giftPopService(@Header("Authorization") String signup_etoken,
                                    @Field("#serviceName") String serviceName,
                                      @Field("gift_type") String gift_type,
                                      @Field("gift_status") String gift_status,
                                      @Field("start_date") String start_date,
                                      @Field("end_date") String end_date);

    /**
     * Requests the notifications for one sapid; the reply is turned into NotificationModel by the
     * converter the Retrofit instance was built with.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("notification_list.php")
    Call<NotificationModel> notificationService(@Header("Authorization") String signup_etoken,
                                      @Field("#serviceName") String serviceName,
                                      @Field("sapid") String sapid);


    /**
     * Image1 is a ready-built MultipartBody.Part, so its form name and filename come from how the
     * caller created it; each text value goes as its own named part.
     */
    @Multipart
    @POST
    Call<Object> feedback_singleImage(
            @Url String url,
            @Part MultipartBody.Part Image1,
            @Part("#serviceName") RequestBody serviceName,
            @Part("reasonId") RequestBody reasonId,
            @Part("brandingId") RequestBody brandingId,
            @Part("remarks") RequestBody remarks,
            @Part("postTime") RequestBody postTime);

    /**
     * Same named text parts as feedback_singleImage, but with no file part at all.
     */
    @Multipart
    @POST
    Call<Object> feedback_blankImage(
            @Url String url,
            @Part("#serviceName") RequestBody serviceName,
            @Part("reasonId") RequestBody reasonId,
            @Part("brandingId") RequestBody brandingId,
            @Part("remarks") RequestBody remarks,
            @Part("postTime") RequestBody postTime);


    /**
     * Takes two pre-built file parts; their form names come from the parts themselves, not from
     * annotations here.
     */
    @Multipart
    @POST
    Call<Object> profileInfo(
            @Url String url,
            @Part MultipartBody.Part Image1,
            @Part MultipartBody.Part Image2,
            @Part("#serviceName") RequestBody serviceName);


    /**
     * The reply is typed as Object, so its runtime shape depends on the converter and the caller
     * must inspect it.
     */
    @Multipart
    @POST
    Call<Object> storeImage(
            @Url String url,
            @Part MultipartBody.Part storeImage,
            @Part("#serviceName") RequestBody serviceName);

    @Multipart
    @POST
    Call<Object> profileImage(
            @Url String url,
            @Part MultipartBody.Part profileImage,
            @Part("#serviceName") RequestBody serviceName);

    /**
     * Takes exactly three separate file parts, in contrast to the list-based variant below.
     */
    @Multipart
    @POST
    Call<Object> dealerReceives_Upload(@Url String url,
                                       @Part("#serviceName") RequestBody serviceName,
                                       @Part("order_id") RequestBody order_id,
                                       @Part MultipartBody.Part file1,
                                       @Part MultipartBody.Part file2,
                                       @Part MultipartBody.Part file3,
                                       @Part("remarks") RequestBody remarks
                                       );


    /**
     * Each element of the list becomes its own part, so any number of images can go in one
     * request.
     */
    @Multipart
    @POST
    Call<Object> dealerReceives_imagesUpload(
            @Url String url,
            @Part List<MultipartBody.Part> image,
            @Part("#serviceName") RequestBody serviceName,
            @Part("order_id") RequestBody order_id,
            @Part("remarks") RequestBody remarks
    );

    /**
     * Sends only the order id, remarks and service name, with no file parts.
     */
    @Multipart
    @POST
    Call<Object> dealerReceives_blankUpload(@Url String url,
                                       @Part("#serviceName") RequestBody serviceName,
                                       @Part("order_id") RequestBody order_id,
                                       @Part("remarks") RequestBody remarks
    );
}
