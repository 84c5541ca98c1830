/*
 * Declares a Retrofit endpoint that confirms a QR-code login for a PC session on behalf of a
 * signed-in user. The caller supplies device and app identity as headers, version, time and a
 * secret as path segments, and the user's id and token as query parameters.
 */
package com.manager.account.serverinteraction;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AccountServerInteraction {

    /**
     * Host-only base address; the endpoint path begins with "/", so Retrofit resolves it from this
     * host's root.
     */
    String URL = "https://rs.account.example";

    /**
     * Returns an unexecuted Call with the raw response body, so the caller must execute or enqueue
     * it and parse the result itself.
     */
    @POST("/qr/authorize/{version}/{timeMillis}/{secret}.rs")
    Call<ResponseBody> checkQrCodeForPcLogin(@Header("uuid") @NonNull String uuid,
                                            @Header("appKey") @NonNull String appKey,
                                            @Path("version") @NonNull String version,
                                            @Path("timeMillis") @NonNull String timeMillis,
                                            @Path("secret") @NonNull String secret,
                                            @Query("userId") @NonNull String userId,
                                            @Query("token") @NonNull String token);

}
