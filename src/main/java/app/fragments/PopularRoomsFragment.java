/*
 * Shows the popular-room list using a fixed set of six entries. Each entry is the same empty map,
 * so only the list's size decides how many rows the adapter shows.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;

import app.adapter.PopularTagAdapter;
import app.api.requests.LoaderFragment;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PopularRoomsFragment extends LoaderFragment {

    public RecyclerView popularRecycler;
    public PopularTagAdapter popularAdapter;
    public List<Map<String, String>> popularItems = new LinkedList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_search_room, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        popularRecycler = view.findViewById(R.id.popular_recycler);
        // The list is cleared before refilling so that a re-created view shows six rows, not
        // twelve.
        popularItems.clear();
        // One map instance is added six times, so every row shares the same empty entry.
        Map<String, String> map = new HashMap<>();
        popularItems.add(map);
        popularItems.add(map);
        popularItems.add(map);
        popularItems.add(map);
        popularItems.add(map);
        popularItems.add(map);
        popularAdapter = new PopularTagAdapter(getContext(), popularItems);
        popularRecycler.setAdapter(popularAdapter);
    }
}
