/*
 * Collects four startup context values, stored under proxykey305, proxykey302, proxykey298 and
 * proxykey304, into a map keyed by string identifiers and passes it to
 * ArcRecorder.initRuntimeSupplierBeans. Each key pairs one value with one bean, so the tasks that
 * put those values must run before this one. The four keys are distinct, so no put replaces an
 * earlier entry.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime_975230615 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[3];
        deploy_0(context, slots);
    }

    public void deploy_0(final StartupContext context, final Object[] _slots) {
        // [0] -> Object instance = new ArcRecorder();
        // [1] -> Object instance = new HashMap();
        // [2] -> Object element = _slots[1];
        _slots[1] = new HashMap();
        ((Map)_slots[1]).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", context.getValue("proxykey305"));
        ((Map)_slots[1]).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey302"));
        ((Map)_slots[1]).put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey298"));
        ((Map)_slots[1]).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", context.getValue("proxykey304"));
        _slots[2] = _slots[1];
        _slots[0] = new ArcRecorder();
        ((ArcRecorder)_slots[0]).initRuntimeSupplierBeans((Map)_slots[2]);
    }
}
