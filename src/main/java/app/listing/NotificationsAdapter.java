/*
 * Shows a list of notification responses, each row with the sender, the message, a formatted time
 * and the app logo as the profile picture. The count treats a null list as empty, and rows are
 * bound by position.
 */
package app.listing;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.settings.NotificationsResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final List notifications;

    public NotificationsAdapter(ArrayList notifications) {
        this.notifications = notifications;
    }

    @Override
    public final int getItemCount() {
        return this.notifications == null ? 0 : this.notifications.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder viewHolder = (NotificationViewHolder)holder;

        String username = ((NotificationsResponse) this.notifications.get(position)).getBy();
        viewHolder.username.setText(username);

        // getTime is used as milliseconds since the epoch; the calendar takes the device's default
        // time zone.
        long zonedTime = ((NotificationsResponse) this.notifications.get(position)).getTime();

        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(zonedTime);
        // The pattern yields a two-digit day, an abbreviated month and a four-digit year, then a
        // 12-hour time and the AM/PM marker.
        String dateTime = DateFormat.format("dd MMM yyyy hh:mm aaa", calendar).toString();
		StringBuilder timeBuilder = new StringBuilder(dateTime);
        // Index 12 is just past dd MMM yyyy and its trailing space (2+1+3+1+4+1 characters), so at
        // lands before the hour, giving dd MMM yyyy at hh:mm; this holds only while the month
        // abbreviation is three characters.
        timeBuilder.insert( 12, "at ");
        dateTime = timeBuilder.toString();

        viewHolder.time.setText(dateTime);

        String notification = ((NotificationsResponse) this.notifications.get(position)).getAppsList();
        viewHolder.notification.setText(notification);

        View view = viewHolder.itemView;
        Context context = view.getContext();
        Integer image = R.drawable.ic_circle_app_logo;
        // load(Integer) keys the cache on the app version and the night mode.
        Glide.with(context).load(image).diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.ic_logo_without_bg).into(viewHolder.profileImage);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_notifications_item, parent, false);
        return new NotificationViewHolder(view);
    }
}
