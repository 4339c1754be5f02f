/*
 * Runs MyWorker the way WorkManager would for a one-time request, but without a WorkManager
 * instance. It builds WorkerParameters by hand, has the default WorkerFactory create the worker
 * from its class name, then calls startWork and waits for a result that must be success.
 */
package com.evmero.secureme_enterprise.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class MyWorkerTest {

    @Test
    public void theWorkerRunsAsWorkManagerRunsIt() throws Exception {
        // What WorkManager does for a OneTimeWorkRequest of MyWorker: parameters, the default
        // factory's instance, startWork on its background executor.
        Executor background = Runnable::run;
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, background, new WorkManagerTaskExecutor(background),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        // The default factory falls back to reflection on the class name, so MyWorker needs the
        // (Context, WorkerParameters) constructor WorkManager calls.
        ListenableWorker worker = WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(RuntimeEnvironment.getApplication(), MyWorker.class.getName(), parameters);
        assertTrue(worker instanceof MyWorker);
        // A success result compares equal only to another success with the same output data, so
        // any output the worker returned would fail this check.
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get());
    }
}
