/*
 * Creates the runtime executor from the generated thread pool configuration and the
 * ShutdownContext stored under its class name, in NORMAL launch mode, and puts it under
 * proxykey287. SmallRyeContextPropagationProcessor$build reads that key as an ExecutorService, so
 * this task must run before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

public class ThreadPoolSetup$createExecutor_168269452 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[2];
        deploy_0(context, slots);
    }

    public void deploy_0(final StartupContext context, final Object[] _slots) {
        // [0] -> Object instance = new ExecutorRecorder();
        // [1] -> Object element = Config.ThreadPoolConfig;
        _slots[1] = Config.ThreadPoolConfig;
        _slots[0] = new ExecutorRecorder();
        context.putValue("proxykey287", ((ExecutorRecorder)_slots[0]).setupRunTime((ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), (ThreadPoolConfig)_slots[1], LaunchMode.valueOf("NORMAL")));
    }
}
