/*
 * Shows local image paths as square checkable cells for picking photos. getView loads each path as
 * a file URI through the shared ImageLoader. A tap on the cell's square layout is forwarded to the
 * OnItemClickClass callback with the position, checkbox and image view. Each checkbox is restored
 * from checkState and gets a CheckedChangeListener built with the adapter and position. checkState
 * is sized from the list given to the constructor.
 */
package com.ku.kubeauty.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ku.kubeauty.R;
import com.ku.kubeauty.utils.ViewHolder;
import com.ku.kubeauty.widght.MediaImageLoader;
import com.ku.kubeauty.widght.SquareLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 相册列表适配器
 */
public class PhotosAdapter extends BaseAdapter {
	Context context;
	/**
	 * The context is read out of the weak reference at once and also kept in the strong context
	 * field.
	 */
	WeakReference<Context>contextRef;
	List<String> data;
	/**
	 * One flag per path, sized at construction. A position at or beyond the original list's size
	 * makes checkState[position] throw.
	 */
	boolean[] checkState;
	int numColumns = 3;
	MediaImageLoader util;
	private DisplayImageOptions options;
	OnItemClickClass onItemClickClass;
	int index = -1;
	int limit = -1;

	public interface OnItemClickClass {
		void OnItemClick(View v, int position, CheckBox cb, ImageView iv);
	}

	class ItemClickListener implements View.OnClickListener {
		int position;
		ImageView imageView;
		CheckBox checkBox;
		public ItemClickListener(int position, CheckBox cb, ImageView iv) {
			this.position = position;
			this.checkBox = cb;
			this.imageView = iv;
		}

		@Override
		public void onClick(View v) {
			// The tap is forwarded only when both the data list and the callback are present.
			if (data != null && onItemClickClass != null) {
				onItemClickClass.OnItemClick(v, position, checkBox, imageView);
			}
		}

	}

	public PhotosAdapter(Context context, List<String> list,
			OnItemClickClass onItemClickClass) {
		this.contextRef = new WeakReference<Context>(context);
		this.context = contextRef.get();
		this.data = list;
		this.onItemClickClass = onItemClickClass;
		util = new MediaImageLoader(context);
		// list must not be null, since its size sets checkState.
		checkState = new boolean[list.size()];
		// The same placeholder is shown while loading, for an empty URI and on failure. RGB_565
		// uses 2 bytes per pixel against 4 for ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.currentaffair_newsimage)
				.showImageForEmptyUri(R.drawable.currentaffair_newsimage)
				.showImageOnFail(R.drawable.currentaffair_newsimage)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	/**
	 * Clears both the loader's memory cache object and, through the loader, its memory cache.
	 */
	public void clearMemoryCache(){
		ImageLoader.getInstance().getMemoryCache().clear();
		ImageLoader.getInstance().clearMemoryCache();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.photos_item2,
					parent, false);
		}

		SquareLayout squareLayout = (SquareLayout) view
				.findViewById(R.id.squareLayout);

		final ImageView imageView = ViewHolder
				.get(view, R.id.imageView1);

		final CheckBox checkBox = ViewHolder.get(view,
				R.id.checkBox1);

		String imageUrl = data.get(position);
		if (imageUrl.startsWith("/")) {
			imageUrl = imageUrl.substring(1, imageUrl.length());
		}
		ImageLoader.getInstance().displayImage("file:///" + imageUrl, imageView, options);

		squareLayout.setOnClickListener(new ItemClickListener(position,
				checkBox, imageView));

		// The new listener is attached before setChecked, so a state change during restore reaches
		// this row's listener, not one left from the recycled row.
		checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, position));
		checkBox.setChecked(checkState[position]);
		return view;
	}

	/**
	 * Draws the bitmap into a new ARGB_8888 bitmap of the same size through a saturation color
	 * matrix. In setSaturation, 0 gives grayscale and 1 leaves colours unchanged.
	 */
	public Bitmap setAlpha(Bitmap bitmap) {
		Bitmap bmpGrayscale = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		// 设置饱和度 , 0为黑白图片 ,
		float saturation = 128;
		ColorMatrix cMatrix = new ColorMatrix();
		cMatrix.setSaturation(saturation);

		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));

		Canvas canvas = new Canvas(bmpGrayscale);
		canvas.drawBitmap(bitmap, 0, 0, paint);

		return bmpGrayscale;
	}
	
	public void setIndex(int index){
		this.index = index;
	}
	
	public void setLimit(int limit){
		this.limit = limit;
	}
}
