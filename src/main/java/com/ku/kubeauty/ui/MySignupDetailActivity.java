/*
 * Shows the details of an activity the user signed up for, and lets the user share it, view its
 * photos or open its location. setRootView reads the activity id from the launching intent and,
 * when it is nonzero, posts the detail request; SignDetailLoadCallback receives the reply. The
 * shared fields id, detail and the bound views are what that callback, the broadcast receiver and
 * the click handlers work on. The share button shows a loading dialog and runs compressTask on a
 * new thread, next to the CompressResultHandler field. The static readImage and readStream helpers
 * download raw bytes, and getPicture writes those bytes to a local file.
 */
package com.ku.kubeauty.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.ku.kubeauty.R;
import com.ku.kubeauty.bean.DetailInfoBean;
import com.ku.kubeauty.bean.DetailInfoParse;
import com.ku.kubeauty.bean.ImageListBean;
import com.ku.kubeauty.bean.ImageListParse;
import com.ku.kubeauty.utils.Constant;
import com.ku.kubeauty.utils.MyApplication;
import com.ku.kubeauty.widght.DialogHelper;
import com.ku.kubeauty.widght.PhotoViewViewPagerActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.widget.RoundImageView;

/**
 * 我的报名-活动信息详情
 */
public class MySignupDetailActivity extends KJActivity {
    /**
     * Image URLs taken from detail's image list in server order; the photo viewer receives them
     * and starts at index 0.
     */
    private List<String> urls;
    List<ImageListBean> urlsImageListBean;
    KJBitmap bitmap;
    List<String> urlss;
    String msgStr = null;
    List<ImageListBean> datas = new ArrayList<ImageListBean>();
    /**
     * 详情刷新广播
     */
    private BroadcastReceiver mBroadcastReceiver = new MySignupDetailReceiver(this);
    /* 返回键 */
    @BindView(click = true, id = R.id.titlebar_ll_left)
    private LinearLayout linear_left;
    /* 分享按钮 */
    @BindView(click = true, id = R.id.titlebar_ll_right)
    private LinearLayout linear_right;
    /**
     * With click = true, taps on this header image reach widgetClick, which opens the photo viewer
     * for the activity's images.
     */
    @BindView(click = true, id = R.id.item_details_img_head)
    ImageView img_back;
    @BindView(id = R.id.item_details_tv_head2)
    TextView txt_imgnum;
    @BindView(id = R.id.item_details_tv_txt3)
    TextView txt_signNum;
    @BindView(id = R.id.item_details_tv_txt4)
    TextView txt_shareNum;
    @BindView(id = R.id.act_detail)
    private LinearLayout linear_detail;

    @BindView(id = R.id.item_details_middle1_txt)
    TextView txt_moon;
    @BindView(id = R.id.item_details_middle2_title)
    TextView txt_title;
    @BindView(id = R.id.item_details_middle2_countdown)
    TextView txt_pubtime;
    @BindView(click = true, id = R.id.item_details_middle2_imgplace)
    private ImageView img_place;
    @BindView(id = R.id.item_details_middle2_place)
    TextView txt_address;
    @BindView(id = R.id.item_details_middle2_num)
    TextView txt_reviewNum;
    @BindView(id = R.id.description1)
    TextView txt_content;
    @BindView(id = R.id.item_details_gv_photo)
    GridView grid_signPhoto;
    @BindView(id = R.id.item_details_middle1_headimg)
    private RoundImageView userimg;
    @BindView(id = R.id.item_details_middle1_nickname)
    TextView txt_nickname;
    @BindView(id = R.id.item_details_middle1_imgtag)
    ImageView img_real;
    @BindView(id = R.id.item_details_middle2_time)
    TextView txt_time;
    @BindView(id = R.id.item_details_middle2_num)
    TextView txt_pl;
    @BindView(id = R.id.item_details_middle2_relayout)
    private RelativeLayout relative;
    @BindView(id = R.id.btn_group_join)
    Button btn_group;
    @BindView(id = R.id.btn_call_me)
    Button btn_call;
    @BindView(id = R.id.btn_retryact)
    Button btn_retry;
    /* 活动id */
    int id;
    /**
     * Parsed activity detail; widgetClick reads it for the header-image and place clicks, so those
     * clicks need it loaded first.
     */
    DetailInfoBean detail;
    boolean istrue;

    /**
     * 跳转到群组聊天
     */
    final void jumpChatGroup(int groupId, String groupName) {
        // An empty name stores a default group label in the static Constant.GroupName, but the
        // conversation below is still opened with the original groupName as its title. A null
        // groupName throws here.
        if (groupName.equals("")) {
            Constant.GroupName = "讨论组";
        } else {
            Constant.GroupName = groupName;
        }
        // Constant.GroupName and Constant.GroupId are static, so these values outlive this
        // activity and are visible to other screens.
        Constant.GroupId = groupId;
        // RongIM takes the group target id as a string, so an id of 12 is passed as "12".
        RongIM.getInstance().startConversation(this, Conversation.ConversationType.GROUP, groupId + "", groupName);
    }

