/*
 * Builds the shutdown listener list at startup and passes it to ShutdownRecorder.setListeners
 * together with the generated shutdown configuration. A new readiness listener is added first and
 * the context value stored under proxykey330 second, so that is the order the list hands to the
 * recorder. Every intermediate object lives in the slots array, whose indices match the comments
 * in deploy_0.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ShutdownListenerBuildStep$setupShutdown24485890 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        // Six slots, one per index listed in deploy_0; a smaller array would make deploy_0 throw
        // ArrayIndexOutOfBoundsException.
        Object[] slots = new Object[6];
        deploy_0(context, slots);
    }

    public void deploy_0(final StartupContext context, final Object[] _slots) {
        // [0] -> Object instance = new ShutdownRecorder();
        // [1] -> Object instance = new ShutdownReadinessListener();
        // [2] -> Object element = _slots[1];
        // [3] -> Object instance = new ArrayList();
        // [4] -> Object element = _slots[3];
        // [5] -> Object element = Config.ShutdownConfig;
        _slots[3] = new ArrayList();
        _slots[1] = new ShutdownReadinessListener();
        _slots[2] = _slots[1];
        ((Collection)_slots[3]).add(_slots[2]);
        ((Collection)_slots[3]).add(context.getValue("proxykey330"));
        _slots[4] = _slots[3];
        _slots[5] = Config.ShutdownConfig;
        _slots[0] = new ShutdownRecorder();
        ((ShutdownRecorder)_slots[0]).setListeners((List)_slots[4], (ShutdownConfig)_slots[5]);
    }
}
