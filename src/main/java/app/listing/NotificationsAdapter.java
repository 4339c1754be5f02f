package app.listing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ItemAdapter;
import recycler.ItemHolder;

import com.bumptech.glide.l_2;
import com.bumptech.glide.m_2;
import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.settings.NotificationsResponse;

import cache.CacheStrategy;

import key.CacheKey;

import request.RequestSettings;

import signature.ResourceSignature;
import signature.ValueKey;
import signature.VersionSignatures;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shows NotificationsResponse rows; a null list counts as empty.
 */
public final class NotificationsAdapter extends ItemAdapter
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
    public final void onBindViewHolder(ItemHolder holder, int position) {
        NotificationViewHolder viewHolder = (NotificationViewHolder)holder;

        String username = ((NotificationsResponse) this.notifications.get(position)).getAppsList();
        viewHolder.username.setText(username);

        long zonedTime = ((NotificationsResponse) this.notifications.get(position)).getTime();

        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        // The time is epoch milliseconds and is shown in the device time zone.
        calendar.setTimeInMillis(zonedTime);
        String dateTime = DateFormat.format("dd MMM yyyy hh:mm aaa", calendar).toString();
		StringBuilder timeBuilder = new StringBuilder(dateTime);
        // Offset 12 falls right after "dd MMM yyyy ", giving "dd MMM yyyy at hh:mm aaa". This
        // holds only while the month renders as three characters.
        timeBuilder.insert( 12, "at ");
        dateTime = timeBuilder.toString();

        viewHolder.time.setText(dateTime);

        String notification = ((NotificationsResponse) this.notifications.get(position)).getAppsList();
        viewHolder.notification.setText(notification);

        View view = viewHolder.itemView;
        Context context = view.getContext();
        m_2 conn = com.bumptech.glide.b_2.c(context).b(context);
        // The picture is always the app logo resource, whatever the row.
        Integer image = R.drawable.ic_circle_app_logo;
        l_2 builder = new l_2(conn.n, conn, Drawable.class, conn.o);
        l_2 request = builder.w(image);

        // Signature from the app version and the current night mode
        Context builderContext = builder.N;
        String packageName = builderContext.getPackageName();
        // One version key per package, created on the first bind and then reused.
        ConcurrentHashMap keys = VersionSignatures.KEYS_BY_PACKAGE;
        CacheKey versionKey = (CacheKey) keys.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = builderContext.getPackageManager().getPackageInfo(builderContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                builderContext.getPackageName();
                packageInfo = null;
            }
            // Without a version code a random key is used
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            ValueKey newKey = new ValueKey(version);
            // putIfAbsent keeps the first key stored, so concurrent binds end up sharing one key
            // even if each built its own.
            versionKey = (CacheKey) keys.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // The mask keeps only the night-mode bits. Switching dark mode therefore changes the
        // signature and gives a new cache entry instead of the drawable cached for the other mode.
        int nightMode = builderContext.getResources().getConfiguration().uiMode & 0x30;
        ResourceSignature signature = new ResourceSignature(nightMode, versionKey);
        ((l_2) ((l_2) request.r((RequestSettings) new RequestSettings().withSignature(signature)).d(CacheStrategy.DATA))
                .h(R.drawable.ic_logo_without_bg)).u(viewHolder.profileImage);
    }

    @Override
    public final ItemHolder onCreateViewHolder(RecyclerView parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_notifications_item, parent, false);
        return new NotificationViewHolder(view);
    }
}
