/*
 * Screen that lists one reciter's audio files, reading them from a folder picked by the static
 * KuranID under the app's base directory. onCreate builds the UI, may start banner and
 * interstitial ads, and starts FileListLoadTask. refreshTranslationList splits translations into
 * downloaded and available sections by checking each file on disk, and restores the active file
 * from preferences. Banner and interstitial networks are chosen from an event counter and four
 * remote flags. Each loader falls back to the other network once on an exception. The ad objects
 * are static, so they are shared by every instance, and onDestroy releases them.
 */
package uyg.kuranikerimdinlefree.com.activty;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import listener.ListItemClickListener;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.mobilrek.ads.Banner;

import task.FileListLoadTask;

import receiver.MediaStateReceiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ui.FacebookBannerListener;
import ui.FacebookInterstitialListener;
import ui.MobilrekAdCallback;
import ui.TranslationAdapter;
import ui.TranslationItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import listener.TranslationListener;

import helper.FavoritesManager;

import placement.AdPlacement;

import loader.NativeAdLoader;

import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.srv.DefaultDownloadReceiver;

@SuppressLint({ "InflateParams", "NewApi" })
public class FileDownn extends BaseActivity implements TranslationListener {

    public TranslationAdapter adapter;
    public ListView translationList;
    public SharedPreferences settings;
   
    // Static, so every instance shares it; onDestroy destroys it and resets it to null.
    public static InterstitialAd interstitialAd;
	public static LinearLayout adContainer;
	// Set to true in onDestroy before the static ad objects are released.
	public static boolean destroy;
	public static AdView adView;
    // Values 1 to 6 each select a subfolder in onCreate; any other value leaves translationsDir
    // null.
    public static int KuranID=1;
	public static String propertyValue = "";
	
	public TextView messageArea;
	public ArrayList<TranslationItem> displayList;
	// Full list to be shown; refreshTranslationList does nothing while this is null.
	public List<TranslationItem> translations;
	public String activeTranslation;
	// Size of the downloaded section, recomputed on every refresh.
	public int downloadedCount;
	public String translationsDir;
    public DefaultDownloadReceiver downloadReceiver = null;

 	// Closes this screen when the "activty_close_kkd" broadcast arrives
 	public final MediaStateReceiver closeReceiver = new MediaStateReceiver(5, this);
 	
 	public NativeAdLoader nativeAdsManager = null;
	// Record which network onCreate chose; the interstitial fallbacks check mobilrekPopup and
	// facebookPopup before switching networks.
	public boolean mobilrekBanner = false;
	public boolean facebookBanner = false;
	public boolean mobilrekPopup = false;
	public boolean facebookPopup = false;
 	
	@Override
	public final void onStart()
 	{
 		super.onStart();
 		
 		IntentFilter closeFilter = new IntentFilter();
 		closeFilter.addAction("activty_close_kkd");
 		// Registered here and unregistered in onStop, so the close receiver is active only while
 		// the screen is started.
 		registerReceiver(closeReceiver, new IntentFilter(closeFilter));
 	}

	@Override
 	public final void onStop()
 	{
 		// Must pair with the registration in onStart; unregistering a receiver that is not
 		// registered throws IllegalArgumentException.
 		unregisterReceiver(closeReceiver);
 		super.onStop();
 	}
    
    private static final String KEY_SELECTED_TRANSLATION = "activeTranslation";

    @Override
    public final void onBackPressed() {

    		  finish();
    	
    }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
        
		super.onCreate(savedInstanceState);
		
	    setActionBarTitle(getResources().getString(R.string.dosya));
		
        setContentView(R.layout.translation_manager);

        // The subfolder is appended to this with no separator added.
        String baseDir = FavoritesManager.getBaseDir(this);

   	    if(KuranID==1){
   	    	
   	    	translationsDir =
				baseDir + "mp3/ki";
   	    	
   	    }else if(KuranID==2){
   	    	
   	    	translationsDir =
    				baseDir + "mp3/aa";
   	    	
   	    }else if(KuranID==3){
   	    	
   	    	translationsDir =
    				baseDir + "mp3/dk";
   	    	
   	    }else if(KuranID==4){
   	    	
   	    	translationsDir =
    				baseDir + "mp3/mi";
   	    	
   	    }else if(KuranID==5){
   	    	
   	    	translationsDir =
    				baseDir + "mp3/id";
   	    	
   	    }else if(KuranID==6){
   	    	
   	    	translationsDir =
    				baseDir + "mp3/sm";
   	    	
   	    }
   	    
