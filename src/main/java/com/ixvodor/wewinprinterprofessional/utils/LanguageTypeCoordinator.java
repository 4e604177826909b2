/*
 * Maps the app's current language setting, an integer from MultiLanguageUtils, to the printer
 * SDK's LanguageType.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import com.base.model.application.BaseModelApplication;
import com.base.model.utils.MultiLanguageUtils;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;

public class LanguageTypeCoordinator {

    /**
     * @return 转换成sdk语言类型
     */
    public static ixvodorPrinterOperateAPI.LanguageType covertLanguageType() {
        // English is the default for any value not tested below.
        ixvodorPrinterOperateAPI.LanguageType languageType = ixvodorPrinterOperateAPI.LanguageType.English;
        int lang = MultiLanguageUtils.getInstance(BaseModelApplication.getInstance()).getCurrentLanguage();
        // Each check is an independent equality test, so at most one branch matches; for example 9
        // gives Japanese, 10 Korea, 11 Pt, and 2 or 8 stay English.
        if (lang == 1) {
            languageType = ixvodorPrinterOperateAPI.LanguageType .Chinese_Simplified;
        }
        if (lang == 4) {
            languageType = ixvodorPrinterOperateAPI.LanguageType .Fa;
        }
        if (lang == 6) {
            languageType = ixvodorPrinterOperateAPI.LanguageType .De;
        }
        if (lang == 5) {
            languageType = ixvodorPrinterOperateAPI.LanguageType .It;
        }
        if (lang == 7) {
            languageType = ixvodorPrinterOperateAPI.LanguageType .Es;
        }
        if (lang == 11) {
            languageType = ixvodorPrinterOperateAPI.LanguageType .Pt;
        }
        if (lang == 9) {
            languageType = ixvodorPrinterOperateAPI.LanguageType .Japanese;
        }
        if (lang == 10) {
            languageType = ixvodorPrinterOperateAPI.LanguageType .Korea;
        }
        return languageType;
    }

}
