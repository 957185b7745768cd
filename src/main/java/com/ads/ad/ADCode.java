/*
 * Static ad and analytics hooks that the rest of the app calls by lifecycle step. initApp starts
 * the ad SDK with APP_ID, and initView stores the Activity that onResume and onPause hand to
 * MobclickAgent, so initView must run before either of them. InterstitialAdListener calls
 * setOutFromAD, which raises a flag that the next onResume reads and then clears. The static
 * counter num is advanced by showCountIntersititial and reset by the back key.
 */
package com.ads.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.xiaomi.ad.AdSdk;
import com.xiaomi.ad.Interstitial.InterstitialAd;

public class ADCode
{
    private static final String APP_ID = "YOUR_XIAOMI_APP_ID";  //小米
    /**
     * InterstitialAdListener dereferences this in every callback without a null check, so it must
     * be assigned before any callback arrives.
     */
    static InterstitialAd intersititial;
    static String interstitialPlacementID = APP.getMetaDataValue("INTERSTITIALID");
	private static boolean showResumeIntersititial = false;
	private static boolean outFromshowResumeIntersititial = false;
	private static int num = 0;
	/**
	 * Set only by initView; onResume and onPause pass it to MobclickAgent.
	 */
	private static Activity mContext;
    public static void initApp( Context context )
    {
        AdSdk.initialize(context, APP_ID);
    }
    public static void initView( Activity context )
    {
        mContext = context;
        Log.d("tag", interstitialPlacementID);
    }
    //使用插屏
    public static void showResumeIntersititial() {
    	showResumeIntersititial = true;
    }
    public static void showInterstitial()
    {
    	Log.e("BGAQ", "invoke ADCode,.method public static showInterstitial()V");
    }
    //从插屏退出
    public static void setOutFromAD() {
    	outFromshowResumeIntersititial = true;
    }
    public static void onResume()
    {
        MobclickAgent.onResume(mContext);
        // Both flags are read here, so the resume branch is skipped when an ad event came just
        // before this resume.
        if(showResumeIntersititial && outFromshowResumeIntersititial==false) {//主动调用resume
        }
    	// Clearing after the check means one setOutFromAD call affects only the next resume.
    	outFromshowResumeIntersititial = false;
    }

    public static void onPause()
    {
    	MobclickAgent.onPause(mContext);
    }

    
    /**
     * Only the back key resets the counter; every other key leaves num unchanged.
     */
    public static void onKeyDown(KeyEvent event){
    	if( event.getKeyCode()==KeyEvent.KEYCODE_BACK ) {
    		num = 0;
    	}
    }
    
    public static void showCountIntersititial() {
    	num ++;
    	// num runs 1 to 4 on successive calls, and the fifth call sets it back to 0.
    	if(num == 5) {
			num = 0;
    	}
    }

    public static void createBannerBlockView( View view )
    {      
    }
    
    public static void createBannerBlockView()
    {      
    }
    
    public static void createBanner( View view )
    {
    }
    public static void createBanner( int gravity )
    {
    }
    public static void hideBanner()
    {
    }


    public static void showBanner()
    {
    }
}
