/*
 * Inflates the others screen and lays out its recycler view as a two-column grid.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;

import java.util.LinkedList;

import app.api.requests.LoaderFragment;

public class OthersFragment extends LoaderFragment {

    public RecyclerView recyclerView;

    public OthersFragment() {
        new LinkedList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_others, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.frame_recycler);
        // A span count of 2 puts two items in each row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

}
