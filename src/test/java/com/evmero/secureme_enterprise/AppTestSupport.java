package com.evmero.secureme_enterprise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.home.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * What the tests need of their host: the backend stand-in, Android's callback thread, waiting,
 * installed apps and a logged-in session.
 */
public final class AppTestSupport {
    private static int port;
    private static BackendServer backend;

    private AppTestSupport() {
    }

    /**
     * Starts a fresh backend stand-in (its data as in the file) on this JVM's port and points the
     * app at it. Retrofit keeps its base URL once built, so the port stays the same across tests,
     * and every test whose screens or services are given an APIInterface calls this first.
     */
    public static BackendServer startBackend() throws IOException {
        if (backend != null) {
            backend.stop();
        }
        if (port == 0) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        }
        backend = new BackendServer(port, Paths.get("stubs/backend/backend-data.json"));
        backend.start();
        System.setProperty("backend.url", backend.url());
        useMainThreadCallbacks();
        return backend;
    }

    /**
     * On Android, Retrofit hands its callbacks to the main thread; it tells Android by the VM's
     * name, which under Robolectric is the JVM's. Its platform is chosen once, here, as on Android.
     */
    private static void useMainThreadCallbacks() {
        String vmName = System.getProperty("java.vm.name");
        try {
            Class.forName("okhttp3.internal.platform.Platform");
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Installs an app whose given activities are on the launcher. */
    public static void installLauncherApp(String packageName, CharSequence label, String... activities) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        for (String activity : activities) {
            ComponentName component = new ComponentName(packageName, packageName + "." + activity);
            pm.addActivityIfNotPresent(component);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(component, launcher);
        }
    }

    /**
     * One call to the stand-in started by startBackend, at a path such as
     * "/zuul_gateway_server/getToken", with the token (or null) and JSON body (or null); its JSON reply.
     */
    public static JsonObject callBackend(String method, String path, String token, JsonObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(new URL(backend.url()), path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Logs in at the stand-in as the app does (a token, then the login) and saves the session its
     * login saves (TokenCallback, LoginCallback, LoginStateObserver); returns "Bearer <token>".
     */
    public static String logIn(String email, String password) throws IOException {
        JsonObject credentials = new JsonObject();
        credentials.addProperty("emailId", email);
        credentials.addProperty("pwd", password);
        String token = "Bearer " + callBackend("POST", "/zuul_gateway_server/getToken", null, credentials)
                .get("response").getAsString();
        credentials.addProperty("email", email);
        JsonObject user = callBackend("POST", "/zuul_gateway_server/admindev/loginSmeUser", token, credentials)
                .getAsJsonObject("response").getAsJsonObject("userinfo");
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        prefs.saveBoolean("Login", true);
        prefs.saveString("JWTToken", token);
        prefs.defaultPrefs.edit().putLong("userId", user.get("userId").getAsLong())
                .putLong("customerId", user.get("customerId").getAsLong())
                .putLong("managerId", user.get("managerId").getAsLong()).apply();
        prefs.saveSecondaryString("userId", email);
        prefs.saveSecondaryString("password", password);
        return token;
    }

    /** Another launcher is installed and chosen as the default HOME app, as a user may have it. */
    public static void makeAnotherLauncherTheDefaultHome() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName otherHome = new ComponentName("com.example.launcher", "com.example.launcher.Home");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(otherHome);
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(otherHome, home);
        app.getPackageManager().addPreferredActivity(home, IntentFilter.MATCH_CATEGORY_EMPTY,
                new ComponentName[] {otherHome, new ComponentName(app, MainActivity.class)}, otherHome);
    }
}
