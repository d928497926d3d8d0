/*
 * Shows a fan ranking list. Once the view exists, it requests rank data for the room id held
 * statically in PartyLiveActivity, with the argument "2", and onRankLoaded fills the RecyclerView
 * with a FansAdapter.
 */
package app.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FansAdapter;
import app.api.requests.LoaderFragment;
import app.callbacks.RankListener;

import com.cynonia.live.R;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.models.RankModel;

public class FanRankFragment extends LoaderFragment implements RankListener {
    public RecyclerView fanRecycler;
    public FansAdapter adapter ;
    public FanRankFragment() {
        // Required empty public constructor
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frag_today_fan, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        fanRecycler = view.findViewById(R.id.fan_recycler);
        // roomId is read at this moment, so it must be set before this fragment's view is created.
        loader.fetchRank(this, PartyLiveActivity.roomId, "2");
    }

    @Override
    public void onRankLoaded(RankModel rankModel) {
        try {
            // A null data list leaves the RecyclerView without an adapter. Any exception while
            // binding is only logged.
            if (rankModel.getData() != null) {
                adapter = new FansAdapter(getActivity(), rankModel.getData());
                fanRecycler.setAdapter(adapter);
            }
        } catch (Exception e) {
            Log.e("AllFans", "rankResponse: " + e);
        }
    }
}
