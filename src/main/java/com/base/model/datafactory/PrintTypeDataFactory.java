/*
 * Holds the printer machine types in a single process-wide instance and matches device names
 * against their serial-number prefixes. loadPrintTypeList fills resultList from the server when
 * online, storing the list as JSON in SharedPreferences only when it differs from what is saved.
 * Offline it reads that JSON instead, or falls back to five built-in types. Every lookup reads
 * resultList, so lookups return -1, null or their fallback values until a load has set it, and the
 * online path sets it only when the response arrives.
 */
package com.base.model.datafactory;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.factory.AppMainFactory;
import com.base.model.http.repository.AppHttpRepository;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.utils.GsonUtils;
import com.base.model.utils.NetWorkUtils;
import com.base.model.utils.SharedPreferencesHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 用于对打印机类型的工厂管理
 */
public class PrintTypeDataFactory {

    /**
     * Created eagerly with the private constructor, so get() always returns this one instance.
     */
    private final static PrintTypeDataFactory factory = new PrintTypeDataFactory();
    private final static String SHARE_NAME = "print_type_info";
    private final static String SHARE_KEY = "print_type_key";
    /**
     * Only P31 and P51 carry a prefix, so name lookups against these defaults can match only those
     * two; none sets imageUrl, so findPrintImageUrl gives "" for them.
     */
    private List<PrintTypeData> defaultLocal = new ArrayList<>();
    /**
     * Null until a load succeeds; each successful load replaces the whole list.
     */
    private List<PrintTypeData> resultList = null;

    private PrintTypeDataFactory() {
        defaultLocal.add(new PrintTypeData("1", "P1", null, "0"));
        defaultLocal.add(new PrintTypeData("2", "P20", null, "0"));
        defaultLocal.add(new PrintTypeData("3", "P31", "P31", "0"));
        defaultLocal.add(new PrintTypeData("4", "P51", "P51", "0"));
        defaultLocal.add(new PrintTypeData("5", "D50", null, "0"));
    }

    public static PrintTypeDataFactory get() {
        return factory;
    }

