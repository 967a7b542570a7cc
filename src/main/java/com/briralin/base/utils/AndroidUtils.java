/*
 * Static helpers for toasts, runtime permission checks, placing a call, money formatting and
 * installed-package lookup. checkPermission both tests a permission and, when it is denied,
 * requests permissions with PERMISSION_REQUEST_CODE, so callers such as callPhone just do nothing
 * on that call and must be retried after the user grants.
 */
package com.briralin.base.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.List;

public class AndroidUtils {
    /**
     * Request code for every request issued by checkPermission; results arrive in the activity's
     * onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_CODE = 101;

    public static void toast(Context context, String text) {
        if (context != null)
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void toastNetworkError(Context context) {
        if (context != null)
            Toast.makeText(context, "网络连接错误！", Toast.LENGTH_SHORT).show();
    }

    public static void callPhone(Activity context, String phone) {
        if (checkPermission(context, Manifest.permission.CALL_PHONE, new String[]{Manifest.permission.CALL_PHONE}))
            context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    /**
     * Only permission is tested, while reqPermissions is what gets requested, so it can ask for
     * more than is checked; on denial it returns false at once without waiting for the user's
     * answer.
     */
    public static boolean checkPermission(Activity activity, String permission, String[] reqPermissions) {
        boolean isCheck = true;
        if (ActivityCompat.checkSelfPermission(activity, permission)
                != PackageManager.PERMISSION_GRANTED) {
            isCheck = false;
            ActivityCompat.requestPermissions(activity, reqPermissions, PERMISSION_REQUEST_CODE);
        }
        return isCheck;
    }


    /**
     * Builds an intent for this app's system details screen; NEW_TASK allows starting it from a
     * non-activity context, and API 8 and below open the settings app's component directly.
     */
    private Intent getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return localIntent;
    }

    public static String getMoneyStr(Double money) {
        String moneyStr = "0.00";
        try {
            // For example 3.456 gives "3.46"; a null money makes format throw, leaving "0.00".
            moneyStr = new DecimalFormat("0.00").format(money);
        } catch (Exception e) {
        }
        return moneyStr;
    }

    /**
     * 检测应用是否安装 包名
     */
    public static boolean isAppAvailable(Context context, String pName) {
        boolean installed = false;
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Scans the whole installed-package list; flags 0 asks for no extra package details.
        List<PackageInfo> pageInfos = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pageInfos != null) {
            for (PackageInfo packageInfo : pageInfos) {
                if (packageInfo.packageName.equals(pName)) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }

}
