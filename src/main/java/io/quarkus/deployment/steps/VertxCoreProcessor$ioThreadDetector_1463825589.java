/*
 * Stores the detector returned by a new VertxCoreRecorder in the startup context under
 * proxykey295. It reads no context value, so no key has to be present beforehand.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$ioThreadDetector_1463825589 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[1];
        deploy_0(context, slots);
    }

    public void deploy_0(final StartupContext context, final Object[] _slots) {
        // [0] -> Object instance = new VertxCoreRecorder();
        _slots[0] = new VertxCoreRecorder();
        context.putValue("proxykey295", ((VertxCoreRecorder)_slots[0]).detector());
    }
}
