package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

/**
 * Configures context propagation at run time.
 */
public class SmallRyeContextPropagationProcessor$build1396487933 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[1];
        deploy_0(context, slots);
    }

    /**
     * proxykey287 must already be in the context. ThreadPoolSetup stores
     * proxykey287, so that task must run first.
     */
    public void deploy_0(final StartupContext context, final Object[] _slots) {
        // [0] -> Object instance = new SmallRyeContextPropagationRecorder();
        _slots[0] = new SmallRyeContextPropagationRecorder();
        ((SmallRyeContextPropagationRecorder)_slots[0]).configureRuntime((ExecutorService)context.getValue("proxykey287"));
    }
}
