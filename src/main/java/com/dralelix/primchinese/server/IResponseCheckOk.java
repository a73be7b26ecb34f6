/*
 * Receives a reply body that has passed the code check; it may throw.
 */
package com.dralelix.primchinese.server;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface IResponseCheckOk {
    void onCheckedOk(Call<ResponseBody> call, String responseString) throws Exception;
}
