/*
 * Runs a remote cartoon job and publishes its outcome through two LiveData values. startCartoon
 * resets both, sets ApiClient.baseUrl to a random configured api and calls pollBestApi.
 * pollBestApi health-checks every api and, once all have answered, points baseUrl at the least
 * busy one before calling requestCartoon. requestCartoon uploads the image, an optional mask and
 * text fields; a code 0 answer publishes the first image, while code 2 hands the pending images to
 * pollImage, which asks again every two seconds. Failures end in errorCode, and cancel and
 * onCleared stop the polling.
 */
package app.cartoon;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.analytics.FirebaseAnalytics;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import ef.gh.model.AiphotoResponse;
import ef.gh.model.CartoonAI;
import ef.gh.model.EnhanceApi;
import ef.gh.model.GetImageRequest;
import ef.gh.model.HealthResponse;
import ef.gh.model.ImageResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import network.ApiClient;

public class CartoonViewModel extends ViewModel {
    /**
     * Receives the first returned image on success, and null whenever a job starts or the
     * cartoonize answer is unusable.
     */
    private final MutableLiveData<ImageResponse> imageResult;
    /**
     * Holds the body of the latest pollImage response; each callback overwrites it before reading
     * it.
     */
    private AiphotoResponse aiphotoResponse;
    private Logger logger = Logger.getLogger(CartoonViewModel.class.getName());
    /**
     * Bound to the looper of the thread that builds this model; pollTask is posted here so
     * onCleared can remove it.
     */
    private Handler handler = new Handler();
    private Runnable pollTask;
    /**
     * Read only by pollImage, and only on a response that would otherwise reschedule, so cancel
     * stops polling at the next answer rather than at once.
     */
    private boolean cancelled = false;
    private String authHeader = "";
    /**
     * Carries 98 when no api reports a process below 15, 99 for other failures, or null after
     * startCartoon resets it.
     */
    private MutableLiveData<Integer> errorCode;
    private FirebaseAnalytics analytics;

    public CartoonViewModel() {
        this.imageResult = new MutableLiveData<>();
        errorCode = new MutableLiveData<>();
    }

