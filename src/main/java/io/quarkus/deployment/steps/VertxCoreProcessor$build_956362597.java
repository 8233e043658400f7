/*
 * Configures Vert.x from the generated VertxConfiguration in NORMAL launch mode with the
 * ShutdownContext and an empty list, then puts three results into the context: the configureVertx
 * result under proxykey302 and the main and boss suppliers under proxykey304 and proxykey305.
 * SyntheticBeansProcessor$initRuntime reads all three keys, so this task must run before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;

public class VertxCoreProcessor$build_956362597 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[4];
        deploy_0(context, slots);
    }

    public void deploy_0(final StartupContext context, final Object[] _slots) {
        // [0] -> Object instance = new VertxCoreRecorder();
        // [1] -> Object element = Config.VertxConfiguration;
        // [2] -> Object instance = new ArrayList();
        // [3] -> Object element = _slots[2];
        _slots[1] = Config.VertxConfiguration;
        _slots[2] = new ArrayList();
        _slots[3] = _slots[2];
        // One recorder instance produces all three values, and configureVertx is called on it
        // before mainSupplier and bossSupplier.
        _slots[0] = new VertxCoreRecorder();
        context.putValue("proxykey302", ((VertxCoreRecorder)_slots[0]).configureVertx((VertxConfiguration)_slots[1], LaunchMode.valueOf("NORMAL"), (ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), (List)_slots[3]));
        context.putValue("proxykey304", ((VertxCoreRecorder)_slots[0]).mainSupplier());
        context.putValue("proxykey305", ((VertxCoreRecorder)_slots[0]).bossSupplier());
    }
}
