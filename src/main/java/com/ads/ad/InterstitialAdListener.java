/*
 * Callback target for ADCode's shared interstitial. It shows the ad once its view exists, if the
 * ad is ready, and logs readiness on load and on error. On any ad event it calls
 * ADCode.setOutFromAD so that the next onResume can tell the resume came from the ad.
 */
package com.ads.ad;

import android.util.Log;
import android.view.View;

import com.xiaomi.ad.AdListener;
import com.xiaomi.ad.common.pojo.AdError;
import com.xiaomi.ad.common.pojo.AdEvent;

class InterstitialAdListener implements AdListener {

    public void onViewCreated(View view) {
    	Log.d("tag", ADCode.intersititial.isReady()+"");
    	// show is called only when isReady is true, so a view created before the ad is ready shows
    	// nothing.
    	if(ADCode.intersititial.isReady()){
    		ADCode.intersititial.show();
 
    	}
    }
 
    public void onAdLoaded() {
  	  
      Log.d("tag", ADCode.intersititial.isReady()+"onAdLoaded");
    	
    }
 
    public void onAdEvent(AdEvent adEvent) {
    	Log.d("tag", ADCode.intersititial.isReady()+"onAdEvent");
    	ADCode.setOutFromAD();
    }
    
    public void onAdError(AdError error) {
  	  
  	  Log.d("tag", ADCode.intersititial.isReady()+"onAdError"+error);
    	
    }

}
