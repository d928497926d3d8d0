/*
 * Shows the current party room's fan ranking: once the view exists it asks the inherited loader
 * for the rank of PartyLiveActivity.roomId with type "1", and onRankLoaded puts the returned
 * entries into the list through a FansAdapter.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.models.RankModel;

import app.adapter.FansAdapter;
import app.api.requests.LoaderFragment;
import app.callbacks.RankListener;

import app.util.AppLog;

public class TodayFansFragment extends LoaderFragment implements RankListener {
    public FansAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_today_fan, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        recyclerView = view.findViewById(R.id.fan_recycler);
        // The request reads the room id from a static field of PartyLiveActivity, so that field
        // must be set before this view is created.
        loader.fetchRank(this, PartyLiveActivity.roomId,"1");


    }

    @Override
    public void onRankLoaded(RankModel response) {
        // With null data the list is left without an adapter; an exception while binding is logged
        // rather than thrown.
        try{
            if (response.getData()!=null){
                adapter = new FansAdapter(getContext(), response.getData());
                recyclerView.setAdapter(adapter);
            }
        }catch (Exception e){
            AppLog.logError(e,AppLog.message("rankResponse: "), "Todayfans");
        }
    }
}
