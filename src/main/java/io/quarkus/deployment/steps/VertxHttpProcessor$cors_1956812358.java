/*
 * Builds a CORS handler from the HTTP configuration in Config.HttpConfiguration_2 and stores it in
 * the StartupContext under "proxykey292".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors_1956812358
        implements
        StartupTask {

    @Override
    public void deploy(StartupContext context) {
        Object[] parameters = new Object[2];
        deploy_0(context, parameters);
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        parameters[1] = Config.HttpConfiguration_2;
        parameters[0] = new CORSRecorder();
        Object parameter = parameters[1];
        // The finalizeRouter task reads this key back and wraps the handler in a filter. That task
        // must therefore run after this one.
        context.putValue("proxykey292",
                ((CORSRecorder) parameters[0]).corsHandler(
                        (HttpConfiguration) parameter));
    }
}
