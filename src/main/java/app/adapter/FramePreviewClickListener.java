/*
 * Opens the adapter's shared full-screen preview dialog and loads the tapped product's Lottie file
 * from its URL. When it loads, the animation plays in the dialog's preview view.
 */
package app.adapter;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import android.view.View;


public class FramePreviewClickListener implements View.OnClickListener {
    public final FrameStoreAdapter adapter;
    public final int position;
    public FramePreviewClickListener(FrameStoreAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        // The dialog is shown before the load starts, so it is already open while the file
        // downloads. The position is the one captured when the row was bound.
        adapter.dialog.show();
        LottieCompositionFactory.fromUrl(adapter.context, adapter.items.get(position).getPrdURL()).addListener(new LottieListener() {
            @Override
            public void onResult(Object obj) {
                // The composition goes into the shared preview view. A PreviewLottieListener built
                // from this callback is then added as the view's animator listener.
                LottieComposition lottieComposition = (LottieComposition) obj;
                adapter.previewView.setComposition(lottieComposition);
                adapter.previewView.playAnimation();
                adapter.previewView.addAnimatorListener(new PreviewLottieListener(FramePreviewClickListener.this));
            }
        });
    }
}
