package app.api.requests;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import com.cynonia.live.R;

import app.database.DatabaseHelper;

public class LoaderFragment extends b.l.d.m_2 {

    public CallbackFactory loader;
    public Dialog loadingDialog;
    public SessionStore session;
    public DatabaseHelper helper;

    public void showToast(String message)
    {
        Toast.makeText(v(),message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void i0(Bundle savedInstanceState) {
        super.i0(savedInstanceState);
        if(loader == null)
        {
            loader = new CallbackFactory();
            loadingDialog = new Dialog(v());
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(R.layout.loader);
        }
        if(session == null)
        {
            session = new SessionStore(v());
        }
        if (helper == null)
        {
            helper = new DatabaseHelper(v());
        }


    }

}
