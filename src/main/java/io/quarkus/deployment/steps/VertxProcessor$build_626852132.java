/*
 * Configures Vert.x through VertxRecorder. It uses the supplier from "proxykey302", two new empty
 * maps, launch mode NORMAL and the ShutdownContext. It then calls forceStart on the same recorder
 * and stores the result under "proxykey310".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build_626852132
        implements
        StartupTask {

    @Override
    public void deploy(StartupContext context) {
        Object[] parameters = new Object[5];
        deploy_0(context, parameters);
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        // The two maps are separate HashMap objects and both start empty. Slots 2 and 4 refer to
        // the same maps as slots 1 and 3.
        parameters[1] = new HashMap<>();
        parameters[2] = parameters[1];
        parameters[3] = new HashMap<>();
        parameters[4] = parameters[3];
        parameters[0] = new VertxRecorder();
        Object parameter = parameters[0];
        ((VertxRecorder) parameter).configureVertx((Supplier) context.getValue("proxykey302"), (Map) parameters[2],
                LaunchMode.valueOf("NORMAL"), (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
                (Map) parameters[4]);
        // forceStart runs only after configureVertx has returned. It uses the same recorder
        // instance and the same "proxykey302" supplier.
        context.putValue("proxykey310",
                ((VertxRecorder) parameter).forceStart((Supplier) context.getValue("proxykey302")));
    }
}
