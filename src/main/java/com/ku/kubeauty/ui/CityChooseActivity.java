/*
 * Province and city choice for two spinners, built by scanning the address.xml asset with an XML
 * pull parser. getProvinces fills provinceList, and getAdapter wraps that list, so getProvinces
 * must run first. getCityAdapter takes the province currently selected in the spinner and rescans
 * the whole asset with getCity. The selection listeners are attached in initData.
 */
package com.ku.kubeauty.ui;

import android.util.Xml;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.ku.kubeauty.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.ui.BindView;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 省市选择
 */
public class CityChooseActivity extends KJActivity{
	@BindView(id=R.id.chooseProvince)
	Spinner spin_province;
	@BindView(id=R.id.chooseCity)
	Spinner spin_city;
	List<String> provinceList;
	List<String> cityList;
	@Override
	public void setRootView() {
		setContentView(R.layout.act_citychoose);
		
	}
	public ArrayAdapter<String> getAdapter(){
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(CityChooseActivity.this,android.R.layout.simple_spinner_item,provinceList);
		return adapter;
	}
	/**
	 * Scans the asset in document order. A key whose text is "state" arms the next string element
	 * as a province name. If that name matches, show is set and each following string element is
	 * added as a city, until the next "state" key stops the scan. For example, the sequence key
	 * state, string A, string X, string Y, key state returns [X, Y] for province A. A parse or
	 * read error returns null instead of a list.
	 */
	public List<String> getCity (String province){
		cityList= new ArrayList<String>();
		XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser
		try {   
			parser.setInput(getAssets().open("address.xml"), "UTF-8"); //设置输入流 并指明编码方式
			boolean show=false;
			boolean key=false;
		while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				String name=parser.getName();//获取节点的名称
				if("key".equals(name)){
					parser.next();
					// A second "state" key after a match marks the start of the next province, so
					// the loop ends here.
					if("state".equals(parser.getText())){
						if(show){
							break;
						}
						show=false;
						key=true;
					}
				}else if("string".equals(name)&&key){
					parser.next();
					if(province.equals(parser.getText())){
						 show=true;
						 key=false;
					}else{
						key=false;
					}
				}else if("string".equals(name)&&show){
					parser.next();
					cityList.add(parser.getText());
				}
			}
			parser.next();
		}
			
	} catch (XmlPullParserException e) {
		e.printStackTrace();
		cityList=null;
	} catch (IOException e) {
		e.printStackTrace();
		cityList=null;
	}
		return cityList;
	}
	public ArrayAdapter<String> getCityAdapter(){
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(CityChooseActivity.this,android.R.layout.simple_spinner_item,getCity((String) spin_province.getSelectedItem()));
		return adapter;
	}
	/**
	 * A key element whose text is "key" marks the next string element as a province name. Each
	 * such name is added once and the flag is cleared. Returns null on a parse or read error.
	 */
	public List<String> getProvinces(){
		provinceList=new ArrayList<String>();
		XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser
		try {   
			parser.setInput(getAssets().open("address.xml"), "UTF-8"); //设置输入流 并指明编码方式
			boolean province=false;
		while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				String name=parser.getName();//获取节点的名称
				if("key".equals(name)){
					parser.next();
					if("key".equals(parser.getText())){
						province=true;
					}
				}else if("string".equals(name)&&province){
					parser.next();
					provinceList.add(parser.getText());
					province=false;
				}
			}
			parser.next();
		}
			
	} catch (XmlPullParserException e) {
		provinceList=null;
	} catch (IOException e) {
		provinceList=null;
	}
		return provinceList;
	}
	
	

	/**
	 * The listeners are attached before the superclass initData runs.
	 */
	@Override
	public void initData() {
		spin_province.setOnItemSelectedListener(new ProvinceSelectedListener(this));
		spin_city.setOnItemSelectedListener(new CitySelectedListener(this));
		super.initData();
	
	}
	
}