    /**
     * 分享时在后台线程执行的任务
     */
    Runnable compressTask = new PhotoCompressTask(this);

    /**
     * Built when the activity is constructed, alongside compressTask, which widgetClick runs on a
     * worker thread when the user shares.
     */
    Handler handler = new CompressResultHandler(this);

    /**
     * 解析json → DetailInfoBean
     */
    final DetailInfoBean parseData(String jsonStr) {
        // Returns null on any failure, including input that is not JSON or has no "data" object,
        // so callers must handle null. For {"data":{...}} only the inner object is turned back
        // into text and handed to DetailInfoParse.
        DetailInfoBean result = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String data = jsonObject.getJSONObject("data").toString();
            result = DetailInfoParse.parse(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 解析json → List<ImageListBean>
     */
    final List<ImageListBean> parseImageListBeanData(String jsonStr) {
        // Returns null when parsing fails; otherwise it is the list ImageListParse builds from a
        // JSON array.
        List<ImageListBean> resultArray = null;
        try {
            resultArray = ImageListParse.parseArray(jsonStr.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultArray;
    }

    /**
     * 通过网络获取网页上的资源文件的二进制数据流，如得到图片资源 image.jpg的二进数据流
     */
    public static byte[] readImage(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        // Only the connect step is bounded, to 5000 ms; no read timeout is set here.
        conn.setConnectTimeout(5000);
        // HttpURLConnection throws from getInputStream when the server answers with an error
        // status, so such replies reach the caller as an exception, not as bytes.
        InputStream inputStream = conn.getInputStream();
        return readStream(inputStream);
    }

    /**
     * 将一个输入流中的数据全部读出来 并将其转换成字节数组
     */
    public static byte[] readStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream bops = new ByteArrayOutputStream();
        // data holds the number of bytes the last read returned, or -1 at end of stream.
        int data = -1;
        byte[] buf = new byte[1024];
        // Copies in 1024-byte chunks and writes only the bytes actually read. A 2500-byte image
        // takes reads of 1024, 1024 and 452, then -1 ends the loop.
        while ((data = inputStream.read(buf)) != -1) {
            bops.write(buf, 0, data);
        }
        bops.close();
        // The caller's stream is closed here, but only when the loop finishes normally; an
        // exception from read skips both close calls.
        inputStream.close();
        return bops.toByteArray();
    }

    /**
     * 修改活动状态
     */
    public void getActivityStatus(int status) {
        // Posts the new status for the current activity id with the logged-in user's token, so
        // getUserinfo() must not be null. This KJHttp uses default settings, unlike the other
        // requests here that turn caching off. ActivityStateCallBack is given the status value to
        // handle the reply.
        KJHttp kjh = new KJHttp();
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getInstance().getUserinfo().getToken());
        params.put("activityid", id);
        params.put("status", status);
        kjh.post("http://203.0.113.10:8888/Plan/activity/edit.plan", params, new ActivityStateCallBack(this, status));
    }

    /**
     * 分享计数
     */
    public void getCount(int activityid) {
        // cacheTime 0 makes every share-count POST reach the server. Only the activity id is sent,
        // with no token; SignupDetailRefreshCallBack gets the reply.
        HttpConfig config = new HttpConfig();
        config.cacheTime = 0;
        KJHttp kjh = new KJHttp(config);
        HttpParams params = new HttpParams();
        params.put("activityid", activityid);
        kjh.post("http://203.0.113.10:8888/Plan/activity/shareCount.plan", params, new SignupDetailRefreshCallBack(this));
    }

    /**
     * Fetches the detail for the current id with caching off, so a refresh broadcast always gets
     * fresh data. The loading dialog is shown just before the request is posted.
     */
    public void getDetail() {
        HttpConfig config = new HttpConfig();
        // 禁用缓存
        config.cacheTime = 0;
        KJHttp kjh = new KJHttp(config);
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getInstance().getUserinfo().getToken());
        params.put("activityid", id);
        // 显示加载框
        DialogHelper.showLoadingDialog(aty, "正在加载...", false);
        kjh.post("http://203.0.113.10:8888/Plan/activity/detail.plan", params,
                new SignDetailLoadCallback(this));
    }

    /**
     * 获取网络图片信息
     */
    public void getPicture(String url, String file) {
        // Downloads and writes on the calling thread. Android forbids network access on the main
        // thread, so this must run on a worker thread. Every exception is printed and swallowed,
        // so on failure the file may be missing or only partly written.
        try {
            byte[] b = MySignupDetailActivity.readImage(url);
            // FileOutputStream creates the file, or truncates it if it already exists, before any
            // bytes are written.
            FileOutputStream fileOutputStream = new FileOutputStream(new File(file));
            // 写出流
            fileOutputStream.write(b);
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片网格适配器
     */
    public class MyGridAdapter extends BaseAdapter {
        /**
         * Shows one image per ImageListBean, using the view-holder pattern so recycled cells skip
         * the findViewById calls.
         */
        Context context;
        /**
         * A single holder field that every getView call reassigns; it only means something during
         * the current call.
         */
        GridItemHolder holder;
        /** 数据源 */
        private List<ImageListBean> mDatas;
        /**
         * The adapter's own image loader, separate from the activity's bitmap field.
         */
        KJBitmap bitmap;
        /** 布局对象 */
        private LayoutInflater inflater;

        /** 构造器
         *
         * @param products
         * @param context
         */
        public MyGridAdapter(List<ImageListBean> products, Context context) {
            super();
            this.context = context;
            // Keeps a reference to the caller's list, not a copy, so later changes to that list
            // show up once the grid refreshes.
            this.mDatas = products;
            bitmap = new KJBitmap();
            //产生布局对象
            inflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new GridItemHolder();
                // Inflated with a null parent, so only a new cell is created; recycled cells take
                // the else branch and reuse the holder stored in their tag.
                convertView = inflater.inflate(R.layout.image_delete_item, null);
                /* 获取显示图片、删除按钮的控件 */
                holder.productImage = (ImageView) convertView.findViewById(R.id.product);
                holder.deleteView = convertView.findViewById(R.id.view_delete);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }

            // The shared cell layout has a delete control that this read-only grid hides on every
            // bind.
            holder.deleteView.setVisibility(View.GONE);
            // KJBitmap loads the image for this position's URL into the cell.
            bitmap.display(holder.productImage, mDatas.get(position).getUrl());

            return convertView;
        }

        class GridItemHolder {
            /** 显示图片的ImageView */
            ImageView productImage;
            /** 删除按钮 */
            View deleteView;
        }
    }

    /**
     * 初始化
     */

    @Override
    public void initData() {

        // One receiver listens for all three refresh actions. It is registered here and
        // unregistered in onDestroy, and the two calls must stay paired: unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.ACTION_REFRESH_DETAIL);
        filter.addAction(Constant.REFRESH_ADAPTER);
        filter.addAction(Constant.ACTION_DETAIL_REFRESH);

        registerReceiver(mBroadcastReceiver, filter);
        bitmap = new KJBitmap();
        // 显示右侧按钮
        linear_right.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.titlebar_tv_right))
                .setBackgroundResource(R.drawable.icon_shared);
        ((TextView) findViewById(R.id.titlebar_tv_right)).setHeight(50);
        ((TextView) findViewById(R.id.titlebar_tv_right)).setWidth(50);
        // 显示标题
        ((TextView) findViewById(R.id.titlebar_tv_center)).setText("信息详情");

    }

