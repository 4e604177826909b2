/*
 * Fetches firmware update information and firmware package bodies from the backend, and keeps the
 * latest version answer in a process-wide singleton. requestVersion sends the printer's machine
 * type, firmware version, hardware version and SN through HttpRepository, and replies through
 * OnVersionCallback. requestVersionPackage downloads a URL and passes the raw ResponseBody to
 * OnPackageCallback. Both create a new BaseViewModel for each call and give it to HttpCallRequest
 * with the callback. Failure and error both come back as null, so callers only need to test for
 * null.
 */
package com.ixvodor.wewinprinterprofessional.activities.device;

import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import okhttp3.ResponseBody;

public class FirmwareDataFactory {
    /**
     * volatile makes the double-checked locking in get() safe, so no thread sees a partly built
     * instance.
     */
    private static volatile FirmwareDataFactory instance;
    /**
     * Written only in requestVersion's onSuccess; onFailed and onError leave it unchanged, so
     * after a failed call it still holds the previous answer.
     */
    private FirmwareData fileData;

    private FirmwareDataFactory() {}

    /**
     * The lock is taken only while the instance is still null; the second null check stops two
     * threads that both passed the first check from creating two instances.
     */
    public static FirmwareDataFactory get() {
        if (instance == null) {
            synchronized (FirmwareDataFactory.class) {
                if (instance == null) {
                    instance = new FirmwareDataFactory();
                }
            }
        }
        return instance;
    }

    public void requestVersion(String machineType, String firmwareVersion, String hardwareVersion, String sn, OnVersionCallback callback) {
        BaseViewModel viewModel = new BaseViewModel(BaseApplication.getInstance(), HttpRepository.getInstance());
        HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().firmwareVersion(machineType, firmwareVersion, hardwareVersion, sn), new HttpCallBack<JingBaseResponse<FirmwareData>>() {
            @Override
            public void onFailed() {
                if (callback != null) {
                    callback.onVersion(null);
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onVersion(null);
                }
            }

            @Override
            public void onSuccess(JingBaseResponse<FirmwareData> bean) {
                FirmwareData data = null;
                // A null or not-ok response is treated like a failure and yields null data.
                if (bean != null && bean.isOk()) {
                    data = bean.getData();
                }
                // A not-ok response sets this to null, unlike onFailed and onError, which keep the
                // old value.
                fileData = data;
                if (callback != null) {
                    callback.onVersion(data);
                }
            }

            @Override
            public void onEnd() {}

            @Override
            public void onStart() {}
        }, viewModel);
    }

    /**
     * The body is handed over as is; as with any OkHttp ResponseBody, the receiver reads it once
     * and must close it.
     */
    public void requestVersionPackage(String url, OnPackageCallback callback) {
        BaseViewModel viewModel = new BaseViewModel(BaseApplication.getInstance(), HttpRepository.getInstance());
        HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().getVersionPackage(url), new HttpCallBack<ResponseBody>() {
            @Override
            public void onFailed() {
                if (callback != null) {
                    callback.onPackage(null);
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onPackage(null);
                }
            }

            @Override
            public void onSuccess(ResponseBody bean) {
                if (callback != null) {
                    callback.onPackage(bean);
                }
            }

            @Override
            public void onEnd() {}

            @Override
            public void onStart() {}
        }, viewModel);
    }

    public interface OnVersionCallback {
        void onVersion(FirmwareData data);
    }

    public interface OnPackageCallback {
        void onPackage(ResponseBody body);
    }

    /**
     * Returns null before any successful version request and after a not-ok response.
     */
    public FirmwareData getFileData() {
        return fileData;
    }

    /**
    {
        "firmwareId": int, 固件程序ID
        "hardwareVersionNum": String, 硬件版本号
        "firmwareVersionNum": String, 固件版本号
        "machineType": int, 设备品类
        "resourceUrl": String, 固件程序下载地址
        "sn": String, 机器SN码
        "desc": String, 版本描述
    }
    */
    public static class FirmwareData {
        private int firmwareId;
        private String hardwareVersionNum;
        private String firmwareVersionNum;
        private int machineType;
        private String resourceUrl;
        private String sn;
        private String desc;

        public int getFirmwareId() {
            return firmwareId;
        }

        public void setFirmwareId(int firmwareId) {
            this.firmwareId = firmwareId;
        }

        public String getHardwareVersionNum() {
            return hardwareVersionNum;
        }

        public void setHardwareVersionNum(String hardwareVersionNum) {
            this.hardwareVersionNum = hardwareVersionNum;
        }

        public String getFirmwareVersionNum() {
            return firmwareVersionNum;
        }

        public void setFirmwareVersionNum(String firmwareVersionNum) {
            this.firmwareVersionNum = firmwareVersionNum;
        }

        public int getMachineType() {
            return machineType;
        }

        public void setMachineType(int machineType) {
            this.machineType = machineType;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

    }

}
