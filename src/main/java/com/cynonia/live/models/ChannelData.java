package com.cynonia.live.models;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * In-memory state of the joined voice room: the anchor, the seats (from the RTM channel
 * attributes), the RTM members, the chat messages and the RTC status of each user who is on the
 * mic (present = online, value = muted).
 */
public class ChannelData {

    /**
     * Seat slots; the seat grid shows all but the last one, so seats are handed out from those.
     */
    public static final int SEAT_COUNT = 9;

    public String anchorId;
    public Seat[] seatArray = new Seat[SEAT_COUNT];
    public List<Member> memberList = new ArrayList<>();
    public List<Message> messageList = new ArrayList<>();
    public Map<String, Boolean> userStatus = new HashMap<>();

    public boolean setAnchorId(String anchorId) {
        if (TextUtils.equals(this.anchorId, anchorId)) {
            return false;
        }
        this.anchorId = anchorId;
        return true;
    }

    public Seat[] getSeatArray() {
        return seatArray;
    }

    /**
     * Returns false when the seat already holds the same value.
     */
    public boolean updateSeat(int index, Seat seat) {
        if (Objects.equals(seatArray[index], seat)) {
            return false;
        }
        seatArray[index] = seat;
        return true;
    }

    public int indexOfSeatArray(String userId) {
        for (int i = 0; i < seatArray.length; i++) {
            if (seatArray[i] != null && !seatArray[i].isClosed() && TextUtils.equals(seatArray[i].getUserId(), userId)) {
                return i;
            }
        }
        return -1;
    }

    public int firstIndexOfEmptySeat() {
        for (int i = 0; i < seatArray.length - 1; i++) {
            if (seatArray[i] == null) {
                return i;
            }
        }
        return -1;
    }

    public List<Member> getMemberList() {
        return memberList;
    }

    public void addOrUpdateMember(Member member) {
        int index = memberList.indexOf(member);
        if (index >= 0) {
            if (member.getName() != null) {
                memberList.get(index).update(member);
            }
        } else {
            memberList.add(member);
        }
    }

    public void removeMember(String userId) {
        memberList.remove(new Member(userId));
    }

    public List<Message> getMessageList() {
        return messageList;
    }

    /**
     * Returns the position the message was added at.
     */
    public int addMessage(Message message) {
        messageList.add(message);
        return messageList.size() - 1;
    }

    public void addOrUpdateUserStatus(int uid, boolean muted) {
        userStatus.put(String.valueOf(uid), muted);
    }

    public void removeUserStatus(int uid) {
        userStatus.remove(String.valueOf(uid));
    }

    public boolean isUserOnline(String userId) {
        return userStatus.containsKey(userId);
    }

    public boolean isUserMuted(String userId) {
        return Boolean.TRUE.equals(userStatus.get(userId));
    }

    public void release() {
        anchorId = null;
        Arrays.fill(seatArray, null);
        memberList.clear();
        messageList.clear();
        userStatus.clear();
    }
}
