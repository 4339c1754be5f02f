/*
 * Handles clicks for app rows, file rows and several dialog buttons through one switch on kind,
 * where target and data carry the objects each branch needs. Kind 0 hides the keyboard and opens
 * the tapped app or its store page, and kind 1 opens the tapped file in another app with a MIME
 * type picked from its path. Kind 2 and the default kind log a screen event, dismiss a dialog and
 * send the user to launcher or system settings, while kind 3 dismisses a popup and hides the
 * keyboard. Each branch casts target and data, so the creator must pair kind with the matching
 * types or the click throws ClassCastException.
 */
package app.listing;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.ScreenEventLog;
import com.evmero.secureme_enterprise.home.ActivityReference;
import com.evmero.secureme_enterprise.home.AppsInfo;
import com.evmero.secureme_enterprise.home.MainActivity;
import com.evmero.secureme_enterprise.login.LoginActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 to 3 have their own cases; any other value runs the login-screen default branch.
     */
    public final int kind;
    /**
     * The object a branch acts on: an adapter, a Context or an activity, as each branch casts it.
     */
    public final Object target;
    /**
     * The clicked view holder for kinds 0 and 1, and the dialog to dismiss for the rest.
     */
    public final Object data;

    public ActionClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        int action = this.kind;
        Object data = this.data;
        Object base = this.target;
        switch (action) {
            case 0: {
                AppsAdapter adapter = (AppsAdapter) base;
                // The position is read at click time and indexes adapter.apps, not filteredApps.
                int position = getClickedPosition((AppViewHolder) data);
                AppsInfo targetApp = getTargetApp(adapter, position);
                ActivityReference ref = getActivityRef(adapter);

                // Hide software keyboard if visible
                MainActivity activity = getActivityFromRef(ref);

                InputMethodManager imm = getImm(activity);
                // A new unattached View stands in when nothing has focus, so the token lookup
                // never dereferences null; its token is then null.
                View currentFocus = getCurrentFocus(activity);
                IBinder token = getWindowToken(currentFocus);
                hideSoftKeyboard(imm, token);

                // Open the app, or its store page when it has no launch intent
                Intent appIntent = getLaunchIntent(activity, targetApp);
                if (appIntent == null) {
                    appIntent = new Intent("android.intent.action.VIEW");
                    appIntent.setData(getMarketPackageUri(targetApp));
                }

                startActivity(activity, appIntent);
                return;
            }
            case 1: {
                FileListAdapter adapter = (FileListAdapter) base;
                FileViewHolder holder = (FileViewHolder) data;
                int folderIndex = getFolderIndex(adapter, holder);
                java.io.File path = getFileAt(adapter, folderIndex);

                java.io.File file = path.getAbsoluteFile();
                Intent intent;
                Context ctx = getCtx(adapter);
				try {
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = getFileUri(ctx, file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    intent = new Intent("android.intent.action.VIEW");

                    String mime = "*/*";
					if (file.toString().contains(".doc") || file.toString().contains(".docx"))
                    {
					    // Word document
					    mime = "application/msword";
					}
					else if(file.toString().contains(".pdf"))
					{
				        // PDF file
					    mime = "application/pdf";
					}
					else if(file.toString().contains(".ppt") || file.toString().contains(".pptx"))
					{
				        // Powerpoint file
					    mime = "application/vnd.ms-powerpoint";
					}
					else if(file.toString().contains(".xls") || file.toString().contains(".xlsx"))
					{
					    // Excel file
					    mime = "application/vnd.ms-excel";
					}
					else if(file.toString().contains(".zip"))
					{
					    // ZIP file
					    mime = "application/zip";
					}
					else if(file.toString().contains(".rar"))
					{
					    // RAR file
					    mime = "application/x-rar-compressed";
					}
					else if(file.toString().contains(".rtf"))
					{
					    // RTF file
					    mime = "application/rtf";
					}
					else if(file.toString().contains(".wav"))
					{
					    // WAV audio file
					    mime = "audio/x-wav";
					}
					else if(file.toString().contains(".mp3"))
					{
					    // MP3 audio file
					    mime = "audio/mpeg";
					}
					else if(file.toString().contains(".gif"))
					{
					    // GIF file
					    mime = "image/gif";
					}
					else if(file.toString().contains(".jpg") || file.toString().contains( ".jpeg"))
					{
					    // JPG file
					    mime = "image/jpeg";
					}
					else if(file.toString().contains(".png"))
					{
					    // PNG file
					    mime = "image/png";
					}
					else if(file.toString().contains(".txt"))
					{
					    // Text file
					    mime = "text/plain";
					}
					else if(file.toString().contains(".3gp") || file.toString().contains(".mpg") ||
					       file.toString().contains(".mpeg") || file.toString().contains(".mpe") ||
					       file.toString().contains(".mp4") || file.toString().contains(".avi"))
					{
					    // Video files
					    mime = "video/*";
					}
                    intent.setDataAndType(uri, mime);
                    // NEW_TASK runs the viewer in its own task, and the read grant lets it open
                    // the content URI without its own file access.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    ctx.startActivity(intent);
					}
	                catch(ActivityNotFoundException e) {
						// Only ActivityNotFoundException is caught, raised when no installed app
						// handles this URI and type.
						Toast.makeText(ctx, "No application found which can open the file", Toast.LENGTH_SHORT).show();
				    }
                return;
            }
            case 2: {
                // ctx is later cast to Activity and finished, so kind 2 needs an Activity as
                // target.
                Context ctx = (Context) base;
                Dialog dialog = (Dialog) data;

                // The event is logged before the dialog is dismissed; both come before the settings
                // screen is launched.
                ScreenEventLog.log(ctx.getString(R.string.splash_screen), ctx.getString(R.string.splash_screen_enter), ctx);

                dialog.dismiss();

                Intent intent = getIntentSettings();
                // new task, clear top and clear task
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				ctx.startActivity(intent);
                // Finishing after the start leaves settings in a fresh cleared task with this
                // screen gone.
                Activity activity = (Activity) ctx;
                activity.finish();
                return;
            }
            case 3: {
                MainActivity act = (MainActivity) base;
                Dialog dialog = (Dialog) data;
                onPopupPositiveClicked(act, dialog);
                return;
            }
            default: {
                LoginActivity activity = (LoginActivity) base;
                Dialog dialog = (Dialog) data;
                onDefaultLauncherPrompt(activity, dialog);
                return;
            }
        }
    }

    private int getClickedPosition(AppViewHolder holder) { return holder.getPosition(); }

    private int getFolderIndex(FileListAdapter adapter, FileViewHolder holder) { return holder.getPosition(); }

    private java.io.File getFileAt(FileListAdapter adapter, int index) { return (java.io.File) adapter.files.get(index); }

    private AppsInfo getTargetApp(AppsAdapter adapter, int position) { return (AppsInfo) adapter.apps.get(position); }

    private ActivityReference getActivityRef(Object adapterOrClass) { return ((AppsAdapter) adapterOrClass).activityReference; }

    private MainActivity getActivityFromRef(ActivityReference ref) { return ref.activity; }

    private InputMethodManager getImm(Activity activity) { return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE); }

    private View getCurrentFocus(Activity activity) { View v = activity.getCurrentFocus(); return v == null ? new View(activity) : v; }

    private IBinder getWindowToken(View v) { return v.getWindowToken(); }

    /**
     * A null service is skipped; flag 0 asks for the hide without the HIDE_IMPLICIT_ONLY or
     * HIDE_NOT_ALWAYS limits.
     */
    private void hideSoftKeyboard(InputMethodManager imm, IBinder token) { if (imm != null) imm.hideSoftInputFromWindow(token, 0); }

    private PackageManager getPackagePm(Activity a) { return a.getPackageManager(); }

    private Intent getLaunchIntent(Activity a, AppsInfo app) { return getPackagePm(a).getLaunchIntentForPackage(app.getAppPackage()); }

    private Uri getMarketPackageUri(AppsInfo app) { return Uri.parse("market://details?id=" + app.getAppPackage()); }

    private void startActivity(Activity a, Intent intent) { a.startActivity(intent); }

    private Context getCtx(FileListAdapter adapter) { return adapter.context; }

    /**
     * The authority is the package name plus .provider and must match the app's declared
     * FileProvider; files outside its configured paths make getUriForFile throw
     * IllegalArgumentException, which the caller does not catch.
     */
    private Uri getFileUri(Context ctx, java.io.File file) {
        return FileProvider.getUriForFile(ctx.getApplicationContext(), ctx.getPackageName() + ".provider", file);
    }

    /**
     * ACTION_HOME_SETTINGS, where the default launcher is picked, exists from API 21; older
     * versions open the main settings screen.
     */
    private Intent getIntentSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new Intent(Settings.ACTION_HOME_SETTINGS);
        } else {
            return new Intent(Settings.ACTION_SETTINGS);
        }
    }

    private void onPopupPositiveClicked(MainActivity activity, Dialog dialog) {
        dialog.dismiss();
        InputMethodManager imm = getImm(activity);
        View currentFocus = getCurrentFocus(activity);
        IBinder token = getWindowToken(currentFocus);
        hideSoftKeyboard(imm, token);
    }

    /**
     * After logging and dismissing, API 28 and up opens home settings, finishes and returns. API
     * 21 to 27 opens home settings but keeps the activity and then posts delayedHintTask to
     * mainHandler; below 21 it opens general settings, finishes, and still posts. So on API 26 the
     * login screen stays and the task is queued, while on API 29 nothing is posted.
     */
    private void onDefaultLauncherPrompt(LoginActivity activity, Dialog dialog) {
        ScreenEventLog.log(activity.getString(R.string.login_screen),
                activity.getString(R.string.login_screen_default_launcher_popup_ok_button), activity);
        dialog.dismiss();
        int sdk = Build.VERSION.SDK_INT;
        Handler handler = activity.mainHandler;
        runnables.DelegatingRunnable callback = activity.delayedHintTask;
        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(Settings.ACTION_HOME_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            if (sdk >= Build.VERSION_CODES.P) {
                activity.finish();
                return;
            }
        } else {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
        // Reached only below API 28, whether or not the activity was finished.
        handler.post(callback);
    }
}
