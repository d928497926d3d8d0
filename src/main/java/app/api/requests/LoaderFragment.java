/*
 * Base fragment that, in onCreate, gives subclasses an ApiRequests loader, a non-cancelable
 * loading dialog, a UserPrefs session and a DatabaseHelper, each made only if still null, so
 * values set earlier are kept. getActivity is non-null at that point because the fragment is
 * attached before onCreate.
 */
package app.api.requests;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cynonia.live.R;

import app.database.DatabaseHelper;

public class LoaderFragment extends Fragment {

    public ApiRequests loader;
    public Dialog loadingDialog;
    public UserPrefs session;
    public DatabaseHelper helper;

    public void showToast(String message)
    {
        Toast.makeText(getActivity(),message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is built only together with the loader, so a loader set beforehand leaves
        // loadingDialog null.
        if(loader == null)
        {
            loader = new ApiRequests();
            loadingDialog = new Dialog(getActivity());
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(R.layout.loader);
        }
        if(session == null)
        {
            session = new UserPrefs(getActivity());
        }
        if (helper == null)
        {
            helper = new DatabaseHelper(getActivity());
        }


    }

}
