/*
 * Two stateless helpers over JingLabelInfo lists: one reports whether a label with both the same
 * label id and the same machine type is already present, the other collects the labels whose
 * machine type contains a given text.
 */
package com.ixvodor.wewinprinterprofessional.activities.template;

import android.text.TextUtils;

import com.base.model.room.entity.JingLabelInfo;

import java.util.ArrayList;
import java.util.List;

public class TemplateHelper {

    /***
     * 检测模板是否有存储在标签中
     */
    public static boolean checkContainTemplateLabel(JingLabelInfo labelInfo, List<JingLabelInfo> infos) {
        // A null probe or a null or empty list both give false rather than an exception.
        if (labelInfo == null) {
            return false;
        }
        if (infos == null || infos.isEmpty()) {
            return false;
        }
        for (JingLabelInfo info : infos) {
            // Both fields must match; a hit on label id alone with a different machine type does
            // not count.
            if (info.getLabelId().equals(labelInfo.getLabelId()) &&
                    info.getMachineType().equals(labelInfo.getMachineType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据putType 获取到标签列表
     */
    public static List<JingLabelInfo> checkTemplateLabelsOnlyByMatch(List<JingLabelInfo> infos, String putType) {
        List<JingLabelInfo> list = new ArrayList<>();
        // infos must be non-null here, unlike in checkContainTemplateLabel.
        for (JingLabelInfo info : infos) {
            // Substring match, not equality: putType "B1" also keeps machine type "B10"; labels
            // with a null or empty machine type are skipped.
            if (!TextUtils.isEmpty(info.getMachineType()) && info.getMachineType().contains(putType)) {
                list.add(info);
            }
        }
        return list;
    }
}
