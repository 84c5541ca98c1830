package com.manager.account.serverinteraction;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import retrofit2.Call;

import s5.i_2;
import s5.o_2;
import s5.s_2;
import s5.t_2;

/**
 * URL is the base address that the relative paths of this interface are resolved against.
 */
public interface AccountServerInteraction {

    String URL = "https://rs.account.example";

    /**
     * The placeholders version, timeMillis and secret must match the names given to the parameters
     * below. Every argument is required to be non-null.
     */
    @o_2("/qr/authorize/{version}/{timeMillis}/{secret}.rs")
    Call<ResponseBody> checkQrCodeForPcLogin(@i_2("uuid") @NonNull String uuid,
                                            @i_2("appKey") @NonNull String appKey,
                                            @s_2("version") @NonNull String version,
                                            @s_2("timeMillis") @NonNull String timeMillis,
                                            @s_2("secret") @NonNull String secret,
                                            @t_2("userId") @NonNull String userId,
                                            @t_2("token") @NonNull String token);

}
