/*
 * Connects an ad SDK to the app's ADParam and ADContainer layer for four formats: native message
 * ads, splash ads, rewarded videos and full-screen videos. Each load method builds a KsScene from
 * the numeric code in the ADParam and reports the outcome through the param's status calls. On
 * success it caches the ad in a SparseArray keyed by param.getId(). The matching open method reads
 * that cache with the same id, so an open only works after its load succeeded. SDK callbacks
 * registered during open forward show, click, reward and dismiss events to the ADParam, and the
 * two video flows drop their cache entry on dismiss or play error.
 */
package com.brilavan.ad.ADAgents;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.brilavan.ad.common.ADContainer;
import com.brilavan.ad.common.ADParam;
import com.brilavan.ad.common.SDKManager;
import com.brilavan.ad.nat.NativeAdData;
import com.brilavan.ad.nat.NativeData;
import com.brilavan.ad.nat.NativeMsgView;
import com.brilavan.core.common.ui.UIConmentUtil;

import java.util.ArrayList;
import java.util.List;

public class KSAgent {

    public String tag="KuaiShouAgent";
    /**
     * Every cache in this class is keyed by ADParam.getId(). A load callback writes the entry and
     * the matching open method reads it, and a second load with the same id replaces the earlier
     * ad.
     */
    public SparseArray< KsRewardVideoAd> rewardVideoAds=new SparseArray<KsRewardVideoAd>();
    public SparseArray<KsSplashScreenAd> splashAds=new SparseArray<KsSplashScreenAd>();
    public SparseArray< KsFullScreenVideoAd> fullScreenVideoAds=new SparseArray<>();
    /**
     * Full-screen video only: openInterstitial writes false, onVideoPlayStart writes true, and
     * onPageDismiss reads it to choose between openSuccess and openFail before removing it.
     */
    public  SparseArray<Boolean>showStates=new SparseArray<Boolean>();
    public SparseArray<NativeAdData> nativeAds=new SparseArray<NativeAdData>();
    /**
     * Rendered native views by id, kept so closeMsg can detach the view that openMsg added.
     */
    public SparseArray<NativeMsgView>msgViews=new SparseArray<>();
    /**
     * One flag for the whole agent: openVideo clears it, onRewardVerify sets it and onPageDismiss
     * reads it, so two rewarded videos shown at once would share it.
     */
    public boolean rewarded=false;
    // true until the SDK has been initialised once
    public static   boolean sdkNotInitialized=true;




    /**
     * Runs KsAdSDK.init only on the first call. Later calls do nothing, even with another appid,
     * because the flag is already false. KSSpalsh calls this before its own splash load.
     */
    public static void initKsSDK(Application context,String appid){
        if (sdkNotInitialized) {
            KsAdSDK.init(context,
                  new SdkConfig.Builder().appId(appid)
                            .showNotification(true).debug(true) // 是否在通知栏中显示SDK下载状态
                            .build());
            sdkNotInitialized = false;
        }
    }

