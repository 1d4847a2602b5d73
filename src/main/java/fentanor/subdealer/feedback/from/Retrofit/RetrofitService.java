package fentanor.subdealer.feedback.from.Retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import fentanor.subdealer.feedback.from.util.CommonUrlLocation;

/** Builds the Retrofit services on the API's base URL, reading JSON with Gson; answers come on the main thread. */
public class RetrofitService {

    /**
     * Builds a new Retrofit on each call. Callbacks are posted to the main looper, so they may
     * update views directly.
     */
    public static <S> S cteateService(Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CommonUrlLocation.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(serviceClass);
    }
}
