package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.home.MainActivity;
import com.evmero.secureme_enterprise.settings.AboutUsActivity;

/**
 * One click listener for several screens; id picks the action. 1: cancel of the splash
 * launcher-hint popup, 5: privacy-policy link of the background-location popup, any other id
 * (2, 3, 4, 6: back arrows) closes the screen.
 */
public final class SimpleClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int id;

    public SimpleClickListener(Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 1: {
                // The popup stays as it is; the splash goes on to the home screen.
                Intent intent = new Intent(activity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case 5: {
                // The app has no privacy-policy page of its own; its policy pages are shown by
                // AboutUsActivity, here the terms page.
                Intent intent = new Intent(activity, AboutUsActivity.class);
                intent.putExtra("title", activity.getString(R.string.terms_conditions));
                activity.startActivity(intent);
                break;
            }
            default:
                activity.finish();
                break;
        }
    }
}
