/*
 * Holds the four views of one notification row: sender name, message text, time and profile image.
 * Each is looked up by id once when the holder is created, so binding only sets their contents.
 */
package app.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.mysecureme.R;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final TextView notification;
    public final TextView username;
    public final TextView time;
    public final ImageView profileImage;

    public NotificationViewHolder(View view) {
        super(view);

        this.username = (TextView)view.findViewById(R.id.usernameTV);
        this.notification = (TextView)view.findViewById(R.id.notificationTV);
        this.time = (TextView)view.findViewById(R.id.timeTV);
        this.profileImage = (ImageView) view.findViewById(R.id.userProfileIV);
    }
}
