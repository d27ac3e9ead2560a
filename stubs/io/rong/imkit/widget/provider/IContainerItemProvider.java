/*
 * Stand-in for RongIM kit's IContainerItemProvider: MessageProvider is the
 * template that shows one message type in a conversation (see ProviderTag).
 */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {
	abstract class MessageProvider implements IContainerItemProvider {
		public abstract View newView(Context context, ViewGroup group);

		public abstract void bindView(View v, int position, MessageContent content, Message message);

		public abstract Spannable getContentSummary(MessageContent content);

		public abstract void onItemClick(View view, int position, MessageContent content, Message message);

		public abstract void onItemLongClick(View view, int position, MessageContent content, Message message);
	}
}
