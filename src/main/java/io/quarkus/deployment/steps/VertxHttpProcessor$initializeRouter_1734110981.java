/*
 * Creates the router with the supplier from "proxykey302" and stores it under "proxykey325". It
 * then registers four health endpoints on that router: /health, /health/live, /health/ready and
 * /health/group. Every addRoute call reads the router back from the context. The router therefore
 * has to be stored first, and the finalizeRouter task later reads the same key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter_1734110981
        implements
        StartupTask {

    @Override
    public void deploy(StartupContext context) {
        // The array has 17 slots. Slot 0 is the recorder, and each of the four routes uses four
        // slots: 1–4, 5–8, 9–12 and 13–16.
        Object[] parameters = new Object[17];
        deploy_0(context, parameters);
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        parameters[0] = new VertxHttpRecorder();
        Object parameter = parameters[0];
        context.putValue("proxykey325",
                ((VertxHttpRecorder) parameter).initializeRouter((Supplier) context.getValue("proxykey302")));
        // Every route follows the same pattern. A BasicRoute with a path is passed as the Function
        // argument, together with a new handler instance, and the route is registered with
        // HandlerType BLOCKING.
        parameters[1] = new BasicRoute();
        Object parameter0 = parameters[1];
        ((BasicRoute) parameter0).setPath("/health");
        parameters[2] = parameter0;
        parameters[3] = new SmallRyeHealthHandler();
        // Slot 4 is the same handler object as slot 3. The slots only carry values between steps;
        // they are not separate copies.
        parameters[4] = parameters[3];
        Object argument3 = parameters[2];
        Handler argument4 = (Handler) parameters[4];
        ((VertxHttpRecorder) parameter).addRoute((RuntimeValue) context.getValue("proxykey325"),
                (Function) argument3, argument4, HandlerType.valueOf("BLOCKING"));
        parameters[5] = new BasicRoute();
        Object parameter1 = parameters[5];
        ((BasicRoute) parameter1).setPath("/health/live");
        parameters[6] = parameter1;
        parameters[7] = new SmallRyeLivenessHandler();
        parameters[8] = parameters[7];
        Object argument7 = parameters[6];
        Handler argument8 = (Handler) parameters[8];
        ((VertxHttpRecorder) parameter).addRoute((RuntimeValue) context.getValue("proxykey325"),
                (Function) argument7, argument8, HandlerType.valueOf("BLOCKING"));
        parameters[9] = new BasicRoute();
        Object parameter2 = parameters[9];
        ((BasicRoute) parameter2).setPath("/health/ready");
        parameters[10] = parameter2;
        parameters[11] = new SmallRyeReadinessHandler();
        parameters[12] = parameters[11];
        Object argument11 = parameters[10];
        Handler argument12 = (Handler) parameters[12];
        ((VertxHttpRecorder) parameter).addRoute((RuntimeValue) context.getValue("proxykey325"),
                (Function) argument11, argument12, HandlerType.valueOf("BLOCKING"));
        parameters[13] = new BasicRoute();
        Object parameter3 = parameters[13];
        ((BasicRoute) parameter3).setPath("/health/group");
        parameters[14] = parameter3;
        parameters[15] = new SmallRyeHealthGroupHandler();
        parameters[16] = parameters[15];
        Object argument15 = parameters[14];
        Handler argument16 = (Handler) parameters[16];
        ((VertxHttpRecorder) parameter).addRoute((RuntimeValue) context.getValue("proxykey325"),
                (Function) argument15, argument16, HandlerType.valueOf("BLOCKING"));
    }
}
