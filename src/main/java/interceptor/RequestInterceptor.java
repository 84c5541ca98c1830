package interceptor;

import android.text.TextUtils;

import com.belriria.customerflow.model.prefs.PreferenceHelperImpl;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the logged-in user's access token with every request, in the Authorization header.
 */
public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = PreferenceHelperImpl.getPreferenceHelperImpl().getToken();
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().header("Authorization", token).build();
        }
        return chain.proceed(request);
    }
}
