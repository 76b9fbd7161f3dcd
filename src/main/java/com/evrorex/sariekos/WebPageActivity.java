/*
 * Shows the page from the url extra in a WebView with JavaScript, DOM storage and file access on,
 * plus a title bar, a progress bar and a close button. onCreate puts the user id into the url and
 * loads it. HtmlViewWebClient then decides for each link whether to load it in place, hand it to
 * another app, compose a support email or close. buildSupportDetails fills the details field that
 * initShareItent reads, so it must run first. MyWebChromeClient handles fullscreen video either by
 * launching VideoPlayer or by overlaying the page's own view.
 */
package com.evrorex.sariekos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dci.evrorex.pdf.VideoPlayer;
import com.garvalix.db.DbHelper;
import com.garvalix.model.UserDetails;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;

@SuppressLint({"SetJavaScriptEnabled", "NewApi"})

public class WebPageActivity extends Activity{

	private Context mContext;
	private WebView mwebPage;
	private MyWebChromeClient mChromeClient;
	private  PackageInfo pInfo= null;
	private TextView title;
	private String userInfo = "", uid;
	private String USER_NAME = "";
	private URL image_value;
	private ProgressBar progressBar;
	private String details = "", versionName;
	private ImageView close;
	private DbHelper db;
	private String toolbarTitle=null;
	// Set when fullscreen video starts and read when it ends. mCustomView stays null when playback
	// went to VideoPlayer.
	private CustomViewCallback mCustomViewCallback;
	private View mCustomView;
	private UserDetails userDetail;
	private UserDetails userDetails;
	// Fixed user-agent string sent with every request from this WebView.
	private String desktopUserAgent ;

	// Pages opened from a push (isPush equal to 1) go back to SplashActivity so the app starts
	// normally. Otherwise Back walks the page history and closes the screen only when there is
	// none.
	@Override
	public void onBackPressed() {
	if (getIntent().hasExtra("isPush") && getIntent().getStringExtra("isPush").equalsIgnoreCase("1")) {
		startActivity(new Intent(WebPageActivity.this, SplashActivity.class));
		finish();
	}
	else{
		if (mwebPage.canGoBack()) {
			mwebPage.goBack();
		} else {
			finish();
		}
	}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must come before setContentView, which would otherwise make it throw.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webview);
		desktopUserAgent = "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/43.0.2357.65 Mobile Safari/537.36";
		mContext = this;
		// This field helper stays open for buildSupportDetails and is closed in onDestroy.
		db = new DbHelper(this);
		db.open();
		mwebPage = findViewById(R.id.webview);
		close = findViewById(R.id.close);
		title = findViewById(R.id.magfly_txtview);
		progressBar = findViewById(R.id.external_web_progress);

		userDetails = db.getUserDetails();

		mwebPage.setWebViewClient(new HtmlViewWebClient());
		mChromeClient = new MyWebChromeClient();
		mwebPage.setWebChromeClient(mChromeClient);

