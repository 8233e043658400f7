/*
 * Starts the HTTP server through VertxHttpRecorder.startServer. It passes the supplier stored
 * under "proxykey302", the ShutdownContext stored under its class name, the build-time and runtime
 * HTTP configurations, and the supplier stored under "proxykey300". Any failure is rethrown
 * unchanged through sneakyThrow.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket_2064782366
        implements
        StartupTask {

    @Override
    public void deploy(StartupContext context) {
        Object[] parameters = new Object[3];
        deploy_0(context, parameters);
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        try {
            parameters[1] = Config.HttpBuildTimeConfig;
            parameters[2] = Config.HttpConfiguration_2;
            parameters[0] = new VertxHttpRecorder();
            Object parameter = parameters[1];
            Object parameter0 = parameters[2];
            ((VertxHttpRecorder) parameters[0]).startServer((Supplier) context.getValue("proxykey302"),
                    (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
                    (HttpBuildTimeConfig) parameter,
                    (HttpConfiguration) parameter0, LaunchMode.valueOf("NORMAL"), false, true,
                    (Supplier) context.getValue("proxykey300"), "");
        } catch (Throwable e) {
            // Every Throwable, checked or not, is rethrown as the same object. sneakyThrow itself
            // always throws, so this throw statement never executes.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is erased, so nothing is checked at run time. The original throwable
        // propagates even though deploy_0 declares no checked exceptions.
        throw (T) t;
    }
}
