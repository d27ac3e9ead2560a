/*
 * Lets the user pick a start and an end date on two DatePickers. On confirm it saves both as
 * yyyy-MM-dd strings in the private "date" preferences and closes. The left title button closes
 * without saving.
 */
package com.ku.kubeauty.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ku.kubeauty.R;

import java.util.Locale;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.ViewInject;

/**
 * 选择活动的开始和结束日期，存入"date"：dateIn、dateOut（DeliverInfoActivity在onStart读取）
 */
public class CalendarActivity extends KJActivity {
	@BindView(id = R.id.titlebar_ll_left, click = true)
	private LinearLayout titlebar_ll_left;
	@BindView(id = R.id.titlebar_ll_right, click = true)
	private LinearLayout titlebar_ll_right;
	@BindView(id = R.id.calendar_dp_in)
	private DatePicker calendar_dp_in;
	@BindView(id = R.id.calendar_dp_out)
	private DatePicker calendar_dp_out;

	@Override
	public void setRootView() {
		setContentView(R.layout.act_calendar);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		((TextView) findViewById(R.id.titlebar_tv_center)).setText("选择时间");
		((TextView) findViewById(R.id.titlebar_tv_right)).setText("确定");
		titlebar_ll_right.setVisibility(View.VISIBLE);
	}

	private String getDate(DatePicker picker) {
		// DatePicker months run 0–11, hence the +1. Zero padding with Locale.US digits makes
		// string order match date order, e.g. "2015-03-09" sorts before "2015-03-10".
		return String.format(Locale.US, "%04d-%02d-%02d", picker.getYear(),
				picker.getMonth() + 1, picker.getDayOfMonth());
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.titlebar_ll_left:
			finish();
			break;
		case R.id.titlebar_ll_right:
			String dateIn = getDate(calendar_dp_in);
			String dateOut = getDate(calendar_dp_out);
			// An equal start and end date is accepted. An earlier end shows a toast and keeps the
			// screen open.
			if (dateOut.compareTo(dateIn) < 0) {
				ViewInject.toast("结束日期不能早于开始日期");
				break;
			}
			SharedPreferences.Editor editor = getSharedPreferences("date",
					Context.MODE_PRIVATE).edit();
			editor.putString("dateIn", dateIn);
			editor.putString("dateOut", dateOut);
			// commit writes synchronously, so both values are stored before finish runs.
			editor.commit();
			finish();
			break;
		}
	}
}
