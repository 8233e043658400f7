/*
 * Builds a body handler from the HTTP configuration in Config.HttpConfiguration_2 and stores it in
 * the StartupContext under "proxykey307", where later startup tasks can read it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$bodyHandler1204734842
        implements
        StartupTask {

    @Override
    public void deploy(StartupContext context) {
        // Slot 1 holds the configuration and slot 0 the recorder. deploy_0 fills both slots before
        // it calls the recorder.
        Object[] parameters = new Object[2];
        deploy_0(context, parameters);
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        parameters[1] = Config.HttpConfiguration_2;
        parameters[0] = new VertxHttpRecorder();
        Object parameter = parameters[1];
        context.putValue("proxykey307",
                ((VertxHttpRecorder) parameters[0]).createBodyHandler(
                        (HttpConfiguration) parameter));
    }
}
