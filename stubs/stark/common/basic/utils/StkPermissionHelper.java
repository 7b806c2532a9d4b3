// Stand-in for the maker's SDK permission helper (stark.common.basic.utils.StkPermissionHelper).
// Answers come from the real permission state; requests go through the top activity's own
// request (runtime permissions, or the all-files-access settings screen for manage-storage).
package stark.common.basic.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StkPermissionHelper {

    /**
     * The SDK's name for reading the device's pictures and videos.
     */
    private static final String ACCESS_IMAGE_VIDEO = "stark.permission.ACCESS_IMAGE_VIDEO";

    private static final AtomicInteger sNextKey = new AtomicInteger();

    private final String[] mPermissions;
    private final boolean mManageStorage;
    private ACallback mCallback;

    private StkPermissionHelper(String[] permissions, boolean manageStorage) {
        mPermissions = permissions;
        mManageStorage = manageStorage;
    }

    public static StkPermissionHelper permission(String... permissions) {
        return new StkPermissionHelper(permissions, false);
    }

    /**
     * All-files access (Android 11+); on older systems, the storage permissions.
     */
    public static StkPermissionHelper reqManageExternalStoragePermission() {
        return new StkPermissionHelper(null, true);
    }

    /**
     * Asked for the shared storage volume, as the no-argument Environment.isExternalStorageManager()
     * does.
     */
    public static boolean hasGrantManageExternalStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
        }
        return allGranted(context, storagePermissions());
    }

    /**
     * The text the SDK shows before asking; this stand-in asks the system directly.
     */
    public StkPermissionHelper reqPermissionDesc(String desc) {
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        mCallback = callback;
        return this;
    }

    public void request() {
        ComponentActivity activity = (ComponentActivity) ActivityUtils.getTopActivity();
        if (mManageStorage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestManageStorage(activity);
        } else {
            requestRuntime(activity, mManageStorage ? storagePermissions() : systemPermissions(mPermissions));
        }
    }

    private void requestManageStorage(ComponentActivity activity) {
        if (Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())) {
            mCallback.onGranted();
            return;
        }
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<Intent> settings = activity.getActivityResultRegistry().register(
                "stk_permission_" + sNextKey.getAndIncrement(),
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        launcher[0].unregister();
                        if (Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())) {
                            mCallback.onGranted();
                        } else {
                            mCallback.onDenied(false);
                        }
                    }
                });
        launcher[0] = settings;
        settings.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }

    private void requestRuntime(final ComponentActivity activity, final String[] permissions) {
        if (allGranted(activity, permissions)) {
            mCallback.onGranted();
            return;
        }
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> request = activity.getActivityResultRegistry().register(
                "stk_permission_" + sNextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher[0].unregister();
                        if (allGranted(activity, permissions)) {
                            mCallback.onGranted();
                            return;
                        }
                        // Denied for good when the system will no longer ask for a denied one.
                        boolean forever = false;
                        for (String permission : permissions) {
                            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                forever = true;
                            }
                        }
                        mCallback.onDenied(forever);
                    }
                });
        launcher[0] = request;
        request.launch(permissions);
    }

    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static String[] storagePermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * The system permissions behind the SDK's names.
     */
    private static String[] systemPermissions(String[] permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            if (!ACCESS_IMAGE_VIDEO.equals(permission)) {
                result.add(permission);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.add(Manifest.permission.READ_MEDIA_IMAGES);
                result.add(Manifest.permission.READ_MEDIA_VIDEO);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                result.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                result.addAll(Arrays.asList(storagePermissions()));
            }
        }
        return result.toArray(new String[0]);
    }

    public static abstract class ACallback {
        public void onGranted() {
        }

        /**
         * @param forever true when a denied permission will not be asked for again
         */
        public void onDenied(boolean forever) {
        }
    }
}
