/*
 * Hosts the cocos2d game inside an Android activity. onCreate builds a fullscreen GL view inside a
 * RelativeLayout, sets up the shared director, a top banner and a static interstitial, computes
 * screen scale factors, loads shared sprites into Constants and starts on the main menu. Scenes
 * report where the player is through Constants.currentState, and onBackPressed and onResume branch
 * on it to push or replace scenes. showBanner and hideBanner move to the UI thread to change the
 * banner. The interstitial is reloaded after each close or failure so that other screens can show
 * it.
 */
package galsavio.ravan_dahan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.appbrain.g_2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCSlideInRTransition;
import org.cocos2d.types.CGSize;

public class GameActivity extends Activity {
	/**
	 * Static so that scene layers such as GameOver can check isLoaded and show it without holding
	 * a reference to the activity.
	 */
	public static InterstitialAd gameInterstitial;
	public AdView adView; 
     AdRequest adRequest ; 

	/**
	 * Shuts down in order: the database first, then the director and the sounds. The finally block
	 * clears shared state and resets imagesLoaded even if teardown threw, so a later start reloads
	 * the sprites, and only then finishes the activity and ends the process.
	 */
	void exitGame() {
		 		if (Constants.scoreDatabase != null)
	    				try{
	    					Constants.scoreDatabase.closeDatabase();
	    				}catch(Exception e){
	    					e.printStackTrace();
	    				}	 		
	            try {
	                CCDirector.sharedDirector().pause();
	                CCDirector.sharedDirector().end();
	                SoundEngine.sharedEngine().realesAllSounds();
	                SoundEngine.sharedEngine(). realesAllEffects();
	                SoundEngine.purgeSharedEngine();
	            } catch (Exception ex) {
	                ex.printStackTrace();
	            } finally {
	            	Constants.clear_all();
	            	Constants.imagesLoaded = false;

					finish();
	                System.exit(1);
	            }

	}
	  /**
	   * Layers call this from outside the UI thread, so the Runnable moves the visibility change
	   * onto it, as Android requires for view changes.
	   */
	  public void hideBanner() {
		    runOnUiThread(new Runnable() {
		        public void run() {
		            adView.setVisibility(View.GONE);
		        }
		    });
		}
	 /**
	  * Fills the shared Constants slots with menu and dialog sprites and the background texture,
	  * so every scene reuses the same objects. It has no failing path and returns true.
	  */
	 public boolean imagesLoadFinished()
	 {
		
		        Constants.titleRavan = (CCSprite.sprite("ravan.png"));
				Constants.titleDahan = (CCSprite.sprite("dahan.png"));
				Constants.plate1 = (CCSprite.sprite("play.png"));
				Constants.plate2 = (CCSprite.sprite("settings.png"));
				Constants.plate3 = (CCSprite.sprite("more.png"));
				Constants.plate4 = (CCSprite.sprite("rate us.png"));
				Constants.transparent_bg = CCSprite.sprite("transparent_bg.png");
			
				
				Constants.background_texture = CCTextureCache.sharedTextureCache().addImage("bg.jpg");
				
			
				Constants.howToPlay = CCSprite.sprite("how_to_play.png");				
				Constants.credits = CCSprite.sprite("credits.png");
				Constants.restart = CCSprite.sprite("restart.png");
				Constants.resume = CCSprite.sprite("resume.png");
				Constants.exit = CCSprite.sprite("exit.png");
				return true;
	 }
	@Override
	public void onBackPressed() {
		CCScene scene = CCScene.node();
		// The scenes set these states themselves. GameOver sets 4, so pressing back on that screen
		// returns to the main menu.
		switch (Constants.currentState) {
		case 1:
			exitGame();
			break;
		case 2:
			if(Constants.isSoundOn)
				SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.button);
			scene.addChild(new PauseGame());
			scene = CCSlideInRTransition.transition(0.5f, scene);
			// pushScene keeps the running game scene underneath so the pause screen can go back to
			// it, unlike the replaceScene cases.
			CCDirector.sharedDirector().pushScene(scene);
			break;
		case 3:
			if(Constants.isSoundOn)
				SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.button);
			scene.addChild(new MenuMain());
			scene = CCSlideInRTransition.transition(0.5f, scene);
			CCDirector.sharedDirector().replaceScene(scene);
			break;
		case 4:
			if(Constants.isSoundOn)
				SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.button);
			scene.removeAllChildren(true);
			scene.addChild(new MenuMain());
			scene = CCSlideInRTransition.transition(0.5f, scene);
			CCDirector.sharedDirector().replaceScene(scene);
			break;
		case 5:
		case 6:
		case 12:
			// back is ignored on these screens
			break;
		case 9:
			if(Constants.isSoundOn)
				SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.button);
			scene.addChild(new MenuMain());
			scene = CCSlideInRTransition.transition(0.5f, scene);
			CCDirector.sharedDirector().replaceScene(scene);
			break;
		default:
			// Any state not listed falls back to the activity's default back handling.
			super.onBackPressed();
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                         WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
	    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Define.rand = new Random();
		
		CCDirector.sharedDirector().setDisplayFPS(false);
		// 60 fps
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60);
		CCGLSurfaceView view = new CCGLSurfaceView(this);
		
		//prepare for ad
        adView = new AdView(this); 
	    adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
	    adView.setAdSize(AdSize.SMART_BANNER); 
	    RelativeLayout relativeLayout = new RelativeLayout(this);
	    relativeLayout.addView(view);
	    // Full width and content height, pinned to the top, so the banner covers the upper edge of
	    // the GL view.
	    final RelativeLayout.LayoutParams LAYOUT_PARAMS  = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
	    LAYOUT_PARAMS.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    adView.setAdListener(new AdListener() {
	        @Override
	        public void onAdLoaded() { 
	            // The layout starts with only the GL view, so the banner is added on its first
	            // load. Later loads started by showBanner find two children and skip this, because
	            // adding a view that already has a parent throws.
	            if(relativeLayout.getChildCount() == 1) relativeLayout.addView(adView, LAYOUT_PARAMS);
	        }
	    });
	     g_2.a("YOUR_APPBRAIN_ID");
		 g_2.a(this);

		this.setContentView(relativeLayout);
	
		adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
	    						
			  gameInterstitial = new InterstitialAd(this); 
			  gameInterstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		      
			  gameInterstitial.loadAd(adRequest);
			    // Reloading after a close and after a failed load keeps a fresh ad in preparation
			    // for the next GameOver screen.
			    gameInterstitial.setAdListener(new AdListener()	{        
		            @Override                    
		            public void onAdClosed() {
		            	 	adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
		    				gameInterstitial.loadAd(adRequest);
		            }           

		            @Override
		            public void onAdFailedToLoad(int errorCode) {
		           	 	adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
		    				gameInterstitial.loadAd(adRequest);
		               	
		            }
		            public void onAdLoaded() {
		            	      
		            }
		      }); 
		
		CCDirector.sharedDirector().setDeviceOrientation(2);

		CCDirector.sharedDirector().attachInView(view);
		CGSize size = CCDirector.sharedDirector().winSize();
		Define.SCREEN_WIDTH = size.getWidth();
		Define.SCREEN_HEIGHT = size.getHeight();
		// Layouts are designed for 800 by 480. A 1280 by 720 screen gives SCALE_X 1.6 and SCALE_Y
		// 1.5, which layers multiply into positions and sprite scales.
		Define.SCALE_X = Define.SCREEN_WIDTH / 800.0f;
		Define.SCALE_Y = Define.SCREEN_HEIGHT / 480.0f;
		Constants.entrance_bg = (CCSprite.sprite("entrance_bg.jpg"));
		Constants.sounds_loaded=false;
		// Static state lives as long as the process, so the sprites load once; exitGame resets the
		// flag.
		if(!Constants.imagesLoaded)
		{
			if (imagesLoadFinished())
           Constants.imagesLoaded=true;
			else
			{
				Constants.imagesLoaded=false;
				imagesLoadFinished();
			}
		}
			CCScene scene = CCScene.node();
		    scene.addChild(new MenuMain());
		    CCDirector.sharedDirector().runWithScene(scene);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SoundEngine.sharedEngine(). realesAllSounds();
	    SoundEngine.sharedEngine(). realesAllEffects();
	    SoundEngine.purgeSharedEngine();
		CCDirector.sharedDirector().end();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The director and the music are paused together here and resumed together in onResume.
		CCDirector.sharedDirector().pause();
			SoundEngine.sharedEngine(). pauseSound();
	}

	@Override
	public void onResume() {
		super.onResume();
		CCDirector.sharedDirector().resume();
		// State 2 is the one that onBackPressed answers with the pause screen. On return,
		// Continue_Page is pushed over the game with an almost instant 0.01 second slide.
		if (Constants.currentState == 2) {
			CCScene scene = CCScene.node();
			scene.addChild(new Continue_Page());
			scene = CCSlideInRTransition.transition(0.01f, scene);
			CCDirector.sharedDirector().pushScene(scene);
		}
			SoundEngine.sharedEngine(). resumeSound();
	}
	/**
	 * Unlike hideBanner, this also requests a fresh ad each time it shows the banner. GameOver
	 * calls it from its constructor.
	 */
	public void showBanner() {
	    runOnUiThread(new Runnable() {
	        public void run() { 
	            adView.setVisibility(View.VISIBLE);
	            adView.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
	        }
	    });
	}
}
