/*
 * Checks the saved-template calls of HttpService from end to end against the shared
 * BackendStandIn. The test logs in by e-mail code, stores the token in the preferences, uploads a
 * template, lists saved templates and fetches the new template's detail. The steps must run in
 * this order: the code has to be sent before lastCode can return it, and the token must be stored
 * before the template calls that run as this user. Each call blocks with blockingFirst, so the
 * test runs straight through with no looper pumping.
 */
package com.ixvodor.wewinprinterprofessional.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.base.model.entity.JingBaseResponse;
import com.base.model.http.RetrofitClient;
import com.base.model.http.interceptor.HttpAgentInterceptor;
import com.base.model.room.entity.JingTemplateEntity;
import com.base.model.utils.AESUtils;
import com.base.model.utils.GsonUtils;
import com.ixvodor.standin.backend.BackendStandIn;
import com.ixvodor.wewinprinterprofessional.activities.template.RequestFilterTemplateData;
import com.ixvodor.wewinprinterprofessional.activities.template.ResponseTemplateData;
import com.ixvodor.wewinprinterprofessional.entity.UploadNewTemplateData;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.http.request.LoginRequest;
import com.ixvodor.wewinprinterprofessional.http.request.SendCodeRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The saved-template calls of HttpService against the backend stand-in: what is saved is what the list
 * and the detail give back next. The service is built as HttpRepository builds it, on this test's
 * application (HttpRepository keeps the application of the first test that used it).
 */
@RunWith(RobolectricTestRunner.class)
public class SavedTemplateServiceTest {

    @Test
    public void savedTemplateIsTheOneListedNext() {
        BackendStandIn backend = BackendStandIn.shared();
        Context context = RuntimeEnvironment.getApplication();
        // Built directly through RetrofitClient with an interceptor on this test's context,
        // instead of taking HttpRepository's stored instance.
        HttpService service = RetrofitClient.getInstance().create(HttpService.class, "https://intl-b.example/eo-api/",
                new HttpAgentInterceptor(context));

        service.requestSendCode(new SendCodeRequest("cat@mail.test")).blockingFirst();
        JingBaseResponse<String> login = service.requestLogin(new LoginRequest("cat@mail.test", backend.lastCode("cat@mail.test"))).blockingFirst();
        // The login's data is AES-encrypted JSON, decrypted and then parsed into the user and
        // token.
        UserInfoBean user = GsonUtils.fromJson(AESUtils.decrypt(login.getData().getBytes()), UserInfoBean.class);
        // Stored under "token" in "wewinprinterParam" and committed synchronously before the next
        // request is made.
        context.getSharedPreferences("wewinprinterParam", Context.MODE_PRIVATE).edit().putString("token", user.getToken()).commit();

        UploadNewTemplateData data = new UploadNewTemplateData();
        data.setTemplateName("Jam jars");
        data.setLanguageType("3");
        data.setLabelId("1001");
        data.setLabelType("2");
        data.setLabelWidth(40);
        data.setLabelHeight(30);
        data.setJson("{\"width\":40,\"height\":30,\"layers\":[{\"type\":4,\"data\":\"Jam\"}]}");
        // The new id is kept to match it against the list and the detail.
        String id = service.uploadNewTemplate(data).blockingFirst().getData().getTemplateId();

        RequestFilterTemplateData filter = new RequestFilterTemplateData();
        filter.setLanguageType("3");
        filter.setPageNum(1);
        // Page 1 with the same language type "3" as the upload; the new template is expected first
        // in the rows.
        filter.setPageSize(10);
        JingBaseResponse<ResponseTemplateData> list = service.requestSaveTemplateList(filter).blockingFirst();
        assertTrue(list.getMsg(), list.isOk());
        ResponseTemplateData.ListBean first = list.getData().getRows().get(0);
        // String.valueOf lets the id be compared whatever type the list bean returns it as.
        assertEquals(id, String.valueOf(first.getTemplateId()));
        assertEquals("Jam jars", first.getTemplateName());

        JingTemplateEntity detail = service.requestSaveTemplateDetail(id).blockingFirst().getData();
        // The detail must give back exactly the JSON that was uploaded.
        assertEquals(data.getJson(), detail.getJson());
    }
}
