/*
 * Shows gift products from store category "3" in a horizontal two-row grid and hands a picked gift
 * to the host activity through GiftListener. The screen width measured in onViewCreated is passed
 * to the adapter. The gift list and the adapter outlive the view, so initViews reattaches an
 * existing adapter instead of fetching again. A tap highlights the gift, draws a random number,
 * and forwards the gift's details to the host.
 */
package app.fragments;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GiftAdapter;
import app.api.requests.LoaderFragment;
import app.callbacks.StoreProductsListener;

import com.cynonia.live.R;
import com.cynonia.live.models.StoreProducts;

import app.util.AppLog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class GiftFragment extends LoaderFragment implements StoreProductsListener {

    public List<StoreProducts.DataBean> gifts = new LinkedList<>();
    public TextView sendText ;
    public TextView balanceText ;
    public RecyclerView giftRecycler ;
    public GiftAdapter giftAdapter ;

    public int screenWidth ;
    public Display display ;
    public Point screenSize ;

    public GiftListener giftListener ;

    public GiftFragment() {
        // The map is created but never kept.
        new HashMap<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_gift ,container ,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        try {
            // The display and point are cached on the fragment and reused when the view is
            // recreated.
            if (display == null) display = Objects.requireNonNull(getActivity()).getWindowManager()
                    .getDefaultDisplay();

            if (screenSize == null) screenSize = new Point();

            try {
                // getRealSize includes system bars. Platform versions without it throw
                // NoSuchMethodError, and getSize is used instead.
                display.getRealSize(screenSize);
            } catch (NoSuchMethodError e) {
                display.getSize(screenSize);
            }

            screenWidth = screenSize.x;
            // The value returned here is not kept.
            helper.getUser(session.getUserId());

            initViews(view);
        } catch (Exception e) {

            AppLog.logError(e,AppLog.message("onViewCreated: "),"Gift");
        }

    }

    public final void initViews(View view) {
        try {

            sendText = (TextView) view.findViewById(R.id.send_tv);
            balanceText = (TextView) view.findViewById(R.id.balance_tv);

            giftRecycler = (RecyclerView) view.findViewById(R.id.gift_recycler) ;
            // Two rows that scroll horizontally.
            giftRecycler.setLayoutManager(new GridLayoutManager(getActivity(),2 ,GridLayoutManager.HORIZONTAL ,false));

            // The products are fetched only when no gifts are loaded yet. Otherwise the adapter
            // from an earlier load is attached again.
            if(gifts.size()<1) {
                loader.fetchStoreProducts(this, "3");
            }
            else {
                if(giftAdapter!=null) {
                    giftRecycler.setAdapter(giftAdapter);
                }
            }

        } catch (Exception e) {
            AppLog.logError(e,AppLog.message("findViewId: "),"Gift");
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // A host that does not implement GiftListener makes this cast throw ClassCastException.
        giftListener = (GiftListener) activity ;
    }

    @Override
    public void onStoreProductsLoaded(StoreProducts res) {

        try
        {
            if(res.isResult()){
                if(res.getData().size()>0) {
                    gifts = res.getData();
                    // The adapter is built only once. Later loads replace gifts, but the adapter
                    // keeps the list it was first given.
                    if(giftAdapter==null) {
                        giftAdapter = new GiftAdapter(getActivity(), gifts, screenWidth,
                            new GiftFragmentListener() {
                                @Override
                                public void onGiftSelected(String id, String count, String name, String image, String price, String productCode) {

                                    // A product code of "0" shows a wait toast and selects
                                    // nothing.
                                    if (!productCode.equals("0")) {
                                        // parseInt throws if the id is not numeric.
                                        giftAdapter.selectedId = Integer.parseInt(id);
                                        giftAdapter.notifyDataSetChanged();
                                        // Math.random() is below 1, so this gives 0 to 999; for
                                        // example 0.4567 becomes 456.
                                        int giftCount = (int) (Math.random() * 1000);
                                        // Arguments are passed as name, price, id, image, count,
                                        // then the random number as value, which is a different
                                        // order from the adapter callback's parameters.
                                        giftListener.onGiftSelected(name, price, String.valueOf(id),
                                                image, count, String.valueOf(giftCount));
                                    } else {
                                        Toast.makeText(getActivity(), "Please wait gift rendering", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                    }
                    giftRecycler.setAdapter(giftAdapter);

                }
            }

        }catch (Exception error)
        {
            AppLog.logError(error,AppLog.message("storeProductResponse: ") ,"Gift");
        }
    }

    /**
     * Gift-tap listener of the gift list; the click listener reaches this fragment through it.
     */
    public abstract class GiftFragmentListener implements GiftAdapter.GiftListener {
        public final GiftFragment fragment = GiftFragment.this;
    }

    public interface GiftListener {
        void onGiftSelected(String name ,String price ,String id ,String image ,
                            String count ,String value ) ;
    }
}