		// pInfo stays null if the lookup fails; buildSupportDetails later reads the version fields
		// from it.
		try {
			pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mwebPage.getSettings().setJavaScriptEnabled(true);
		mwebPage.getSettings().setBuiltInZoomControls(false);
		mwebPage.getSettings().setDatabaseEnabled(true);
		mwebPage.getSettings().setAllowFileAccess(true);
		mwebPage.getSettings().setDomStorageEnabled(true);
		mwebPage.getSettings().setLoadsImagesAutomatically(true);
		mwebPage.getSettings().setPluginState(PluginState.ON);
		mwebPage.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		mwebPage.getSettings().setAllowContentAccess(true);

		mwebPage.setScrollbarFadingEnabled(false);
		mwebPage.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		mwebPage.getSettings().setLoadWithOverviewMode(true);
		mwebPage.getSettings().setUseWideViewPort(true);

		mwebPage.getSettings().setUserAgentString(desktopUserAgent);

		// A second, local helper shadows the field and is closed right after the user id is read.
		DbHelper db = new DbHelper(this);
		db.open();

		if(getIntent().hasExtra("title")){
			toolbarTitle = getIntent().getStringExtra("title");
		}

		UserDetails details = db.getUserDetails();
		db.close();
		String uID;
		// A missing user, or an id that is empty or the text null, becomes 0, so the placeholder
		// is still replaced.
		if(details == null || details.getUserID() == null || details.getUserID().isEmpty() || details.getUserID().equalsIgnoreCase("null")){
			uID = "0";
		}else{
			uID = details.getUserID();
		}
		String url = getIntent().getStringExtra("url");
		
		// Nothing loads for a missing or empty url. Example: page?u=MGZ_USR_ID#top for user 42
		// becomes page?u=42%23top, so the hash is sent as data instead of marking a fragment.
		if(url != null && !url.isEmpty()) {
			url = url.replace("#", "%23");
			url = url.replaceAll(" ", "%20");
			url = url.replace("MGZ_USR_ID", uID);

			mwebPage.loadUrl(url);
		}
		
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				finish();
			}
		});




	}

	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}

	class HtmlViewWebClient extends WebViewClient {

		
		@Override
		public void onPageFinished(WebView view, String url) {

			// A title passed in the intent wins over the page's own title.
			if (toolbarTitle != null && !TextUtils.isEmpty(toolbarTitle)) {
				title.setText(toolbarTitle);
			} else {
			title.setText(view.getTitle());
			}

		}


		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The checks run in this order, so a PDF or store link containing event=close still
			// opens externally. After the handoff, onBackPressed moves the page back, closes the
			// screen, or returns to the splash for push launches.
			if (url.endsWith(".pdf") || url.startsWith("market://") || url.contains("play.google.com")|| url.contains("youtube.com")) {

				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW,uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				onBackPressed();
				return true;
			}
			else if (url.startsWith("mailto")) {
				// The link's own recipient and fields are ignored; a fixed support address
				// receives the generated details.
				buildSupportDetails();
				initShareItent("mail", "support@publisher.example");
				return true;
			}
			else if(url.contains("event=close")){
				finish();
				return true;
			}

			else if (url.startsWith("itms-apps")) {
				// Returning true swallows these links, so nothing loads.
				return true;
			}
			return false;
		}

	}
	
	// Reads the current user from the field db and picks a name by login source: 0 and 1 use the
	// email, 2 uses the first name. A null or null-text source matches no branch, so USER_NAME
	// keeps its earlier value, which is empty on first use. The finished text goes into details.
	protected void buildSupportDetails() {

		userDetail = db.getUserDetails();
    	
    	String src_type=userDetail.getIsFBUser();
    	
    	if(src_type==null || src_type.equalsIgnoreCase("null"))
    	{
    		src_type = "";
    	}
    	if (src_type.equals("0")) {
    		userInfo = "" + Html.fromHtml("<b><br />&nbsp;&nbsp;&nbsp;<big><pre> "+userDetail.getUsrEmail()+"</pre></big></br></b>");
    		USER_NAME = userDetail.getUsrEmail();
    	}
    	else if(src_type.equals("1"))
    	{
    		userInfo = "" + Html.fromHtml("<b><br />&nbsp;&nbsp;&nbsp;<big><pre> "+userDetail.getUsrEmail()+"</pre></big><br /></b>");
    		try {
				image_value = new URL("http://graph.facebook.com/"+userDetail.getFb_graphid()+"/picture?width=45"+"&height=45");
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
    		
    		USER_NAME = userDetail.getUsrEmail();
    	}
    	else if(src_type.equals("2"))
    	{
    		userInfo = "" + Html.fromHtml("<b>&nbsp;&nbsp;&nbsp;<big><br /><pre> "+userDetail.getUsrFName()+"</pre></big><br /></b>");
    		try {
				image_value = new URL("" + userDetail.getUsrImg());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
    		USER_NAME = userDetail.getUsrFName();
    	}
		String user = "\n User : "+USER_NAME;
		String device = "\n Manufacturing Name: "+Build.DEVICE;
		String model = "\n Model Name: "+Build.MODEL;
		String osVersionCode = "\n Os Version: "+ Build.VERSION.RELEASE;

		String language =  "\n Language: English";

		String appVersionCode = "\n App Version Name: "+pInfo.versionName;
		String appBuildNumber = "\n App Version Code: "+pInfo.versionCode;
		// The country comes from userDetails loaded in onCreate, not from the userDetail just
		// read.
		String country = "\n Country: " + userDetails.getCountry_Code();

		details = "\n\nPlease do not delete the account details below \n"+user+device+model+osVersionCode+language+appVersionCode+appBuildNumber + country;

	}

	// Builds a mailto URI whose subject and body pass through Uri.encode, so spaces and line
	// breaks survive. If no app can handle it, startActivity throws and a toast appears instead.
	private void initShareItent(String type, String email) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);  
			i.setData(Uri.parse("mailto:" + "?subject=" + Uri.encode(getResources().getString(R.string.app_name) + " Android Application") + "&body=" + Uri.encode(details) + "&to=" + email));  
			startActivity(i);
		} catch (Exception e) {
			Toast.makeText(mContext, R.string.no_email_clients_found, Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		
	}
	
	private class MyWebChromeClient extends WebChromeClient {
		public MyWebChromeClient() {
		}

		@Override
		public void onHideCustomView() {
			try {
				// Removes the overlay added by the fallback in onShowCustomView, then tells the
				// WebView fullscreen has ended. Errors, such as a callback that was never set, are
				// only logged.
				if (mCustomView != null) {
					((FrameLayout) mCustomView.getParent()).removeView(mCustomView);
					mCustomView = null;
				}
				mCustomViewCallback.onCustomViewHidden();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}


		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			progressBar.setProgress(newProgress);
			// Resetting at 100 leaves the bar empty once loading completes.
			if(newProgress == 100) {
				progressBar.setProgress(0);
			}
		}

		@Override
		public void onShowCustomView(
				View view, CustomViewCallback callback) {

			try {
				// Reaches a platform-internal video view by reflection. this$0 is the synthetic
				// field that holds an inner class's outer instance, whose superclass holds the
				// player and its Uri. Any missing class or field, or a failed cast, falls through
				// to the catch.
				Class<?> html5VideoView = Class.forName("android.webkit.HTML5VideoFullScreen$VideoSurfaceView");
				Field outerViewField = html5VideoView.getDeclaredField("this$0");
				outerViewField.setAccessible(true);
				Field playerField = outerViewField.getType().getSuperclass().getDeclaredField("mPlayer");
				playerField.setAccessible(true);
				Field uriField = outerViewField.getType().getSuperclass().getDeclaredField("mUri");
				uriField.setAccessible(true);

				FrameLayout videoLayout = (FrameLayout) view;
				Object videoView = outerViewField.get(videoLayout.getChildAt(0));
				MediaPlayer videoPlayer = (MediaPlayer) playerField.get(videoView);

				// A playing video's position is kept and playback stopped. A paused one keeps its
				// position only when it is past 0 and not at the end, so a finished video restarts
				// from 0.
				int currentPosition = 0;
				if (videoPlayer.isPlaying()) {
					currentPosition = videoPlayer.getCurrentPosition();
					videoPlayer.stop();
				} else {
					if (videoPlayer.getCurrentPosition() != videoPlayer.getDuration()) {
						if (videoPlayer.getCurrentPosition() > 0) {
							currentPosition = videoPlayer.getCurrentPosition();
						}
					}
				}


				Uri videoUri = (Uri) uriField.get(videoView);
				mCustomViewCallback = callback;
				// The resume position travels under the duration key, alongside source 1 and
				// request code 1.
				Intent intent = new Intent(WebPageActivity.this, VideoPlayer.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				intent.putExtra("path", videoUri.getPath());
				intent.putExtra("duration", currentPosition);
				intent.putExtra("source", 1);
				startActivityForResult(intent, 1);
			} catch (Exception e) {
				e.printStackTrace();
				// no such internal player here: show the page's own fullscreen view over the page
				mCustomViewCallback = callback;
				mCustomView = view;
				addContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			}
		}
	}
	
}