   	   adContainer = (LinearLayout)findViewById(R.id.reklam);
    	 
      LinearLayout button_tmp = (LinearLayout)findViewById(R.id.buttonLayout_tmp);
      
      // With ads disabled, no network is contacted and both the ad container and the placeholder
      // button layout are hidden.
      if(!FavoritesManager.isAdsEnabled())
      {
    	  adContainer.setVisibility(View.GONE); 
    	  
    	 button_tmp.setVisibility(View.GONE);
      }
			else
			{
      	    // Logged under the same key that getCounter reads below.
      	    FavoritesManager.logEvent("reklam_FileDownn");
				
			mobilrekBanner = false;
			facebookBanner = false;
			mobilrekPopup = false;
			facebookPopup = false;
			long flag_b = 0;
			long flag_p = 0;
			
			// Banner network: 0 = Mobilrek, 1 = Facebook, 2 = none
			flag_b = FavoritesManager.getCounter("reklam_FileDownn") % 2;
		       
	    	// The remote flags override the alternation, and the checks run in order, so later
	    	// ones win. primaryAdFlag "0" forces Facebook, secondaryAdFlag "0" forces Mobilrek,
	    	// and both "0" gives 2. For example, counter 7 gives 7 % 2 = 1, which is Facebook
	    	// unless a flag overrides it.
	    	if(FavoritesManager.primaryAdFlag.equals("0"))
	    	{

	    		flag_b = 1;
	    	}
	    	
	    	if(FavoritesManager.secondaryAdFlag.equals("0"))
	    	{

	    		flag_b = 0;
	    	}
	    	
	    	if((FavoritesManager.primaryAdFlag.equals("0")) && (FavoritesManager.secondaryAdFlag.equals("0")))
	    	{

	    		flag_b = 2;
	    	}
	    	
	    	if(FavoritesManager.primaryAdFlag.equals("1"))
	    	{
	    	}
	    	
	    	if(FavoritesManager.secondaryAdFlag.equals("1"))
	    	{


	    	}
	    	
	    	if(flag_b == 0)
	    	{
	    		{
	           	try
	           	{
	           		
	           		mobilrekBanner = true;
	           		
	           		// false marks a first attempt, so a failure here may still try Facebook once.
	           		loadMobilrekBanner(false);
	            		
	           	}catch(Exception e)
	           	{
	           		
	           	}
	            		
	           	
	    		}
	    	}else if(flag_b == 1)
	    	{
	        	{
	        		facebookBanner =  true;
	        		
	        		loadFacebookBanner(false);
	        		
	        	}
	    	
	    	}else
	    	{
	    		
	    		// No banner network is chosen, so the reserved space is hidden.
	    		adContainer.setVisibility(View.GONE); 
	    		
	    		button_tmp.setVisibility(View.GONE);
	    		
	    	}
	    	
	    	
	    	// Interstitial network: 0 = Mobilrek, 1 = Facebook, 2 = none
	    	flag_p = FavoritesManager.getCounter("reklam_FileDownn") % 2;
		       
	    	// Uses the same override scheme as the banner, but with the tertiary and quaternary
	    	// flags.
	    	if(FavoritesManager.tertiaryAdFlag.equals("0"))
	    	{
	    		
	    		flag_p = 1;
	    		
	    	}
	    	
	    	if(FavoritesManager.quaternaryAdFlag.equals("0"))
	    	{
	    		
	    		flag_p = 0;
	    		
	    	}
	    	
	    	if((FavoritesManager.tertiaryAdFlag.equals("0")) && (FavoritesManager.quaternaryAdFlag.equals("0")))
	    	{
	    		
	    		flag_p = 2;
	    		
	    	}
	    	
	    	if(flag_p == 0)
	    	{

	           	try
	           	{
	           		// Mobilrek is shown only on multiples of 3. With no override, the counter must
	           		// also be even, so only multiples of 6 load. For example, 6 loads, but 4 gives
	           		// 4 % 3 = 1 and loads nothing.
	           		if(FavoritesManager.getCounter("reklam_FileDownn") % 3 == 0)
	           		{
	           			mobilrekPopup = true;
	           		
	           			loadMobilrekInterstitial(false);
	           		}
	            		
	           	}catch(Exception e)
	           	{
	           		
	           	}
	    	}else if(flag_p == 1)
	    	{
	    		
	    		// Facebook loads only on multiples of 5. With no override, the counter must also
	    		// be odd, so it loads at 5, 15, 25 and so on.
	    		if(FavoritesManager.getCounter("reklam_FileDownn") % 5 == 0)
	        	{
	        		facebookPopup =  true;
	        		
	        		try
	                {
	        			
	        			loadFacebookInterstitial(false);

	                }catch(Exception e)
	                {
	                	
	                }
	        		
	        	}
	    	
	    	}

		}


