/*
 * Receives pushes delivered through Parse. onReceive parses the JSON in the "com.parse.Data"
 * extra, takes its "url" and "alert" fields and passes them to onCreateNotify. That method builds
 * an auto-cancelling notification whose tap opens the url, or the app list URI from Utilities when
 * the url is empty. The notification is posted under an id taken from the current time.
 */
package app.elmebex.vn.learnkanjiimage;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import app.elmebex.vn.learnkanjiimage.util.Utilities;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseReceiver extends BroadcastReceiver {
    private int mPushNotificationId;
    private NotificationManager mNotiManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            mNotiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The millisecond clock cast to int, so each push normally gets its own id and does
            // not replace an earlier notification.
            mPushNotificationId = (int) System.currentTimeMillis();

            // getString throws JSONException when "url" or "alert" is missing, so such a push
            // posts nothing. A missing extras bundle ends in the NullPointerException branch
            // instead.
            JSONObject json = new JSONObject(intent.getExtras().getString("com.parse.Data"));
            String url = json.getString("url");
            String alert = json.getString("alert");
            onCreateNotify(context, "Kanji Image", alert , url, mNotiManager , mPushNotificationId);
        } catch (NullPointerException e) {
            Log.d("Exception", "Nul");
        } catch (JSONException e) {
            Log.d("Exception", "JSONException: " + e.getMessage());
        }
    }

    public void onCreateNotify(Context mContext, String title, String content, String url , NotificationManager notificationManager, int pushId) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Needed because a receiver's context is not an activity, and starting an activity
            // from it requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Open the pushed url, or the developer's app list when no url is given
            if(url != null && !"".equalsIgnoreCase(url)){
                intent.setData(Uri.parse(url));
            }
            else{
                intent.setData(Utilities.getInstance().getListAppMyAccountUri(mContext));
            }


            // Build notification
            NotificationCompat.Builder mBuidler = new NotificationCompat.Builder(mContext)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_app))
                    .setSmallIcon(R.drawable.icon_app)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true);


            // Wraps the view intent in a task stack to obtain the pending intent. Request code 0
            // with FLAG_UPDATE_CURRENT updates an existing matching pending intent instead of
            // creating a new one.
            TaskStackBuilder stackBuider = TaskStackBuilder.create(mContext);
            stackBuider.addNextIntent(intent);
            PendingIntent pendingIntent = stackBuider.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuidler.setContentIntent(pendingIntent);

            mNotiManager.notify(mPushNotificationId, mBuidler.build());
        } catch (NullPointerException e) {
            Log.d("Nul", "e");
        }
    }
}
