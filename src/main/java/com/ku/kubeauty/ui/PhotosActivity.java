/*
 * Shows the images of one folder, passed as a FileTraversal under "data", in a grid with a
 * checkbox per cell. ImagesAdapter keeps the tick state by position in checkedStates and hands it
 * to the row listeners, which share the selection fields. The send button returns
 * mSelectedImagePaths through sendfiles, and the back button closes.
 */
package com.ku.kubeauty.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ku.kubeauty.R;
import com.ku.kubeauty.widght.FileTraversal;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The photos of one album folder; ticked paths go back under "files" with result 0x2222.
 */
public class PhotosActivity extends Activity {

	Map<String, Integer> mSelectedPositionsMap = new HashMap<String, Integer>();
	List<String> mSelectedImagePaths = new ArrayList<String>();
	List<String> mImagePaths;
	/**
	 * Cap on selections. It is Integer.MAX_VALUE when "limit" is -1 or absent.
	 */
	int maxPhotoNumToSelect;
	TextView tv_buttom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.photos_act);
		// getExtras must not be null, since the caller has to supply "data".
		Bundle bundle = getIntent().getExtras();
		int limit = bundle.getInt("limit", -1);
		// -1: no limit
		maxPhotoNumToSelect = limit == -1 ? Integer.MAX_VALUE : limit;
		FileTraversal folder = bundle.getParcelable("data");
		mImagePaths = folder.imagePaths;
		((TextView) findViewById(R.id.titlebar_tv_center)).setText(folder.filename);
		findViewById(R.id.titlebar_ll_right).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.titlebar_tv_right)).setText("发送");
		findViewById(R.id.titlebar_ll_left).setOnClickListener(new PhotosFinishClickListener(this));
		findViewById(R.id.titlebar_ll_right).setOnClickListener(new PhotosSendClickListener(this));
		tv_buttom = (TextView) findViewById(R.id.tv_buttom);
		((GridView) findViewById(R.id.photos_grid)).setAdapter(new ImagesAdapter(this));
	}

	void sendfiles() {
		Intent intent = new Intent();
		// Copied into a new ArrayList, so the result keeps the order and count at send time.
		intent.putStringArrayListExtra("files", new ArrayList<String>(mSelectedImagePaths));
		setResult(0x2222, intent);
		finish();
	}

	class ImagesAdapter extends BaseAdapter {
		final PhotosActivity activity;
		boolean[] checkedStates;
		private DisplayImageOptions options;

		ImagesAdapter(PhotosActivity activity) {
			this.activity = activity;
			// Sized once from mImagePaths, so that list must not grow or shrink while the adapter
			// is in use.
			checkedStates = new boolean[mImagePaths.size()];
			// Cells show a placeholder while loading, for an empty uri and on failure. RGB_565
			// uses 2 bytes per pixel instead of 4.
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.currentaffair_newsimage)
					.showImageForEmptyUri(R.drawable.currentaffair_newsimage)
					.showImageOnFail(R.drawable.currentaffair_newsimage)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}

		@Override
		public int getCount() {
			return mImagePaths.size();
		}

		@Override
		public Object getItem(int position) {
			return mImagePaths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New rows are inflated once and keep their ViewHolder in the tag; recycled rows reuse
			// it.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.photos_item2, parent, false);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ImageLoader.getInstance().displayImage("file://" + mImagePaths.get(position), holder.imageView, options);
			// the recycled row's listener must not hear this row's state
			holder.checkBox.setOnCheckedChangeListener(null);
			holder.checkBox.setChecked(checkedStates[position]);
			// A fresh listener on every bind carries this row's position and holder.
			holder.checkBox.setOnCheckedChangeListener(new PhotoCheckedChangeListener(this, position, position, holder));
			// A tap anywhere on the cell goes to PhotoItemClickListener with the same holder.
			convertView.setOnClickListener(new PhotoItemClickListener(this, holder));
			return convertView;
		}
	}

	/**
	 * Caches the image and checkbox found once per inflated row.
	 */
	class ViewHolder {
		ImageView imageView;
		CheckBox checkBox;
	}
}
