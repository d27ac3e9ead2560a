/*
 * Full-screen viewer for a chat image. onCreate reads the "photo" and "thumbnail" Uri extras and
 * passes them to the PhotoFragment from act_photo, with a PhotoDownloadCallback bound to this
 * activity.
 */
package com.ku.kubeauty.chat;

import android.net.Uri;
import android.os.Bundle;

import com.ku.kubeauty.R;

import io.rong.imkit.tools.PhotoFragment;

/**
 * 图片消息查看：显示 "photo"（有 "thumbnail" 时先显示缩略图），下载完成后 downloadedUri 是图片的本地副本。
 */
public class PhotoActivity extends BaseActivity {
	PhotoFragment photoFragment;
	Uri downloadedUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_photo);
		// Looked up by id in the layout, so act_photo must contain photo_fragment.
		photoFragment = (PhotoFragment) getSupportFragmentManager().findFragmentById(R.id.photo_fragment);
		Uri photo = getIntent().getParcelableExtra("photo");
		Uri thumbnail = getIntent().getParcelableExtra("thumbnail");
		photoFragment.showPhoto(photo, thumbnail, new PhotoDownloadCallback(this));
	}
}
