package com.milavel.enumdata;

/**
 * Stages of a firmware upgrade reported to Pos.OTAProgressListener.
 */
public enum OTAStateEnum {
    OTA_Start,
    OTA_Upgrading,
    OTA_Success,
    OTA_Failed
}
