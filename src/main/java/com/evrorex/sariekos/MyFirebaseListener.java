/*
 * Receives push messages, reads a JSON string from the first value of the data payload, and picks
 * a notification by its "type" field. Types 1 to 6 and unknown types post a plain
 * title-and-message notification whose tap opens the splash screen with extras for that case. Type
 * 7 fetches the named article on a background thread, may download its image, and posts a
 * custom-layout notification that opens the article. Every builder reads and bumps a shared
 * "notifyId" counter in the "notify" preferences and, on Android O and later, registers a channel
 * named after the app. mNotificationManager is set only in the article path, just before either
 * custom builder runs.
 */
package com.evrorex.sariekos;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.widget.RemoteViews;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.dci.evrorex.retrofit.EvrorexService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garvalix.model.GetArticle;
import com.garvalix.utils.EvrorexApp;
import com.garvalix.utils.SharedPreferenceUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

import retrofit2.Call;

public class MyFirebaseListener extends FirebaseMessagingService {
	/**
	 * Assigned in getArticles' onPostExecute; buildNotification and buildNotificationLarge use it,
	 * so it must be set before either is called.
	 */
	private NotificationManager mNotificationManager;

	/**
	 * Posts a collapsed custom-view notification, used for articles without an image. It is
	 * synchronized together with the other builders, so two concurrent posts cannot read the same
	 * notifyId and overwrite each other.
	 */
	private synchronized void buildNotification(Context context, PendingIntent intent, RemoteViews contentView) {
		String app_name = getString(R.string.app_name);

		Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		SharedPreferences sp = getSharedPreferences("notify", Context.MODE_PRIVATE);
		// Starts at 0 when nothing has been posted yet; each post uses the stored value and then
		// stores value plus one, so ids run 0, 1, 2 and so on.
		int id = sp.getInt("notifyId", 0);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, app_name)
				.setDefaults(Notification.DEFAULT_ALL)
				.setAutoCancel(true);
		builder.setSmallIcon(R.drawable.splash_logo);
		builder.setColor(0x3399ff);
		builder.setContentIntent(intent);
		builder.setContent(contentView);
		builder.setShowWhen(true);
		builder.setSound(uri);

		// Channels exist only from API 26; calling this again with the same id on every post does
		// not add a second channel.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

