/*
 * Refreshes locally stored banner images from a remote XML list on a background thread. doUpdateAD
 * checks connectivity, fetches the XML text from the bannerUrl resource, and parses it into
 * name/url pairs. A pair is kept only when its name prefix (the text before the first underscore)
 * matches a file already in downloadDir under a different name. For each pair that resolves inside
 * downloadDir and whose prefix appears in a name from the caller's banner map, the image is
 * downloaded and its path is saved under "banner<n>" in the "bannerList" shared preferences, where
 * n is the prefix's last character. If the download or the save fails, the new file is deleted.
 */
package com.ixvodor.wewinprinterprofessional.homeactivityutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Xml;

import com.ixvodor.wewinprinterprofessional.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class UpdateADManager {
    private Context context;
    /**
     * Directory that is scanned for existing banners and that receives downloads; every file path
     * here is built as downloadDir + "/" + image name.
     */
    private String downloadDir;

    /**
     * @param _context     上下文
     * @param _downloadDir 文件保存路径
     */
    public UpdateADManager(Context _context, String _downloadDir) {
        this.context = _context;
        this.downloadDir = _downloadDir;
    }

    /**
     * Returns at once; all work runs on a new thread and reports only through shared preferences
     * and standard output. bannerMapTemp is read by the keys "banner1" to "banner<size>".
     */
    public void doUpdateAD(final Map<String, ?> bannerMapTemp) {
        //开启线程更新焦点图
        new Thread(new Runnable() {
            public void run() {
                Looper.prepare();
                if (isNetworkConnected(context.getApplicationContext())) {
                    if (isNetworkAvailable()) {
                        //更新广告
                        String bannerUrl = context.getResources().getString(R.string.bannerUrl);
                        //从网页获取xml内容
                        String fileXmlStr = getFileStringFromServer(bannerUrl);
                        //获取xml链接
                        ArrayList<Map<String, String>> urlList = getUpdateInfoByString(fileXmlStr);
                        if (urlList != null && urlList.size() > 0) {
                            //本地banner集合
                            ArrayList<String> localBannerList = new ArrayList<String>();
                            // Keys are probed from 1 up to the map size. For a map holding only
                            // banner1 and banner3, the keys looked up are banner1 and banner2, so
                            // banner3 is not read.
                            for (int i = 1; i <= bannerMapTemp.size(); i++) {
                                Object localBanner = bannerMapTemp.get("banner" + String.valueOf(i));
                                if (localBanner != null) {
                                    // Only the file name of each stored path is kept, because the
                                    // match below is on names, not directories.
                                    localBannerList.add(new File(localBanner.toString()).getName());
                                }
                            }
                            for (Map<String, String> updateMap : urlList) {
                                String imgName = updateMap.get("imgName");
                                String imgUrl = updateMap.get("imgUrl");
                                // isInDownloadDir rejects names that would resolve outside
                                // downloadDir before any network or file work starts.
                                if (imgName != null && imgUrl != null && isInDownloadDir(imgName)) {
                                    //更新广告
                                    for (String oldImgName : localBannerList) {
                                        // The ad code is the name up to the first underscore:
                                        // "ad2_v5.png" gives "ad2". It is matched by substring
                                        // against each local banner name.
                                        String adCode = imgName.split("_", 2)[0];
                                        if (oldImgName.contains(adCode)) {
                                            //下载成功，更新共享配置
                                            if (downloadFile(imgName, imgUrl)) {
                                                // The slot number is the ad code's last character:
                                                // "ad2" gives 2, saved under key "banner2". That
                                                // character must be a digit, or Integer.parseInt
                                                // throws NumberFormatException.
                                                int setBannerNumTemp = Integer.parseInt(adCode.substring(adCode.length() - 1));
                                                if (saveBannerShared(setBannerNumTemp, downloadDir + "/" + imgName)) {
                                                    System.out.println("更新广告完成...旧图：" + oldImgName + "==========>新图：" + imgName);
                                                    // Every branch breaks out of the loop, so an entry
                                                    // is downloaded at most once even when several local
                                                    // banners contain its code.
                                                    break;
                                                } else {
                                                    File f = new File(downloadDir + "/" + imgName);
                                                    if (f.exists())
                                                        System.out.println("修改共享数据失败，删除下载广告：" + imgName + (f.delete() ? "成功！" : "失败！"));
                                                    break;
                                                }
                                            } else {
                                                // A failed or short transfer can leave a partial
                                                // file behind, so it is removed here.
                                                File f = new File(downloadDir + "/" + imgName);
                                                if (f.exists())
                                                    System.out.println("更新广告失败，删除下载广告：" + imgName + (f.delete() ? "成功！" : "失败！"));
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Looper.myLooper().quit();
                Looper.loop();//消息轮询
            }
        }).start();
    }

    /**
     * 网络是否连接着（说明：还不能保证可以登录到有效的WIFI网络）
     *
     * @param context 上下文对象
     * @return boolean 是否连接着网络
     */
    private boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }

        // True only when the active network reports available, connected and state CONNECTED; a
        // missing service or missing network info gives false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                return networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return false;
    }

    /**
     * 网络是否可用（说明：当前始终视为可用）
     *
     * @return boolean 始终返回true
     */
    private boolean isNetworkAvailable() {
        return true;
    }

    //获取服务器文件中的文件内容
    private String getFileStringFromServer(String xmlUrlPath) {
        HttpURLConnection httpUrlCon = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(xmlUrlPath);
            httpUrlCon = (HttpURLConnection) url.openConnection();
            httpUrlCon.setRequestMethod("GET");
            httpUrlCon.setConnectTimeout(8 * 1000);
            httpUrlCon.setReadTimeout(8 * 1000);
            // getContentLength returns -1 when the server sends no length, which selects the
            // growing-buffer read below.
            int getLen = httpUrlCon.getContentLength();
            //获取流
            inputStream = httpUrlCon.getInputStream();
            if (getLen < 0) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int n;
                // Reads until end of stream; toString decodes the bytes with the platform default
                // charset.
                while ((n = inputStream.read(buf)) > 0) {
                    bos.write(buf, 0, n);
                }
                return bos.toString();
            }
            byte[] buffer = new byte[getLen];
            String content = "";
            //循环读取，直到读满内容长度或流结束
            int readLen = 0;
            int count;
            // Stops when the declared length is filled or the stream ends early, so a short body
            // yields only the bytes received. A declared length of 0 returns the empty string.
            while (readLen < getLen && (count = inputStream.read(buffer, readLen, getLen - readLen)) > 0) {
                readLen += count;
            }
            if (readLen > 0) {
                content = new String(buffer, 0, readLen);
            }
            return content;
        } catch (Exception e) {
            System.out.println("获取xml内容异常，原因：" + e.getMessage());
        } finally {
            if (httpUrlCon != null) {
                httpUrlCon.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception, so a URL or network failure gives the caller null.
        return null;
    }

    //获取xml内容并进行解析，并返回下载链接集合
    //返回值可能为null
    private ArrayList<Map<String, String>> getUpdateInfoByString(String xmlStr) {
        // Null or empty input returns null, while a parse error returns an empty list; doUpdateAD
        // treats both as nothing to update.
        ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
        if (xmlStr == null) {
            return null;
        }

        if (xmlStr.length() == 0) {
            return null;
        }
        try {
            boolean isFindAD = false;

            String imgName = "";
            String imgUrl = "";
            //判断广告是否在xml内
            String targetXmlName = "";
            // Snapshot of the file names already in downloadDir, which each XML name is compared
            // against.
            String[] currentADList = new File(downloadDir).list();

            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(new StringReader(xmlStr));
            int evtType = xmlParser.getEventType();
            while (evtType != XmlPullParser.END_DOCUMENT) {
                switch (evtType) {
                    case XmlPullParser.START_TAG:
                        // Each banner element resets the match state, so a url is paired only with
                        // a name flagged in the same banner.
                        if ("banner".equals(xmlParser.getName())) {
                            isFindAD = false;
                            targetXmlName = "";
                        }
                        if ("name".equals(xmlParser.getName())) {
                            imgName = xmlParser.nextText();
                            // With a local "ad1_old.png", the XML name "ad1_new.png" shares prefix
                            // "ad1" but differs, so it is flagged. The XML name "ad1_old.png"
                            // matches exactly and is skipped. A prefix found in no local file is
                            // also skipped. Matching is by substring, so "ad1" also matches a
                            // local "ad10_x.png".
                            if (imgName.length() > 0 && imgName.contains("_")) {
                                boolean isExistAD = true;
                                for (String fileName : currentADList) {
                                    if (fileName.contains(imgName.split("_", 2)[0])) {
                                        if (!fileName.equals(imgName)) {
                                            isExistAD = false;
                                            targetXmlName = imgName;
                                            break;
                                        }
                                    }
                                }
                                if (!isExistAD) {
                                    isFindAD = true;
                                }
                            }
                        }
                        if ("url".equals(xmlParser.getName())) {
                            // The url is taken only when this banner's name was flagged, and the
                            // stored name is targetXmlName rather than whatever name was read
                            // last.
                            if (isFindAD) {
                                imgUrl = xmlParser.nextText();
                                if (imgUrl.length() > 0) {
                                    Map<String, String> map = new HashMap<String, String>();
                                    imgName = targetXmlName;
                                    map.put("imgName", imgName);
                                    map.put("imgUrl", imgUrl);
                                    list.add(map);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                evtType = xmlParser.next();
            }
        } catch (Exception e) {
            System.out.println("获取xml内容异常，原因：" + e.getMessage());
            // Any exception discards the entries already collected, so a partly valid document
            // yields no updates.
            list.clear();
        }
        return list;
    }

    //判断文件是否位于下载目录内
    private boolean isInDownloadDir(String name) {
        if (downloadDir == null || name == null)
            return false;
        try {
            File base = new File(downloadDir).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            // Compares canonical paths and requires a separator after the base. With base
            // "/data/ads", the name "../x.png" resolves to "/data/x.png" and is rejected; a name
            // that resolves to the base itself also fails.
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private boolean downloadFile(String imgName, String imgUrl) {
        if (downloadDir == null || !isInDownloadDir(imgName))
            return false;
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        int getLen = 0;
        int getByteCount = 0;
        try {
            URL getUrl = new URL(imgUrl);
            conn = (HttpURLConnection) getUrl.openConnection();
            conn.setConnectTimeout(20 * 1000);
            conn.setReadTimeout(20 * 1000);
            // This is -1 when the server omits the length; the final check then accepts any byte
            // count.
            getLen = conn.getContentLength();
            is = conn.getInputStream();
            if (is != null) {
                fos = new FileOutputStream(new File(downloadDir + "/" + imgName));
                byte[] buf = new byte[1024];
                int ch = -1;
                // Copies in 1 KB chunks and counts the bytes so the total can be compared with the
                // declared length.
                while ((ch = is.read(buf)) > 0) {
                    fos.write(buf, 0, ch);
                    getByteCount += ch;
                }
                fos.flush();
                fos.close();
                is.close();
            }
        } catch (Exception e) {
            System.out.println("下载文件失败的原因：" + e.getMessage());
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // The finally block still runs after this return, closing the streams again and
            // disconnecting.
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Success needs an opened stream and, when a length was declared, exactly that many bytes;
        // a truncated body returns false so the caller deletes the file.
        if (is != null && (getLen < 0 || getByteCount == getLen))
            return true;
        else
            return false;
    }

    //保存焦点图路径至共享配置
    //正确返回true，错误返回false
    private boolean saveBannerShared(int setBannerNumTemp, String pathName) {
        boolean isSaveSuc = false;
        try {
            SharedPreferences bannerList = context.getSharedPreferences("bannerList", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = bannerList.edit();
            // Overwrites only slot n's path; the other banner keys keep their stored values.
            edit.putString("banner" + String.valueOf(setBannerNumTemp), pathName);
            //多次尝试保存至共享配置
            int tryCount = 10;
            while (true) {
                if (edit.commit()) {
                    isSaveSuc = true;
                    break;
                }
                if (tryCount < 1) {
                    break;
                }
                Thread.sleep(50);
                tryCount--;
            }
        } catch (Exception e) {
            // An interrupted sleep also lands here, and the method returns false.
            System.out.println("保存焦点图共享数据失败，原因：" + e.getMessage());
        }
        return isSaveSuc;
    }
}
