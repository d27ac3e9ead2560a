package com.ku.kubeauty.ui;

import android.media.AudioManager;
import android.widget.CompoundButton;

import org.kymjs.kjframe.utils.PreferenceHelper;

/**
 * Stores the sound switch as an int, 1 checked and 0 unchecked, under "open_sound" in the "name"
 * preference file, and sets the ringer: sound on rings; sound off vibrates or is silent as the
 * vibrate switch says.
 */
class OpenSoundSwitchListener implements CompoundButton.OnCheckedChangeListener  {
	
	final MessageMindActivity messageMindActivity;
	
	OpenSoundSwitchListener(MessageMindActivity messageMindActivity) {
		this.messageMindActivity = messageMindActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if(isChecked){
			
			PreferenceHelper.write(messageMindActivity.aty, "name", "open_sound", 1);
		} else {
			
			PreferenceHelper.write(messageMindActivity.aty, "name", "open_sound", 0);
		}
		messageMindActivity.mAudioManager.setRingerMode(isChecked ? AudioManager.RINGER_MODE_NORMAL
				: messageMindActivity.btnzhendong.isChecked() ? AudioManager.RINGER_MODE_VIBRATE
						: AudioManager.RINGER_MODE_SILENT);
	}
}
