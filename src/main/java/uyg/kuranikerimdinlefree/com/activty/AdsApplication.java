/*
 * Installs MultiDex as soon as the base context is attached, then starts the Audience Network ads
 * SDK when the application process is created.
 */
package uyg.kuranikerimdinlefree.com.activty;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

import androidx.multidex.MultiDex;

public class AdsApplication extends Application {
	
	@Override
	public final void attachBaseContext(Context base) {
	  super.attachBaseContext(base);
	  MultiDex.install(this);
	}
	 
	@Override
	public final void onCreate() {
	   super.onCreate();
	    
	   AudienceNetworkAds.initialize(this);
	   
	}
}
