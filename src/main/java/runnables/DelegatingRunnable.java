package runnables;

import android.content.Intent;

import com.evmero.secureme_enterprise.home.MainActivity;
import com.evmero.secureme_enterprise.login.LoginActivity;
import com.evmero.secureme_enterprise.service.RecordingService;
import com.evmero.secureme_enterprise.splash.SplashViewModel;

import utils.DeviceUtils;

/**
 * One Runnable type for several tasks; id picks the task and the runtime type of target:
 * 4 is SplashViewModel, 24 is LoginActivity, any other value is RecordingService.
 */
public final class DelegatingRunnable implements Runnable {
    public final int id;
    public final Object target;

    public DelegatingRunnable(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (id) {
            case 4:
                // The splash delay is over.
                SplashViewModel.notifyTimeout((SplashViewModel) target);
                break;
            case 24: {
                // Posted after the Home settings screen is opened: once this app is the default
                // home, the home screen opens; until then the check repeats every second. The
                // activity removes it in onBackPressed and onDestroy.
                LoginActivity activity = (LoginActivity) target;
                if (DeviceUtils.getDefaultHomePackage(activity).equalsIgnoreCase(activity.getPackageName())) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.mainHandler.postDelayed(this, 1000);
                }
                break;
            }
            default:
                // Posted once from RecordingService.onCreate.
                ((RecordingService) target).queryForegroundApp();
                break;
        }
    }
}
