/*
 * Chooses how a template opens: a null or empty font id list launches the editor directly, and a
 * list with any entry downloads fonts first.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.industry;

import java.util.List;

/**
 * 进入模板编辑前的字体下载决策：有待下载字体时先下载再打开编辑器，否则直接打开。
 */
final class IndustryTemplateFontDownloadRule {

    private IndustryTemplateFontDownloadRule() {
    }

    static Action resolveAction(List<Integer> needDownFontIds) {
        return needDownFontIds == null || needDownFontIds.isEmpty()
                ? Action.LAUNCH_EDITOR
                : Action.DOWNLOAD_THEN_LAUNCH;
    }

    enum Action {
        LAUNCH_EDITOR,
        DOWNLOAD_THEN_LAUNCH
    }
}
