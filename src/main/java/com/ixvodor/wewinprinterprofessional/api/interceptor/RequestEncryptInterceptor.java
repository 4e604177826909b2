/*
 * OkHttp interceptor that changes only a fixed set of encoded paths and passes every other request
 * through untouched. The editInfo and template-save paths get their request body AES-encrypted and
 * the result field of the JSON response decrypted. The version, mobileLogin and changePhone paths
 * only get the response decrypted. Decryption replaces the result string with the JSON object it
 * decodes to, so Retrofit's converter sees plain JSON. Matching is exact on the encoded path, so
 * the test prefix here must equal the service interfaces' test constants.
 */
package com.ixvodor.wewinprinterprofessional.api.interceptor;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.base.model.utils.AESUtils;
import com.ixvodor.wewinprinterprofessional.api.utils.ApiConfig;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestEncryptInterceptor implements Interceptor {

    /**
     * Same prefix as the service interfaces' test constant. The encoded path excludes the query,
     * so query parameters never affect matching.
     */
    public String test = "/makeid_platform_api";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        RequestBody requestBody = oldRequest.body();
        //判断是否为加密接口
        if (oldRequest.url().encodedPath().equals(test + "/makeid-app/makeidapp/api/userInfo/editInfo/aes") ||
                oldRequest.url().encodedPath().equals(test + "/makeid-app/makeidapp/api/template/aes")){
            String requestData = null;
            if (requestBody != null) {
                // ApiConfig writes the body out as a string. It is then encrypted from its UTF-8
                // bytes.
                requestData = ApiConfig.requestBodyToString(requestBody);
                LogUtils.i("requestBody:" + requestData);
                String encryptedData = encrypt(requestData);
                LogUtils.i("requestBody encryptedData:" + encryptedData);
                // The original content type is kept. If encryption fails, encrypt returns the
                // plain text, and that is sent under the same type.
                requestBody = RequestBody.create(requestBody.contentType(), encryptedData);
            }
            // Only the body is swapped; the URL and headers carry over. A null body stays null.
            Request request = oldRequest.newBuilder()
                    .method(oldRequest.method(), requestBody)
                    .build();
            // 执行请求并获取响应
            Response response = chain.proceed(request);
            // 解密返回的数据
            ResponseBody responseBody = response.body();
            JSONObject jsonObject;
            if (responseBody != null) {
                String responseData = responseBody.string();
                jsonObject = JSON.parseObject(responseData);
                LogUtils.i("response jsonObject:" + jsonObject.toJSONString());
                String result = jsonObject.getString("result");
                // A missing or empty result leaves the object unchanged. For example,
                // {"code":200,"result":"<cipher>"} becomes {"code":200,"result":{...}} once
                // decrypted.
                if (!TextUtils.isEmpty(result)) {
                    String decryptedData = decrypt(result);
                    // When decryption fails, decrypt hands back the ciphertext, and that string is
                    // what parseObject receives.
                    jsonObject.put("result", JSON.parseObject(decryptedData));
                }
                // 原响应体已被读取，需重新创建
                responseBody = ResponseBody.create(responseBody.contentType(), jsonObject.toString());
            }
            // Status, headers and protocol of the server response are kept; only the body is
            // replaced.
            return response.newBuilder()
                    .body(responseBody)
                    .build();
        } else if(oldRequest.url().encodedPath().equals(test + "/makeid-app/makeidapp/api/version/getLatestVersion/aes")
                || oldRequest.url().encodedPath().equals(test + "/makeid-app/makeidapp/api/login/mobileLogin/aes")||
                oldRequest.url().encodedPath().equals(test + "/makeid-app/makeidapp/api/login/changePhone/aes")){
            // The whole exchange sits in a try block, so any failure, including non-IO parse
            // errors, leaves intercept as an IOException, the only checked type it may throw.
            try {
                Response response = chain.proceed(oldRequest);
                ResponseBody responseBody = response.body();
                JSONObject jsonObject = null;
                if (responseBody != null) {
                    String responseData = responseBody.string();
                    jsonObject = JSON.parseObject(responseData);
                    LogUtils.i("response jsonObject:" + jsonObject.toJSONString());
                    String result = jsonObject.getString("result");
                    if (!TextUtils.isEmpty(result)) {
                        String decryptedData = decrypt(result);
                        LogUtils.i("jsonObject result decrypted");
                        jsonObject.put("result", JSON.parseObject(decryptedData));
                    }
                }
                // A null body means nothing was parsed, so the server response is returned as is.
                if (jsonObject == null) {
                    return response;
                }
                // Reaching here means jsonObject was parsed, so responseBody is known to be
                // non-null.
                responseBody = ResponseBody.create(responseBody.contentType(), jsonObject.toString());
                return response.newBuilder()
                        .body(responseBody)
                        .build();
            }catch (Exception e){
                e.printStackTrace();
                // IOExceptions are rethrown unchanged; anything else is wrapped, so
                // UserObserver.onError sees an IOException with the original error as its cause.
                if (e instanceof IOException) {
                    throw (IOException) e;
                }
                throw new IOException(e);
            }
        }
        // Reached by every unmatched path.
        return chain.proceed(oldRequest);
    }

    // 加密方法
    private String encrypt(String data) {
        try {
            // AESUtils chooses the cipher mode and output encoding. The key bytes come from the
            // platform default charset.
            return AESUtils.encrypt(data.getBytes(StandardCharsets.UTF_8), "AES_KEY_16_BYTES".getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return data; // 加密失败则返回原始数据
        }
    }

    // 解密方法
    private String decrypt(String encryptedData) {
        try {
            // Both the input bytes and the returned String use the platform default charset,
            // unlike encrypt, which encodes its input as UTF-8.
            return new String(AESUtils.decrypt(encryptedData.getBytes(), "AES_KEY_16_BYTES".getBytes()));
        } catch (Exception e) {
            return encryptedData; // 解密失败则返回原始数据
        }
    }

}
