package com.evmero.secureme_enterprise;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** What the tests need of their host: the backend stand-in, Android's callback thread, waiting. */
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
}