    /**
     * When the network is available, context must be a FragmentActivity because of the cast below;
     * the offline path accepts any context. A failed online request leaves resultList unchanged
     * and does not read the cache.
     */
    public void loadPrintTypeList(Context context) {
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            //读取本地缓存
            resultList = readLocalData();
        } else {
            // ViewModelProvider returns the same view model for the same activity, so repeated
            // loads in one activity share it.
            request(new ViewModelProvider((FragmentActivity) context, AppMainFactory.getInstance())
                            .get(PrintTypeViewModel.class),
                    resultList -> {
                        if (resultList != null) {
                            this.resultList = resultList;
                            //存储
                            String localStr = SharedPreferencesHelper.get().read(SHARE_NAME, SHARE_KEY);
                            String sourceStr = GsonUtils.toJson(this.resultList);
                            // Comparing the JSON strings skips a write when the server list
                            // matches what is already stored.
                            if (TextUtils.isEmpty(localStr) || !localStr.equals(sourceStr)) {
                                SharedPreferencesHelper.get().save(SHARE_NAME, SHARE_KEY, sourceStr);
                            }
                        }
                    });

        }
    }

    /**
     * Returns the stored list itself, so callers see later replacements only by calling this
     * again.
     */
    public List<PrintTypeData> getPrintTypes() {
        return resultList;
    }

    /**
     * Index in getPrintTypes() of the machine type whose serial-number prefix is prefix
     * (case-insensitive); -1 when there is none.
     */
    public int findPrintPositionByPrefix(String prefix) {
        if (resultList == null || TextUtils.isEmpty(prefix)) {
            return -1;
        }
        for (int i = 0; i < resultList.size(); i++) {
            String itemPrefix = resultList.get(i).getSerialNumberPrefix();
            if (itemPrefix != null && itemPrefix.equalsIgnoreCase(prefix)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The machine type whose serial-number prefix starts deviceName (case-insensitive); the longest
     * matching prefix wins, so "P31S-1" picks "P31S" over "P31". Null when none matches.
     */
    private PrintTypeData findPrintTypeByDeviceName(String deviceName) {
        if (resultList == null || TextUtils.isEmpty(deviceName)) {
            return null;
        }
        // Locale.US uppercasing keeps the match independent of the device language, such as the
        // Turkish dotted and dotless i.
        String name = deviceName.toUpperCase(Locale.US);
        PrintTypeData found = null;
        for (PrintTypeData data : resultList) {
            String prefix = data.getSerialNumberPrefix();
            // found always has a non-empty prefix, so reading its length here cannot meet a null.
            if (!TextUtils.isEmpty(prefix) && name.startsWith(prefix.toUpperCase(Locale.US))
                    && (found == null || prefix.length() > found.getSerialNumberPrefix().length())) {
                found = data;
            }
        }
        return found;
    }

    /**
     * The model prefix of the printer named printerName, e.g. "L40" for "L40-2A1F"; the name
     * itself when no machine type matches.
     */
    public String findPrintPrefix(String printerName) {
        PrintTypeData data = findPrintTypeByDeviceName(printerName);
        // A null printerName gives "" rather than null.
        return data != null ? data.getSerialNumberPrefix() : (printerName == null ? "" : printerName);
    }

    /**
     * The picture of the printer model named deviceName; "" when the model or its picture is unknown.
     */
    public String findPrintImageUrl(String deviceName) {
        PrintTypeData data = findPrintTypeByDeviceName(deviceName);
        return data == null || data.getImageUrl() == null ? "" : data.getImageUrl();
    }

    /**
     * The cache holds the bare list, as loadPrintTypeList saves it, not a wrapped response.
     */
    private List<PrintTypeData> readLocalData() {
        String localStr = SharedPreferencesHelper.get().read(SHARE_NAME, SHARE_KEY);
        if (!TextUtils.isEmpty(localStr)) {
            //缓存中存的是列表本身
            return GsonUtils.fromJson(localStr, new TypeToken<List<PrintTypeData>>() {
            }.getType());
        } else {
            // The defaults object itself is returned, so changes made through getPrintTypes()
            // would change the defaults too.
            return defaultLocal;
        }
    }

    private void request(BaseViewModel<AppHttpRepository> view_model, OnResponseCallback callback) {
        try {
            HttpCallRequest.getInstance().callRequest(view_model.model.queryPrintTypeList()
                    , new HttpCallBack<JingBaseResponse<List<PrintTypeData>>>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onEnd() {
                        }

                        @Override
                        public void onSuccess(JingBaseResponse<List<PrintTypeData>> listJingBaseResponse) {
                            if (callback != null) {
                                callback.onResult(listJingBaseResponse.getData());
                            }
                        }

                        @Override
                        public void onFailed() {
                            if (callback != null) {
                                callback.onResult(null);
                            }
                        }

                        @Override
                        public void onError() {
                            if (callback != null) {
                                callback.onResult(null);
                            }
                        }
                    }, view_model);
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the other paths there is no null check; loadPrintTypeList always passes a
            // callback.
            callback.onResult(null);
        }
    }

    public interface OnResponseCallback {
        void onResult(List<PrintTypeData> printTypeList);
    }

    /**
     * A concrete subclass so that ViewModelProvider and AppMainFactory can create the view model
     * by class.
     */
    public static class PrintTypeViewModel extends BaseViewModel<AppHttpRepository> {
        public PrintTypeViewModel(Application application, AppHttpRepository model) {
            super(application, model);
        }
    }

    /**
     * 用于与服务器同步的打印机类型数据
     */
    public static class PrintTypeData {

        /**
         * imageUrl is left null here, so only server-supplied types carry a picture.
         */
        public PrintTypeData(String typeId, String typeName, String serialNumberPrefix, String consumableMatchStatus) {
            this.typeId = typeId;
            this.typeName = typeName;
            this.serialNumberPrefix = serialNumberPrefix;
            this.consumableMatchStatus = consumableMatchStatus;
        }

        public PrintTypeData() {
        }

        /**
         * 类型ID
         */
        private String typeId;

        /**
         * 类型名称
         */
        private String typeName;

        /**
         * sn前缀
         */
        private String serialNumberPrefix;

        /**
         * 匹配模式
         */
        private String consumableMatchStatus;

        /**
         * 机型图片地址
         */
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getSerialNumberPrefix() {
            return serialNumberPrefix;
        }

        public void setSerialNumberPrefix(String serialNumberPrefix) {
            this.serialNumberPrefix = serialNumberPrefix;
        }

        public String getConsumableMatchStatus() {
            return consumableMatchStatus;
        }

        public void setConsumableMatchStatus(String consumableMatchStatus) {
            this.consumableMatchStatus = consumableMatchStatus;
        }
    }
}
