package app.api.requests;

import android.content.Context;

public class ImageUpdateErrorListener implements d.b.c.q.a_2 {
    public final Context context;

    public ImageUpdateErrorListener(CallbackFactory loader, Context context){

        this.context = context;
    }

    @Override
    public void a(d.b.c.u error) {
        Toaster.showToast(context,"Error in Image update");
    }
}