        // Read by refreshTranslationList for the stored selection, so it must be set before the
        // list is refreshed.
        settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        translationList = (ListView)findViewById(R.id.translation_list);
        adapter = new TranslationAdapter(this, this);
        translationList.setAdapter(adapter);

        messageArea = (TextView)findViewById(R.id.message_area);

        translationList.setOnItemClickListener(new ListItemClickListener(2, this));
        
        new FileListLoadTask(this).execute();
    }

	@Override
    public final void onDestroy() {

        // Raised before the shared ad objects are torn down.
        destroy = true;
        
        try
		{
		    // Each ad is destroyed and then nulled because the fields are static. Exceptions are
		    // swallowed so that super.onDestroy still runs.
		    if(interstitialAd!=null)
		    {
		    	
			interstitialAd.destroy();
			
			interstitialAd = null;
			
		    }
		    if(adView!=null)
		    {
			adView.destroy();
			adView = null;
		    }
		}catch(Exception p)
		{
			
		}
        
		super.onDestroy();
        
    }

	@Override
    public final boolean onOptionsItemSelected(MenuItem item) {
		
		int itemId = item.getItemId();
		
		if (itemId == android.R.id.home) {
	        // app icon in action bar clicked; go home
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
		
	}

	@Override
    public final void onPause() {
        // Detaches this screen from the download receiver: it clears its listener, dismisses its
        // progress dialog, unregisters it and drops the reference. A later download must therefore
        // create and register a new receiver.
        if (downloadReceiver != null) {
            downloadReceiver.listener = null;
            Dialog dialog = downloadReceiver.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
                downloadReceiver.progressDialog = null;
            }

            // Unregister the download receiver from the local broadcast registry
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        super.onPause();
    }

    // Builds a placement with the ad space id and the test-device list, then creates the loader
    // with a callback that receives boolLoadNext. On an exception it tries Facebook only when
    // facebookPopup is set and this is a first attempt.
    public final void loadMobilrekInterstitial(final boolean boolLoadNext) {
		
		try {
			
			nativeAdsManager = new NativeAdLoader(this);
			List<String> accKeys = new ArrayList<String>();
			List<String> keys2 = new ArrayList<String>();
    		
    		accKeys.add("YOUR_TEST_DEVICE_ID");

    		keys2.clear();
    		keys2.addAll(accKeys);
    		
    		String AdSpaceId = "000000000000001_000000000000028";

			AdPlacement adplacement = new AdPlacement(AdSpaceId, keys2);
			nativeAdsManager = new NativeAdLoader(this, adplacement,new MobilrekAdCallback(this, boolLoadNext));
			
		} catch (Exception e) {
			
			if(facebookPopup)
			{
				
				if(!boolLoadNext)
				{
					 try
		             {
						 loadFacebookInterstitial(true);

		             }catch(Exception e1)
		             {
		            	 
		             }	
					
				}
				
			}
			
		}

	}

    // Puts a new 50-high AdView into adContainer and loads it with a listener that receives
    // boolLoadNext.
    public final void loadFacebookBanner(final boolean boolLoadNext) {

		try {

			adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

			// Clearing the container first keeps exactly one banner view in it.
			adContainer.removeAllViews();
			adContainer.addView(adView);

			AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

			FacebookBannerListener listener = new FacebookBannerListener(this, boolLoadNext, 0);

			adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());

		} catch (Exception e) {

			// Falls back without condition, but passes true. A Mobilrek failure then stops there,
			// so the chain is at most Facebook, then Mobilrek, then nothing.
			loadMobilrekBanner(true);

		}
	}

    public final void loadMobilrekBanner(final boolean boolLoadNext) {

		try {

			Banner banner = new Banner(this);
			List<String> accKeys = new ArrayList<String>();
			List<String> keys2 = new ArrayList<String>();

			accKeys.add("YOUR_TEST_DEVICE_ID");

			keys2.clear();
			keys2.addAll(accKeys);

			String AdSpaceId = "000000000000001_000000000000027";

			AdPlacement adplacement = new AdPlacement(AdSpaceId, keys2);
			banner.setBannerAdListener(new MobilrekAdCallback(this, boolLoadNext));
			banner.b(adplacement);

			adContainer.removeAllViews();
			adContainer.addView(banner);

		} catch (Exception e) {

			// Only a first attempt falls back; a call made as a fallback (true) never bounces back
			// to Facebook.
			if(!boolLoadNext)
			{
				loadFacebookBanner(true);
			}

		}
	}

    // Rebuilds the adapter's rows as: downloaded header, downloaded items, available header, then
    // items not yet on disk. Example: A and C exist, B does not, and nothing is stored, giving
    // [header, A, C, header, B], with A active and saved.
    public final void refreshTranslationList() {

		activeTranslation = settings.getString(KEY_SELECTED_TRANSLATION, null);

		if (translations == null) {
			return;
		}

		ArrayList<TranslationItem> downloaded = new ArrayList<TranslationItem>();
		ArrayList<TranslationItem> notDownloaded = new ArrayList<TranslationItem>();
		String dir = translationsDir;

		for (TranslationItem item : translations) {
			String path = dir + File.separator + item.fileName;
			// The assignment stores the file's existence on the item and also drives the branch.
			if (item.downloaded = new File(path).exists()) {
				downloaded.add(item);
				continue;
			}
			notDownloaded.add(item);
		}

		ArrayList<TranslationItem> list = new ArrayList<TranslationItem>();

		TranslationItem downloadedHeader = new TranslationItem(getString(R.string.downloaded_translations));
		downloadedHeader.header = true;
		list.add(downloadedHeader);

		downloadedCount = downloaded.size();

		for (TranslationItem item : downloaded) {
			if (activeTranslation != null && activeTranslation.equals(item.fileName)) {
				item.active = true;
			} else {
				item.active = false;
			}
			list.add(item);
		}

		// Select the first downloaded file when nothing is active yet
		if (downloadedCount > 0 && activeTranslation == null) {
			// Index 1 is the first downloaded item because index 0 is the header; downloadedCount
			// > 0 guarantees it exists.
			list.get(1).active = true;
			activeTranslation = list.get(1).fileName;
			// commit writes synchronously, so the chosen default persists before the list is
			// shown.
			settings.edit().putString(KEY_SELECTED_TRANSLATION, activeTranslation).commit();
		}

		TranslationItem availableHeader = new TranslationItem(getString(R.string.available_translations));
		availableHeader.header = true;
		list.add(availableHeader);

		for (TranslationItem item : notDownloaded) {
			list.add(item);
		}

		displayList = list;
		// Replacing items must be followed by notifyDataSetChanged for the ListView to redraw.
		adapter.items = list;
		adapter.notifyDataSetChanged();
	}

    // Creates a new static interstitial and loads it with a listener that receives boolLoadNext.
    // On an exception it tries Mobilrek only when mobilrekPopup is set and this is a first
    // attempt.
    public final void loadFacebookInterstitial(final boolean boolLoadNext) {

		try {

			interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

			AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

			FacebookInterstitialListener listener = new FacebookInterstitialListener(this, boolLoadNext, 0);

			interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());

		} catch (Exception e) {

			if(mobilrekPopup && !boolLoadNext)
			{
				loadMobilrekInterstitial(true);
			}

		}
	}

}
