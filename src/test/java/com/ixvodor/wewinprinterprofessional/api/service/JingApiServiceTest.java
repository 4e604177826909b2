/*
 * Checks the template list call of JingApiService against an HttpServer on a free local port that
 * the test builds for each run. The server's handler records the request body and replies with
 * whatever responseJson holds. The service is built by Retrofit with Retrofit2ConverterFactory and
 * the RxJava3 adapter. One test checks that the query is sent as JSON and the page is read back.
 * The other checks that a body with a non-200 code reaches the caller as an error rather than a
 * response. The test sets responseJson before each call, and the server thread reads it and writes
 * requestBody, hence the volatile and AtomicReference fields.
 */
package com.ixvodor.wewinprinterprofessional.api.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.base.model.entity.JingBaseResponse;
import com.ixvodor.wewinprinterprofessional.api.exception.ServerResponseException;
import com.ixvodor.wewinprinterprofessional.api.gson.Retrofit2ConverterFactory;
import com.ixvodor.wewinprinterprofessional.entity.RequestJingTemplateListResultBean;
import com.ixvodor.wewinprinterprofessional.entity.RequestQueryJingTemplateTypeBean;
import com.ixvodor.wewinprinterprofessional.entity.RequestQueryTemplateHeaderBean;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * The legacy template catalogue call of the platform API (stack C), sent over HTTP to a server on
 * this machine and converted the way RetrofitUtils sets Retrofit up. RetrofitHelper hard-codes the
 * catalogue host, so the service is built on the local address here.
 */
public class JingApiServiceTest {

    private HttpServer server;
    private final AtomicReference<String> requestBody = new AtomicReference<>();
    private volatile String responseJson;
    private JingApiService service;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the OS pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context path has to match the path JingApiService posts to; any other path gets the
        // server's 404.
        server.createContext("/api/template/listTemplate", exchange -> {
            requestBody.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = responseJson.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is known in advance, so the response is sent with a fixed Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The base URL uses the port actually bound, read back from the server.
        service = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort())
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(JingApiService.class);
    }

    @After
    public void tearDown() {
        // Stops at once without waiting for exchanges, so the next test's server gets a new port.
        server.stop(0);
    }

    @Test
    public void templateListPostsTheQueryAsJsonAndReadsThePage() {
        responseJson = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"total\":1,"
                + "\"rows\":[{\"templateId\":\"t1\",\"templateName\":\"Shelf 40x30\"}]}}";
        RequestQueryJingTemplateTypeBean type = new RequestQueryJingTemplateTypeBean();
        type.setTypeId("7");

        JingBaseResponse<RequestJingTemplateListResultBean> response = service
                .queryJingTemplateList(RequestQueryTemplateHeaderBean.getRequestQueryTemplateHeader(type, "18", 2, 10))
                .blockingFirst();

        assertTrue(response.isOk());
        assertEquals(1, response.getData().getRows().size());
        assertEquals("t1", response.getData().getRows().get(0).getTemplateId());
        assertEquals("Shelf 40x30", response.getData().getRows().get(0).getTemplateName());
        String sent = requestBody.get();
        // contains() checks each field separately, so the order of keys in the body does not
        // matter; typeId is sent as a string, and pageNum and pageSize as numbers.
        assertTrue(sent, sent.contains("\"typeId\":\"7\""));
        assertTrue(sent, sent.contains("\"pageNum\":2"));
        assertTrue(sent, sent.contains("\"pageSize\":10"));
    }

    @Test
    public void refusedRequestReachesTheObserverAsServerResponseException() {
        responseJson = "{\"code\":500,\"msg\":\"template type disabled\"}";
        try {
            // No type at all, so the refusal comes only from the server's code 500.
            service.queryJingTemplateList(RequestQueryTemplateHeaderBean.getRequestQueryTemplateHeader(null, "18", 1, 10))
                    .blockingFirst();
            fail("a refused request must not emit a response");
        } catch (RuntimeException e) {
            // blockingFirst wraps the checked IOException in a RuntimeException, so the
            // IOException is the cause.
            Throwable io = e.getCause();
            assertTrue(String.valueOf(io), io instanceof IOException);
            assertTrue(String.valueOf(io.getCause()), io.getCause() instanceof ServerResponseException);
            // The server's msg becomes the IOException's message, and the code 500 is kept on the
            // ServerResponseException beneath it.
            assertEquals("template type disabled", io.getMessage());
            assertEquals(500, ((ServerResponseException) io.getCause()).getCode());
        }
    }
}
