/*
 * Reads the bundled province, city and district text into lookup tables that subclasses read.
 * initProvinceDatas must run before the arrays and maps are used. It also sets the current
 * province, city and district to the first entries.
 */
package com.ku.kubeauty.ui;

import android.app.Activity;

import com.ku.kubeauty.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 省市区数据（res/raw/province_data.txt：每行一个城市，"省 市 区 区 …"，以#开头的行为说明）
 */
public class BaseActivity extends Activity {
	/** 所有省 */
	protected String[] mProvinceDatas;
	/** 省 → 市 */
	protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/** 市 → 区 */
	protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();

	/** 当前选中的省、市、区（读入数据后为第一个） */
	protected String mCurrentProviceName;
	protected String mCurrentCityName;
	protected String mCurrentDistrictName = "";

	protected void initProvinceDatas() {
		// The LinkedHashMap keeps provinces and their cities in the order first met in the file,
		// so index 0 is the first line's province.
		Map<String, List<String>> cities = new LinkedHashMap<String, List<String>>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(getResources()
					.openRawResource(R.raw.province_data), "UTF-8"));
			for (String line; (line = reader.readLine()) != null;) {
				// Splits on runs of spaces only. For example, "A B C D" gives province A, city B
				// and districts C and D.
				String[] parts = line.trim().split(" +");
				// Lines with a single token are skipped, as are lines whose untrimmed text starts
				// with '#'.
				if (parts.length < 2 || line.startsWith("#")) {
					continue;
				}
				if (!cities.containsKey(parts[0])) {
					cities.put(parts[0], new ArrayList<String>());
				}
				// Each line adds its city again. Districts are keyed by city name alone, so a
				// later line with the same city replaces its districts.
				cities.get(parts[0]).add(parts[1]);
				// 没有区的城市只有一个空的区
				mDistrictDatasMap.put(parts[1], parts.length > 2 ? Arrays.copyOfRange(parts, 2, parts.length)
						: new String[] { "" });
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mProvinceDatas = cities.keySet().toArray(new String[cities.size()]);
		for (Map.Entry<String, List<String>> entry : cities.entrySet()) {
			mCitisDatasMap.put(entry.getKey(), entry.getValue().toArray(new String[entry.getValue().size()]));
		}
		// With no data the current province and city stay null and the district stays "".
		if (mProvinceDatas.length > 0) {
			mCurrentProviceName = mProvinceDatas[0];
			mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[0];
			mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[0];
		}
	}
}
