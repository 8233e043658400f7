/*
 * Finishes router setup. It first creates a graceful-shutdown handler and stores it under
 * "proxykey330". It then wraps the CORS handler from "proxykey292" in a SimpleFilter with priority
 * 300 and puts that filter in a list with one element. Finally it passes the list, three
 * configuration objects and values that earlier tasks stored to VertxHttpRecorder.finalizeRouter.
 * Among those values is the router under "proxykey325", which the initializeRouter task stores.
 * That task and the CORS task have to run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter749274288
        implements
        StartupTask {

    @Override
    public void deploy(StartupContext context) {
        Object[] parameters = new Object[8];
        deploy_0(context, parameters);
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        parameters[0] = new VertxHttpRecorder();
        Object parameter = parameters[0];
        // This value is stored before finalizeRouter is called, because that call reads it back
        // from the context under the same key on the last argument line.
        context.putValue("proxykey330",
                ((VertxHttpRecorder) parameter).createGracefulShutdownHandler());
        // Slot 3 becomes the filter list. Slot 4 later refers to the same list object, so by the
        // time of the call it holds exactly the one CORS filter.
        parameters[3] = new ArrayList<>();
        parameters[1] = new Filters.SimpleFilter();
        Object parameter0 = parameters[1];
        ((Filters.SimpleFilter) parameter0).setHandler((Handler) context.getValue("proxykey292"));
        ((Filters.SimpleFilter) parameter0).setPriority(300);
        parameters[2] = parameter0;
        Object parameter1 = parameters[3];
        Object parameter2 = parameters[2];
        ((Collection) parameter1).add(parameter2);
        parameters[4] = parameter1;
        parameters[5] = Config.LiveReloadConfig;
        parameters[6] = Config.HttpConfiguration_2;
        parameters[7] = Config.ShutdownConfig;
        Object parameter4 = parameters[4];
        Object parameter5 = parameters[5];
        Object parameter6 = parameters[6];
        Object parameter7 = parameters[7];
        // The Executor comes from proxykey287. The two nulls, the root path "/" and the false flag
        // are passed as fixed values.
        // Launch mode is fixed to NORMAL rather than read from configuration. Enum valueOf throws
        // IllegalArgumentException for an unknown name.
        ((VertxHttpRecorder) parameter).finalizeRouter((BeanContainer) context.getValue("proxykey314"),
                null, (List) parameter4,
                (Supplier) context.getValue("proxykey302"), (LiveReloadConfig) parameter5,
                (RuntimeValue) context.getValue("proxykey325"), "/", LaunchMode.valueOf("NORMAL"),
                false, null,
                (HttpConfiguration) parameter6, (GracefulShutdownFilter) context.getValue("proxykey330"),
                (ShutdownConfig) parameter7, (Executor) context.getValue("proxykey287"));
    }
}
