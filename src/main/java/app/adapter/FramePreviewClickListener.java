package app.adapter;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import d.a.a.d_2;
import d.a.a.e_2;
import d.a.a.j_2;

public class FramePreviewClickListener implements View.OnClickListener {
    public final FrameStoreAdapter adapter;
    public final int position;
    public FramePreviewClickListener(FrameStoreAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        // The full-screen dialog is shown before this row's animation has been loaded into it.
        adapter.dialog.show();
        e_2.g(adapter.context, adapter.items.get(position).getPrdURL()).b(new j_2() {
            @Override
            public void a(Object obj) {
                // The composition goes into the shared preview view. A PreviewLottieListener built
                // from this callback is then added to the view's j.f.e collection.
                d_2 lottieComposition = (d_2) obj;
                adapter.previewView.setComposition(lottieComposition);
                adapter.previewView.g();
                LottieAnimationView previewView = adapter.previewView;
                PreviewLottieListener previewListener = new PreviewLottieListener(this);
                previewView.j.f.e.add(previewListener);
            }
        });
    }
}
