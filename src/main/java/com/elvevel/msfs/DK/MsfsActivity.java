/*
 * Starts the game activity: after base setup it initializes analytics, registers the app id and
 * gives SdkProxy the activity and GL view before SDK initialization, then releases the SDK before
 * base teardown.
 */
package com.elvevel.msfs.DK;

import android.os.Bundle;

import com.duoku.platform.DkPlatformSettings;
import com.elvevel.mobilegame.AppDelegateProxy;
import com.elvevel.mobilegame.GameBaseActivity;
import com.elvevel.sdk.SdkProxy;
import com.tendcloud.tenddata.TalkingDataGA;

public class MsfsActivity extends GameBaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TalkingDataGA.init(getContext(), TALKINGDATA_APPID, "fsyxb_DK_android");
		
		AppDelegateProxy.SetAppId("DK");
		
		// Must precede InitSdk and SetScreenOrientation, which read the stored activity.
		SdkProxy.setAttachActivity(this);
		SdkProxy.setGLView(this.mGLSurfaceView);
		SdkProxy.InitSdk(0, "YOUR_DK_APP_KEY");
		SdkProxy.SetScreenOrientation(DkPlatformSettings.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	protected void onDestroy() {
		SdkProxy.FreeSdk();
		super.onDestroy();
	}


}