    /**
     * Requests a single native ad (adNum 1). param.getCode() must be a decimal number, or
     * Long.parseLong throws before any request is made; every other outcome arrives through the
     * listener below.
     */
    public  void loadMsg(ADParam param){

        long  adId = Long.parseLong(param.getCode());
        KsScene scene = new KsScene.Builder(adId).adNum(1).build();
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener(){

            @Override
            public void onError(int i, String s) {
                Log.e(tag,"Msg load fail,errorCode="+i+"errorMsg="+s);
                param.setStatusLoadFail("" + i, s);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
             // Signals that the request returned before the result is checked, so even an empty
             // list reaches onDataLoaded ahead of the failure status.
             param.onDataLoaded();
              // Only the first ad is used; a null list, an empty list or a null first element all
              // fail the load.
              if(list==null||list.size()<=0||list.get(0)==null) {
                Log.e(tag,"Msg load fail,data return empty") ;
                  param.setStatusLoadFail("","Msg load fail,data return empty");
                }
                else {
	            Log.e(tag,"Msg load data loaded") ;
                  final KsNativeAd ad=list.get(0);
                  // The NativeAdData wraps the SDK ad for the app's native renderers, and it is
                  // what the cache and setNativeDataLoadSuccess receive.
                  NativeAdData data=new NativeAdData(SDKManager.getInstance().getApplication(),param);
                  data.setAdLogo(ad.getSdkLogo());
                  data.setTittle(ad.getAppName());
                  data.setDesc(ad.getAdDescription());
                  data.setIconBitmapUrl(ad.getAppIconUrl());
                  if(ad.getActionDescription()!=null)
                    data.setButtonText(ad.getActionDescription());
                  else  data.setButtonText("立即下载");
                  // This second choice is the text that stays, whatever the action description
                  // gave above: interaction type 2 gets the view label and any other type gets the
                  // download label.
                  if(ad.getInteractionType()==2)
                    data.setButtonText("立即查看");
                  else data.setButtonText("立即下载");
                  // Each download event reads data.getDownloadListener() when it fires, so a
                  // listener attached to the data after the load still receives progress, finish,
                  // install and failure.
                  ad.setDownloadListener(new KsAppDownloadListener() {
                      @Override
                      public void onIdle() {

                      }

                      @Override
                      public void onDownloadStarted() {

                      }

                      @Override
                      public void onProgressUpdate(int i) {
                          if(data.getDownloadListener()!=null){
                              data.getDownloadListener().downloadActive(i);

                          }
                      }

                      @Override
                      public void onDownloadFinished() {
                          if(data.getDownloadListener()!=null){
                              data.getDownloadListener().downloadFinished();
                          }
                      }

                      @Override
                      public void onInstalled() {
                          if(data.getDownloadListener()!=null){
                              data.getDownloadListener().appInstalled();
                          }
                      }

                      @Override
                      public void onDownloadFailed() {
                          if(data.getDownloadListener()!=null){
	                          // The SDK gives no detail here, so the failure is forwarded as code
	                          // -1 with an empty message.
	                          data.getDownloadListener().downloadFailed(-1,"");
                          }
                      }
                  });
                  // Per the log lines, material type 1 is video, 2 is a single image and 3 is an
                  // image group. Any other value fails the load and leaves nothing cached.
                  switch (ad.getMaterialType()) {
                      case 1:
                          Log.i(tag,"Msg is video type");
                          ad.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                              @Override
                              public void onVideoPlayStart() {
                                  Log.i(tag,"Msg onVideoPlayStart");
                                  if(data.getMediaListener()!=null)
                                      data.getMediaListener().onVideoAdStartPlay();
                              }

                              @Override
                              public void onVideoPlayComplete() {
                                  Log.i(tag,"Msg onVideoPlayComplete");
                                  if(data.getMediaListener()!=null)
                                      data.getMediaListener().onVideoAdComplete();

                              }

                              @Override
                              public void onVideoPlayError(int what, int extra) {
                                  Log.i(tag,"Msg onVideoPlayError,what="+what+",extra="+extra);
                                  if(data.getMediaListener()!=null)
                                      data.getMediaListener().onVideoError(what,"extra:"+extra);
                              }
                          });
                          // Muted playback config for the native video view.
                          final KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()

                                  .videoSoundEnable(false)
                                  .dataFlowAutoStart(true).build();
                        List<String> imgurlslist = new ArrayList<String>();
                        // The video cover becomes the one-entry image list, so renderers that draw
                        // images also have a picture for video ads.
                        imgurlslist.add(ad.getVideoCoverImage().getImageUrl());
                        data.setImageList(imgurlslist);
                        View videoView= ad.getVideoView(SDKManager.getInstance().getApplication(),videoPlayConfig);
	                    // An Android view that already has a parent cannot be added to another
	                    // container. A returned view that is already attached is therefore treated
	                    // like a missing one, and the load fails.
	                    if(videoView!=null&&videoView.getParent()==null){
                      	      data.setMediaView(videoView);
                          data.setRenderType("video");

                      }
	                    else {
                          	param.setStatusLoadFail("","Ad type is video,but video is null");
                      	      // Returning here skips the nativeAds.put and the success call below,
                      	      // so a failed ad is never cached.
                      	      return;
                        	
                      }
	                    break;
                        case 2:
                          Log.i(tag,"Msg is single image type");
                          if(ad.getImageList()==null||ad.getImageList().isEmpty()){
                              param.setStatusLoadFail("","Img list is null");
                              return;

                          }
                          // Only the first image is used for the single-image layout, and it must
                          // pass isValid.
                          KsImage image=ad.getImageList().get(0);
                          if(image==null||!image.isValid()){
                              param.setStatusLoadFail("","Img url is null");
                              return;

                          }else {
                              List<String> imgUrls = new ArrayList<>();
                              imgUrls.add(image.getImageUrl());
                              data.setImageList(imgUrls);
                              data.setRenderType("SignleImg");
                          }
                          break;
                      case 3:
                          Log.i(tag,"Msg is group image type");
                          List<KsImage> imgList=ad.getImageList();
                          List<String>groupImags=new ArrayList<>();
                          if(imgList==null||imgList.isEmpty()){
                              param.setStatusLoadFail("","Msg is group image list is null");
                              Log.i(tag,"Msg is group image list is null");
                              return;

                          }
                          // Null or invalid entries are skipped rather than failing the load. For
                          // three images with one invalid, two URLs are kept; the load fails only
                          // when none is valid.
                          for (int i=0;i<imgList.size();i++){
                              KsImage item=ad.getImageList().get(i);
                              if(item!=null&&item.isValid())
                                  groupImags.add(item.getImageUrl());

                          }
                          if(groupImags.isEmpty()){
                              param.setStatusLoadFail("","Image urls is null");
                              return;
                          }
                          data.setImageList(groupImags);
                          data.setRenderType("GroupImgs");
                          break;
                      default:
                          Log.i(tag,"Msg is unknown type");
                          param.setStatusLoadFail("","Msg is unknown type");
                          return;
                  }

                  // Reached only when a render type was set, since every failing case above
                  // returns.
                  nativeAds.put(param.getId(),data);
                  // SDK click and show tracking is wired only when a renderer later calls
                  // data.registerView, as openMsg does, with a container and its clickable views.
                  // The layout argument is not used.
                  data.setRegisterListener(new NativeData.RegisterListener() {
                      @Override
                      public void registerAd(ViewGroup adContainer, List<View> clickViews, FrameLayout.LayoutParams layout) {
                          ad.registerViewForInteraction(adContainer, clickViews, new KsNativeAd.AdInteractionListener() {
                              @Override
                              public void onAdClicked(View view, KsNativeAd ksNativeAd) {
	                              // The toast appears on every click, while the click is reported
	                              // only when the SDK passes a non-null ad.
	                              Toast.makeText(SDKManager.getInstance().getApplication(), "正在下载...", Toast.LENGTH_SHORT).show();
                              	if(ksNativeAd!=null){
                                  	Log.i(tag,"Msg clicked");
                                  	param.onClicked();
                              	}

                              }

                              @Override
                              public void onAdShow(KsNativeAd ksNativeAd) {
                              	 if(ksNativeAd!=null){
	                                  Log.i(tag,"Msg showed");
	                                   // An impression reported by the SDK marks the open as
	                                   // successful and records the show on the param.
	                                   param.openSuccess();
	                                  param.onADShow();
                              	 }
                              }
                              @Override
                              public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                                  return false;

                              }
                          });

                      }
                  });

                  // Hands the finished data to the param as the successful load result.
                  param.setNativeDataLoadSuccess(data);

            }
            }
        });
    }

    /**
     * Loads a splash ad. The code is trimmed first so that surrounding spaces do not break
     * parseLong.
     */
    public void loadSplash(ADParam param){


        long adId = Long.parseLong(param.getCode().trim());

        KsScene scene = new KsScene.Builder(adId).build();


        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.i(tag,"Splash load failed;errorCode="+i+",errorMsg="+s);
                param.setStatusLoadFail("" + i, s);
            }

            @Override
            public void onRequestResult(int i) {
                Log.i(tag,"Splash onRequestResult  "+i);
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                // Called before the null check, so a null ad still counts as returned data before
                // the failure.
                param.onDataLoaded();
                if (ksSplashScreenAd != null) {
                    Log.i(tag,"Splash load success");
                    param.setStatusLoadSuccess();
                    // Kept for openSplash under the same id. No path in this class removes it, so
                    // a later open with that id reuses this ad.
                    splashAds.put(param.getId(),ksSplashScreenAd);


                } else {
                     Log.i(tag,"Splash loaded,but is null");
                     param.setStatusLoadFail("", "ksSplashScreenAd is null");
                }
            }
        });

    }

    /**
     * Shows a splash ad cached by loadSplash through KSSpalsh.showSplash, which starts
     * KSSplashActivity. Without a cached ad the open fails at once.
     */
    public void openSplash( ADParam param,ADContainer container){
        KsSplashScreenAd splashScreenAd=splashAds.get(param.getId());
        if (splashScreenAd != null) {
            KSSpalsh.showSplash(splashScreenAd,param,container);
        }else {
        	param.openFail("", "ksSplashScreenAd is null");
        }


    }



    /**
     * Loads one rewarded video. Unlike loadSplash and loadInterstitial, the code is not trimmed,
     * so spaces around it make parseLong throw.
     */
    public   void  loadVideo(ADParam param) {

        long  adId = Long.parseLong(param.getCode());


        KsScene scene = new KsScene.Builder(adId).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                param.setStatusLoadFail("" + i, s);
                Log.e(tag,"Video load fail,errorCode="+i+",errorMsg="+s);
            }

            @Override
            public void onRequestResult(int i) {
                    Log.e(tag,"Video onRequestResult   "+i);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                param.onDataLoaded();
                if (list == null || list.size() <= 0) {
                    param.setStatusLoadFail("", "Ad data is null");
                    Log.e(tag,"Video load fail,adList return empty");
                } else {
                    Log.i(tag,"Video load success");
                    param.setStatusLoadSuccess();
                        // Only the first ad is kept; openVideo checks isAdEnable before showing
                        // it.
                        rewardVideoAds.put(param.getId(), list.get(0));

                }
            }
        });

    }


   /**
    * Loads one full-screen video, passing the orientation of the current activity at load time.
    * openInterstitial reads the orientation again when showing.
    */
   public void  loadInterstitial(ADParam param){


        long adId = Long.parseLong(param.getCode().trim());

        KsScene scene = new KsScene.Builder(adId).screenOrientation(getScreenOrientation(null)).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e(tag,"Full screen video load fail,errorCode="+i+"errorMsg="+s);
                param.setStatusLoadFail("" + i, s);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                param.onDataLoaded();
                if (list != null && list.size() > 0) {
                    param.setStatusLoadSuccess();
                    Log.i(tag,"Full screen video load success");
                    fullScreenVideoAds.put(param.getId(), list.get(0));

                }
                else {
                    param.setStatusLoadFail("", "Ad data is null");
                    Log.e(tag,"Full screen video load fail,list return empty");

                }
            }

            @Override
            public void onRequestResult(int i) {
                Log.e(tag,"Full screen video  onRequestResult "+i);

            }
        });

    }

    /**
     * No work here. The rewarded page is closed by the SDK, and onPageDismiss in openVideo clears
     * the cache and sets the closed status.
     */
    public void closeVideo(ADParam param){

    }
    /**
     * Detaches the view that openMsg added, forgets it and marks the param closed. It runs from
     * the view's close button or from outside callers.
     */
    public void closeMsg(ADParam param){
    	UIConmentUtil.removeView(msgViews.get(param.getId()));
    	msgViews.remove(param.getId());
    	param.setStatusClosed();
	    

    }
    /**
     * No work here; the full-screen flow is closed through onPageDismiss in openInterstitial.
     */
    public void closeIntersitial(ADParam param){

    }

    /**
     * Shows a cached rewarded video if the SDK still reports it enabled, in landscape or portrait
     * to match the showing activity. The result is reported only when the page is dismissed.
     */
    public void openVideo(ADParam param,ADContainer container)
    {

            KsRewardVideoAd ad=rewardVideoAds.get(param.getId());
            if(ad!=null&&ad.isAdEnable()) {
                // Reset before every show so that a reward from an earlier video does not count
                // for this one.
                rewarded=false;
                // Orientation comes from the container's activity when there is one, and otherwise
                // from the application resources.
                Configuration config = SDKManager.getInstance().getApplication().getResources().getConfiguration();

                if(container!=null&&container.getActivity()!=null) {
                    config = container.getActivity().getResources().getConfiguration();
                }
                KsVideoPlayConfig playConfig=null;
                if (config.orientation == Configuration.ORIENTATION_LANDSCAPE){

                    playConfig = new KsVideoPlayConfig.Builder()
                            .showLandscape(true)
                            .videoSoundEnable(true)
                            .build();
                }
                else {
                    playConfig = new KsVideoPlayConfig.Builder()
                            .showLandscape(false)
                            .videoSoundEnable(true)
                            .build();
                }
                ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                    	if(container!=null&&container.getActivity()!=null) {
                            Toast.makeText(container.getActivity(), "正在下载...", Toast.LENGTH_SHORT).show();
	                        
                        }
                        param.onClicked();

                        Log.i(tag,"Video clicked");
                    }

                    @Override
                    public void onPageDismiss() {
                        Log.i(tag,"Video closed");
                        // The outcome is decided by the reward, not by playback: closing before
                        // onRewardVerify reports openFail even if the video started.
                        if(rewarded)
                            param.openSuccess();
                        else param.openFail("","Video is not rewarded");
                       // The ad is dropped after one show, so playing again needs a new loadVideo.
                       rewardVideoAds.remove(param.getId());
                      param.setStatusClosed();
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        Log.e(tag,"Video play error,errorCode="+i+",extra="+i1);
                        param.openFail(""+i,"extra:"+i1);
                        // A play error fails the open and drops the ad but does not set the closed
                        // status; that happens only in onPageDismiss.
                        rewardVideoAds.remove(param.getId());

                    }

                    @Override
                    public void onVideoPlayEnd() {
                        Log.i(tag,"Video play end");
                    }

                    @Override
                    public void onVideoPlayStart() {
                        Log.i(tag,"Video play start");
                        // Playback start is what the param records as the ad being shown.
                        param.onADShow();
                    }

                    @Override
                    public void onRewardVerify() {
                        Log.i(tag,"Video reward");
                        // Read in onPageDismiss to turn the close into openSuccess.
                        rewarded=true;
                        param.onADReward();

                    }
                });
                // Without an activity the ad is not shown, and the open fails.
                if(container!=null&&container.getActivity()!=null)
                    ad.showRewardVideoAd(container.getActivity(), playConfig);
                else {
                    Log.i(tag,"container is null");
                    param.openFail("","container is null");
                }



            }else {
                	Log.e(tag,"Video is null or is not enable");
                	param.openFail("","Video is null or is not enable");
            }

    }


	 /**
	  * Shows a cached full-screen video with the same lookup, enable check and activity rule as
	  * openVideo. Here success depends on whether playback ever started rather than on a reward.
	  */
	 public void openInterstitial(ADParam param,ADContainer container){
	        KsFullScreenVideoAd ad=fullScreenVideoAds.get(param.getId());
	        // Written before the enable check, so a failed open still leaves a false entry for
	        // this id.
	        showStates.put(param.getId(),false);
	        if (ad!=null&&ad.isAdEnable()){
	        ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
	            @Override
	            public void onPageDismiss() {
	             
	             Log.i(tag,"Full screen video closed");
	             // True only when onVideoPlayStart ran for this id, so a page closed before
	             // playback reports openFail.
	             if(showStates.get(param.getId()))	           
		             param.openSuccess();
	             else param.openFail("","ad is not show success");
	            showStates.remove(param.getId());
	              param.setStatusClosed();
	             // With the ad removed, another open with this id needs a new loadInterstitial.
	             fullScreenVideoAds.remove(param.getId());
	             
	            }

	            @Override
	            public void onVideoPlayError(int i, int i1) {
	            
	                Log.i(tag,"Full screen video play error,errorCode="+i+",extra"+i1);
                          param.openFail(""+i,""+i1);
                          fullScreenVideoAds.remove(param.getId());

	            }

	            @Override
	            public void onVideoPlayEnd() {
	                Log.i(tag,"Full screen video play end");
	            }

	            @Override
	            public void onVideoPlayStart() {
	                Log.i(tag,"Full screen video play start");
	                 param.onADShow();
                            showStates.put(param.getId(), true);

	            }

	            @Override
	            public void onSkippedVideo() {
	                Log.i(tag,"Full screen video ship");
	            }

	            @Override
	            public void onAdClicked() {
	            	Log.i(tag,"Full screen video click");
                    // Unlike openVideo, the toast uses the SDK manager's current activity rather
                    // than the container's.
                    Toast.makeText(SDKManager.getInstance().getCurrentActivity(),"正在下载...",Toast.LENGTH_SHORT).show();
	                param.onClicked();
	            }
	        });
	        KsVideoPlayConfig playConfig=null;
	        // A null container is read as no activity here.
	        if(getScreenOrientation(container!=null?container.getActivity():null)==Configuration.ORIENTATION_LANDSCAPE){
	        	playConfig = new KsVideoPlayConfig.Builder()
	                .videoSoundEnable(true)
	                .showLandscape(true).build();

	        }
	        else {
	        	playConfig = new KsVideoPlayConfig.Builder()
	                .videoSoundEnable(true)
	                .showLandscape(false).build();
	        }
	
	        // Without an activity the ad is not shown, and the open fails.
	        if(container!=null&&container.getActivity()!=null)
	            ad.showFullScreenVideoAd(container.getActivity(),playConfig);
	        else {
	            Log.i(tag,"container is null");
	            param.openFail("","container is null");
	        }

	        }
	        else{
	                Log.e(tag,"Full screen video is null or is not enable");
	                param.openFail("","Full screen video is null or is not enable");
	        }

		} 
		/**
		 * Returns ORIENTATION_LANDSCAPE only when the given activity is in landscape, or the
		 * current activity is when null is passed. Every other case, including no activity at all,
		 * yields ORIENTATION_PORTRAIT. A non-null activity in portrait does not fall back to the
		 * current activity.
		 */
		public int   getScreenOrientation(Activity activity){
        if(activity!=null){
            Configuration config = activity.getResources().getConfiguration();
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
                return Configuration.ORIENTATION_LANDSCAPE;
        }
        else {
            if(SDKManager.getInstance().getCurrentActivity()!=null){
                Configuration config = SDKManager.getInstance().getCurrentActivity().getResources().getConfiguration();
                if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    return Configuration.ORIENTATION_LANDSCAPE;
            }
        }

        return Configuration.ORIENTATION_PORTRAIT;

        }
    /**
     * Shows a native ad cached by loadMsg. It renders a NativeMsgView from the data, makes the
     * whole view the one clickable area and registers it through the data. It then adds the view
     * to the container under the "msg" key and records it in msgViews for closeMsg.
     */
    public void openMsg(ADParam param,ADContainer container){
		if (container!=null&&container.getActivity()!=null){
			NativeData data=nativeAds.get(param.getId());
			// The cached native data is consumed here, so a second open with the same id finds
			// null and fails.
			nativeAds.remove(param.getId());
			if(data==null){
				Log.i(tag,"Msg open failed,data is null");
				param.openFail("","data is null");
				return;
			}
			// The view is built with the application context, not the container's activity.
			NativeMsgView msgView=new NativeMsgView(SDKManager.getInstance().getApplication());
			msgView.renderView(data,param);
			List<View> clickViews=new ArrayList<>();
			// The close button goes through closeMsg, which finds this view through the msgViews
			// entry stored below.
			msgView.setClickCloseListener(new NativeMsgView.CloseClickListener() {
				@Override
				public void closeClicked() {
				closeMsg(param);

				}
			});
			clickViews.add(msgView);
			// In loadMsg, the data's RegisterListener passes such a container and click list to
			// the SDK ad's registerViewForInteraction.
			data.registerView(msgView,clickViews,msgView.getLayoutParams());
			container.addADView(msgView,"msg");
			// Success is reported as soon as the view is added, before any impression from the
			// SDK.
			param.openSuccess();
			msgViews.put(param.getId(),msgView);

		}
		else {
			Log.i(tag,"Msg open failed,adContainer is null");
			param.openFail("","adContainer is null");
		}

    }
}
