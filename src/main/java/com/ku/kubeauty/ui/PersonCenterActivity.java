/*
 * Shows the logged-in user's profile summary, message counters and menu entries, and controls
 * leaving the app. initData registers the refresh receiver, creates the image loader, attaches the
 * bottom tab listener, then fills the screen from the user info cached in MyApplication through
 * loadUI. initWidget selects the right-hand tab, opens login when no stored value is found, and
 * registers this activity with MyApplication in both cases. onKeyDown needs two back presses
 * within 2000 ms to exit: the second press logs out of RongIM when connected and ends the process.
 */
package com.ku.kubeauty.ui;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ku.kubeauty.R;
import com.ku.kubeauty.bean.UserBeanParser;
import com.ku.kubeauty.bean.UserDataBean;
import com.ku.kubeauty.utils.Constant;
import com.ku.kubeauty.utils.FileToBase64;
import com.ku.kubeauty.utils.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.json.JSONObject;
import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.utils.PreferenceHelper;
import org.kymjs.kjframe.widget.RoundImageView;

/**
 * 个人中心界面
 */
public class PersonCenterActivity extends KJActivity {
    /**
     * NoticeActivity sends this action from its onDestroy; the receiver registered in initData
     * listens for it.
     */
    public static String ACTION_REFRESH_CENTER = "action_refresh_center";
    /*
     * 底部
     */
    @BindView(id = R.id.bottombar_group)
    private RadioGroup radio;
    @BindView(id = R.id.bottombar_content3)
    RadioButton radioRight;

    /*
     * 个性签名
     */
    @BindView(id = R.id.txt_shuoshuo)
    private TextView txt_ss;

    /*
     * 用户头像
     */
    @BindView(id = R.id.img_user)
    private RoundImageView img_user;

    /*
     * 信息完整度
     */
    @BindView(id = R.id.txt_notInput)
    private TextView txt_input;

    /*
     * 实名制认证
     */
    @BindView(id = R.id.txt_isCheck)
    private ImageView img_check;

    /*
     * 所有消息数量
     */
    @BindView(id = R.id.txt_all_msg)
    private TextView txt_allmsg;

    /*
     * 新消息数量小红点
     */
    @BindView(id = R.id.img_unread)
    private LinearLayout img_unread;

    /*
     * 新消息数量
     */
    @BindView(id = R.id.person_txt_newmsg)
    private TextView txt_newmsg;

    /*
     * 我的秀
     */
    @BindView(id = R.id.txt_my_shine)
    private TextView txt_myshine;

    /*
     * 我的约
     */
    @BindView(id = R.id.txt_my_sign)
    private TextView txt_mysign;

    /*
     * 我发起的
     */
    @BindView(id = R.id.txt_my_start)
    private TextView txt_mystart;

    /*
     * 用户昵称
     */
    @BindView(id = R.id.txt_username)
    private TextView txt_user;

    /*
     * 头部relative1点击监听
     */
    @BindView(click = true, id = R.id.person_relative1)
    private RelativeLayout relative1;
    @BindView(click = true, id = R.id.person_relative2)
    private RelativeLayout relative2;
    @BindView(click = true, id = R.id.person_relative3)
    private RelativeLayout relative3;
    @BindView(click = true, id = R.id.person_relative4)
    private RelativeLayout relative4;
    @BindView(click = true, id = R.id.person_relative5)
    private RelativeLayout relative5;
    @BindView(click = true, id = R.id.person_relative6)
    private RelativeLayout relative6;
    /* 设置监听器 */
    @BindView(click = true, id = R.id.linear_setting)
    private LinearLayout linear_setting;

    private UserDataBean data;

    private KJBitmap bitmap;

    // 退出程序逻辑

    private long exitTime = 0;

    /**
     * 广播接收器
     */
    private BroadcastReceiver mBroadcastReceiver = new UserInfoRefreshReceiver(
            this);

    /**
     * killBackgroundProcesses only affects processes that are in the background and needs the
     * KILL_BACKGROUND_PROCESSES permission; onKeyDown uses it for the RongIM IPC process.
     */
    public static void killThisPackageIfRunning(Context act, String packageName) {
        ActivityManager manager = (ActivityManager) act
                .getSystemService(Context.ACTIVITY_SERVICE);
        manager.killBackgroundProcesses(packageName);
    }

