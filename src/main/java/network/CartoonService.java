/*
 * Declares the cartoon server calls for Retrofit: a health check, a multipart cartoonize upload
 * and a JSON get-image request, each returning a Call the caller enqueues or executes.
 */
package network;

import ef.gh.model.AiphotoResponse;
import ef.gh.model.GetImageRequest;
import ef.gh.model.HealthResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The cartoon server's endpoints, relative to ApiClient.baseUrl. Null parts are left out of the
 * multipart body.
 */
public interface CartoonService {
    /**
     * The token goes into the Authorization header as given; no prefix is added here.
     */
    @GET("health")
    Call<HealthResponse> checkHealth(@Header("Authorization") String auth);

    @Multipart
    @POST("cartoonize")
    Call<AiphotoResponse> cartoonize(@Header("Authorization") String auth,
                                     @Part MultipartBody.Part file,
                                     @Part("image_url") RequestBody imageUrl,
                                     @Part MultipartBody.Part mask,
                                     @Part("style") RequestBody style,
                                     @Part("index_image") RequestBody indexImage,
                                     @Part("user_id") RequestBody userId,
                                     @Part("strength") RequestBody strength,
                                     @Part("prompt") RequestBody prompt);

    @POST("get-image")
    Call<AiphotoResponse> getImage(@Body GetImageRequest request);
}
