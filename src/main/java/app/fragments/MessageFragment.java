/*
 * Builds the message tab from two lists: three fixed entries that open system or voice message
 * screens, and the stored chat users, each opening a private chat. onViewCreated reloads the users
 * from the helper, binds both recyclers with vertical layouts, then calls setupLists, which
 * rebuilds the fixed entries, removes the signed-in user's record and attaches both adapters.
 * Errors in either step are caught and logged under the "ChildMessage" tag.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.activities.PrivateChatActivity;
import com.cynonia.live.activities.SystemMessageActivity;
import com.cynonia.live.activities.VoiceMessageActivity;

import app.adapter.ChatUserAdapter;
import app.adapter.MessageUserAdapter;
import app.api.requests.LoaderFragment;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MessageFragment extends LoaderFragment {

    public RecyclerView messageRecycler;
    public RecyclerView userRecycler;
    public MessageUserAdapter messageAdapter;
    public ChatUserAdapter userAdapter = null;
    public List<Map<String, String>> messageList = new LinkedList<>();
    public List<Map<String, String>> userList = new LinkedList<>();
    /**
     * Holds the last record scanned by the filtering loop in setupLists, not a user's choice from
     * the list.
     */
    public Map<String, String> selectedUser;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_sub_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            // Users are read afresh each time the view is created. setupLists only filters this
            // list and never reloads it.
            userList.clear();
            userList.addAll(helper.getChatUsers());
            messageRecycler = view.findViewById(R.id.message_recycler);
            userRecycler = view.findViewById(R.id.message_recycler2);
            messageRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            userRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            setupLists();
        } catch (Exception e) {
            Log.e("ChildMessage", "findViewId: " + e.getMessage());
        }
    }


    /**
     * Must run after onViewCreated binds the recyclers, since it sets their adapters; each call
     * recreates both adapters over the same lists.
     */
    public final void setupLists() {
        try {
            // Cleared first so repeated calls leave exactly three fixed entries instead of
            // appending more.
            messageList.clear();

            Map<String, String> map = new HashMap<>();
            map.put("recievername","New Followers");
            map.put("desc", "Voice");
            map.put("date","09-06 16:33");
            messageList.add(map);

            Map<String, String> map1 = new HashMap<>();
            map1.put("recievername","System Message");
            map1.put("desc","");
            map1.put("date","");
            messageList.add(map1);

            Map<String, String> map2 = new HashMap<>();
            map2.put("recievername","Voice Service");
            map2.put("desc", "when will you provide this month ser.....");
            map2.put("date","09-06 16:33");
            messageList.add(map2);


            // Clicks are routed by position: 0 does nothing, 1 opens the system message screen and
            // 2 the voice message screen, so reordering the three maps above changes which screen
            // each entry opens.
            messageAdapter = new MessageUserAdapter(getActivity(), messageList, (MessageUserAdapter.MessageUserListener) (int position, Map<String, String> item) -> {
                switch (position){
                    case 0:
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), SystemMessageActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), VoiceMessageActivity.class));
                        break;
                }
            });
            messageRecycler.setAdapter(messageAdapter);

            // drop the signed-in user from the chat list
            for (int i = 0; i < userList.size() ; i++) {
                selectedUser = userList.get(i);
                // Ids are compared case-insensitively with the session id; a record without an
                // "id" makes requireNonNull throw, which ends setupLists before the user adapter
                // is set.
                if (Objects.requireNonNull(selectedUser.get("id")).equalsIgnoreCase(session.getUserId())) {
                    userList.remove(selectedUser);
                }
            }

            // Each click passes the user's id as "referid", along with name and image, to the
            // private chat screen.
            userAdapter = new ChatUserAdapter(getActivity(), userList, (int position, Map<String, String> item) -> {
                Intent intent = new Intent(getActivity(), PrivateChatActivity.class);
                intent.putExtra("referid",item.get("id"));
                intent.putExtra("name",item.get("name"));
                intent.putExtra("image",item.get("image"));
                startActivity(intent);

            });
            userRecycler.setAdapter(userAdapter);
        } catch (Exception e) {
            Log.e("ChildMessage", "setUserlist: " + e.getMessage());
        }
    }


}