    /**
     * 设置当前用户界面信息
     */
    final void loadUI(UserDataBean data) {

        // Fills every field from the given bean and does not store it, so calling it again with
        // fresh data simply redraws the screen.
        txt_allmsg.setText("共" + data.getAllmsg() + "条");

        boolean completed = data.isCompleted();

        // 实名认证
        if (data.getVerification() == 2) {
            // Only verification status 2 sets the badge; other values leave the current background
            // as it is.
            img_check.setBackgroundResource(R.drawable.real_name_icon);
        }

        // 完善度
        if (completed) {
            txt_input.setText("已完善");
        } else {
            txt_input.setText("未完善");
        }

        int unReadSum = 0;
        // The RongIM count is added only when the RongIM instance exists, and only GROUP
        // conversations are counted.
        if (RongIM.getInstance() != null) {
            unReadSum = RongIM.getInstance().getRongIMClient()
                    .getUnreadCount(Conversation.ConversationType.GROUP);
        }
        // 未读消息的数量
        unReadSum = unReadSum + data.getUnreadmsg();
        // The badge shows the sum of RongIM and server unread counts. Three group messages plus
        // 100 notices give 103, which is first written as "103" and then replaced with "99+"; a
        // sum of 0 hides the badge.
        if (unReadSum == 0) {
            img_unread.setVisibility(View.GONE);
        } else {
            img_unread.setVisibility(View.VISIBLE);
            txt_newmsg.setText(unReadSum + "");
            if (unReadSum > 99) {
                txt_newmsg.setText("99+");
            }
        }

        // 我的秀
        txt_myshine.setText("共" + data.getMyphotos() + "条");

        // 我的约
        txt_mysign.setText("共" + data.getMysign() + "条");

        // 我发起的
        txt_mystart.setText("共" + data.getMypublish() + "条");

        // An empty name shows the guest label.
        if (data.getName().equals("")) {
            txt_user.setText("游客");
        } else {
            txt_user.setText(data.getName());
        }

        bitmap.display(img_user, data.getIcon());

        // Concatenating with "" writes a null signature as the text "null" instead of failing.
        txt_ss.setText(data.getSignature() + "");
    }

    /**
     * 解析json → UserDataBean
     */
    private UserDataBean parsePageListData(String jsonStr) {
        // Reads the "data" value as text and returns null if the reply cannot be parsed.
        UserDataBean user = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String data = jsonObject.getString("data");
            user = UserBeanParser.parserUser(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return user;
    }

    @Override
    public void initData() {
        super.initData();

        IntentFilter filter = new IntentFilter();

        filter.addAction(ACTION_REFRESH_CENTER);
        registerReceiver(mBroadcastReceiver, filter);
        // 图片工具类的初始化
        bitmap = new KJBitmap();
        // 设置底部监听器
        radio.setOnCheckedChangeListener(new CenterTabChangeListener(this));

        // With no cached user the screen keeps its layout defaults until a refresh broadcast
        // arrives.
        if (MyApplication.getInstance().getUserinfo() != null) {
            KJLoger.debug("获取本地USER数据");
            // 从用户对象中加载出界面数据
            loadUI(MyApplication.getInstance().getUserinfo());
        }

    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Marks this screen's tab as selected in the bottom bar.
        radioRight.setChecked(true);
        // Login is opened only when the stored preference reads null; this activity is registered
        // with MyApplication in both branches.
        if (PreferenceHelper.readString(aty, "name", "token") == null) {
            showActivity(aty, LoginActivity.class);
            MyApplication.getInstance().setAct(this);
        } else {
            MyApplication.getInstance().setAct(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // exitTime starts at 0, so the first back press always shows the hint and records the
            // time. A second press 1500 ms later gives a gap of 1500, which is not over 2000, so
            // the app exits; a press 2500 ms later shows the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                // Teardown order: drop the activities MyApplication tracks, clear the image memory
                // cache, log out of RongIM and kill its IPC process only if a connection was made,
                // then finish and end the JVM.
                MyApplication.getInstance().deleteAct();
                ImageLoader.getInstance().clearMemoryCache();
                if (Constant.isRongConnect) {
                    RongIM.getInstance().logout();
                    killThisPackageIfRunning(this, "io.rong.imlib.ipc");
                }
                finish();
                System.exit(0);
            }
            // Returning true consumes the back press, so the default back handling never finishes
            // this screen on the first press.
            return true;
        }
        return false;
    }

    /**
     * 设置数据展现形式
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.act_personcenter);
    }

    /**
     * 事件监听器
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // 设置监听
            case R.id.linear_setting:
                showActivity(aty, SettingActivity.class);
                break;

            // 个人资料监听
            case R.id.person_relative1:
                showActivity(aty, PersonDataActivity.class);
                break;

            // 我的消息监听
            case R.id.person_relative2:
                showActivity(aty, NoticeActivity.class);
                // The cached unread count is zeroed when the notices screen opens; the badge here
                // is only redrawn when loadUI runs again.
                MyApplication.getInstance().getUserinfo().setUnreadmsg(0);
                break;

            // 我的发布监听
            case R.id.person_relative3:
                showActivity(aty, MyPublishActivity.class);
                break;

            // 我的报名
            case R.id.person_relative4:
                showActivity(aty, MySignUpActivity.class);
                break;

            // 我的便约
            case R.id.person_relative5:
                showActivity(aty, MySignActivity.class);
                break;

            // 退出账户
            case R.id.person_relative6:
                // Logout happens only after the user confirms, through LogoutConfirmListener.
                FileToBase64.getExitDialog(aty, "退出登录", new LogoutConfirmListener(this));
                break;

        }
        super.widgetClick(v);
    }
}