			// The channel id is the app name, the same id given to the builder above, so the
			// notification goes to this channel.
			NotificationChannel nc = new NotificationChannel(app_name,app_name,NotificationManager.IMPORTANCE_DEFAULT);
			mNotificationManager.createNotificationChannel(nc);
		}
		mNotificationManager.notify(id, builder.build());
		// each notification gets its own id so that earlier ones are not replaced
		SharedPreferences.Editor spedit = sp.edit();
		// The pre-increment stores the next free id, and commit writes synchronously while the
		// lock is still held, so the next call reads the new value.
		spedit.putInt("notifyId", ++id);
		spedit.commit();
	}

	/**
	 * Works like buildNotification but adds a big-picture style that expands to the downloaded
	 * bitmap. msg becomes the expanded title, and publication_name (the caller passes the keyword)
	 * becomes the content text and summary, wrapped in white font tags.
	 */
	private synchronized void buildNotificationLarge(Context context, PendingIntent intent, RemoteViews contentView, Bitmap bit, String publication_name,
										String msg) {
		String app_name = getString(R.string.app_name);
		Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		SharedPreferences sp = getSharedPreferences("notify", Context.MODE_PRIVATE);
		int id = sp.getInt("notifyId", 0);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, app_name).setDefaults(Notification.DEFAULT_ALL).setAutoCancel(true);
		builder.setSmallIcon(R.drawable.splash_logo);
		builder.setContentIntent(intent);
		builder.setContent(contentView);
		builder.setShowWhen(true);
		builder.setContentText(Html.fromHtml(publication_name));
		builder.setColor(0x3399ff);
		builder.setSound(uri);
		builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bit)
				.setBigContentTitle(Html.fromHtml("<font color='#FFFFFF'>" + msg + "</font>"))
				.setSummaryText(Html.fromHtml("<font color='#FFFFFF'>" + publication_name + "</font>")));

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

			NotificationChannel nc = new NotificationChannel(app_name,app_name,NotificationManager.IMPORTANCE_DEFAULT);
			mNotificationManager.createNotificationChannel(nc);
		}
		mNotificationManager.notify(id, builder.build());
		SharedPreferences.Editor spedit = sp.edit();
		spedit.putInt("notifyId", ++id);
		spedit.commit();
	}

	/**
	 * Fetches the article on a pool thread, then builds the tap intent on the main thread. With no
	 * image URL it posts at once using the icon layout; otherwise a second task downloads the
	 * image and posts the large notification once it decodes. Nothing is posted when the fetch
	 * gives null or throws, or when the image can't be decoded.
	 */
	private void getArticles(final Context context, String mag_id, final String issue_id, final String article_id, final String imgurl,
							 final String keyword, final String msg) {
		new AsyncTask<String, Void, GetArticle>() {

			@Override
			protected GetArticle doInBackground(String... params) {
				GetArticle article = null;
				// params[0..2] are mag_id, issue_id and article_id, in the order passed to
				// executeOnExecutor at the end.
				Call<GetArticle> response = EvrorexService.getDetailedArticleServices().getDetailedArticleShare(params[0], params[1], params[2]);
				try {
					// body() is null for a non-success HTTP status, so a failed request ends like
					// an exception: a null result and no notification.
					article = response.execute().body();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return article;
			}

			@Override
			protected void onPostExecute(final GetArticle article) {
				super.onPostExecute(article);
				if (article != null) {
					// Set here on the main thread before any builder below runs.
					mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

					Intent i = new Intent(context, DetailedArticleActivity.class);
					i.putExtra("article", article);
					i.putExtra("position", 0);
					i.putExtra("from", "shared_articles");
					i.putExtra("isFromNotification", 1);
					// A unique action makes each Intent distinct, so FLAG_UPDATE_CURRENT with
					// request code 0 creates a new PendingIntent instead of replacing the extras
					// of one still shown.
					i.setAction("" + System.currentTimeMillis());
					final PendingIntent intent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

					// A null or empty image URL selects the compact layout with the bundled icon.
					if (imgurl == null || imgurl.isEmpty()) {
						RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_layout_wi);
						contentView.setTextViewText(R.id.notify_messagewi, Html.fromHtml(msg));
						contentView.setTextColor(R.id.notify_messagewi, Color.parseColor("#000000"));
						// The default keyword "Newsstand Article" is shown as is, any other
						// keyword gets a "Newsstand:" prefix with the keyword in red, and a null
						// or empty keyword leaves the layout's own text.
						if (keyword != null && !keyword.equals("")) {
							if (keyword.equalsIgnoreCase("Newsstand Article"))
								contentView.setTextViewText(R.id.mTxtEvrorexNewswi, Html.fromHtml(keyword));
							else
								contentView.setTextViewText(R.id.mTxtEvrorexNewswi, Html.fromHtml("Newsstand: <font color='red'>" + keyword + "</font>"));
						}
						contentView.setImageViewResource(R.id.notify_imageViewwi, R.drawable.icon128);
						// Shows the posting time, such as "03:07 PM".
						contentView.setTextViewText(R.id.datenotifywi, getDate("hh:mm a"));
						buildNotification(context, intent, contentView);
					} else {
						new AsyncTask<String, Void, String>() {

							@Override
							protected String doInBackground(String... params) {
								// Runs the download off the main thread; the result is a file
								// path, "" or null, as getFileFromURL describes.
								return getFileFromURL(params[0]);
							}

							@Override
							protected void onPostExecute(String imageUrl) {
								super.onPostExecute(imageUrl);
								RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_layout_article);
								contentView.setTextViewText(R.id.notify_message, Html.fromHtml(msg));
								contentView.setTextColor(R.id.notify_message, Color.parseColor("#000000"));
								if (keyword != null && !keyword.equals("")) {
									if (keyword.equalsIgnoreCase("Newsstand Article"))
										contentView.setTextViewText(R.id.mTxtEvrorexNews, Html.fromHtml(keyword));
									else
										contentView.setTextViewText(R.id.mTxtEvrorexNews, Html.fromHtml("Newsstand: <font color='red'>" + keyword + "</font>"));
								}
								Bitmap bit = null;
								String type = context.getResources().getString(R.string.screen_type);
								if(type.equalsIgnoreCase("1")){
									// decodeFile returns null for an empty path or a file that
									// isn't a decodable image, and the check below then skips
									// posting.
									bit = BitmapFactory.decodeFile(imageUrl);
								}else{
									bit = BitmapFactory.decodeFile(imageUrl);
								}
								contentView.setImageViewBitmap(R.id.notify_imageView, bit);
								contentView.setTextViewText(R.id.datenotify, getDate("hh:mm a"));

								// Without a bitmap, no notification is posted for this message at
								// all.
								if (bit != null) {

									buildNotificationLarge(context, intent, contentView, bit, keyword, msg);
								}
							}
						}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imgurl);
					}
				}
			}

		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mag_id, issue_id, article_id);
	}
	/**
	 * Formats the current time with the given pattern in the default locale and upper-cases it, so
	 * "hh:mm a" gives e.g. "03:07 PM".
	 */
	public static String getDate(String format) {
		SimpleDateFormat df = new SimpleDateFormat(format);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		Date returndate = c.getTime();
		return df.format(returndate).toUpperCase();
	}
	// returns the saved file's path, "" if the download was incomplete, or null on error
	public static synchronized String getFileFromURL(String fileUrl) {
		// Stays "" when fewer bytes arrive than announced, while the catch below sets null for
		// errors.
		String path = "";
		HttpURLConnection c = null;
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			URL url = new URL(fileUrl);
			c = (HttpURLConnection) url.openConnection();
			c.setDoInput(true);
			c.connect();
			// Images go into a hidden folder under the app's root directory. If the folder can't
			// be created, the FileOutputStream below throws and the result is null.
			File folder = new File(EvrorexApp.ROOT_DIRECTORY + "/.NewsstandImages");
			if (!folder.exists()) {
				folder.mkdirs();
			}
			// The name is the last path segment after spaces become %20 and apostrophes get a
			// backslash, e.g. ".../img/a b.jpg" gives "a%20b.jpg". A query string stays part of
			// the name, and an equal name overwrites the earlier file.
			String filename = fileUrl.replace(" ", "%20").replace("'", "\\'").substring(fileUrl.replace(" ", "%20").replace("'", "\\'").lastIndexOf('/') + 1);
			String downPath = folder.getAbsolutePath() + "/" + filename;

			fos = new FileOutputStream(downPath);
			is = c.getInputStream();
			// -1 when the server sends no length.
			int total = c.getContentLength();
			int len1 = 0;
			byte[] buffer = new byte[1024];
			int total1 = 0;

			// Copies in 1 KB chunks and counts the bytes in total1 for the completeness check.
			while ((len1 = is.read(buffer)) > 0) {
				fos.write(buffer, 0, len1);
				total1 += len1;
			}
			// Closed here so the file is complete before the lengths are compared; the finally
			// block closes it again.
			fos.close();
			// a chunked answer gives no length (-1): then the whole stream is the file
			if (total1 == total || total == -1) {
				// Example: Content-Length 5000 with 5000 bytes read returns the path, while 4000
				// read leaves "".
				path = downPath;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a malformed URL, a connection error or a file write error,
			// returns null rather than "".
			path = null;

		} finally {
			try {
				if (fos != null) fos.close();
				if (is != null) is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (c != null) c.disconnect();
		}
		return path;
	}

	/**
	 * Posts the plain title-and-message notification used by all non-article types. It takes its
	 * own NotificationManager from the service, so it does not depend on the field set in the
	 * article path, and it shares the notifyId counter under the same lock.
	 */
	private synchronized void sendNotification(Context context, String title, String message, PendingIntent pIntent) {
		Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		SharedPreferences sp = getSharedPreferences("notify", Context.MODE_PRIVATE);
		int notificationId = sp.getInt("notifyId", 0);
		String app_name = getString(R.string.app_name);
		NotificationCompat.Builder nb = new NotificationCompat.Builder(this,app_name)
				.setSmallIcon(R.drawable.evrorex_logo_small).setContentTitle(title).setContentText(message).setAutoCancel(true).setSound(uri)
				.setContentIntent(pIntent);

		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

			NotificationChannel nc = new NotificationChannel(app_name,app_name,NotificationManager.IMPORTANCE_DEFAULT);
			nm.createNotificationChannel(nc);
		}
		nm.notify(notificationId, nb.build());

		sp.edit().putInt("notifyId", ++notificationId).commit();
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		super.onMessageReceived(remoteMessage);
		if (remoteMessage != null) {
			// Only the first value of the data map is read, whatever its key; the cast assumes
			// getData returns an ArrayMap, and a failed cast is caught below.
			ArrayMap<String, String> arraymap = (ArrayMap<String, String>) remoteMessage.getData();
			// An empty data map posts nothing.
			if (arraymap.values().toArray() != null && arraymap.values().toArray().length > 0) {
				String json = (String) arraymap.values().toArray()[0];
				try {
					JSONObject jsonObject = new JSONObject(json);
					// getString throws when "type" is missing; the outer catch then drops the
					// message.
					String type = jsonObject.getString("type");
					if (type != null) {
						switch (type) {
							// Type 3 opens the splash screen with the showSubscribe flag set.
							case "3":
								String title = jsonObject.getString("title");
								String message = jsonObject.getString("message");
								Intent firebaseIntent = new Intent(this, SplashActivity.class);
								firebaseIntent.putExtra("showSubscribe", true);
								// A unique action keeps each tap intent distinct, as in
								// getArticles; types 4, 5 and 6 do the same.
								firebaseIntent.setAction(Long.toString(System.currentTimeMillis()));
								PendingIntent pIntent = PendingIntent.getActivity(this, 0, firebaseIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
								sendNotification(this, title, message, pIntent);
								break;
							// Type 4 passes the "coupon" value as an extra; without that key
							// getString throws and nothing is posted.
							case "4":
								message = jsonObject.getString("message");
								title = jsonObject.getString("title");
								String coupon_code = jsonObject.getString("coupon");
								firebaseIntent = new Intent(this, SplashActivity.class);
								firebaseIntent.putExtra("coupon", coupon_code);
								firebaseIntent.setAction(Long.toString(System.currentTimeMillis()));
								pIntent = PendingIntent.getActivity(this, 0, firebaseIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
								sendNotification(this, title, message, pIntent);
								break;
							// Type 6 asks the splash screen to open "url" in an external browser,
							// and type 5 below uses an internal one.
							case "6":
								message = jsonObject.getString("message");
								title = jsonObject.getString("title");
								String url = jsonObject.getString("url");
								firebaseIntent = new Intent(this, SplashActivity.class);
								firebaseIntent.putExtra("openExternalBrowser", true);
								firebaseIntent.putExtra("url", url);
								firebaseIntent.setAction(Long.toString(System.currentTimeMillis()));
								pIntent = PendingIntent.getActivity(this, 0, firebaseIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
								sendNotification(this, title, message, pIntent);
								break;
							case "5":
								message = jsonObject.getString("message");
								title = jsonObject.getString("title");
								url = jsonObject.getString("url");
								firebaseIntent = new Intent(this, SplashActivity.class);
								firebaseIntent.putExtra("openInternalBrowser", true);
								firebaseIntent.putExtra("url", url);
								firebaseIntent.setAction(Long.toString(System.currentTimeMillis()));
								pIntent = PendingIntent.getActivity(this, 0, firebaseIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
								sendNotification(this, title, message, pIntent);
								break;
							// Type 1 carries no extras and sets no unique action; FLAG_ONE_SHOT
							// lets the tap intent fire only once.
							case "1":
								title = jsonObject.getString("title");
								message = jsonObject.getString("message");
								firebaseIntent = new Intent(this, SplashActivity.class);
								firebaseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								pIntent = PendingIntent.getActivity(this, 0, firebaseIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
								sendNotification(this, title, message, pIntent);
								break;
							// Type 7 reads the keys "issis", "artid", "image" and "msg" and takes
							// the magazine id from MainActivityNew's static field.
							case "7":
								String issueId = jsonObject.getString("issis");
								String artid = jsonObject.getString("artid");
								String imgurl = jsonObject.getString("image");
								message = jsonObject.getString("msg");

								String keyword = "Newsstand Article";
								// Only the keyword is optional and falls back to "Newsstand
								// Article"; a missing required key throws and skips the message.
								try {
									keyword = jsonObject.getString("keyword");
								} catch (Exception e) {
									e.printStackTrace();
								}
								getArticles(this, MainActivityNew.magazine_id, issueId, artid, imgurl, keyword, message);
								break;
							// "2" and any unknown type land here. get with a String cast throws
							// ClassCastException for a non-string title, which is caught below.
							case "2":
							default:
								title = (String) jsonObject.get("title");
								message = (String) jsonObject.get("message");
								firebaseIntent = new Intent(this, SplashActivity.class);
								firebaseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								pIntent = PendingIntent.getActivity(this, 0, firebaseIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
								sendNotification(this, title, message, pIntent);
								break;
						}
					}
				} catch (Exception e) {
					// JSON, missing-key and cast failures all end here, and the message is dropped
					// without a notification.
					e.printStackTrace();
				}
			}
		}
	}
}
