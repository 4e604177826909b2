/*
 * Runs a printer search screen. It is built from a ViewPager that holds one Bluetooth search
 * fragment, plus a tab strip, and it is fed by the launching intent and by the shared connection
 * state in BaseApplication.operateApi. receiveIntent turns a saved device from the intent, plus
 * the current Wi-Fi network when it looks like a printer, into a DeviceParams list for the
 * fragment of the current tab. The connection callbacks either close the screen after a connect
 * started here succeeds, or rebuild the intent from the connected printer so the matching tab
 * shows it. The status callback turns printer status codes and battery level into up to two
 * five-line error blocks and battery and label text. A scan result can connect to the first listed
 * network printer and fall back to the second.
 */
package com.ixvodor.wewinprinterprofessional.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.model.utils.NetWorkUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.fragments.BaseFragment;
import com.ixvodor.wewinprinterprofessional.activities.fragments.SearchBluetoothFragment;
import com.ixvodor.wewinprinterprofessional.activities.fragments.struct.DeviceParams;
import com.ixvodor.wewinprinterprofessional.activities.problem.ProblemActivity;
import com.ixvodor.wewinprinterprofessional.helper.SerializableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on BaseActivity, whose connect helpers, getShareData, myHandler, context and
 * isAutoConnecting are used here, and overrides its updateConnectUIThread and
 * updateControlsUIThread callbacks.
 */
public class searchDeviceViewPagerActivity extends BaseActivity {

    /**
     * Intent that receiveIntent last read. onResume compares getIntent() with it by reference to
     * detect a replacement intent, and onPause puts it back with setIntent.
     */
    private Intent tempIntent;
    private ViewPager viewPager;

    /**
     * Set to true just before this activity starts a network connect. updateConnectUIThread reads
     * it and clears it to decide whether to close the screen once the connection is up.
     */
    public boolean isConnectingPrinterByThisActivity = false;
    /**
     * These request codes double as ViewPager page indexes and searchType values: 0 is Bluetooth,
     * 1 is Wi-Fi and 2 is network. Only index 0 has a fragment, so getBaseFragment returns null
     * for 1 and 2.
     */
    private static final int REQUEST_BLUETOOTH_SEARCH = 0;
    private static final int REQUEST_WIFI_SEARCH = 1;
    private static final int REQUEST_NETWORK_SEARCH = 2;
    /**
     * searchType is the tab currently chosen. initSearchType is the tab the intent asked for,
     * after receiveIntent has mapped the incoming code onto one of the constants above.
     */
    private int searchType = REQUEST_BLUETOOTH_SEARCH;//默认0
    private int initSearchType = REQUEST_BLUETOOTH_SEARCH;

    /**
     * Last status and battery level drawn into the error panel. The value -1 means nothing has
     * been drawn, so the next report is never dropped as a repeat. Both are reset in onPause and
     * whenever CheckConnect finds no connection.
     */
    private int tempPrinterElectricity = -1,tempPrinterStatus = -1;
    private LinearLayout connectLinearLayout;
    private LinearLayout errorLinearLayout;
    private TextView errorTextView1,errorTextView2,errorTextView3,errorTextView4,errorTextView5;
    private TextView errorTextView6,errorTextView7,errorTextView8,errorTextView9,errorTextView10;
    private TextView printerLabelTextView,printerBatteryTextView;

    private SearchBluetoothFragment searchBluetoothFragment;
    /**
     * Becomes true once the user picks a tab by swiping or clicking. While it is true,
     * setSearchType ignores calls that do not come from the user. onPause clears it.
     */
    private boolean isScrolledViewPager = false;

    /**
     * A call with isFormUser false, from receiveIntent, is dropped after the user has chosen a
     * tab. Calls with true, from tab changes and CheckConnect, always apply.
     */
    public void setSearchType(int type,boolean isFormUser) {
        if(isScrolledViewPager && !isFormUser){
            return;
        }
        searchType = type;
    }

    public void setInitSearchType(int type) {
        initSearchType = type;
    }

    public void setScrolledViewPager(boolean value) {
        isScrolledViewPager = value;
    }

    /**
     * Request code of the scan screen whose result onActivityResult handles.
     */
    public static final int REQUEST_SCAN_CODE = 221;

