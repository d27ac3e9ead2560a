/*
 * Process-wide holder for chat data. initialize creates the single instance once, and getInstance
 * returns it; it is null until initialize has run. Users are kept in a map by user id. The friend
 * list, group map and location callback are plain references, swapped by their setters and
 * returned as they are without copying.
 */
package com.ku.kubeauty.chat.group;

import android.content.Context;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The chat cache: the users known to the chat (the signed-in one among them), the friend list,
 * the groups by id, and the location callback RongIM is waiting on while BaiduLocationActivity is
 * open.
 */
public final class ChatUserManager {

    private static ChatUserManager instance;
    private final HashMap<String, UserInfo> users = new HashMap<String, UserInfo>();
    private ArrayList<UserInfo> friendList = new ArrayList<UserInfo>();
    private HashMap<String, Group> groupMap;
    private RongIM.LocationProvider.LocationCallback locationCallback;

    public static void initialize(Context context) {
        // Checked twice so the lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (ChatUserManager.class) {
                if (instance == null) {
                    instance = new ChatUserManager();
                }
            }
        }
    }

    public static ChatUserManager getInstance() {
        return instance;
    }

    private ChatUserManager() {
    }

    /**
     * Keeps the signed-in user, found again by getUserInfo(id). updateUserInfo and addUserInfo do
     * the same for the other connect callbacks.
     */
    public void setUserInfo(UserInfo userInfo) {
        // Keyed by getUserId, so a later user with the same id replaces the earlier one.
        users.put(userInfo.getUserId(), userInfo);
    }

    public void updateUserInfo(UserInfo userInfo) {
        setUserInfo(userInfo);
    }

    public void addUserInfo(UserInfo userInfo) {
        setUserInfo(userInfo);
    }

    public UserInfo getUserInfo(String userId) {
        return users.get(userId);
    }

    /**
     * Linear scan of the friend list that skips null entries and returns null when nothing
     * matches. userId must not be null.
     */
    public UserInfo getFriendInfo(String userId) {
        for (UserInfo friend : friendList) {
            if (friend != null && userId.equals(friend.getUserId())) {
                return friend;
            }
        }
        return null;
    }

    public ArrayList<UserInfo> getFriendList() {
        return friendList;
    }

    public void setFriendList(ArrayList<UserInfo> friendList) {
        this.friendList = friendList;
    }

    public HashMap<String, Group> getGroupMap() {
        // Null until setGroupMap is called.
        return groupMap;
    }

    public void setGroupMap(HashMap<String, Group> groupMap) {
        this.groupMap = groupMap;
    }

    public RongIM.LocationProvider.LocationCallback getLocationCallback() {
        return locationCallback;
    }

    public void setLocationCallback(RongIM.LocationProvider.LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
    }
}
