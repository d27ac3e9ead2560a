/*
 * Stand-in for RongIM kit's RongIM: the kit's entry point as the app calls it.
 * It starts the in-process client (RongIMClientWrapper), keeps the message
 * types, message templates, providers and listeners the app registers, so
 * that they can be called where the kit calls them, and opens a conversation
 * by the kit's implicit intent
 * rong://<package>/conversation/<type>?targetId=…&title=…, which the app's
 * own chat.ConversationActivity answers. The kit's chat screen itself is not
 * rebuilt.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RongIM {
	private static RongIM instance;
	private static final List<Class<? extends MessageContent>> messageTypes = new ArrayList<Class<? extends MessageContent>>();
	private static final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> messageTemplates =
			new HashMap<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider>();
	private static UserInfoProvider userInfoProvider;
	private static GroupInfoProvider groupInfoProvider;
	private static ConversationBehaviorListener conversationBehaviorListener;
	private static LocationProvider locationProvider;

	private final RongIMClientWrapper client = new RongIMClientWrapper();
	private final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> inputExtensions =
			new HashMap<Conversation.ConversationType, InputProvider.ExtendProvider[]>();
	private OnSendMessageListener sendMessageListener;

	private RongIM() {
	}

	/** One client per process: a second init keeps the client and what was registered. */
	public static void init(Context context) {
		RongContext.init(context);
		if (instance == null) {
			instance = new RongIM();
		}
	}

	public static RongIM getInstance() {
		return instance;
	}

	public static void connect(String token, RongIMClient.ConnectCallback callback) {
		instance.client.connect(token, callback);
	}

	public void logout() {
		client.disconnect();
	}

	public RongIMClientWrapper getRongIMClient() {
		return client;
	}

	/** A message type needs its MessageTag. */
	public static void registerMessageType(Class<? extends MessageContent> type) {
		if (type.getAnnotation(MessageTag.class) == null) {
			throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
		}
		if (!messageTypes.contains(type)) {
			messageTypes.add(type);
		}
	}

	public static List<Class<? extends MessageContent>> getMessageTypes() {
		return Collections.unmodifiableList(messageTypes);
	}

	/** A template shows the message content its ProviderTag names. */
	public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
		ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
		if (tag == null) {
			throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
		}
		messageTemplates.put(tag.messageContent(), provider);
	}

	public static IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
		return messageTemplates.get(type);
	}

	/** The kit keeps no user cache of its own here; it asks the provider each time. */
	public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
		userInfoProvider = provider;
	}

	public static UserInfoProvider getUserInfoProvider() {
		return userInfoProvider;
	}

	/** As with users, no group cache of the kit's own. */
	public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
		groupInfoProvider = provider;
	}

	public static GroupInfoProvider getGroupInfoProvider() {
		return groupInfoProvider;
	}

	public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
		conversationBehaviorListener = listener;
	}

	public static ConversationBehaviorListener getConversationBehaviorListener() {
		return conversationBehaviorListener;
	}

	public static void setLocationProvider(LocationProvider provider) {
		locationProvider = provider;
	}

	public static LocationProvider getLocationProvider() {
		return locationProvider;
	}

	public void setSendMessageListener(OnSendMessageListener listener) {
		sendMessageListener = listener;
	}

	public OnSendMessageListener getSendMessageListener() {
		return sendMessageListener;
	}

	/** The input bar's extension panel for conversations of this type. */
	public void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
		inputExtensions.put(type, providers);
	}

	public InputProvider.ExtendProvider[] getInputExtensionProviders(Conversation.ConversationType type) {
		return inputExtensions.get(type);
	}

	public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
		Uri uri = new Uri.Builder().scheme("rong").authority(context.getPackageName())
				.appendPath("conversation").appendPath(type.name().toLowerCase(Locale.US))
				.appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
		context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	public interface UserInfoProvider {
		UserInfo getUserInfo(String userId);
	}

	public interface GroupInfoProvider {
		Group getGroupInfo(String groupId);
	}

	public interface ConversationBehaviorListener {
		boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user);

		boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user);

		boolean onMessageClick(Context context, View view, Message message);

		boolean onMessageLongClick(Context context, View view, Message message);
	}

	public interface ConversationListBehaviorListener {
		boolean onConversationClick(Context context, View view, UIConversation conversation);

		boolean onConversationLongClick(Context context, View view, UIConversation conversation);
	}

	public interface LocationProvider {
		void onStartLocation(Context context, LocationCallback callback);

		interface LocationCallback {
			void onSuccess(LocationMessage message);

			void onFailure(String msg);
		}
	}

	public interface OnSendMessageListener {
		Message onSend(Message message);

		void onSent(Message message);
	}
}
