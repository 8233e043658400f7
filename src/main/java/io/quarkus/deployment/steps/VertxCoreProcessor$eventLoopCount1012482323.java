/*
 * Computes the number of event loop threads from the generated VertxConfiguration through a new
 * VertxCoreRecorder and stores the result in the startup context under proxykey300. It reads no
 * value from the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[2];
        deploy_0(context, slots);
    }

    public void deploy_0(final StartupContext context, final Object[] _slots) {
        // [0] -> Object instance = new VertxCoreRecorder();
        // [1] -> Object element = Config.VertxConfiguration;
        _slots[1] = Config.VertxConfiguration;
        _slots[0] = new VertxCoreRecorder();
        context.putValue("proxykey300", ((VertxCoreRecorder)_slots[0]).calculateEventLoopThreads((VertxConfiguration)_slots[1]));
    }
}
