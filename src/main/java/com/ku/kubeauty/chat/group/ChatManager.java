/*
 * Bridges the RongIM chat SDK to the app. A single ChatManager is built once by initialize and
 * registers itself as the user, group and location provider and as the conversation behaviour
 * listener. A later call to configureRongIM adds the message, send and connection listeners and
 * the group input extensions. User and group lookups go through ChatUserManager, and user info is
 * fetched by an HTTP post whose UserInfoCallback stores the parsed result in lastLoadedUser.
 * Received messages and accepted friend requests are rebroadcast as intents, and clicks on images,
 * locations and portraits open the matching activities.
 */
package com.ku.kubeauty.chat.group;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.ku.kubeauty.bean.BaseUserInfoDataBean;
import com.ku.kubeauty.bean.BaseUserInfoParse;
import com.ku.kubeauty.chat.BaiduLocationActivity;
import com.ku.kubeauty.chat.NumberInfoActivity;
import com.ku.kubeauty.chat.PhotoActivity;
import com.ku.kubeauty.chat.message.DeAgreedFriendRequestMessage;

import io.rong.imkit.PushNotificationManager;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMClientWrapper;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.LocationInputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import io.rong.notification.PushNotificationMessage;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.utils.KJLoger;

public final class ChatManager implements RongIM.ConversationBehaviorListener, RongIM.ConversationListBehaviorListener, RongIM.GroupInfoProvider, RongIM.LocationProvider,
        RongIM.OnSendMessageListener, RongIM.UserInfoProvider, RongIMClient.ConnectionStatusListener, RongIMClient.OnReceiveMessageListener,
        RongIMClient.OnReceivePushMessageListener {

    /**
     * Set once by initialize and handed out by getInstance, which returns null until initialize
     * has run.
     */
    private static ChatManager instance;
    private Context context;
    /**
     * Written by UserInfoCallback after a successful response and returned by requestUserInfo, so
     * it holds whatever the most recent successful reply stored.
     */
    UserInfo lastLoadedUser;
    private static final String TAG = ChatManager.class.getSimpleName();
    /**
     * Ids requested through getUserInfo, kept in first-request order without repeats by
     * deduplicate.
     */
    private List<String> pendingUserIds = new ArrayList<String>();

    /**
     * Rewrites the list in place, keeping the first occurrence of each item in its original order,
     * and returns the same list object; for example [a, b, a, c] becomes [a, b, c]. A null list
     * makes addAll throw.
     */
    public static List<String> deduplicate(List<String> list) {
        Set<String> uniqueItems = new LinkedHashSet<String>();
        uniqueItems.addAll(list);
        list.clear();
        list.addAll(uniqueItems);
        return list;
    }

    /**
     * Double-checked creation: the outer test skips the lock once an instance exists, and the
     * inner test stops a thread that waited on the lock from building a second one. Later calls
     * ignore their context.
     */
    public static void initialize(final Context context) {
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new ChatManager(context);
                }
            }
        }
    }

    /**
     * The friend list from getFriendList is extended and stored back through setFriendList only
     * when ChatUserManager has an instance, but the action_ku_agree_request broadcast with
     * AGREE_REQUEST true is sent either way.
     */
    private void handleDeAgreedFriendRequest(DeAgreedFriendRequestMessage message) {
        ArrayList<UserInfo> userInfos = new ArrayList<UserInfo>();
        if (ChatUserManager.getInstance() != null) {
            userInfos = ChatUserManager.getInstance().getFriendList();
            userInfos.add(message.getUserInfo());
            ChatUserManager.getInstance().setFriendList(userInfos);
        }

        Intent i = new Intent();
        i.setAction("action_ku_agree_request");
        i.putExtra("AGREE_REQUEST", true);
        context.sendBroadcast(i);

    }

    public static ChatManager getInstance() {
        return instance;
    }

    /**
     * Private, so initialize is the only way to build one; registering the providers here makes
     * them active as soon as the instance exists.
     */
    private ChatManager(final Context context) {
        this.context = context;
        registerListeners();
    }

    /**
     * userId + "" turns a null id into the text "null" instead of passing null on.
     */
    public UserInfo findCachedUserInfo(final String userId) {
        return ChatUserManager.getInstance().getUserInfo(userId + "");
    }

    public UserInfo findFriendInfo(String userId) {
        return ChatUserManager.getInstance().getFriendInfo(userId);
    }

    @Override
    public Group getGroupInfo(final String groupId) {
        // Returns null while ChatUserManager has no group map; otherwise looks groupId up in that
        // map.
        return ChatUserManager.getInstance().getGroupMap() == null ? null : ChatUserManager.getInstance().getGroupMap().get(groupId);
    }

    @Override
    public UserInfo getUserInfo(final String userId) {
        // Records the id before fetching; because deduplicate keeps each id once, asking for the
        // same user twice leaves the list unchanged.
        pendingUserIds.add(userId);
        deduplicate(pendingUserIds);

        // The value returned comes from lastLoadedUser, not directly from this id's reply.
        return requestUserInfo(userId);
    }

    /**
     * Only the provider and conversation-level listeners are set here; the message, send and
     * connection listeners are set in configureRongIM, which reads the client from
     * RongIM.getInstance().
     */
    private void registerListeners() {
        RongIM.setUserInfoProvider(this, true);
        RongIM.setGroupInfoProvider(this, true);
        RongIM.setConversationBehaviorListener(this);
        RongIM.setLocationProvider(this);
    }

    /**
     * Dereferences RongIM.getInstance() and its client, so it has to run after RongIM is set up;
     * it routes receive, send and connection callbacks to this object.
     */
    public void configureRongIM() {
        RongIMClientWrapper rongIM = RongIM.getInstance().getRongIMClient();
        rongIM.setOnReceiveMessageListener(this);
        RongIM.getInstance().setSendMessageListener(this);
        rongIM = RongIM.getInstance().getRongIMClient();
        rongIM.setConnectionStatusListener(this);

        // Replaces the input extensions for group conversations only, giving them image, camera
        // and location providers.
        InputProvider.ExtendProvider[] provider = {new ImageInputProvider(RongContext.getInstance()),// 图片
                new CameraInputProvider(RongContext.getInstance()), new LocationInputProvider(RongContext.getInstance()),};
        RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.GROUP, provider);
    }

    @Override
    public void onChanged(final RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        Log.d(TAG, "onChanged:" + connectionStatus);

        connectionStatus.getMessage().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED.getMessage());
        // Only KICKED_OFFLINE_BY_OTHER_CLIENT gets its own output; every other status is just
        // logged above.
        switch (connectionStatus) {
            case KICKED_OFFLINE_BY_OTHER_CLIENT:
                System.out.println("KICKED_OFFLINE_BY_OTHER_CLIENT");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onConversationClick(final Context context, final View view, final UIConversation uiConversation) {
        // Returning false leaves the default handling of the click to the SDK.
        return false;
    }

    @Override
    public boolean onConversationLongClick(final Context context, final View view, final UIConversation uiConversation) {
        return false;
    }

    @Override
    public boolean onMessageClick(final Context context, final View view, final Message message) {
        Log.d(TAG, "onMessageClick");

        // Images open PhotoActivity with the local URI when present, otherwise the remote one,
        // plus the thumbnail when there is one. Locations open BaiduLocationActivity with the
        // whole LocationMessage, and rich content is only logged.
        if (message.getContent() instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) message.getContent();
            Intent intent = new Intent(context, PhotoActivity.class);
            intent.putExtra("photo", imageMessage.getLocalUri() == null ? imageMessage.getRemoteUri() : imageMessage.getLocalUri());
            if (imageMessage.getThumUri() != null) {
                intent.putExtra("thumbnail", imageMessage.getThumUri());
            }
            context.startActivity(intent);
        } else if (message.getContent() instanceof LocationMessage) {
            Intent intent = new Intent(context, BaiduLocationActivity.class);
            intent.putExtra("location", message.getContent());
            context.startActivity(intent);
        } else if (message.getContent() instanceof RichContentMessage) {
            RichContentMessage richContentMessage = (RichContentMessage) message.getContent();
            Log.d("Begavior", "extra:" + richContentMessage.getExtra());
        }
        Log.d("Begavior", message.getObjectName() + ":" + message.getMessageId());
        // Returns false on every path, including after an activity has been started.
        return false;
    }

    @Override
    public boolean onMessageLongClick(final Context context, final View view, final Message message) {
        return false;
    }

    @Override
    public boolean onReceivePushMessage(final PushNotificationMessage pushNotificationMessage) {
        // Hands every push to PushNotificationManager and returns true.
        PushNotificationManager.getInstance().onReceivePush(pushNotificationMessage);
        return true;
    }

    @Override
    public boolean onReceived(final Message message, final int left) {
        MessageContent messageContent = message.getContent();
        KJLoger.debug("OnReceiveMessageListener接收的消息：" + message.getContent());
        if (messageContent instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) messageContent;
            Log.d(TAG, "onReceived-TextMessage:" + textMessage.getContent());
        } else if (messageContent instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) messageContent;
            Log.d(TAG, "onReceived-ImageMessage:" + imageMessage.getRemoteUri());
        } else if (messageContent instanceof VoiceMessage) {
            VoiceMessage voiceMessage = (VoiceMessage) messageContent;
            Log.d(TAG, "onReceived-voiceMessage:" + voiceMessage.getUri().toString());
        } else if (messageContent instanceof RichContentMessage) {
            RichContentMessage richContentMessage = (RichContentMessage) messageContent;
            Log.d(TAG, "onReceived-RichContentMessage:" + richContentMessage.getContent());
        } else if (messageContent instanceof InformationNotificationMessage) {
            InformationNotificationMessage informationNotificationMessage = (InformationNotificationMessage) messageContent;
            Log.d(TAG, "onReceived-informationNotificationMessage:" + informationNotificationMessage.getMessage());
        } else if (messageContent instanceof DeAgreedFriendRequestMessage) {
            DeAgreedFriendRequestMessage deAgreedFriendRequestMessage = (DeAgreedFriendRequestMessage) messageContent;
            Log.d(TAG, "onReceived-deAgreedFriendRequestMessage:" + deAgreedFriendRequestMessage.getMessage());
            handleDeAgreedFriendRequest(deAgreedFriendRequestMessage);
        } else if (messageContent instanceof ContactNotificationMessage) {
            ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) messageContent;
            Log.d(TAG, "onReceived-ContactNotificationMessage:getExtra;" + contactNotificationMessage.getExtra());
            Log.d(TAG, "onReceived-ContactNotificationMessage:+getmessage:" + contactNotificationMessage.getMessage().toString());
        } else {
            Log.d(TAG, "onReceived-其他消息，自己来判断处理");
        }
        Intent i = new Intent();
        i.setAction("action_ku_receive_message");
        i.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(i);
        // The left argument is not consulted, and false is returned for every message.
        return false;
    }

    @Override
    public Message onSend(final Message message) {
        // Returns the message unchanged, so outgoing messages go out exactly as composed.
        return message;
    }

    @Override
    public void onSent(final Message message) {
        // Only logs the sent content by type; nothing is stored or broadcast.
        MessageContent messageContent = message.getContent();
        KJLoger.debug("消息在UI接收的消息：" + message.getContent());
        if (messageContent instanceof TextMessage) {// 文本消息
            TextMessage textMessage = (TextMessage) messageContent;
            Log.d(TAG, "onSent-TextMessage:" + textMessage.getContent());
        } else if (messageContent instanceof ImageMessage) {// 图片消息
            ImageMessage imageMessage = (ImageMessage) messageContent;
            Log.d(TAG, "onSent-ImageMessage:" + imageMessage.getRemoteUri());
        } else if (messageContent instanceof VoiceMessage) {// 语音消息
            VoiceMessage voiceMessage = (VoiceMessage) messageContent;
            Log.d(TAG, "onSent-voiceMessage:" + voiceMessage.getUri().toString());
        } else if (messageContent instanceof RichContentMessage) {// 图文消息
            RichContentMessage richContentMessage = (RichContentMessage) messageContent;
            Log.d(TAG, "onSent-RichContentMessage:" + richContentMessage.getContent());
        } else {
            Log.d(TAG, "onSent-其他消息，自己来判断处理");
        }
    }

    @Override
    public void onStartLocation(final Context context, final RongIM.LocationProvider.LocationCallback locationCallback) {
        // The callback is parked in ChatUserManager before BaiduLocationActivity starts, because
        // the intent carries no reference to it.
        ChatUserManager.getInstance().setLocationCallback(locationCallback);
        Intent intent = new Intent(context, BaiduLocationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onUserPortraitClick(final Context context, final Conversation.ConversationType conversationType, final UserInfo userInfo) {
        // Opens NumberInfoActivity with the tapped user's id under SEARCH_USERID, for portraits in
        // any conversation type.
        Intent i = new Intent(context, NumberInfoActivity.class);
        i.putExtra("SEARCH_USERID", userInfo.getUserId());
        context.startActivity(i);

        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(final Context context, final Conversation.ConversationType conversationType, final UserInfo userInfo) {

        return false;
    }

    /**
     * Builds a fresh KJHttp with zero cache time on every call and stores it in httpClient, so
     * UserInfoCallback clears the cache of the latest client. The reply goes to UserInfoCallback,
     * and the method returns lastLoadedUser as it stands when post returns, which is null until
     * some reply has succeeded.
     */
    private UserInfo requestUserInfo(String userId) {
        HttpConfig config = new HttpConfig();
        config.cacheTime = 0; //设置缓存时间，0不缓存
        httpClient = new KJHttp(config);

        HttpParams params = new HttpParams();
        params.put("userid", userId);
        httpClient.post("http://203.0.113.10:8888/Plan/user/getUser.plan", params, new UserInfoCallback(this));

        return lastLoadedUser;
    }

    KJHttp httpClient;

    /**
     * Takes the whole response text, pulls its data object back out as JSON text and hands that to
     * BaseUserInfoParse. Any failure, such as a missing data key, is printed and yields null.
     */
    BaseUserInfoDataBean parseUserInfo(String baseUserInfoJson) {
        BaseUserInfoDataBean baseUserInfo = null;

        try {

            String dataJsonStr = new JSONObject(baseUserInfoJson).getJSONObject("data").toString();

            baseUserInfo = BaseUserInfoParse.parse(dataJsonStr);
        } catch (Exception e) {

            e.printStackTrace();
        }

        return baseUserInfo;
    }
}
