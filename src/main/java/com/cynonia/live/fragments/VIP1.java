/*
 * Shows the first VIP tier read from the host VipActivity's vipData (price, validity, renewal cost
 * and its items), with the user's name, picture, VIP status and a looping crown animation, and
 * lets the user buy that tier. onViewCreated fills the views and starts a wallet fetch whose
 * callback stores the coin balance in userCoins. A purchase click compares entryCoin with that
 * balance and only then sends the request; a successful answer lowers the local balance. Until the
 * wallet callback runs, userCoins stays 0, so any positive price reads as an insufficient balance.
 */
package com.cynonia.live.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.cynonia.live.MainActivity;
import com.cynonia.live.R;
import com.cynonia.live.activities.VipActivity;
import com.cynonia.live.models.WalletModel;
import com.cynonia.live.models.vip_data_model.VipDataResponse;
import com.cynonia.live.models.vip_purchase.VipPurchaseResponse;

import app.util.AppLog;

import app.adapter.VipItemAdapter;
import app.api.requests.ApiClient;
import app.api.requests.LoaderFragment;
import app.api.requests.VipPurchaseCallback;
import app.callbacks.VipPurchaseListener;
import app.callbacks.WalletListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class VIP1 extends LoaderFragment implements WalletListener, VipPurchaseListener {
    @BindView(R.id.vip_recycler) public RecyclerView vip_recycler;
    @BindView(R.id.loti_frame) public LottieAnimationView loti_frame;
    @BindView(R.id.profile_civ) public CircleImageView profile_civ;
    @BindView(R.id.name_tv) public TextView name_tv;
    @BindView(R.id.status_tv) public TextView status_tv;
    @BindView(R.id.validity_tv) public TextView validity_tv;
    @BindView(R.id.price_tv) public TextView price_tv;
    @BindView(R.id.renew_tv) public TextView renew_tv;
    @BindView(R.id.purchase_tv) public TextView purchase_tv;
    public VipDataResponse vipData;
    public VipItemAdapter vipAdapter;
    /**
     * userCoins is the local balance: first set from the wallet, then lowered by local deductions.
     * entryCoin is the parsed tier price.
     */
    public long userCoins, entryCoin;
    public LottieTask<LottieComposition> crownTask;

    /**
     * Fragments need a public no-argument constructor so the framework can rebuild them.
     */
    public VIP1() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frag_vip1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // vip data from the host activity
        vipData = ((VipActivity) requireActivity()).vipData;
        // Only entry 0 of the VIP data is used. The price string is shown as-is and then parsed,
        // which needs a plain integer such as "500".
        price_tv.setText(vipData.getData().get(0).getEntryCoin());
        entryCoin = Long.parseLong(vipData.getData().get(0).getEntryCoin());
        // A validity of "30" shows as "coin / 30 days".
        validity_tv.setText(String.
                format("coin / %s days", vipData.getData().get(0).getValidity()));
        // With a renewal cost of "400" and validity "30", this reads "Renew 400 coin / 30 days".
        renew_tv.setText(String.format("Renew %s coin / %s days",
                vipData.getData().get(0).getRenewCoin(), vipData.getData().get(0).getValidity()));
        vipAdapter = new VipItemAdapter(getActivity(), vipData.getData().get(0).getItems());
        vip_recycler.setAdapter(vipAdapter);
        try {
            // The wallet arrives asynchronously; userCoins is set only when onWalletLoaded runs.
            loader.fetchWallet(this::onWalletLoaded, session.getUserId());
            name_tv.setText(MainActivity.profileData.getUName());
            // VIP counts as active when the profile's crown JSON is non-empty; the purchase button
            // is then disabled so it cannot be bought again.
            if (MainActivity.profileData != null && !MainActivity.profileData.getCrownJson().isEmpty()) {
                if (!MainActivity.profileData.getCrownJson().isEmpty()) {
                    status_tv.setText("VIP1 is active");
                    purchase_tv.setEnabled(false);
                    purchase_tv.setClickable(false);
                }
            } else {
                status_tv.setText("VIP1 is not activated yet");
            }
            // Profile img
            Glide.with(profile_civ)
                    .load(MainActivity.profileData.getUImage()).into(profile_civ);
        } catch (Exception ex) {
            AppLog.logError(ex,AppLog.message("onViewCreated: "),"VIP1");
        }
        // loti_frame
        crownTask = LottieCompositionFactory.fromUrl(requireActivity(),
                System.getProperty("crown.url", "https://assets.example/crown-V4-CH-7-8-2021-17-54-12"));
        // Only success is handled: the composition is applied and looped without end, and a failed
        // load leaves the view empty.
        crownTask.addListener(new LottieListener() {
            @Override
            public void onResult(Object result) {
                loti_frame.setComposition((LottieComposition) result);
                loti_frame.playAnimation();
                loti_frame.loop(true);
            }
        });

    }

    @Override
    public void onWalletLoaded(WalletModel model) {
        try {
            Log.d("VIP1", "getWalletResponse: " + model.getData().getUCoins());
            // A balance that does not parse is logged and leaves userCoins unchanged.
            userCoins = Long.parseLong(model.getData().getUCoins());
        } catch (Exception ex) {
            AppLog.logError(ex,AppLog.message("getWalletResponse: "),"VIP1");
        }
    }

    @Override
    public void onVipPurchased(VipPurchaseResponse response) {
        try {
            if (response.isResult()) {
                // The deduction is local only: a balance of 1000 with entryCoin 500 becomes 500,
                // without a new wallet fetch. The status text and button stay as they were.
                userCoins -= entryCoin;
            }
            showToast(response.getMessage());
            Log.d("VIP1", "onVipPurchase: " + response.getMessage());
        } catch (Exception ex) {
            AppLog.logError(ex,AppLog.message("onVipPurchase: "),"VIP1");
        }
    }

    @OnClick({R.id.purchase_tv})
    void onViewClick(View view) {
        if (view.getId() == R.id.purchase_tv) {
            // A balance equal to the price is enough; only a strictly higher price is refused.
            if (entryCoin > userCoins) {
                Toast.makeText(getActivity(), "Insufficient Balance", Toast.LENGTH_LONG).show();
            } else {
                JsonObject jsonObject = new JsonObject();
                // The request sends a purchase id of 0, the vipid of the first tier and the
                // session user's id.
                jsonObject.addProperty("vPurchaseID", 0);
                jsonObject.addProperty("vipid", vipData.getData().get(0).getVipid());
                jsonObject.addProperty("userID", session.getUserId());
                VipPurchaseListener purchaseListener = this::onVipPurchased;
                // The call is queued asynchronously; VipPurchaseCallback receives the loader and
                // passes the response to onVipPurchased.
                ApiClient.getApi().purchaseVip(jsonObject)
                        .enqueue(new VipPurchaseCallback(loader, purchaseListener));
            }
        }

    }
}
