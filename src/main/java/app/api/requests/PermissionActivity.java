/*
 * Base activity that builds shared helpers in onCreate, each only if still null: an ApiRequests
 * loader with a non-cancelable loading dialog, a UserPrefs session and a DatabaseHelper. It also
 * offers a toast helper and a running-MusicService check, and answers permission results for
 * request code 1 by offering to ask again.
 */
package app.api.requests;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.cynonia.live.R;
import com.cynonia.live.helpers.MusicService;

import app.database.DatabaseHelper;

public class PermissionActivity extends AppCompatActivity {
    /**
     * Public, static and shared by all instances; its array entries can be changed by any caller.
     */
    public static String [] REQUIRED_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    public ApiRequests loader;
    public Dialog loadingDialog;
    public DatabaseHelper helper;
    public UserPrefs session;

    /**
     * Matches running services by class name; on newer Android releases getRunningServices reports
     * only the caller's own services, which still includes one run by this app.
     */
    public boolean hasMusicServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (MusicService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void showToast(String message)
    {
        Toast.makeText(this,message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As in LoaderFragment, the dialog is made only together with the loader, so a loader set
        // beforehand leaves loadingDialog null.
        if(loader == null)
        {
            loader = new ApiRequests();

            loadingDialog = new Dialog(PermissionActivity.this);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(R.layout.loader);
        }
        if(session == null)
        {
            session = new UserPrefs(this);
        }
        if (helper == null)
        {
            helper = new DatabaseHelper(this);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode)
        {
            case 1:
                // Only grantResults[0] is read, so the first requested permission decides; an
                // empty array, returned when the request is interrupted, also counts as denied.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                {
                    new AlertDialog.Builder(PermissionActivity.this)
                            .setTitle("Permissions Needed")
                            .setMessage("This Permission is needed")
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Asks again with the same permissions and code, so the result
                                    // returns here and can show this dialog again.
                                    ActivityCompat.requestPermissions(PermissionActivity.this, permissions, requestCode);
                                }
                            })
                            .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                            .show();
                    Toast.makeText(PermissionActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