    /**
     * Expects the "scanResult" extra to hold a JSON array of objects with sn, ip and port. It
     * connects to the first entry at once. A one-shot timer then waits for that connect to finish
     * and, if no connection came of it, tries the second entry. A null result, an empty array or
     * missing keys all show the connectErrorMessage5 toast instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_SCAN_CODE){
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if(data.hasExtra("scanResult")){
                        String scanResult = data.getStringExtra("scanResult");//获取扫描结果
                        if(scanResult == null){
                            DialogUtils.ToastMessage(getString(R.string.connectErrorMessage5),searchDeviceViewPagerActivity.this);
                            return;
                        }
                        try {
                            //此数据会给出多台打印机信息，先连接第一台，失败后再尝试第二台
                            final JSONArray jo = new JSONArray(scanResult);
                            // An empty array such as "[]" ends here with the toast, and no connect
                            // is attempted.
                            if(jo.length() <= 0){
                                DialogUtils.ToastMessage(getString(R.string.connectErrorMessage5),searchDeviceViewPagerActivity.this);
                                return;
                            }
                            // getString and getInt throw JSONException when sn, ip or port is
                            // missing, which lands in the catch below.
                            JSONObject object = jo.getJSONObject(0);
                            String sn = object.getString("sn");//获取打印机名称
                            String ip = object.getString("ip");//获取打印机连接地址
                            int port = object.getInt("port");//端口号
                            // The flag is set before connecting, so updateConnectUIThread treats
                            // the connection that follows as started here and closes the screen
                            // once it holds.
                            isConnectingPrinterByThisActivity = true;
                            // The last argument is false only for this first attempt. The fallback
                            // attempt below and the public ConnectPrinterByNetwork pass true.
                            connectPrinterByNetwork(sn,ip,port,false);
                            Timer timer=new Timer();
                            TimerTask task =new TimerTask(){
                                public void run() {
                                    // Cancelling inside run stops the timer after this single
                                    // execution. The polling below still runs on the timer's
                                    // thread.
                                    timer.cancel();
                                    // Checks isConnecting every 200 ms until the first attempt has
                                    // ended. The loop has no time limit, so it waits for as long
                                    // as the connect takes.
                                    while (true){
                                        if(!BaseApplication.operateApi.isConnecting()){
                                            break;
                                        }
                                        try {
                                            Thread.sleep(200);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // If the first entry connected, the fallback is not needed.
                                    if(BaseApplication.operateApi.isConnected()){
                                        return;
                                    }
                                    // A one-entry array gets the failure toast, posted to the UI
                                    // thread. With two or more entries only the second is tried,
                                    // and later ones are ignored.
                                    if(jo.length() <= 1){
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                DialogUtils.ToastMessage(getString(R.string.connectErrorMessage5),searchDeviceViewPagerActivity.this);
                                            }
                                        });
                                        return;
                                    }

                                    try {
                                        // Second attempt. Its outcome is reported only through the
                                        // normal connection callbacks, with no further polling
                                        // here.
                                        JSONObject object = jo.getJSONObject(1);
                                        String sn = object.getString("sn");//获取打印机名称
                                        String ip = object.getString("ip");//获取打印机连接地址
                                        int port = object.getInt("port");//端口号
                                        connectPrinterByNetwork(sn,ip,port,true);
                                    } catch (JSONException e) {
                                        System.out.println("获取打印机对象失败，原因"+e.getMessage());
                                        DialogUtils.ToastMessage(getString(R.string.connectErrorMessage5),searchDeviceViewPagerActivity.this);
                                        return;
                                    }
                                }
                            };
                            // The first isConnecting check runs 100 ms after the connect call
                            // above.
                            timer.schedule(task,100);
                        }
                        catch (JSONException e) {
                            System.out.println("获取打印机对象失败，原因"+e.getMessage());
                            DialogUtils.ToastMessage(getString(R.string.connectErrorMessage5),searchDeviceViewPagerActivity.this);
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_viewpager);
        // initViews must run first because it fills the fragments list. receiveIntent looks up its
        // target fragment there and would find none in an empty list.
        initViews();
        receiveIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is a reference comparison. onPause restores tempIntent, so a resume without a new
        // intent skips the refresh. If receiveIntent returned early and tempIntent stayed null,
        // every resume refreshes.
        if(getIntent() != tempIntent){
            refreshViews();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the cache makes the first status report after resuming redraw the panel, even
        // if the values have not changed.
        tempPrinterStatus = -1;
        tempPrinterElectricity = -1;
        // Any scan still running is stopped when the screen leaves the foreground.
        doStopSearchDevices();
        // Undoes any intent set by CheckConnect while this activity was in front. An intent
        // delivered later through onNewIntent will then differ from tempIntent on resume and
        // trigger a refresh.
        setIntent(tempIntent);
        // Clears the user's tab lock so the next intent can choose the tab again.
        setScrolledViewPager(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stores the intent. onResume notices that it differs from tempIntent and calls
        // refreshViews.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog still open through DialogUtils when the screen goes away.
        DialogUtils.closeDialog();
    }

    /**
     * Wires the back and help buttons, creates the single Bluetooth fragment, and builds a pager
     * and a MagicIndicator tab strip that both take their titles and count from faceNames.
     */
    private void initViews(){
        // 返回键
        ImageButton backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //连接故障帮助按钮
        Button connectHelperButton = findViewById(R.id.connectHelperButton);
        connectHelperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(searchDeviceViewPagerActivity.this, ProblemActivity.class);
                startActivity(intent);
            }
        });

        searchBluetoothFragment = new SearchBluetoothFragment();

        // Titles are matched to pages by index, so faceNames and fragments must be kept in the
        // same order and at the same length.
        List<String> faceNames =  new ArrayList<String>();
        faceNames.add(getString(R.string.connect_bt));

        // Clearing first makes the list hold exactly the pages added here.
        fragments.clear();
        fragments.add(searchBluetoothFragment);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // A limit equal to the page count (here 1) keeps every page alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return faceNames.get(position);
            }

            // Returning POSITION_NONE makes every page be rebuilt whenever the adapter is told its
            // data changed.
            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Treats a page change as a user choice: it records the tab, locks it, stops scanning
            // and reloads the list for the new tab.
            @Override
            public void onPageSelected(int position) {
                // When refreshViews calls setCurrentItem(searchType), the position equals
                // searchType, so this returns instead of calling refreshViews again.
                if(position == searchType){
                    return;
                }
                // The type and the lock are set before refreshViews, so the receiveIntent call
                // inside it cannot pull the pager back to the tab the intent asked for.
                setSearchType(position,true);
                setScrolledViewPager(true);
                doStopSearchDevices();
                refreshViews();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //初始化magic_indicator
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the tab titles share the strip width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return faceNames.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title switches its text color and background only on select and deselect,
                // with no fade while scrolling.
                CustomColorTransitionPagerTitleView colorTransitionPagerTitleView = new CustomColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setSelectedBackground(R.drawable.search_viewpager_tab_selected_selector);
                colorTransitionPagerTitleView.setSelectedTextColor(ContextCompat.getColor(context, R.color.white));
                colorTransitionPagerTitleView.setNormalTextColor(ContextCompat.getColor(context, R.color.template_save_color));
                colorTransitionPagerTitleView.setNormalBackground(R.color.transparent);
                colorTransitionPagerTitleView.setText(faceNames.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                // A click on a tab stops any scan, moves the pager, and records the tab as a user
                // choice so later intent handling leaves it alone.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doStopSearchDevices();
                        viewPager.setCurrentItem(index);
                        setSearchType(index,true);
                        setScrolledViewPager(true);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_NORMAL);
                // A zero-height, transparent line hides the indicator. Selection shows only
                // through the title view's colors and background.
                indicator.setLineHeight(0);
                indicator.setColors(ContextCompat.getColor(context, R.color.transparent));
                indicator.setRoundRadius(10);

                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards pager scroll and selection events to the strip, which then calls
        // onSelected and onDeselected on the title views.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // searchType is still 0 here, so the Bluetooth page is shown first.
        viewPager.setCurrentItem(searchType);
    }

    /**
     * Re-reads the current intent, which may move searchType, and then moves the pager to the
     * resulting tab.
     */
    private void refreshViews(){
        receiveIntent();
        viewPager.setCurrentItem(searchType);
    }

    /**
     * doStopSearch is only called while a scan is actually running.
     */
    private void doStopSearchDevices(){
        //检查是否正在搜索设备，是则停止搜索
        if(BaseApplication.operateApi.isScanning()){
            BaseApplication.operateApi.doStopSearch();
        }
    }

    /**
     * Does nothing until the shared value firstShowAppIntro equals "1". It reads isSavedPrinter, a
     * searchType code and the first deviceList entry, builds a DeviceParams for that device, and
     * marks it connected when its name matches the connected printer. It keeps the device only if
     * the current tab is the one requested, adds the Wi-Fi entry, and hands the list to the
     * fragment of the current tab. Last, it asks for the requested tab as a non-user change.
     */
    private void receiveIntent(){
        if(!("1".equals(getShareData(ShareKeyName.firstShowAppIntro)))){
            return;
        }
        Bundle bundle;
        Intent intent = getIntent();
        // The intent is remembered here, before any extras are read, and onResume and onPause
        // compare against it.
        tempIntent = intent;
        boolean isSavedPrinter = false;
        List<SerializableMap> conf = null;
        SerializableMap device = null;
        if(intent != null)
            bundle = intent.getExtras();
        else
            bundle = null;
        if(bundle != null && bundle.containsKey("isSavedPrinter"))
            isSavedPrinter = bundle.getBoolean("isSavedPrinter");
        // Without a "searchType" extra, initSearchType keeps whatever value it had before.
        if(intent != null && intent.hasExtra("searchType")) {
            setInitSearchType(intent.getIntExtra("searchType", 0));
        }
        // The cast assumes the extra is an ArrayList of SerializableMap, which is the form
        // CheckConnect builds.
        if(bundle != null && bundle.containsKey("deviceList"))
            conf = (ArrayList<SerializableMap>)bundle.get("deviceList");
        List<DeviceParams> deviceParamsList = new ArrayList<>();
        if(conf!=null) {
            // Only the first device in the list is used, and any others are ignored.
            if(conf.size() > 0){
                device = conf.get(0);
            }
        }
        if(device != null){
            Object deviceNameTemp = device.getMap().get("deviceName");
            Object deviceAddressTemp = device.getMap().get("deviceAddress");
            Object devicePortTemp = device.getMap().get("devicePort");
            // Missing keys become empty strings and present values are trimmed, so the name checks
            // further down compare trimmed text.
            String deviceName = deviceNameTemp==null?"":deviceNameTemp.toString().trim();
            String deviceAddress = deviceAddressTemp==null?"":deviceAddressTemp.toString().trim();
            String devicePort = devicePortTemp==null?"":devicePortTemp.toString().trim();
            DeviceParams deviceParams = new DeviceParams();
            deviceParams.isSavedPrinter = isSavedPrinter;
            deviceParams.deviceName = deviceName;
            deviceParams.deviceAddress = deviceAddress;
            // The port is parsed only when there is text. A non-numeric port throws
            // NumberFormatException out of this method.
            if(!TextUtils.isEmpty(devicePort))
                deviceParams.devicePort = Integer.parseInt(devicePort);
            //传入的连接类型：1=蓝牙BLE，2=WIFI，3=网络，其余为蓝牙
            switch (initSearchType){
                // Incoming codes are rewritten into page indexes. For example, code 3 (network)
                // gives deviceType NETWORK and initSearchType 2, and code 1 (BLE) lands on the
                // Bluetooth page 0.
                case 1:
                    deviceParams.deviceType = DeviceParams.DeviceType.BLUETOOTH_BLE;
                    setInitSearchType(REQUEST_BLUETOOTH_SEARCH);
                    break;
                case 2:
                    deviceParams.deviceType = DeviceParams.DeviceType.WIFI;
                    setInitSearchType(REQUEST_WIFI_SEARCH);
                    break;
                case 3:
                    deviceParams.deviceType = DeviceParams.DeviceType.NETWORK;
                    setInitSearchType(REQUEST_NETWORK_SEARCH);
                    break;
                default:
                    deviceParams.deviceType = DeviceParams.DeviceType.BLUETOOTH;
                    setInitSearchType(REQUEST_BLUETOOTH_SEARCH);
                    break;
            }
            //判断是否与已连接的相同
            if(BaseApplication.operateApi.isConnected() && BaseApplication.operateApi.getPrinterName().trim().equals(deviceName)){
                // The connected printer's name is trimmed before being compared with the
                // already-trimmed deviceName.
                deviceParams.isConnected = true;
            }
            //对应调用时的标签和设备
            if(searchType == initSearchType)
                deviceParamsList.add(deviceParams);
        }

        //wifi特别处理======
        //查找当前连接WIFI是否是打印机
        String wifiSSID = NetWorkUtils.getWifiSSID(searchDeviceViewPagerActivity.this);
        // The Wi-Fi step runs even when the intent carried no device, so the current network can
        // appear on its own.
        deviceParamsList = initSavedWifiPrinterList(deviceParamsList,wifiSSID);
        //wifi特别处理======

        BaseFragment fragment = getBaseFragment(searchType);
        // For tabs 1 and 2 there is no fragment, and the list that was built is discarded.
        if(fragment != null){
            fragment.refreshListItems(deviceParamsList,searchDeviceViewPagerActivity.this);
            fragment.setDeviceParamsList(deviceParamsList);
        }
        // Ignored while the user's tab lock is set. Otherwise this switches searchType to the tab
        // the intent asked for.
        setSearchType(initSearchType,false);
    }

    /**
     * Appends an entry for the current Wi-Fi SSID when isValidatePrinter accepts it, unless the
     * printer is already connected over Wi-Fi under that name. If the first entry in the list has
     * the same name and is itself Wi-Fi, its isSavedPrinter flag carries over and the list is
     * cleared, so the SSID entry replaces it instead of duplicating it.
     */
    private List<DeviceParams> initSavedWifiPrinterList(List<DeviceParams> deviceParamsList,String wifiSSID) {
        if(deviceParamsList == null)
            deviceParamsList = new ArrayList<>();

        //已通过WIFI连接到该打印机时直接返回
        if(BaseApplication.operateApi.isConnected() && BaseApplication.operateApi.getPrinterName().trim().equals(wifiSSID.trim()) && BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.wifi){
            // Already connected over Wi-Fi to this SSID: the list comes back unchanged, with no
            // extra entry.
            return deviceParamsList;
        }
        if(isValidatePrinter(wifiSSID)) {
            DeviceParams deviceParams1 = new DeviceParams();
            deviceParams1.deviceName = wifiSSID;
            deviceParams1.deviceAddress = wifiSSID;
            deviceParams1.deviceType = DeviceParams.DeviceType.WIFI;
            // Marks the entry as the network the phone is on now, and not one taken from the
            // intent.
            deviceParams1.isCurrentNetworkName = true;
            if(deviceParamsList.size() > 0){
                DeviceParams deviceParams = deviceParamsList.get(0);
                if(deviceParams != null && deviceParams.deviceName.trim().equals(wifiSSID.trim())) {
                    if(deviceParams.deviceType == DeviceParams.DeviceType.WIFI) {
                        deviceParams1.isSavedPrinter = deviceParams.isSavedPrinter;
                        deviceParamsList.clear();
                    }
                    // deviceParams1 is always WIFI, so this holds only when the first entry was
                    // Wi-Fi too, which is the same case that cleared the list.
                    if(deviceParams1.deviceType == deviceParams.deviceType) {
                        deviceParams1.isConnected = BaseApplication.operateApi.isConnected();
                    }
                }
            }
            deviceParamsList.add(deviceParams1);
        }
        return deviceParamsList;
    }

    /**
     * Looks up the page at searchType in fragments. An index at or past the list size returns
     * null, and every caller checks for that.
     */
    private BaseFragment getBaseFragment(int searchType){
        if(searchType >= fragments.size())
            return null;
        return (BaseFragment)fragments.get(searchType);
    }

    /**
     * Pages in tab order. It is filled only in initViews, and index 0 is the Bluetooth search
     * fragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * When a connect started here has succeeded, this clears the flag and checks again after 500
     * ms. If the printer is still connected, the screen closes. If not, the current page searches
     * again when there is no intent, or the views refresh from the intent. In every other case
     * CheckConnect syncs the tab with whatever connection exists.
     */
    @Override
    public void updateConnectUIThread() {
        if(isConnectingPrinterByThisActivity && BaseApplication.operateApi.isConnected()) {
            isConnectingPrinterByThisActivity = false;
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!BaseApplication.operateApi.isConnected()){
                        if(getIntent() == null){
                            ((BaseFragment) fragments.get(viewPager.getCurrentItem())).doSearchDevices();
                        }
                        else
                            refreshViews();
                        return;
                    }
                    finish();
                }
            },500);
        }
        else
            CheckConnect();
    }

    /**
     * Runs on the UI thread and syncs the tab with the live connection. When disconnected it only
     * resets the cached status. When connected and the current tab does not match the connection
     * type, it clears the fragment's list, resets the cache, and replaces the intent with one
     * describing the connected printer as saved. It then sets searchType to that type's tab and
     * calls refreshViews.
     */
    private void CheckConnect(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseFragment fragment = getBaseFragment(searchType);
                    // With no fragment for the current tab, nothing is synced or refreshed.
                    if(fragment == null)
                        return;
                    if(!BaseApplication.operateApi.isConnected()){
                        tempPrinterElectricity = -1;
                        tempPrinterStatus = -1;
                    }
                    else{
                        // Without a stored printer name the method returns before refreshViews,
                        // leaving the view as it was.
                        if(BaseApplication.printerObject.get(BaseApplication.ixvodorPrinterObject.printerName) == null)
                            return;
                        String tempType = "";
                        if(BaseApplication.printerObject.get(BaseApplication.ixvodorPrinterObject.operatePrinterType) != null){
                            tempType = BaseApplication.printerObject.get(BaseApplication.ixvodorPrinterObject.operatePrinterType).toString().trim();
                        }
                        //连接类型：3=网络，2=WIFI，1=蓝牙BLE，0=蓝牙
                        int tempConnectType = 0;
                        // The stored type text becomes the code that receiveIntent understands.
                        // For example, "wifi" gives 2, which receiveIntent maps back to
                        // REQUEST_WIFI_SEARCH, 1. Unknown text gives 0, which means Bluetooth.
                        if(tempType.equals("network"))
                            tempConnectType = 3;
                        else if(tempType.equals("wifi"))
                            tempConnectType = 2;
                        else if(tempType.equals("bluetooth_ble"))
                            tempConnectType = 1;

                        // The tab is chosen from operateApi's enum, while the searchType extra
                        // comes from the string stored in printerObject.
                        ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType tempType1 = BaseApplication.operateApi.getOperatePrinterType();
                        if(tempType1 == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.wifi)
                        {
                            // A fresh Intent object differs from tempIntent, so refreshViews below
                            // and any later resume read the connected printer from it.
                            if(searchType != REQUEST_WIFI_SEARCH) {
                                fragment.removeListView();
                                tempPrinterElectricity = -1;
                                tempPrinterStatus = -1;
                                Intent intent = new Intent();
                                intent.putExtra("searchType", tempConnectType);
                                List<SerializableMap> conf = new ArrayList<>();
                                Map<String, Object> savedPrinter = new HashMap<>();
                                savedPrinter.put("deviceName", BaseApplication.printerObject.get(BaseApplication.ixvodorPrinterObject.printerName));
                                savedPrinter.put("deviceAddress", BaseApplication.printerObject.get(BaseApplication.ixvodorPrinterObject.printerAddress));
                                savedPrinter.put("devicePort", BaseApplication.printerObject.get(BaseApplication.ixvodorPrinterObject.printerPort));
                                SerializableMap savedPrinterMap = new SerializableMap();
                                savedPrinterMap.setMap(savedPrinter);
                                conf.add(savedPrinterMap);
                                intent.putExtra("deviceList", (ArrayList<SerializableMap>) conf);
                                intent.putExtra("isSavedPrinter", true);
                                setIntent(intent);
                            }
                            // This is a user-level change, so it applies even after the user has
                            // picked another tab.
                            setSearchType(REQUEST_WIFI_SEARCH,true);
                        }
                        if(tempType1 == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth
                                || tempType1 == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth_ble)
                        {
                            if(searchType != REQUEST_BLUETOOTH_SEARCH) {
                                fragment.removeListView();
                                tempPrinterElectricity = -1;
                                tempPrinterStatus = -1;
                                Intent intent = new Intent();
                                intent.putExtra("searchType", tempConnectType);
                                List<SerializableMap> conf = new ArrayList<>();
                                Map<String, Object> savedPrinter = new HashMap<>();
                                savedPrinter.put("deviceName", BaseApplication.printerObject.get(BaseApplication.ixvodorPrinterObject.printerName));
                                savedPrinter.put("deviceAddress", BaseApplication.printerObject.get(BaseApplication.ixvodorPrinterObject.printerAddress));
                                savedPrinter.put("devicePort", BaseApplication.printerObject.get(BaseApplication.ixvodorPrinterObject.printerPort));
                                SerializableMap savedPrinterMap = new SerializableMap();
                                savedPrinterMap.setMap(savedPrinter);
                                conf.add(savedPrinterMap);
                                intent.putExtra("deviceList", (ArrayList<SerializableMap>) conf);
                                intent.putExtra("isSavedPrinter", true);
                                setIntent(intent);
                            }
                            setSearchType(REQUEST_BLUETOOTH_SEARCH,true);
                        }
                        if(tempType1 == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.network)
                        {
                            if(searchType != REQUEST_NETWORK_SEARCH) {
                                fragment.removeListView();
                                tempPrinterElectricity = -1;
                                tempPrinterStatus = -1;
                                Intent intent = new Intent();
                                intent.putExtra("searchType", tempConnectType);
                                List<SerializableMap> conf = new ArrayList<>();
                                Map<String, Object> savedPrinter = new HashMap<>();
                                savedPrinter.put("deviceName", BaseApplication.printerObject.get(BaseApplication.ixvodorPrinterObject.printerName));
                                savedPrinter.put("deviceAddress", BaseApplication.printerObject.get(BaseApplication.ixvodorPrinterObject.printerAddress));
                                savedPrinter.put("devicePort", BaseApplication.printerObject.get(BaseApplication.ixvodorPrinterObject.printerPort));
                                SerializableMap savedPrinterMap = new SerializableMap();
                                savedPrinterMap.setMap(savedPrinter);
                                conf.add(savedPrinterMap);
                                intent.putExtra("deviceList", (ArrayList<SerializableMap>) conf);
                                intent.putExtra("isSavedPrinter", true);
                                setIntent(intent);
                            }
                            setSearchType(REQUEST_NETWORK_SEARCH,true);
                        }
                    }
                    // Runs for both outcomes, connected or not, so the pager and list always
                    // reflect the intent and searchType after the check.
                    refreshViews();
                }
                catch(Exception e){
                    // Any exception in the sync is printed and swallowed, leaving the screen as it
                    // was.
                    System.out.println("检查连接异常，原因："+e.getMessage());
                }
            }
        });
    }

    /**
     * Handles a status report. It returns when no fragment exists for initSearchType, when the map
     * is null, or when either status or battery is missing. If both are empty strings it only
     * attaches the disconnect handler. Otherwise it parses them, skips repeats and battery at or
     * below 0, updates the battery and label text, and fills the error panel.
     */
    @Override
    public void updateControlsUIThread(HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus,Object> value) {
        if(getBaseFragment(initSearchType) == null)
            return;
        if(value == null)
            return;
        Object printerStatusValue = value.get(ixvodorPrinterOperateAPI.OperateCheckStatus.printerStatus);
        Object printerElectricityValue = value.get(ixvodorPrinterOperateAPI.OperateCheckStatus.electricityPercent);
        if(printerStatusValue != null && printerElectricityValue != null) {
            String printerStatus = printerStatusValue.toString();
            String printerElectricity = printerElectricityValue.toString();
            // Both empty: the connect row gets its click handler, and the panel and the cache are
            // left untouched.
            if(printerStatus.isEmpty() && printerElectricity.isEmpty()){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        connectLinearLayout = findViewById(R.id.linearlayout_connect);
                        if(connectLinearLayout != null){
                            connectLinearLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Clicks do nothing while disconnected. For Bluetooth types,
                                    // confirming runs doPreSearch and cancelling runs
                                    // updateConnectUIThread again.
                                    if(BaseApplication.operateApi.isConnected()) {
                                        if(BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth
                                                || BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth_ble
                                        ){
                                            BasePopupView dialog = new XPopup.Builder(searchDeviceViewPagerActivity.this)
                                                    .dismissOnTouchOutside(false)
                                                    .asConfirm(getString(R.string.alertTitleString), getString(R.string.disconnect_bluetooth), getString(R.string.cancelbtn), getString(R.string.confirmbtn),
                                                            new OnConfirmListener() {
                                                                @Override
                                                                public void onConfirm() {
                                                                    searchBluetoothFragment.doPreSearch();
                                                                }
                                                            }, new OnCancelListener() {
                                                                @Override
                                                                public void onCancel() {
                                                                    LogUtils.i("click this lation1");
                                                                    updateConnectUIThread();
                                                                }
                                                            },false, R.layout.dialog_change_model);
                                            ((Button)dialog.getPopupContentView().findViewById(R.id.tv_confirm)).setTextColor(getResources().getColor(R.color.danger));
                                            dialog.show();
                                        }
                                        else if(BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.wifi){
                                            BasePopupView dialog = new XPopup.Builder(searchDeviceViewPagerActivity.this.context)
                                                    .dismissOnTouchOutside(false)
                                                    .asConfirm(getString(R.string.alertTitleString), getString(R.string.disconnect_wifi), getString(R.string.cancelbtn), getString(R.string.confirmbtn),
                                                            new OnConfirmListener() {
                                                                @Override
                                                                public void onConfirm() {
                                                                }
                                                            }, new OnCancelListener() {
                                                                @Override
                                                                public void onCancel() {
                                                                    updateConnectUIThread();
                                                                }
                                                            },false, R.layout.dialog_change_model);
                                            ((Button)dialog.getPopupContentView().findViewById(R.id.tv_confirm)).setTextColor(getResources().getColor(R.color.danger));
                                            dialog.show();
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
                return;
            }
            // These locals shadow the cache fields, and "this." below refers to the fields.
            final int tempPrinterStatus;
            final int tempPrinterElectricity;
            // An empty status counts as 0 and an empty battery as 100. For example, status "" with
            // battery "35" gives 0 and 35. Non-numeric text throws NumberFormatException.
            if(!printerStatus.isEmpty()){
                tempPrinterStatus = Integer.parseInt(printerStatus);
            }
            else{
                tempPrinterStatus = 0;
            }
            if(!printerElectricity.isEmpty()) {
                tempPrinterElectricity = Integer.parseInt(printerElectricity);
            }
            else{
                tempPrinterElectricity = 100;
            }

            // The same status and battery as last drawn means the report is dropped, with no UI
            // work.
            if(this.tempPrinterElectricity == tempPrinterElectricity && this.tempPrinterStatus == tempPrinterStatus)
                return;
            // Battery at or below 0 is dropped before caching, so an identical later report is
            // still processed.
            if(tempPrinterElectricity <= 0)
                return;
            this.tempPrinterElectricity = tempPrinterElectricity;
            this.tempPrinterStatus = tempPrinterStatus;

            // Lowercasing with Locale.US makes the prefix checks, such as "p30" and "cp50", ignore
            // case whatever the device locale is.
            String printerName = BaseApplication.operateApi.getPrinterName().toLowerCase(Locale.US);
            // Reads label type, remaining and total label counts, charging flag and battery, with
            // a missing or empty value becoming "0". It then posts initP30PrinterParams. Battery
            // is read again here, so an empty value shows as 0 even though the panel logic used
            // 100.
            if(BaseApplication.operateApi.getPrinterName().toLowerCase(Locale.US).startsWith("p30")){
                String printerLabelTypeText = "";
                String labelLeftCountText = "0";
                String labelTotalCountText = "0";
                String ischargingText = "0";
                final String printerLabelType;
                final int tempLabelLeftCount;
                final int tempLabelTotalCount;
                final int tempIsCharging;
                final int tempPrinterBattery;
                Object printerLabelTypeValue = value.get(ixvodorPrinterOperateAPI.OperateCheckStatus.labelTypeNumber);
                if(printerLabelTypeValue != null){
                    printerLabelTypeText = printerLabelTypeValue.toString();
                }
                Object labelLeftCountValue = value.get(ixvodorPrinterOperateAPI.OperateCheckStatus.labelRemainingCount);
                if(labelLeftCountValue != null){
                    labelLeftCountText = labelLeftCountValue.toString();
                }
                if(labelLeftCountText.isEmpty())
                    labelLeftCountText = "0";
                Object labelTotalCountValue = value.get(ixvodorPrinterOperateAPI.OperateCheckStatus.labelTotalCount);
                if(labelTotalCountValue != null){
                    labelTotalCountText = labelTotalCountValue.toString();
                }
                if(labelTotalCountText.isEmpty())
                    labelTotalCountText = "0";
                Object ischargingValue = value.get(ixvodorPrinterOperateAPI.OperateCheckStatus.isCharging);
                if(ischargingValue != null){
                    ischargingText = ischargingValue.toString();
                }
                if(ischargingText.isEmpty())
                    ischargingText = "0";
                String printerBatteryText = "0";
                Object printerBatteryValue = value.get(ixvodorPrinterOperateAPI.OperateCheckStatus.electricityPercent);
                if(printerBatteryValue != null){
                    printerBatteryText = printerBatteryValue.toString();
                }
                if(printerBatteryText.isEmpty())
                    printerBatteryText = "0";
                printerLabelType = printerLabelTypeText;
                tempLabelLeftCount = Integer.parseInt(labelLeftCountText);
                tempLabelTotalCount = Integer.parseInt(labelTotalCountText);
                tempIsCharging = Integer.parseInt(ischargingText);
                tempPrinterBattery = Integer.parseInt(printerBatteryText);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initP30PrinterParams(printerLabelType,tempPrinterBattery,tempLabelLeftCount,tempLabelTotalCount,tempIsCharging);
                    }
                });
            }

            // Same parsing as above but with the label length keys instead of count keys. The two
            // checks are separate ifs, so a name passing both runs both updates.
            if(isNewProtocolPrinter(BaseApplication.operateApi.getPrinterName())) {
                final String printerLabelType;
                final int tempIsCharging;
                final int tempPrinterBattery;
                final int tempLabelLeftCount;
                final int tempLabelTotalCount;

                String printerLabelTypeText = "";
                String labelLeftCountText = "0";
                String labelTotalCountText = "0";
                String ischargingText = "0";
                Object printerLabelTypeValue = value.get(ixvodorPrinterOperateAPI.OperateCheckStatus.labelTypeNumber);
                if (printerLabelTypeValue != null) {
                    printerLabelTypeText = printerLabelTypeValue.toString();
                }
                Object ischargingValue = value.get(ixvodorPrinterOperateAPI.OperateCheckStatus.isCharging);
                if (ischargingValue != null) {
                    ischargingText = ischargingValue.toString();
                }
                if (ischargingText.isEmpty())
                    ischargingText = "0";
                String printerBatteryText = "0";
                Object printerBatteryValue = value.get(ixvodorPrinterOperateAPI.OperateCheckStatus.electricityPercent);
                if (printerBatteryValue != null) {
                    printerBatteryText = printerBatteryValue.toString();
                }
                if (printerBatteryText.isEmpty())
                    printerBatteryText = "0";
                Object labelLeftCountValue = value.get(ixvodorPrinterOperateAPI.OperateCheckStatus.labelRemainingLength);
                if (labelLeftCountValue != null) {
                    labelLeftCountText = labelLeftCountValue.toString();
                }
                if (labelLeftCountText.isEmpty())
                    labelLeftCountText = "0";
                Object labelTotalCountValue = value.get(ixvodorPrinterOperateAPI.OperateCheckStatus.labelTotalLength);
                if (labelTotalCountValue != null) {
                    labelTotalCountText = labelTotalCountValue.toString();
                }
                if (labelTotalCountText.isEmpty())
                    labelTotalCountText = "0";
                printerLabelType = printerLabelTypeText;
                tempIsCharging = Integer.parseInt(ischargingText);
                tempPrinterBattery = Integer.parseInt(printerBatteryText);
                tempLabelLeftCount = Integer.parseInt(labelLeftCountText);
                tempLabelTotalCount = Integer.parseInt(labelTotalCountText);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initNewProtocolPrinterParams(printerLabelType,tempPrinterBattery,tempIsCharging,tempLabelLeftCount,tempLabelTotalCount);
                    }
                });

            }
            // The disconnect handler is attached again on every report that gets this far, as in
            // the empty-values case.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    connectLinearLayout = findViewById(R.id.linearlayout_connect);
                    if(connectLinearLayout != null){
                        connectLinearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(BaseApplication.operateApi.isConnected()) {
                                    if(BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth
                                            || BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.bluetooth_ble
                                    ){
                                        BasePopupView dialog = new XPopup.Builder(searchDeviceViewPagerActivity.this.context)
                                                .dismissOnTouchOutside(false)
                                                .asConfirm(getString(R.string.alertTitleString), getString(R.string.disconnect_bluetooth), getString(R.string.cancelbtn), getString(R.string.confirmbtn),
                                                        new OnConfirmListener() {
                                                            @Override
                                                            public void onConfirm() {
                                                                searchBluetoothFragment.doPreSearch();
                                                            }
                                                        }, new OnCancelListener() {
                                                            @Override
                                                            public void onCancel() {
                                                                LogUtils.i("click this lation");
                                                                updateConnectUIThread();
                                                            }
                                                        },false, R.layout.dialog_change_model);
                                        ((Button)dialog.getPopupContentView().findViewById(R.id.tv_confirm)).setTextColor(getResources().getColor(R.color.danger));
                                        dialog.show();
                                    }
                                    else if(BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.wifi){
                                        BasePopupView dialog = new XPopup.Builder(searchDeviceViewPagerActivity.this.context)
                                                .dismissOnTouchOutside(false)
                                                .asConfirm(getString(R.string.alertTitleString), getString(R.string.disconnect_wifi), getString(R.string.cancelbtn), getString(R.string.confirmbtn),
                                                        new OnConfirmListener() {
                                                            @Override
                                                            public void onConfirm() {
                                                            }
                                                        }, new OnCancelListener() {
                                                            @Override
                                                            public void onCancel() {
                                                            }
                                                        },false, R.layout.dialog_change_model);
                                        ((Button)dialog.getPopupContentView().findViewById(R.id.tv_confirm)).setTextColor(getResources().getColor(R.color.danger));
                                        dialog.show();
                                    }
                                }
                            }
                        });
                    }
                }
            });
            // The error views are looked up on each report before the panel is shown or hidden.
            errorLinearLayout = findViewById(R.id.linearlayout_error);
            errorTextView1  = findViewById(R.id.tv_error_text1);
            errorTextView2  = findViewById(R.id.tv_error_text2);
            errorTextView3  = findViewById(R.id.tv_error_text3);
            errorTextView4  = findViewById(R.id.tv_error_text4);
            errorTextView5  = findViewById(R.id.tv_error_text5);

            errorTextView6  = findViewById(R.id.tv_error_text6);
            errorTextView7  = findViewById(R.id.tv_error_text7);
            errorTextView8  = findViewById(R.id.tv_error_text8);
            errorTextView9  = findViewById(R.id.tv_error_text9);
            errorTextView10  = findViewById(R.id.tv_error_text10);
            LogUtils.i("tempPrinterStatus:"+tempPrinterStatus,"tempPrinterElectricity:"+tempPrinterElectricity);
            // A healthy report, status 0 with battery above 20, hides the panel and ends the
            // method.
            if(tempPrinterStatus == 0 && tempPrinterElectricity > 20){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       if(errorLinearLayout != null){
                            errorLinearLayout.setVisibility(View.GONE);
                       }
                    }
                });
                return;
            }
            else{
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            if(errorLinearLayout != null){
                                errorLinearLayout.setVisibility(View.VISIBLE);
                            }
                    }
                });
            }
            // 根据打印机状态码组织错误提示：标题、原因标题、原因、解决方法标题、解决方法
            final List<String> errorList = new ArrayList<>();
            // Every case except 0 adds exactly five entries: headline, cause title, cause,
            // solution title and solution. The headline gets the prefix "1、" when battery is 20 or
            // lower, so it is numbered ahead of the battery block added later.
            switch (tempPrinterStatus){
                case 0:
                    break;
                // For codes 1 and 5 the wording depends on the printer name: "cp50" prefix, P30
                // series, or any other printer.
                case 1:
                case 5:
                    String error = getString(R.string.connect_error1);
                    if(!printerName.startsWith("cp50")){
                        error = getString(R.string.connect_error8);
                    }
                    errorList.add((tempPrinterElectricity > 20 ? "" : "1、") + error);
                    errorList.add(getString(R.string.connect_error_title));
                    if(printerName.startsWith("cp50")) {
                        errorList.add(String.format(getString(R.string.connect_error1_1_1), "-"));
                    }else if(isP30SeriesPrinter(printerName)){
                        errorList.add(String.format(getString(R.string.connect_error1_1_2), "-"));
                    }else{
                        errorList.add(String.format(getString(R.string.connect_error1_1_3), "-"));
                    }
                    errorList.add(getString(R.string.connect_error_solve_title));
                    if(printerName.startsWith("cp50")) {
                        errorList.add(getString(R.string.connect_error_solve_1_1));
                    }else if(isP30SeriesPrinter(printerName)){
                        errorList.add(getString(R.string.connect_error_solve_1_2));
                    }else {
                        errorList.add(getString(R.string.connect_error_solve_1_3));
                    }
                    break;
                // Code 3 uses connect_error9 as the headline for P30 series, connect_error8 for
                // other printers outside "cp50", and connect_error1 for "cp50".
                case 3:
                    String error3 = getString(R.string.connect_error1);
                    if(!printerName.startsWith("cp50")){
                        error3 = getString(R.string.connect_error8);
                        if(isP30SeriesPrinter(printerName)){
                            error3 = getString(R.string.connect_error9);
                        }
                    }
                    errorList.add((tempPrinterElectricity > 20 ? "" : "1、") + error3);
                    errorList.add(getString(R.string.connect_error_title));
                    if(printerName.startsWith("cp50")) {
                        errorList.add(String.format(getString(R.string.connect_error1_1_1), "-"));
                    }else{
                        errorList.add(String.format(getString(R.string.connect_error1_1_4), "-"));
                    }
                    errorList.add(getString(R.string.connect_error_solve_title));
                    if(printerName.startsWith("cp50")) {
                        errorList.add(getString(R.string.connect_error_solve_1_1));
                    }else if(isP30SeriesPrinter(printerName)){
                        errorList.add(getString(R.string.connect_error_solve_1_4));
                    }else {
                        errorList.add(getString(R.string.connect_error_solve_1_5));
                    }
                    break;
                case 13:
                    String error2 = getString(R.string.connect_error1);
                    if(!printerName.startsWith("cp50")){
                        error2 = getString(R.string.connect_error8);
                        if(isP30SeriesPrinter(printerName)){
                            error2 = getString(R.string.connect_error9);
                        }
                    }
                    errorList.add((tempPrinterElectricity > 20 ? "" : "1、") + error2);
                    errorList.add(getString(R.string.connect_error_title));
                    if(printerName.startsWith("cp50")) {
                        errorList.add(String.format(getString(R.string.connect_error1_1_5), "-"));
                    }else{
                        errorList.add(String.format(getString(R.string.connect_error8_2), "-"));
                    }
                    errorList.add(getString(R.string.connect_error_solve_title));
                    if(printerName.startsWith("cp50")) {
                        errorList.add(getString(R.string.connect_error_solve_1_6));
                    }else if(isP30SeriesPrinter(printerName)){
                        errorList.add(getString(R.string.connect_error_solve_1_7));
                    }else {
                        errorList.add(getString(R.string.connect_error_solve_1_8));
                    }
                    break;
                case 11:
                    errorList.add((tempPrinterElectricity > 20 ? "" : "1、") + getString(R.string.connect_error2));
                    errorList.add(getString(R.string.connect_error_title));
                    errorList.add(String.format(getString(R.string.connect_error2_1_4), "-"));
                    errorList.add(getString(R.string.connect_error_solve_title));
                    errorList.add(getString(R.string.connect_printer_solution_5));
                    break;
                // Codes 18 and 10 share one text that joins four formatted cause lines into a
                // single entry. Codes 20 and 19 below produce the same five entries.
                case 18:
                case 10:
                    errorList.add((tempPrinterElectricity > 20 ? "" : "1、") + getString(R.string.connect_error7));
                    errorList.add(getString(R.string.connect_error_title));
                    errorList.add(String.format(getString(R.string.connect_error7_1), "-") + String.format(getString(R.string.connect_error7_2), "-") + String.format(getString(R.string.connect_error7_3), "-") + String.format(getString(R.string.connect_error7_4), "-"));
                    errorList.add(getString(R.string.connect_error_solve_title));
                    errorList.add(getString(R.string.connect_printer_solution_3));
                    break;

                case 4:
                case 7:
                    errorList.add((tempPrinterElectricity > 20 ? "" : "1、") + getString(R.string.connect_error9));
                    errorList.add(getString(R.string.connect_error_title));
                    errorList.add(String.format(getString(R.string.connect_error1_2), "-"));
                    errorList.add(getString(R.string.connect_error_solve_title));
                    errorList.add(getString(R.string.connect_error_solve_2));
                    break;
                // For code 6 the cause and solution depend on whether the printer is P30 series,
                // P50 or I70 series, or any other printer.
                case 6:
                    errorList.add((tempPrinterElectricity > 20 ? "" : "1、") + getString(R.string.connect_error2));
                    errorList.add(getString(R.string.connect_error_title));
                    if(isP30SeriesPrinter(printerName)) {
                        errorList.add(String.format(getString(R.string.connect_error2_1_2), "-"));
                    }else if(isP50SeriesPrinter(printerName) || isI70SeriesPrinter(printerName)){
                        errorList.add(String.format(getString(R.string.connect_error2_1_3), "-"));
                    }
                    else{
                        errorList.add(String.format(getString(R.string.connect_error2_1_1), "-"));
                    }
                    errorList.add(getString(R.string.connect_error_solve_title));
                    if(isP30SeriesPrinter(printerName)) {
                        errorList.add(getString(R.string.connect_error_solve_3_2));
                    }else if(isP50SeriesPrinter(printerName) || isI70SeriesPrinter(printerName)){
                        errorList.add(getString(R.string.connect_error_solve_3_3));
                    }
                    else{
                        errorList.add(getString(R.string.connect_error_solve_3_1));
                    }
                    break;
                case 12:
                    errorList.add((tempPrinterElectricity > 20 ? "" : "1、") + getString(R.string.connect_error3));
                    errorList.add(getString(R.string.connect_error_title));
                    errorList.add(String.format(getString(R.string.connect_error3_3), "-"));
                    errorList.add(getString(R.string.connect_error_solve_title));
                    errorList.add(getString(R.string.connect_error_solve_6));
                    break;
                case 8:
                    errorList.add((tempPrinterElectricity > 20 ? "" : "1、") + getString(R.string.connect_error3));
                    errorList.add(getString(R.string.connect_error_title));
                    errorList.add(String.format(getString(R.string.connect_error3_1), "-"));
                    errorList.add(getString(R.string.connect_error_solve_title));
                    errorList.add(getString(R.string.connect_error_solve_4));
                    break;
                case 9:
                    errorList.add((tempPrinterElectricity > 20 ? "" : "1、") + getString(R.string.connect_error3));
                    errorList.add(getString(R.string.connect_error_title));
                    errorList.add(String.format(getString(R.string.connect_error3_2), "-"));
                    errorList.add(getString(R.string.connect_error_solve_title));
                    errorList.add(getString(R.string.connect_error_solve_5));
                    break;
                case 14:
                    errorList.add((tempPrinterElectricity > 20 ? "" : "1、") + getString(R.string.connect_error4));
                    errorList.add(getString(R.string.connect_error_title));
                    errorList.add(String.format(getString(R.string.connect_error4_1), "-"));
                    errorList.add(getString(R.string.connect_error_solve_title));
                    errorList.add(getString(R.string.connect_error_solve_7));
                    break;
                case 15:
                    errorList.add((tempPrinterElectricity > 20 ? "" : "1、") + getString(R.string.connect_error8));
                    errorList.add(getString(R.string.connect_error_title));
                    errorList.add(String.format(getString(R.string.connect_error8_1), "-"));
                    errorList.add(getString(R.string.connect_error_solve_title));
                    errorList.add(getString(R.string.connect_printer_solution_1));
                    break;
                case 16:
                    errorList.add((tempPrinterElectricity > 20 ? "" : "1、") + getString(R.string.connect_error6));
                    errorList.add(getString(R.string.connect_error_title));
                    errorList.add(String.format(getString(R.string.connect_error6_1), "-"));
                    errorList.add(getString(R.string.connect_error_solve_title));
                    errorList.add(getString(R.string.connect_error_solve_8));
                    break;
                case 21:
                    errorList.add((tempPrinterElectricity > 20 ? "" : "1、") + getString(R.string.connect_error3));
                    errorList.add(getString(R.string.connect_error_title));
                    errorList.add(String.format(getString(R.string.connect_error11_1), "-"));
                    errorList.add(getString(R.string.connect_error_solve_title));
                    errorList.add(getString(R.string.connect_printer_solution_11));
                    break;
                case 22:
                    errorList.add((tempPrinterElectricity > 20 ? "" : "1、") + getString(R.string.connect_error7));
                    errorList.add(getString(R.string.connect_error_title));
                    errorList.add(String.format(getString(R.string.connect_error10_1), "-"));
                    errorList.add(getString(R.string.connect_error_solve_title));
                    errorList.add(getString(R.string.connect_printer_solution_9));
                    break;
                case 20:
                case 19:
                    errorList.add((tempPrinterElectricity > 20 ? "" : "1、") + getString(R.string.connect_error7));
                    errorList.add(getString(R.string.connect_error_title));
                    errorList.add(String.format(getString(R.string.connect_error7_1), "-") + String.format(getString(R.string.connect_error7_2), "-") + String.format(getString(R.string.connect_error7_3), "-") + String.format(getString(R.string.connect_error7_4), "-"));
                    errorList.add(getString(R.string.connect_error_solve_title));
                    errorList.add(getString(R.string.connect_printer_solution_3));
                    break;
                // Unlisted codes get a generic status headline and cause, still as five entries.
                default:
                    errorList.add((tempPrinterElectricity > 20 ? "" : "1、") + getString(R.string.connect_error2));
                    errorList.add(getString(R.string.connect_error_title));
                    errorList.add(String.format(getString(R.string.connect_printer_error_status_5), "-"));
                    errorList.add(getString(R.string.connect_error_solve_title));
                    errorList.add(getString(R.string.connect_printer_solution_5));
                    break;
            }
            // 电量低时追加电量提示
            if(tempPrinterElectricity <= 20) {
                // The "2、" prefix is added only when a status block comes first. Status 0 at 15%
                // battery gives 5 entries with no prefix. Status 6 at 15% gives 10 entries
                // numbered "1、" and "2、".
                errorList.add((errorList.size() > 0 ? "2、" : "") + getString(R.string.connect_error0));
                errorList.add(getString(R.string.connect_error_title));
                errorList.add(String.format(getString(R.string.connect_error0_1), "-"));
                errorList.add(getString(R.string.connect_error_solve_title));
                errorList.add(getString(R.string.connect_error_solve_0));
                LogUtils.i("errorList size:"+errorList.size());
            }
            // More than five entries means both blocks are present (10 entries). Indexes 0-4 fill
            // views 1-5, and size-5 to size-1, that is 5-9, fill views 6-10, which are made
            // visible.
            if(errorList.size() > 5){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(errorTextView1 != null && errorTextView2 != null && errorTextView3 != null && errorTextView4 != null && errorTextView5 != null) {
                            errorTextView1.setText(errorList.get(0));
                            errorTextView2.setText(errorList.get(1));
                            errorTextView3.setText(errorList.get(2));
                            errorTextView4.setText(errorList.get(3));
                            errorTextView5.setText(errorList.get(4));
                        }
                        if(errorTextView6 != null && errorTextView7 != null && errorTextView8 != null && errorTextView9 != null&& errorTextView10 != null) {
                            int size = errorList.size();
                            errorTextView6.setVisibility(View.VISIBLE);
                            errorTextView7.setVisibility(View.VISIBLE);
                            errorTextView8.setVisibility(View.VISIBLE);
                            errorTextView9.setVisibility(View.VISIBLE);
                            errorTextView10.setVisibility(View.VISIBLE);
                            errorTextView6.setText(errorList.get(size -5));
                            errorTextView7.setText(errorList.get(size -4));
                            errorTextView8.setText(errorList.get(size -3));
                            errorTextView9.setText(errorList.get(size -2));
                            errorTextView10.setText(errorList.get(size -1));
                        }
                    }
                });
            }
            else{
                // Exactly five entries here, because a status-0 report at 20% battery or below
                // still adds the battery block. The second set of views is hidden.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(errorTextView1 != null && errorTextView2 != null && errorTextView3 != null && errorTextView4 != null && errorTextView5 != null) {
                            errorTextView1.setText(errorList.get(0));
                            errorTextView2.setText(errorList.get(1));
                            errorTextView3.setText(errorList.get(2));
                            errorTextView4.setText(errorList.get(3));
                            errorTextView5.setText(errorList.get(4));
                        }
                        if(errorTextView6 != null && errorTextView7 != null && errorTextView8 != null && errorTextView9 != null&& errorTextView10 != null) {

                            errorTextView6.setVisibility(View.GONE);
                            errorTextView7.setVisibility(View.GONE);
                            errorTextView8.setVisibility(View.GONE);
                            errorTextView9.setVisibility(View.GONE);
                            errorTextView10.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Tab title view that keeps its colors and background resource ids from the setters and
     * applies them only in onSelected and onDeselected. onEnter and onLeave do nothing, so there
     * is no color blend while swiping.
     */
    private static class CustomColorTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {

        private Context mContext;

        private int mSelectedTextColor;
        private int mNormalTextColor;

        private int mSelectedBackground;
        private int mNormalBackground;

        public CustomColorTransitionPagerTitleView(Context context) {
            super(context);
            mContext = context;
            // Centers the title text inside each tab.
            setGravity(Gravity.CENTER);
        }

        public void setNormalBackground(int normalBackground) {
            mNormalBackground = normalBackground;
        }

        public void setSelectedBackground(int selectedBackground) {
            mSelectedBackground = selectedBackground;
        }

        public void setNormalTextColor(int normalTextColor) {
            mNormalTextColor = normalTextColor;
        }

        public void setSelectedTextColor(int selectedTextColor) {
            mSelectedTextColor = selectedTextColor;
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        }

        @Override
        public void onSelected(int index, int totalCount) {
            setTextColor(mSelectedTextColor);
            // The background is a drawable resource id, resolved through ContextCompat each time
            // the selection changes.
            setBackground(ContextCompat.getDrawable(mContext, mSelectedBackground));
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            setTextColor(mNormalTextColor);
            setBackground(ContextCompat.getDrawable(mContext, mNormalBackground));
        }
    }

    /**
     * Public entry points that pass straight through to BaseActivity's state and connect helpers.
     */
    public boolean IsAutoConnecting(){
        return isAutoConnecting;
    }

    public void ConnectPrinterByWifi(String WifiName){
        connectPrinterByWifi(WifiName);
    }

    public void ConnectPrinterByBluetooth(String Address){
        connectPrinterByBluetooth(Address);
    }

    public void ConnectPrinterByBluetoothBLE(String Address){
        connectPrinterByBluetoothBLE(Address);
    }

    public void ConnectPrinterByNetwork(String name,String ip,int port){
        // Always passes true as the last argument. Only the first scan attempt in onActivityResult
        // passes false.
        connectPrinterByNetwork(name,ip,port,true);
    }

    /**
     * Returns the current tab index, which is the same value as searchType.
     */
    public int GetFragmentPosition(){
        return searchType;
    }

    public void RequestCameraPermission(Runnable runnable,Runnable cancelRunnable){
        requestCameraPermission(runnable,cancelRunnable);
    }

    //p30系列打印机参数初始化
    private void initP30PrinterParams(String stationType, int printerBattery, int tempLabelLeftCount, int tempLabelTotalCount, int tempIsCharging) {
        // Posted to the UI thread by updateControlsUIThread. When connected it shows both views,
        // with "charging" when the flag is 1 or else the battery value in place of "**". The label
        // line puts the remaining count in place of "**" and the total in place of "##", so 12 and
        // 50 give counts 12 and 50. When disconnected, both views are hidden and cleared.
        printerLabelTextView = findViewById(R.id.tv_printer_label);
        printerBatteryTextView = findViewById(R.id.tv_printer_battery);
        if(printerLabelTextView != null && printerBatteryTextView != null) {
            if(BaseApplication.operateApi.isConnected()) {
                printerLabelTextView.setVisibility(View.VISIBLE);
                printerBatteryTextView.setVisibility(View.VISIBLE);
                if (tempIsCharging == 1) {
                    printerBatteryTextView.setText(getString(R.string.setting_left_battery_charging));
                } else {
                    printerBatteryTextView.setText(getString(R.string.setting_left_battery_value).replace("**", "" + printerBattery));
                }
                // The label text is set for an empty station type or one not starting with "vd" in
                // any case. Otherwise the view keeps its earlier text.
                if(stationType.isEmpty() || !stationType.toLowerCase(Locale.US).startsWith("vd")) {
                    printerLabelTextView.setText(getString(R.string.setting_left_label_value).replace("**", "" + tempLabelLeftCount).replace("##","" + tempLabelTotalCount));
                }
            }
            else {
                printerLabelTextView.setVisibility(View.GONE);
                printerBatteryTextView.setVisibility(View.GONE);
                printerLabelTextView.setText("");
                printerBatteryTextView.setText("");
            }
        }
    }

    //新协议打印机参数初始化
    private void initNewProtocolPrinterParams(String stationType, int printerBattery, int tempIsCharging, int tempLabelLeftCount, int tempLabelTotalCount) {
        // When connected it hides the battery view inside the home app and shows it elsewhere. It
        // shows "charging" only while battery is below 100 and the charging flag is non-zero, so
        // 100% while charging shows the value 100. When disconnected, both views are hidden and
        // cleared.
        printerLabelTextView = findViewById(R.id.tv_printer_label);
        printerBatteryTextView = findViewById(R.id.tv_printer_battery);
        if(printerLabelTextView != null && printerBatteryTextView != null) {
            if(BaseApplication.operateApi.isConnected()) {
                if(isHomeApp()){
                    printerBatteryTextView.setVisibility(View.GONE);
                }
                else {
                    printerBatteryTextView.setVisibility(View.VISIBLE);
                }
                if (printerBattery < 100 && tempIsCharging != 0) {
                    printerBatteryTextView.setText(getString(R.string.setting_left_battery_charging));
                } else {
                    printerBatteryTextView.setText(getString(R.string.setting_left_battery_value).replace("**", "" + printerBattery));
                }
            }
            else {
                printerLabelTextView.setVisibility(View.GONE);
                printerBatteryTextView.setVisibility(View.GONE);
                printerLabelTextView.setText("");
                printerBatteryTextView.setText("");
            }
        }
    }

}
