/*
 * Shows four fixed tag categories (Vocation, Hobby, Sport, Game) in a horizontal RecyclerView.
 * onCreate fills the tags list with one single-key map per category. It then hands that list, plus
 * a TagActivityListener bound to this activity, to TagCategoryAdapter.
 */
package com.cynonia.live.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;

import app.api.requests.PermissionActivity;
import app.listeners.TagActivityListener;
import app.listeners.TagCategoryAdapter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TagActivity extends PermissionActivity {
    public RecyclerView categoryList;
    public List<Map<String, String>> tags = new LinkedList<>();
    public TagCategoryAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tag);

        categoryList =findViewById(R.id.cat_recycler);
        categoryList.setLayoutManager(new LinearLayoutManager(TagActivity.this,RecyclerView.HORIZONTAL,false));

        tags.clear();

        Map<String, String> tag= new HashMap<>();
        tag.put("name", "Vocation");
        tags.add(tag);
        // A new map is needed for each entry; reusing one map would put the same object in the
        // list four times, so every row would read "Game".
        tag = new HashMap<>();
        tag.put("name", "Hobby");
        tags.add(tag);
        tag = new HashMap<>();
        tag.put("name", "Sport");
        tags.add(tag);
        tag = new HashMap<>();
        tag.put("name", "Game");
        tags.add(tag);

        adapter = new TagCategoryAdapter(TagActivity.this, tags, new TagActivityListener(TagActivity.this));
        categoryList.setAdapter(adapter);

    }
}
