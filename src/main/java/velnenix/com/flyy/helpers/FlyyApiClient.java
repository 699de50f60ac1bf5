package velnenix.com.flyy.helpers;

import android.content.Context;

import androidx.core.content.ContextCompat;

import co.valmera.app.ValmeraBuildInfo;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The rewards server's client. The server sits under "flyy/" at the app's backend URL (a setting,
 * see ValmeraBuildInfo); answers are handed to the callbacks on the main thread.
 */
public class FlyyApiClient {

    /**
     * Each call builds a new client. The backend URL must end in "/" or the path runs together:
     * "…/api" gives "…/apiflyy/".
     */
    public static Retrofit getClient(Context context) {
        return new Retrofit.Builder()
                .baseUrl(ValmeraBuildInfo.getApiBaseUrl() + "flyy/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build();
    }
}