    /**
     * Each api gets an EnhanceApi whose process stays null until its health check answers. A code
     * 0 answer stores the reported process; any other answer or a network failure stores 999. A
     * check runs one second later and again every second until no process is null. The lowest
     * value wins, with ties going to the later api: processes 4, 2, 2 select the third. A winner
     * of 15 or more, including an all-999 outcome, sets errorCode to 98 instead of requesting.
     */
    private void pollBestApi(final String selectedImagePath, final String editURIPath, CartoonAI cartoonAI, double strength, String prompt) {
        List<EnhanceApi> apis = new ArrayList<>();
        for (String api : cartoonAI.getApi() != null ? cartoonAI.getApi() : new ArrayList<String>()) {
            // baseUrl is reassigned before each health check is created, so each call is issued
            // while it holds that api.
            ApiClient.baseUrl = api;
            EnhanceApi enhanceApi = new EnhanceApi();
            enhanceApi.setApi(api);
            enhanceApi.setToken(cartoonAI.getToken());
            apis.add(enhanceApi);
            ApiClient.getService("cartoon").checkHealth("Bearer " + cartoonAI.getToken())
                    .enqueue(new Callback<HealthResponse>() {
                        @Override
                        public void onResponse(Call<HealthResponse> call, Response<HealthResponse> response) {
                            HealthResponse healthResponse = response.body();
                            logger.info("finalLoop healthResponse: " + response.code());
                            if (healthResponse != null && healthResponse.getCode().intValue() == 0) {
                                healthResponse.getProcess();
                                enhanceApi.setProcess(healthResponse.getProcess());
                            } else {
                                enhanceApi.setProcess(999);
                            }
                        }

                        @Override
                        public void onFailure(Call<HealthResponse> call, Throwable t) {
                            logger.info("error api: " + api);
                            enhanceApi.setProcess(999);
                        }
                    });
        }
        final Handler healthCheckHandler = new Handler();
        healthCheckHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<EnhanceApi> selectedEnhanceApis = new ArrayList<>();
                Integer selected = 999;
                EnhanceApi selectedEnhanceApi = null;
                boolean isAllProcess = true;
                // Pick the api with the lowest process once every health check has answered
                for (EnhanceApi candidate : apis) {
                    Integer process = candidate.getProcess();
                    if (process == null) {
                        isAllProcess = false;
                        break;
                    }
                    // Comparing with >= from a start of 999 means an api reporting exactly 999 is
                    // still chosen when nothing is lower.
                    if (selected >= process) {
                        selectedEnhanceApi = candidate;
                        selected = process;
                    }
                }
                if (isAllProcess) {
                    logger.info("api process: " + selected);
                    // An empty or null api list leaves selected at 999 and also ends here with 98.
                    if (selected >= 15) {
                        errorCode.setValue(98);
                    } else {

                        if (selectedEnhanceApi != null) {
                            ApiClient.baseUrl = selectedEnhanceApi.getApi();
                        }
                        requestCartoon(cartoonAI.getToken(), selectedImagePath, editURIPath, cartoonAI.getStyle(), strength, prompt);
                    }
                    healthCheckHandler.removeCallbacks(this);
                } else {
                    // At least one health check has not answered yet, so look again in one second;
                    // this repeats until every api has a process.
                    healthCheckHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /**
     * Polls getImage with the pending images. The first run is posted with no delay, and later
     * ones two seconds after each response that still has code 2. The one-element array is a
     * counter the anonymous callbacks can increment. A code 0 answer publishes the first image if
     * its url is non-empty, else 99. A null body, any other code, more than 60 polls or a
     * cancelled job stops polling with 99, and a network failure sets 99 without rescheduling.
     */
    private void pollImage(GetImageRequest getImageRequest, String style) {
        Integer[] count = {0};
        pollTask = new Runnable() {
            @Override
            public void run() {
                count[0]++;
                logger.info("getPhoto: " + String.valueOf(count[0]));
                // On the 30th poll, about a minute in at two seconds per round plus request time,
                // the event is logged once if analytics was set.
                if (count[0] == 30) {
                    if (analytics != null) {
                        analytics.logEvent("Cartoon_More_Than_1_Minute", new Bundle());
                    }
                }
                ApiClient.getService("cartoon").getImage(getImageRequest).enqueue(new Callback<AiphotoResponse>() {
                    @Override
                    public void onFailure(Call<AiphotoResponse> call, Throwable t) {
                        logger.info("3 set Error code 99");
                        errorCode.setValue(99);
                    }

                    @Override
                    public void onResponse(Call<AiphotoResponse> call, Response<AiphotoResponse> response) {
                        aiphotoResponse = response.body();
                        logger.info("finalLoop aiphotoResponse: " + aiphotoResponse);
                        if (aiphotoResponse != null && aiphotoResponse.getCode().intValue() == 0) {
                            if (aiphotoResponse.getImages().size() > 0 && aiphotoResponse.getImages().get(0).getUrl() != null && !aiphotoResponse.getImages().get(0).getUrl().isEmpty()) {
                                imageResult.setValue(aiphotoResponse.getImages().get(0));
                            } else {
                                errorCode.setValue(99);
                            }
                            handler.removeCallbacks(pollTask);
                        } else {
                            // Example: on the 61st poll count is 61, so even a code 2 answer ends
                            // the job here.
                            if (count[0] > 60 || aiphotoResponse == null || aiphotoResponse.getCode().intValue() != 2 || cancelled) {
                                handler.removeCallbacks(pollTask);
                                logger.info("4 set Error code 99");
                                errorCode.setValue(99);
                            } else {
                                handler.postDelayed(pollTask, 2000);
                            }
                        }
                    }
                });
            }
        };
        handler.postDelayed(pollTask, 0);
    }


    private void requestCartoon(String token, String selectedImagePath, String editURIPath, String style, double strength, String prompt) {
        MultipartBody.Part image = null;
        MultipartBody.Part mask = null;
        RequestBody selectedImageURL = null;

        if (selectedImagePath.contains("http://") || selectedImagePath.contains("https://")) {
            selectedImageURL = RequestBody.create(MediaType.parse("text/plain"), selectedImagePath);
        } else {
            File file = new File(selectedImagePath.replace("file://", ""));
            RequestBody editedImageFile = RequestBody.create(MediaType.parse("image/*"), file);
            image = MultipartBody.Part.createFormData("file", file.getName(), editedImageFile);
        }
        if (editURIPath != null && !editURIPath.isEmpty()) {
            System.out.println("process" + editURIPath);
            File file = new File(editURIPath.replace("file://", ""));
            RequestBody maskImageFile = RequestBody.create(MediaType.parse("image/*"), file);
            mask = MultipartBody.Part.createFormData("mask", file.getName(), maskImageFile);
        }
        String croppedURL = " ";
        String userId = " ";
        RequestBody promptBody = RequestBody.create(MediaType.parse("text/plain"), prompt);
        RequestBody indexImage = RequestBody.create(MediaType.parse("text/plain"), croppedURL);
        RequestBody userIdBody = RequestBody.create(MediaType.parse("text/plain"), userId);
        RequestBody styleBody = RequestBody.create(MediaType.parse("text/plain"), style);
        // strength is sent in its String.valueOf form, so 0.75 becomes "0.75".
        RequestBody strengthBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(strength));
        ApiClient.getService("cartoon").cartoonize("Bearer " + token, image, selectedImageURL, mask, styleBody, indexImage, userIdBody, strengthBody, promptBody)
                .enqueue(new Callback<AiphotoResponse>() {
                    @Override
                    public void onFailure(Call<AiphotoResponse> call, Throwable t) {
                        logger.info("call: " + call);
                        errorCode.setValue(99);
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<AiphotoResponse> call, Response<AiphotoResponse> response) {
                        AiphotoResponse aiphotoResponse = response.body();
                        logger.info("aiphotoResponse.code:" + response.code());
                        if (aiphotoResponse != null && aiphotoResponse.getCode() != null) {
                            // Code 0 needs at least one image with a non-null url; unlike
                            // pollImage, an empty url is still published here.
                            if (aiphotoResponse.getCode().intValue() == 0 && aiphotoResponse.getImages().size() > 0 && aiphotoResponse.getImages().get(0).getUrl() != null) {
                                logger.info("aiphotoResponse.getImages().get(0).getUrl(): " + aiphotoResponse.getImages().get(0).getUrl());
                                imageResult.setValue(aiphotoResponse.getImages().get(0));
                            } else {
                                // Code 2 with images means the job is still running, so those
                                // image entries become the polling request.
                                if (aiphotoResponse.getCode().intValue() == 2 && aiphotoResponse.getImages().size() > 0) {
                                    GetImageRequest getImageRequest = new GetImageRequest();
                                    getImageRequest.setImages(aiphotoResponse.getImages());
                                    pollImage(getImageRequest, style);
                                } else {
                                    // The server's code is posted first and then replaced by 99,
                                    // so errorCode ends at 99.
                                    errorCode.setValue(aiphotoResponse.getCode());
                                    imageResult.setValue(null);
                                    errorCode.setValue(99);
                                }
                            }
                        } else {
                            imageResult.setValue(null);
                            errorCode.setValue(99);
                        }
                    }
                });
    }

    public LiveData<Integer> getErrorCode() {
        return errorCode;
    }

    public LiveData<ImageResponse> getImageResult() {
        return imageResult;
    }

    /**
     * When cartoonAI is null it returns right after clearing both values, so observers see nulls
     * and no request starts.
     */
    public void startCartoon(String selectedImagePath, String editURIPath, CartoonAI cartoonAI, double strength, String prompt) {
        logger.info("onCartoon cartoonAI: " + cartoonAI);
        imageResult.setValue(null);
        errorCode.setValue(null);
        if (cartoonAI == null) return;
        String style = cartoonAI.getStyle();
        authHeader = "Bearer " + cartoonAI.getToken();
        List<String> apis = cartoonAI.getApi();
        if (apis != null) {
            if (apis.size() > 0) {
                // Math.random() lies in [0, 1), so the index runs from 0 to size-1: with three
                // apis, 0.7 gives index 2. This choice lasts only until pollBestApi reassigns
                // baseUrl for each health check.
                int r = (int) (Math.random() * (apis.size()));
                ApiClient.baseUrl = apis.get(r);
            }
        }
        pollBestApi(selectedImagePath, editURIPath, cartoonAI, strength, prompt);
    }

    /**
     * Only sets the flag, so an in-flight request still completes and its callbacks can still post
     * results.
     */
    public void cancel() {
        cancelled = true;
    }

    public void setAnalytics(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    protected void onCleared() {
        // A pending job stops polling once its screen is gone.
        cancel();
        handler.removeCallbacks(pollTask);
    }
}
