/*
 * Shows a ranking screen with a top-three podium and a scrolling list for everyone else, chosen by
 * a category (wealth, charm or room) and a period (daily, weekly or monthly). Clicks on the six
 * selector buttons update the category and period fields and call callRankApi. That method maps
 * the pair to a rank-type code, requests it through loader.fetchRank and restyles the buttons. The
 * activity implements RankListener and passes itself with each request; onRankLoaded fills the
 * podium views and the shared rows list that LeaderAdapter displays. Wealth and charm entries show
 * user names and profile images, while room entries show room names and room pictures.
 */
package com.cynonia.live.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cynonia.live.R;
import com.cynonia.live.models.RankModel;

import app.adapter.LeaderAdapter;
import app.api.requests.PermissionActivity;
import app.callbacks.RankListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LeaderboardActivity extends PermissionActivity implements RankListener, View.OnClickListener{

    public TextView nameText1,nameText2,nameText3,coinText1,coinText2,coinText3;
    public Button wealthButton,charmButton,roomButton,dailyButton,weeklyButton,monthlyButton;
    public RecyclerView recyclerView;
    /**
     * Both fields are compared case-insensitively everywhere, so the initial "Wealth" matches the
     * "wealth" branches. Together the two fields pick one of nine rank codes.
     */
    public String category="Wealth",period="daily";
    /**
     * Holds only the entries ranked fourth and below, one map per entry with the keys name, image,
     * rank and coin. The same list instance is handed to the adapter in onCreate, so it is cleared
     * and refilled in place and never replaced.
     */
    public List<Map<String,String>> rows;
    public NestedScrollView nestedScroll;
    public ImageView backButton;

    public CircleImageView avatarImage1,avatarImage2,avatarImage3;
    public LeaderAdapter leaderboardAdapter;

    public LeaderboardActivity() {

        // Created here so the adapter built in onCreate gets a non-null list that later responses
        // fill in place.
        rows=new LinkedList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); setContentView(R.layout.activity_leaderboard);

        nestedScroll=findViewById(R.id.nested_scroll);
        recyclerView=findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        wealthButton=findViewById(R.id.wealth_btn);
        charmButton=findViewById(R.id.charm_btn);
        roomButton=findViewById(R.id.room_btn);
        dailyButton=findViewById(R.id.daily_btn);
        weeklyButton=findViewById(R.id.weekly_btn);
        monthlyButton=findViewById(R.id.monthly_btn);
        backButton=findViewById(R.id.back_iv);

        avatarImage1=findViewById(R.id.image_civ1);
        avatarImage2=findViewById(R.id.image_civ2);
        avatarImage3=findViewById(R.id.image_civ3);
        nameText1=findViewById(R.id.name_tv1);
        nameText2=findViewById(R.id.name_tv2);
        nameText3=findViewById(R.id.name_tv3);
        coinText1=findViewById(R.id.coin_tv1);
        coinText2=findViewById(R.id.coin_tv2);
        coinText3=findViewById(R.id.coin_tv3);

        // The adapter and rows share one list object, so after every change to rows the code calls
        // notifyDataSetChanged.
        leaderboardAdapter = new LeaderAdapter(this,rows);
        recyclerView.setAdapter(leaderboardAdapter);

        wealthButton.setOnClickListener(this);
        charmButton.setOnClickListener(this);
        roomButton.setOnClickListener(this);
        dailyButton.setOnClickListener(this);
        weeklyButton.setOnClickListener(this);
        monthlyButton.setOnClickListener(this);

        // Loads the wealth daily ranking at start, which is the same request callRankApi makes for
        // the default category and period. callRankApi is not called here, so the selector buttons
        // keep the look defined in the layout until the first click.
        loader.fetchRank(this,"0","6");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Runs two independent steps: it sends the request first and then does the highlighting. A
     * pair that matches none of the branches sends no request and changes no button style.
     * Example: category "charm" with period "weekly" sends code "10", then gives the charm and
     * weekly buttons the blue background with white text and clears the others. Any exception is
     * logged and swallowed.
     */
    public final void callRankApi(){
        try{
            // rank type: wealth 6-8, charm 9-11, room 3-5 (daily, weekly, monthly)
            if(category.equalsIgnoreCase("wealth")){
                if(period.equalsIgnoreCase("daily")){
                    loader.fetchRank(this,"0","6");
                }else if(period.equalsIgnoreCase("weekly")) {
                    loader.fetchRank(this,"0","7");
                } else if(period.equalsIgnoreCase("monthly")) {
                    loader.fetchRank(this,"0","8");
                }
            }else if(category.equalsIgnoreCase("charm")){
                if(period.equalsIgnoreCase("daily")){
                    loader.fetchRank(this,"0","9");
                }else if(period.equalsIgnoreCase("weekly")) {
                    loader.fetchRank(this,"0","10");
                } else if(period.equalsIgnoreCase("monthly")) {
                    loader.fetchRank(this,"0","11");
                }
            }else if(category.equalsIgnoreCase("room")){
                if(period.equalsIgnoreCase("daily")){
                    loader.fetchRank(this,"0","3");
                }else if(period.equalsIgnoreCase("weekly")) {
                    loader.fetchRank(this,"0","4");
                } else if(period.equalsIgnoreCase("monthly")) {
                    loader.fetchRank(this,"0","5");
                }
            }

            // Exactly one category button is highlighted: the chosen one gets the rounded blue
            // drawable and white text, and the other two lose their background and turn black.
            if(category.equalsIgnoreCase("wealth")){
                wealthButton.setBackgroundResource(R.drawable.dark_solid_blue_radius25);
                charmButton.setBackground(null);
                roomButton.setBackground(null);

                wealthButton.setTextColor(Color.WHITE);
                charmButton.setTextColor(Color.BLACK);
                roomButton.setTextColor(Color.BLACK);

            }else if(category.equalsIgnoreCase("charm")){
                wealthButton.setBackground(null);
                charmButton.setBackgroundResource(R.drawable.dark_solid_blue_radius25);
                roomButton.setBackground(null);

                wealthButton.setTextColor(Color.BLACK);
                charmButton.setTextColor(Color.WHITE);
                roomButton.setTextColor(Color.BLACK);

            }else if(category.equalsIgnoreCase("room")){
                wealthButton.setBackground(null);
                charmButton.setBackground(null);
                roomButton.setBackgroundResource(R.drawable.dark_solid_blue_radius25);

                wealthButton.setTextColor(Color.BLACK);
                charmButton.setTextColor(Color.BLACK);
                roomButton.setTextColor(Color.WHITE);
            }

            // The period row follows the same scheme, independent of the category row.
            if(period.equalsIgnoreCase("daily")){
                dailyButton.setBackgroundResource(R.drawable.dark_solid_blue_radius25);
                weeklyButton.setBackground(null);
                monthlyButton.setBackground(null);

                dailyButton.setTextColor(Color.WHITE);
                weeklyButton.setTextColor(Color.BLACK);
                monthlyButton.setTextColor(Color.BLACK);

            }else if(period.equalsIgnoreCase("weekly")){
                dailyButton.setBackground(null);
                weeklyButton.setBackgroundResource(R.drawable.dark_solid_blue_radius25);
                monthlyButton.setBackground(null);

                dailyButton.setTextColor(Color.BLACK);
                weeklyButton.setTextColor(Color.WHITE);
                monthlyButton.setTextColor(Color.BLACK);
            }else if(period.equalsIgnoreCase("monthly")){
                dailyButton.setBackground(null);
                weeklyButton.setBackground(null);
                monthlyButton.setBackgroundResource(R.drawable.dark_solid_blue_radius25);

                dailyButton.setTextColor(Color.BLACK);
                weeklyButton.setTextColor(Color.BLACK);
                monthlyButton.setTextColor(Color.WHITE);
            }

        }catch (Exception e){
            Log.e("LeaderboardActivity","callRankApi: "+e.getMessage());
        }

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.wealth_btn:
                category="wealth";
                callRankApi();
                break;
            case R.id.charm_btn:
                category="charm";
                callRankApi();
                break;
            case R.id.room_btn:
                category="room";
                callRankApi();
                break;
            case R.id.daily_btn:
                period="daily";
                callRankApi();
                break;
            case R.id.weekly_btn:
                period="weekly";
                callRankApi();
                break;
            case R.id.monthly_btn:
                period="monthly";
                callRankApi();
                break;
        }
    }

    @Override
    public void onRankLoaded(RankModel rankModel) {
        try {
            if (rankModel.isResult()){
                // An empty list hides the podium and list of the previous selection, as null does.
                if (rankModel.getData()==null||rankModel.getData().isEmpty()){
                    nestedScroll.setVisibility(View.GONE);
                }else {
                    // Made visible again here because an earlier empty or failed response may have
                    // hidden it.
                    nestedScroll.setVisibility(View.VISIBLE);
                    if (rankModel.getData().size()==1){
                        // Cleared so that entries from a previous, larger response do not stay in
                        // the list below the podium.
                        rows.clear();
                        // Coins are shown as the value followed by " coin"; for example, 120
                        // becomes "120 coin".
                        coinText1.setText(rankModel.getData().get(0).getTotalCoins()+" coin");
                        coinText2.setText("");
                        coinText3.setText("");

                        nameText2.setText("");
                        nameText3.setText("");

                        avatarImage2.setImageResource(R.drawable.dumy_pro);
                        avatarImage3.setImageResource(R.drawable.dumy_pro);

                        // Wealth and charm rank users, so the user name and profile image are
                        // used. Any other category, here room, uses the room name and room
                        // picture.
                        if (category.equalsIgnoreCase("wealth")||category.equalsIgnoreCase("charm")){
                            nameText1.setText(rankModel.getData().get(0).getUName());
                            Glide.with(getApplicationContext()).load(rankModel.getData().get(0).getUProfileImg()).into(avatarImage1);
                        }else {
                            nameText1.setText(rankModel.getData().get(0).getRName());
                            Glide.with(getApplicationContext()).load(rankModel.getData().get(0).getRoomPic()).into(avatarImage1);
                        }

                        leaderboardAdapter.notifyDataSetChanged();
                        // With fewer than three entries nothing belongs in the list, so it is
                        // hidden after the adapter is told its list is now empty.
                        recyclerView.setVisibility(View.GONE);


                    }else if (rankModel.getData().size()==2){
                        rows.clear();
                        coinText1.setText(rankModel.getData().get(0).getTotalCoins()+" coin");
                        coinText2.setText(rankModel.getData().get(1).getTotalCoins()+" coin");
                        coinText3.setText("");

                        nameText3.setText("");

                        avatarImage3.setImageResource(R.drawable.dumy_pro);

                        Glide.with(getApplicationContext()).load(rankModel.getData().get(0).getUProfileImg()).into(avatarImage1);
                        Glide.with(getApplicationContext()).load(rankModel.getData().get(1).getUProfileImg()).into(avatarImage2);

                        if (category.equalsIgnoreCase("wealth")||category.equalsIgnoreCase("charm")){
                            nameText1.setText(rankModel.getData().get(0).getUName());
                            nameText2.setText(rankModel.getData().get(1).getUName());

                            Glide.with(getApplicationContext()).load(rankModel.getData().get(0).getUProfileImg()).into(avatarImage1);
                            Glide.with(getApplicationContext()).load(rankModel.getData().get(1).getUProfileImg()).into(avatarImage2);
                        }else {
                            nameText1.setText(rankModel.getData().get(0).getRName());
                            nameText2.setText(rankModel.getData().get(1).getRName());


                            Glide.with(getApplicationContext()).load(rankModel.getData().get(0).getRoomPic()).into(avatarImage1);
                            Glide.with(getApplicationContext()).load(rankModel.getData().get(1).getRoomPic()).into(avatarImage2);
                        }
                        leaderboardAdapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.GONE);


                    }else if (rankModel.getData().size()>=3){

                        // Podium slots 1 to 3 take list positions 0 to 2 in the order received. No
                        // sorting happens here, so the ranking order comes from the response.
                        coinText1.setText(rankModel.getData().get(0).getTotalCoins()+" coin");
                        coinText2.setText(rankModel.getData().get(1).getTotalCoins()+" coin");
                        coinText3.setText(rankModel.getData().get(2).getTotalCoins()+" coin");

                        if (category.equalsIgnoreCase("wealth")||category.equalsIgnoreCase("charm")){
                            nameText1.setText(rankModel.getData().get(0).getUName());
                            nameText2.setText(rankModel.getData().get(1).getUName());
                            nameText3.setText(rankModel.getData().get(2).getUName());

                            Glide.with(getApplicationContext()).load(rankModel.getData().get(0).getUProfileImg()).into(avatarImage1);
                            Glide.with(getApplicationContext()).load(rankModel.getData().get(1).getUProfileImg()).into(avatarImage2);
                            Glide.with(getApplicationContext()).load(rankModel.getData().get(2).getUProfileImg()).into(avatarImage3);
                        }else {
                            nameText1.setText(rankModel.getData().get(0).getRName());
                            nameText2.setText(rankModel.getData().get(1).getRName());
                            nameText3.setText(rankModel.getData().get(2).getRName());

                            Glide.with(getApplicationContext()).load(rankModel.getData().get(0).getRoomPic()).into(avatarImage1);
                            Glide.with(getApplicationContext()).load(rankModel.getData().get(1).getRoomPic()).into(avatarImage2);
                            Glide.with(getApplicationContext()).load(rankModel.getData().get(2).getRoomPic()).into(avatarImage3);
                        }
                        // Cleared only after the podium is filled. The loop below starts at index
                        // 3, which skips the three podium entries.
                        rows.clear();
                        // the top three are shown above; the rest go into the list
                        for(int i=3; i<rankModel.getData().size(); i++){
                            Map<String,String> map = new HashMap<>();
                            if (category.equalsIgnoreCase("wealth")||category.equalsIgnoreCase("charm")){
                                map.put("name",rankModel.getData().get(i).getUName());
                                map.put("image",rankModel.getData().get(i).getUProfileImg());
                            }else {
                                map.put("name",rankModel.getData().get(i).getRName());
                                map.put("image",rankModel.getData().get(i).getRoomPic());
                            }
                            // The rank text is the 1-based position, so index 3 becomes "4". For a
                            // response of 5 entries, the loop adds two maps with ranks "4" and
                            // "5".
                            map.put("rank",""+(i+1));
                            map.put("coin",""+rankModel.getData().get(i).getTotalCoins());
                            rows.add(map);
                        }
                        leaderboardAdapter.notifyDataSetChanged();
                        // The list is shown only when at least one entry went into rows.
                        if (rankModel.getData().size()>3){
                            recyclerView.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }else {
                // A response whose result flag is false hides the podium and the list, just as an
                // empty one does.
                nestedScroll.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Log.e("LeaderboardActivity","rankResponse: "+e.getMessage());
        }
    }
}
