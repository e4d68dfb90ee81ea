/*
 * Gathers the app's native actions behind one object. Most methods take the calling Activity and
 * return early when it is null. They then either start a screen with Intent extras, pass the
 * fields of a JSON string to a push, share, payment, logging or media library, or work on the
 * device (cache folders, screen size, installed packages). Features that need a runtime permission
 * share one pattern: if the permission is missing, a TopCirTraDialog naming it is shown and the
 * system request is made with request code 1; otherwise the target screen starts, so the caller
 * must invoke the method again after the grant. Shared state is limited to the SharedPreferences
 * file "info", a lazily created FloatView, a Gson instance and the entry activity's static
 * context, which is used to forward parameters and location results.
 */
package com.quavator.motuonews;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.luck.picture.lib.PictureSelector;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.quavator.motuonews.activity.EditActivity;
import com.quavator.motuonews.activity.MyPandoraEntryActivity;
import com.quavator.motuonews.activity.PictureSelectActivity;
import com.quavator.motuonews.activity.RadioBroadcastActivity;
import com.quavator.motuonews.activity.ShotActivity;
import com.quavator.motuonews.activity.VideoPlayActivity;
import com.quavator.motuonews.activity.WebviewActivity;
import com.quavator.motuonews.activity.X5WebviewActivity;
import com.quavator.motuonews.bean.WebParamBean;
import com.quavator.motuonews.location.LocationActivity;
import com.quavator.motuonews.location.Mark1Activity;
import com.quavator.motuonews.location.MarkActivity;
import com.quavator.motuonews.robot.RobotActivity;
import com.quavator.motuonews.util.FileUtils;
import com.quavator.motuonews.util.LocalPathUtil;
import com.quavator.motuonews.util.PostLog;
import com.quavator.motuonews.util.ShareUtil;
import com.quavator.motuonews.util.ValueUtil;
import com.quavator.motuonews.view.BottomCirTraDialog;
import com.quavator.motuonews.view.FloatView;
import com.quavator.motuonews.view.TopCirTraDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.xinhuamm.handshoot.HandShootManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Helper{
    /**
     * Assigned by VersionUpdate from the activity it is given.
     */
    private Activity context;
    /**
     * Holds the "isAgree" and "locationAsked" flags; opened from the private "info" file in the
     * constructor, which is the only place it is assigned.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Created by the first playNews call through FloatView.getInstance and reused afterwards, so
     * later calls drive the same player whichever activity they pass.
     */
    private FloatView floatView;
    /**
     * Built in the constructor; openVolunteer(Activity, String) recreates it if it is null before
     * parsing.
     */
    private Gson gson = null;
    private JSONArray jsonArray = null;


    /**
     * The preferences field has no initializer, so this branch runs for every new Helper. The
     * first instance on an install finds isAgree false, stores true, runs MyApp.init and then
     * turns push off, so push stays disabled until openPush is called. Later instances only load
     * the preferences.
     */
    public Helper() {
        gson = new Gson();
        if (sharedPreferences == null) {
            MyApp myApp = MyApp.getApplication();
            sharedPreferences = myApp.getSharedPreferences("info", Context.MODE_PRIVATE);
            boolean isAgree = sharedPreferences.getBoolean("isAgree", false);
            if (!isAgree) {
                // commit writes before returning, so the flag is stored before init runs; if init
                // then fails, the next Helper will not take this first-run branch again.
                sharedPreferences.edit().putBoolean("isAgree", true).commit();
                myApp.init();
                PushManager.getInstance().turnOffPush(myApp);
            }
        }
    }

    /**
     * Only records the activity in the context field; nothing else happens here.
     */
    public void VersionUpdate(Activity activity) {
        if (activity == null) return;
        this.context = activity;
    }

    /**
     * Starts Mark1Activity with the raw data string under "data" once fine location is granted.
     * Without the permission, only the dialog and the system request happen and no screen starts.
     */
    public void jfLocation(Activity activity, String data) {
        if (activity == null) return;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            new TopCirTraDialog(activity, R.style.ActionTopDialogStyle, Manifest.permission.ACCESS_FINE_LOCATION).show();
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            Intent intent = new Intent(activity, Mark1Activity.class);
            intent.putExtra("data", data);
            activity.startActivity(intent);
        }
    }

    /**
     * typeValue is parsed with Integer.valueOf, so a non-numeric string throws
     * NumberFormatException to the caller. Only 1 and 2 start MarkActivity, both with the same
     * intent carrying "type". For example, "2" opens it with type 2, while "3" returns without
     * doing anything.
     */
    public void switchPlace(Activity activity, String typeValue) {
        if (activity == null) return;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            new TopCirTraDialog(activity, R.style.ActionTopDialogStyle, Manifest.permission.ACCESS_FINE_LOCATION).show();
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            Intent intent = new Intent(activity, MarkActivity.class);
            int type = Integer.valueOf(typeValue);
            intent.putExtra("type", type);
            if (type == 1) {
                activity.startActivity(intent);
            } else if (type == 2) {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Returns widthPixels from Display.getMetrics for the default display, or 0 for a null
     * context.
     */
    public int getScreenWidth(Context context) {
        if (context == null) return 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Same lookup as getScreenWidth, returning heightPixels, or 0 for a null context.
     */
    public int getScreenHeight(Context context) {
        if (context == null) return 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Deletes the same three folders that getCache measures: files, cache and apps, as
     * LocalPathUtil reports them.
     */
    public void clearCache() {
        FileUtils.deleteDir(new File(LocalPathUtil.getFilesPath()));
        FileUtils.deleteDir(new File(LocalPathUtil.getCachePath()));
        FileUtils.deleteDir(new File(LocalPathUtil.getAppsPath()));
    }

    /**
     * Sums FileUtils.getCacheSize over the files and cache folders. The apps folder is added only
     * when LocalPathUtil returns a path for it. The float total is returned as text; for example,
     * 1.5 and 0.25 give "1.75".
     */
    public String getCache() {
        float cacheSize = FileUtils.getCacheSize(LocalPathUtil.getFilesPath()) +
                FileUtils.getCacheSize(LocalPathUtil.getCachePath());
        String appsPath = LocalPathUtil.getAppsPath();
        if (appsPath != null)
            return String.valueOf(cacheSize + FileUtils.getCacheSize(appsPath));
        return String.valueOf(cacheSize);
    }

    /**
     * shareParam must be JSON holding title, des and url. It is parsed only when the user taps an
     * item, so malformed JSON is logged at that point and nothing is shared.
     */
    public void share(Activity activity, String shareParam) {
        // The channel codes 1, 2 and 4 are given to the dialog as its items. The tapped position
        // selects one; for example, position 2 passes 4 to ShareUtil.share.
        List<Integer> dataList = new ArrayList<>();
        dataList.add(1);
        dataList.add(2);
        dataList.add(4);
        Dialog dialog = new BottomCirTraDialog(activity, R.style.ActionSheetDialogStyle,
                new BottomCirTraDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            JSONObject jsonObject = new JSONObject(shareParam);
                            String title = jsonObject.getString("title");
                            String des = jsonObject.getString("des");
                            String url = jsonObject.getString("url");
                            ShareUtil.share(activity, dataList.get(position), title, des, "", url, "", null, "PNG");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, dataList);
        // Keeps the dialog from attaching its window to an activity that is already finishing.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * type 1 calls ShareUtil.qqShare; any other value, including 0 or 2, calls
     * ShareUtil.qzoneShare.
     */
    public void shareToQQ(Activity activity, String title, String des, String imgUrl, String url, int type) {
        if (activity == null) return;
        if (type == 1) {
            ShareUtil.qqShare(activity, title, des, imgUrl, url);
        } else {
            ShareUtil.qzoneShare(activity, title, des, imgUrl, url);
        }
    }


    /**
     * Opens VideoPlayActivity with the URL as given, under the "videoUrl" extra.
     */
    public void playVideo(Activity activity, String videoUrl) {
        if (activity == null) return;
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        activity.startActivity(intent);
    }

    /**
     * Reads the "url" key from the JSON. A missing key or invalid JSON throws JSONException, which
     * is logged, and no player opens.
     */
    public void playVideo1(Activity activity, String json) {
        if (activity == null) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String videoUrl = jsonObject.getString("url");
            Intent intent = new Intent(activity, VideoPlayActivity.class);
            intent.putExtra("videoUrl", videoUrl);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Like playVideo, but also passes the cover image path under "coverImgPath".
     */
    public void playVideo1(Activity activity, String videoUrl, String coverImgPath) {
        if (activity == null) return;
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("coverImgPath", coverImgPath);
        activity.startActivity(intent);
    }


    /**
     * Plays the audio at path through PictureSelector's external audio player.
     */
    public void playAudio(Activity activity, String path) {
        if (activity == null) return;
        PictureSelector.create(activity).externalPictureAudio(path);
    }

    /**
     * Opens LocationActivity with no extras once fine location is granted; otherwise it only shows
     * the dialog and requests the permission.
     */
    public void locationActivity(Activity activity) {
        if (activity == null) return;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            new TopCirTraDialog(activity, R.style.ActionTopDialogStyle, Manifest.permission.ACCESS_FINE_LOCATION).show();
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            activity.startActivity(new Intent(activity, LocationActivity.class));
        }
    }

    /**
     * 定位
     *
     * @param activity
     * @param jsonData
     */
    public void locationActivity(Activity activity, String jsonData) {
        // Same permission flow as the overload above, but forwards jsonData unparsed under the
        // "jsonData" extra.
        if (activity == null) return;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            new TopCirTraDialog(activity, R.style.ActionTopDialogStyle, Manifest.permission.ACCESS_FINE_LOCATION).show();
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            Intent intent = new Intent(activity, LocationActivity.class);
            intent.putExtra("jsonData", jsonData);
            activity.startActivity(intent);
        }
    }

    /**
     * Starts RobotActivity without extras.
     */
    public void jump(Activity activity) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, RobotActivity.class));
    }


    /**
     * Every int key read below is required. If any key is missing or not a number, getInt throws
     * and the outer catch ends the call before any permission check or screen start.
     */
    public void jump2(Activity activity, String json) {
        if (activity == null) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            int number = jsonObject.getInt("numder");
            int type = jsonObject.getInt("type");
            int selectType = jsonObject.getInt("selectType");
            int recordVideoTime = jsonObject.getInt("recordVideoTime");
            // The value is not kept, but this call still makes "localVideoTime" a required key.
            jsonObject.getInt("localVideoTime");
            String pagePath = null;
            // pagePath is optional. A missing key is logged here and leaves it null, and the null
            // is still put as the "pagePath" extra.
            try {
                pagePath = jsonObject.getString("pagePath");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // selectType 0 checks the camera first, then the microphone, one permission per call.
            // A user missing both needs three calls: the first requests CAMERA, the second
            // RECORD_AUDIO, and the third starts ShotActivity.
            if (selectType == 0) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    new TopCirTraDialog(activity, R.style.ActionTopDialogStyle, Manifest.permission.CAMERA).show();
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
                } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    new TopCirTraDialog(activity, R.style.ActionTopDialogStyle, Manifest.permission.RECORD_AUDIO).show();
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                } else {
                    Intent intent = new Intent(activity, ShotActivity.class);
                    intent.putExtra("recordVideoTime", recordVideoTime);
                    intent.putExtra("type", type);
                    intent.putExtra("number", number);
                    intent.putExtra("pagePath", pagePath);
                    // The result returns to the calling activity's onActivityResult with request
                    // code 0x66.
                    activity.startActivityForResult(intent, 0x66);
                }
            } else {
                // Any selectType other than 0 needs write storage access and opens the picker
                // instead of the camera.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    new TopCirTraDialog(activity, R.style.ActionTopDialogStyle, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    Intent intent = new Intent(activity, PictureSelectActivity.class);
                    // selectType 2 forces the count to 1. For example, number 9 with selectType 2
                    // passes 1, while the same call with selectType 1 passes 9.
                    if (selectType == 2) {
                        intent.putExtra("number", 1);
                    } else {
                        intent.putExtra("number", number);
                    }
                    intent.putExtra("type", type);
                    intent.putExtra("selectType", selectType);
                    intent.putExtra("pagePath", pagePath);
                    activity.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the picker with only number and type; no selectType or pagePath extras are set.
     */
    public void jump2(Activity activity, int number, int type) {
        if (activity == null) return;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new TopCirTraDialog(activity, R.style.ActionTopDialogStyle, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            Intent intent = new Intent(activity, PictureSelectActivity.class);
            intent.putExtra("number", number);
            intent.putExtra("type", type);
            activity.startActivity(intent);
        }
    }

    /**
     * Requests write storage only when it is missing and does nothing otherwise; the grant result
     * goes to the activity, not back to this class.
     */
    public void requestWriteExternal(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new TopCirTraDialog(activity, R.style.ActionTopDialogStyle, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Opens CaptureActivity once the camera is granted; the scan result returns to
     * onActivityResult with request code 1000.
     */
    public void scan(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            new TopCirTraDialog(activity, R.style.ActionTopDialogStyle, Manifest.permission.CAMERA).show();
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            activity.startActivityForResult(new Intent(activity, CaptureActivity.class), 1000);
        }
    }

    public void appBack(Activity activity) {
        if (activity == null) return;
        // With false, Android moves the task to the background only when this activity is the root
        // of its task; otherwise the call has no effect.
        activity.moveTaskToBack(false);
    }

    public void quit(Activity activity) {
        // Finishes only the activity passed in, not the rest of the task.
        activity.finish();
    }

    public void reStart(Activity activity) {
        // The log line comes before the null check, so every call is logged, including one with a
        // null activity.
        Log.i("hyy", "前端调用重启了");
        if (activity == null) return;
        activity.startActivity(new Intent(activity, MyPandoraEntryActivity.class));
        // Ends the whole process right after the entry activity is requested.
        System.exit(0);
    }

    /**
     * Runs "pm clear" on this app's own package, which removes its stored data and stops it. The
     * returned Process is not used.
     */
    public void exitApp() {
        MyApp myApplication = MyApp.getApplication();
        String packageName = myApplication.getPackageName();
        clearAppUserData(packageName);
    }

    public static Process clearAppUserData(String packageName) {
        // The command is built by simple concatenation; for example, package "a.b" gives "pm clear
        // a.b".
        return execRuntimeProcess("pm clear " + packageName);
    }

    /**
     * Returns the started Process without waiting for it, or null when exec throws IOException.
     */
    public static Process execRuntimeProcess(String cmd) {
        Process proc = null;
        try {
            proc = Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return proc;
    }

    /**
     * Forwards to the entry activity's static context when one exists; otherwise the parameter is
     * dropped without notice.
     */
    public void startParam(String param) {
        MyPandoraEntryActivity currentActivity = MyPandoraEntryActivity.context;
        if (currentActivity != null) {
            currentActivity.startParam(param);
        }
    }

    /**
     * Same forwarding as startParam, calling endParam on the entry activity.
     */
    public void endParam(String param) {
        MyPandoraEntryActivity currentActivity = MyPandoraEntryActivity.context;
        if (currentActivity != null) {
            currentActivity.endParam(param);
        }
    }

    /**
     * Opens WebviewActivity with url, color and title exactly as given, including nulls.
     */
    public void openVolunteer(Activity activity, String url, String color, String title) {
        if (activity == null) return;
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("color", color);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * Adds the callback under the key "callBack", spelled with a capital B.
     */
    public void openVolunteer(Activity activity, String url, String color, String title, String callback) {
        if (activity == null) return;
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("color", color);
        intent.putExtra("title", title);
        intent.putExtra("callBack", callback);
        activity.startActivity(intent);
    }

    public void openVolunteer(Activity activity, String url, String color, String title, int userId) {
        if (activity == null) return;
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("color", color);
        intent.putExtra("title", title);
        // The int is sent as a String extra; for example, 42 becomes "42".
        intent.putExtra("userId", userId + "");
        activity.startActivity(intent);
    }

    /*
    * 检测本地是否已经存在app
    * */
    public boolean checkApkExist(Context context, String packageName) {
        // A null context or an empty package name returns false before the package manager is
        // consulted.
        if (context == null) return false;
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but kept their
            // data. An absent package throws NameNotFoundException, which is mapped to false.
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * The JSON needs an int "state": 1 replays using the whole JSON string, 2 pauses and 3 plays.
     * Any other value or a parse error does nothing. The two if chains never both fire, because
     * state 1 matches neither 2 nor 3.
     */
    public void playNews(Activity activity, String json) {
        if (floatView == null) {
            floatView = FloatView.getInstance(activity);
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            int state = jsonObject.getInt("state");
            if (state == 1) {
                floatView.mediaRePlay(json);
            }
            if (state == 2) {
                floatView.mediaPause();
            } else if (state == 3) {
                floatView.mediaPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same branching as jump2(Activity, String), but takes the values directly and sets no
     * pagePath extra.
     */
    public void jump2(Activity activity, int number, int type, int selectType, int recordVideoTime, int localVideoTime) {
        if (activity == null) return;
        if (selectType == 0) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                new TopCirTraDialog(activity, R.style.ActionTopDialogStyle, Manifest.permission.CAMERA).show();
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                new TopCirTraDialog(activity, R.style.ActionTopDialogStyle, Manifest.permission.RECORD_AUDIO).show();
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            } else {
                Intent intent = new Intent(activity, ShotActivity.class);
                intent.putExtra("recordVideoTime", recordVideoTime);
                intent.putExtra("type", type);
                intent.putExtra("number", number);
                activity.startActivityForResult(intent, 0x66);
            }
        } else {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                new TopCirTraDialog(activity, R.style.ActionTopDialogStyle, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                Intent intent = new Intent(activity, PictureSelectActivity.class);
                if (selectType == 2) {
                    intent.putExtra("number", 1);
                } else {
                    intent.putExtra("number", number);
                }
                intent.putExtra("type", type);
                intent.putExtra("selectType", selectType);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * 关闭推送
     *
     * @param activity
     */
    public void closePush(Activity activity) {
        // Logs before the null check, then turns push off through the push SDK for this activity's
        // context.
        Log.i("hyy", "关闭推送");
        if (activity == null) return;
        PushManager.getInstance().turnOffPush(activity);
    }

    /**
     * 打开推送
     *
     * @param activity
     */
    public void openPush(Activity activity) {
        // The counterpart of closePush; it also undoes the constructor's first-run turnOffPush.
        Log.i("hyy", "打开推送");
        if (activity == null) return;
        PushManager.getInstance().turnOnPush(activity);
    }

    /**
     * If fine location is held, the entry activity's handler receives message 500. If not, either
     * the settings-page dialog or the system prompt is used. Every path past the null check
     * reaches the isWeb assignment at the end.
     */
    public void getLocationState(Activity activity) {
        if (activity == null) return;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            new TopCirTraDialog(activity, R.style.ActionTopDialogStyle, Manifest.permission.ACCESS_FINE_LOCATION).show();
            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
            // No rationale after an earlier request means the system will not prompt again, so the
            // user is sent to the app's settings page; before the first request the system is asked.
            if (!shouldShowRequestPermissionRationale && sharedPreferences.getBoolean("locationAsked", false)) {
                new AlertDialog.Builder(activity)
                        .setTitle("权限提醒：")
                        .setMessage("请到设置里边手动授权位置信息权限")
                        .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                intent.setData(uri);
                                activity.startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {

                            }
                        })
                        .show();
            } else {
                new TopCirTraDialog(activity, R.style.ActionTopDialogStyle, Manifest.permission.ACCESS_FINE_LOCATION).show();
                // Saved before the request so that the next call can tell a first request from a
                // repeat. For example, call 1 saves true and prompts; after a permanent denial,
                // call 2 finds no rationale and the flag set, and shows the settings dialog.
                sharedPreferences.edit().putBoolean("locationAsked", true).apply();
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        } else {
            // This branch and the isWeb line below both read MyPandoraEntryActivity.context
            // directly, with no null check of their own.
            MyPandoraEntryActivity.context.handler.sendEmptyMessage(500);
        }
        MyPandoraEntryActivity.context.isWeb = true;
    }

    /**
     * 拉取微信
     */
    public void openWeChatApplet(Activity activity, String json) {
        // The JSON must hold "id" and "url"; if either key is missing, JSONException is logged and
        // nothing is sent.
        if (activity == null) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String userName = jsonObject.getString("id");
            String url = jsonObject.getString("url");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 填小程序原始id

            // An empty url leaves path unset, so the mini program opens at its default page.
            if (url != null && !url.isEmpty()) {
                req.path = url;                     //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            }
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

            // The SDK handle is created with the value ValueUtil.getMetaValue returns for
            // "WX_APPID", read again on every call.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, ValueUtil.getMetaValue(activity, "WX_APPID"));
            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信支付
     *
     * @param context
     * @param json
     */
    public void wxPayMent(Context context, String json) {
        // The app is registered with the same id before sending. All seven keys below are
        // required, and a missing one stops the call before sendReq.
        if (context == null) return;
        IWXAPI api = WXAPIFactory.createWXAPI(context, ValueUtil.getMetaValue(context, "WX_APPID"));
        api.registerApp(ValueUtil.getMetaValue(context, "WX_APPID"));
        PayReq request = new PayReq();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The values are copied as received, including the signature; nothing is computed or
            // checked here.
            request.appId = jsonObject.getString("appid");
            request.partnerId = jsonObject.getString("partnerid");
            request.prepayId = jsonObject.getString("prepayid");
            request.packageValue = jsonObject.getString("package");
            request.nonceStr = jsonObject.getString("noncestr");
            request.timeStamp = jsonObject.getString("timestamp");
            request.sign = jsonObject.getString("sign");
            api.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 模块访问记录
     *
     * @param activity
     * @param moduleName
     */
    public void accessModule(Activity activity, String moduleName) {
        // Passes the module name to the PostLog singleton; the activity is only checked for null.
        if (activity == null) return;
        PostLog.getInstance().accessModule(moduleName);
    }

    /*
     * 操作记录日志
     * */
    public void operationRecordsLogs(Activity activity, String par) {
        // Passes the raw parameter string to PostLog.operationRecordsLogs after the null check.
        if (activity == null) return;
        PostLog.getInstance().operationRecordsLogs(par);
    }

    /*
     * 使用日志
     * */
    public void useLogByAppName(Activity activity, String par) {
        // There is no null check here, so the log is sent even when the activity is null.
        PostLog.getInstance().operationLog(par);
    }

    /**
     * Parses the JSON into WebParamBean with Gson. Empty input makes fromJson return null, and the
     * exception that follows lands in the catch, as does any parse error, so no screen opens.
     */
    public void openVolunteer(Activity activity, String json) {
        if (activity == null) return;
        if (gson == null) {
            gson = new Gson();
        }
        try {
            WebParamBean webParamBean = gson.fromJson(json, WebParamBean.class);
            Intent intent = new Intent(activity, X5WebviewActivity.class);
            // Null fields are skipped, so X5WebviewActivity sees those extras as absent rather
            // than set to null.
            if (webParamBean.getTitle() != null) {
                intent.putExtra("title", webParamBean.getTitle());
            }
            if (webParamBean.getDes() != null) {
                intent.putExtra("des", webParamBean.getDes());
            }
            if (webParamBean.getUrl() != null) {
                intent.putExtra("url", webParamBean.getUrl());
            }
            if (webParamBean.getColor() != null) {
                intent.putExtra("color", webParamBean.getColor());
            }
            if (webParamBean.getUserId() != null) {
                intent.putExtra("userId", webParamBean.getUserId());
            }
            if (webParamBean.getCallback() != null) {
                intent.putExtra("callBack", webParamBean.getCallback());
            }
            if (webParamBean.getCookie() != null) {
                intent.putExtra("cookie", webParamBean.getCookie());
            }
            if (webParamBean.getToken() != null) {
                intent.putExtra("token", webParamBean.getToken());
            }
            if (webParamBean.getImages() != null) {
                intent.putExtra("thumb", webParamBean.getImages());
            }
            // interactionTime is always added, unlike the optional fields around it.
            intent.putExtra("interactionTime", webParamBean.getInteractionTime());
            if (webParamBean.getPagePath() != null) {
                intent.putExtra("pagePath", webParamBean.getPagePath());
            }
            // The share URL and share title must also be non-empty; an empty string is treated
            // like a missing value.
            if (webParamBean.getZkwgShareUrl() != null && !webParamBean.getZkwgShareUrl().isEmpty()) {
                intent.putExtra("zkwgShareUrl", webParamBean.getZkwgShareUrl());
            }
            if (webParamBean.getShareTitle() != null && !webParamBean.getShareTitle().isEmpty()) {
                intent.putExtra("shareTitle", webParamBean.getShareTitle());
            }
            // The value is sent as its toString text and only when that text is not empty.
            if (webParamBean.getDeleteShareParmas() != null&&!webParamBean.getDeleteShareParmas().toString().isEmpty()) {
                intent.putExtra("deleteShareParmas",webParamBean.getDeleteShareParmas().toString());
            }

            // customContent and titleNotUpdate are always put, even when their values are null.
            intent.putExtra("customContent",webParamBean.getCustomContent());
            intent.putExtra("titleNotUpdate",webParamBean.getTitleNotUpdate());
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the data string unchanged to EditActivity under "data".
     */
    public void startEditor(Activity activity, String data) {
        if (activity == null) return;
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    /**
     * Starts RadioBroadcastActivity without extras.
     */
    public void toFM(Activity activity) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, RadioBroadcastActivity.class));
    }

    public void clearUserInfo() {
        // Clears the user info held by the HandShootManager singleton.
        HandShootManager.getInstance().clearUserInfo();
    }

    /**
     * userName, userAvatar, userId and mobile are all required for the profile update; if any is
     * missing, the update is skipped.
     */
    public void openHandShoot(Activity activity, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String userName = jsonObject.getString("userName");
            String userAvatar = jsonObject.getString("userAvatar");
            String userId = jsonObject.getString("userId");
            String mobile = jsonObject.getString("mobile");
            HandShootManager.getInstance().updateUserInfo(activity, userName, userAvatar, userId, mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try block, so the home screen opens even when parsing failed and
        // updateUserInfo was skipped.
        HandShootManager.getInstance().openHome(activity);
    }
}
