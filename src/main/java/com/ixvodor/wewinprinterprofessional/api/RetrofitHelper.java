/*
 * Creates one Retrofit proxy per service interface in the static initializer, which runs once when
 * the class is first used, and hands the proxies out through static getters. Login has its own
 * base URL, the template, public and version services share one, and the Jing service has a third.
 * Each URL goes through MainApi, so ApiEnvironment decides the final base.
 */
package com.ixvodor.wewinprinterprofessional.api;

import com.ixvodor.wewinprinterprofessional.api.service.JingApiService;
import com.ixvodor.wewinprinterprofessional.api.service.LoginApiService;
import com.ixvodor.wewinprinterprofessional.api.service.PublicApiService;
import com.ixvodor.wewinprinterprofessional.api.service.TemplateApiService;
import com.ixvodor.wewinprinterprofessional.api.service.VersionApiService;

public class RetrofitHelper {

    private static LoginApiService loginApiService;
    private static TemplateApiService templateApiService;
    private static PublicApiService publicApiService;
    private static VersionApiService versionApiService;
    private static JingApiService jingApiService;

    /**
     * Returns the proxy created in the static block, so all callers share the same instance.
     */
    public static VersionApiService getVersionApiService() {
        return versionApiService;
    }

    static {
        // Paths in the services that start with a slash, such as the test-prefixed ones in
        // LoginApiService, resolve from the host root and drop this base URL's path. Relative
        // paths like api/login/login/email are appended after eo-api/.
        loginApiService = MainApi.getApiService(LoginApiService.class,"https://intl.service.example/eo-api/");
        templateApiService = MainApi.getApiService(TemplateApiService.class, "https://platform.service.example");
        publicApiService = MainApi.getApiService(PublicApiService.class, "https://platform.service.example");
        versionApiService = MainApi.getApiService(VersionApiService.class, "https://platform.service.example");
        jingApiService = MainApi.getApiService(JingApiService.class, "https://labels.service.example");
    }

    public static LoginApiService getLoginApiService() {
        return loginApiService;
    }

    public static TemplateApiService getTemplateApiService() {
        return templateApiService;
    }

    public static PublicApiService getPublicApiService() {
        return publicApiService;
    }

    public static JingApiService getJingApiService() {
        return jingApiService;
    }

}
