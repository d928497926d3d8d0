/*
 * Handles banner taps for the party slider. It stores nothing from the fragment passed to its
 * constructor.
 */
package app.fragments;

import com.cynonia.live.models.BannerModel;

import app.adapter.BannerAdapter;

public class PartyBannerListener implements BannerAdapter.BannerListener {

    public PartyBannerListener(PartyFragment fragment) {
    }

    @Override
    public void onBannerClicked(BannerModel model) {
    }
}
