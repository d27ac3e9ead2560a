package com.ku.kubeauty.ui;

import android.media.AudioManager;
import android.widget.CompoundButton;

import org.kymjs.kjframe.utils.PreferenceHelper;

/**
 * Stores the vibrate switch as an int, 1 checked and 0 unchecked, under "open_vibrate" in the
 * "name" preference file, and sets the ringer's vibration; with sound off, the ringer vibrates or
 * is silent.
 */
class OpenVibrateSwitchListener implements CompoundButton.OnCheckedChangeListener {
	
	final MessageMindActivity messageMindActivity;
	
	OpenVibrateSwitchListener(MessageMindActivity messageMindActivity) {
		this.messageMindActivity = messageMindActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			
			PreferenceHelper.write(messageMindActivity.aty, "name", "open_vibrate", 1);
		} else {
			
			PreferenceHelper.write(messageMindActivity.aty, "name", "open_vibrate", 0);
		}
		messageMindActivity.mAudioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
				isChecked ? AudioManager.VIBRATE_SETTING_ON : AudioManager.VIBRATE_SETTING_OFF);
		if (!messageMindActivity.btnVoice.isChecked()) {
			messageMindActivity.mAudioManager.setRingerMode(isChecked ? AudioManager.RINGER_MODE_VIBRATE
					: AudioManager.RINGER_MODE_SILENT);
		}
	}
}