    @Override
    public void initWidget() {
        // The comments row is not bound with click = true, so its listener has to be set by hand
        // here, before the base class sets up the other widgets.
        relative.setOnClickListener(new CommentsClickListener(this));
        super.initWidget();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initData.
        unregisterReceiver(mBroadcastReceiver);
    }


    @Override
    public void setRootView() {
        // The layout is set before the detail request so the loading dialog has a window to attach
        // to.
        setContentView(R.layout.act_retryactivity);
        ShareSDK.initSDK(this);
        // A missing extra gives 0, which counts as no activity, so no request is sent and the
        // screen stays unfilled.
        id = this.getIntent().getIntExtra(Constant.DATA_KEY, 0);
        if (id != 0) {
            getDetail();
        }
    }

    /**
     * 事件监听
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            /*
			 * 返回
			 */
            case R.id.titlebar_ll_left:
                finish();
                break;

            /*
			 * 分享
			 */
            case R.id.titlebar_ll_right:

                // Each tap shows the dialog and starts another unmanaged thread running the same
                // compressTask.
                DialogHelper.showLoadingDialog(aty, "正在加载...", false);
                new Thread(compressTask).start();

                break;
            case R.id.item_details_img_head:
                // The image list is compared as text; an empty JSON array prints as "[]", and then
                // the tap does nothing.
                if (!detail.getImages().toString().equals("[]")) {
                    // Concatenating with "" turns the images value into the JSON text for
                    // parseImageListBeanData.
                    String json = "" + detail.getImages();
                    urlsImageListBean = parseImageListBeanData(json);
                    urls = new ArrayList<String>();
                    for (int i = 0; i < urlsImageListBean.size(); i++) {
                        urls.add(urlsImageListBean.get(i).getUrl());
                    }
                    Intent intent = new Intent(this,
                            PhotoViewViewPagerActivity.class);
                    intent.putExtra("CurrentPosition", 0);
                    // The cast is valid because urls was created as an ArrayList just above.
                    intent.putStringArrayListExtra("ImageUris",
                            (ArrayList<String>) urls);
                    startActivity(intent);
                }
                break;
            case R.id.item_details_middle2_imgplace:
                // The place icon passes the detail's coordinates to GeoCoderActivity under the
                // keys "lat" and "lng".
                Intent intent = new Intent(aty, GeoCoderActivity.class);
                intent.putExtra("lat", detail.getLat());
                intent.putExtra("lng", detail.getLng());
                aty.startActivity(intent);
                break;
        }
        // The base handler runs after every click, including ones this switch does not handle.
        super.widgetClick(v);
    }

}
