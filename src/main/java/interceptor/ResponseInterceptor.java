package interceptor;

import com.belriria.customerflow.util.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each answer's status. An expired token is told in the body's code, which BaseObserver
 * reads, so the body is passed on untouched.
 */
public class ResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        LogUtils.logDebug("ResponseInterceptor", request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}
