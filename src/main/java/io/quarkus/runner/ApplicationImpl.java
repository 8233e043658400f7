/*
 * Boots the service in one fixed sequence: logging and configuration first, then the static bean
 * setup, then the messaging, Vert.x and HTTP tasks. Each task is deployed against the one shared
 * StartupContext, and tasks pass values to later steps through it: a value put under a key must be
 * there before a later getValue reads it. The context field is set by doStart and closed either by
 * doStop or by a failed start, so doStop requires a prior doStart.
 */
package io.quarkus.runner;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.ShutdownListenerBuildStep$setupShutdown24485890;
import io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor$build1396487933;
import io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor$buildStatic_850855720;
import io.quarkus.deployment.steps.SmallRyeReactiveMessagingProcessor$build_1203041350;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initRuntime_975230615;
import io.quarkus.deployment.steps.ThreadPoolSetup$createExecutor_168269452;
import io.quarkus.deployment.steps.VertxCoreProcessor$build_956362597;
import io.quarkus.deployment.steps.VertxCoreProcessor$eventLoopCount1012482323;
import io.quarkus.deployment.steps.VertxCoreProcessor$ioThreadDetector_1463825589;
import io.quarkus.deployment.steps.VertxHttpProcessor$bodyHandler1204734842;
import io.quarkus.deployment.steps.VertxHttpProcessor$cors_1956812358;
import io.quarkus.deployment.steps.VertxHttpProcessor$finalizeRouter749274288;
import io.quarkus.deployment.steps.VertxHttpProcessor$initializeRouter_1734110981;
import io.quarkus.deployment.steps.VertxHttpProcessor$openSocket_2064782366;
import io.quarkus.deployment.steps.VertxProcessor$build_626852132;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.IOThreadDetector;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

import java.util.HashMap;
import java.util.List;
import java.util.logging.Handler;

/**
 * The application that Quarkus.run loads by this name. doStart runs the startup tasks in the order
 * that their keys need; doStop closes the StartupContext, which runs every shutdown task.
 */
public class ApplicationImpl extends Application {

    /**
     * Shared by every startup task in doStart; the same instance is closed on failure or in
     * doStop.
     */
    private StartupContext context;

    @Override
    protected void doStart(String[] args) {
        // Starts the timing that Timing.printStartupTime reports once every step has succeeded.
        Timing.staticInitStarted();
        // Gives the delayed log handler a default handler before any task runs, so startup
        // messages have somewhere to go.
        InitialConfigurator.DELAYED_HANDLER.setHandlers(new Handler[] { InitialConfigurator.createDefaultHandler() });
        // Must come before every deploy call, because the tasks read the static roots of Config
        // that this fills; setupBasicAuth below reads Config.HttpBuildTimeConfig directly.
        Config.readConfig();
        context = new StartupContext();
        context.setCommandLineArguments(args);
        // The shutdown context comes out of the StartupContext under its class name; the container
        // and the lifecycle handling below are given this same object, so closing the
        // StartupContext reaches what they register.
        ShutdownContext shutdownContext = (ShutdownContext) context.getValue(ShutdownContext.class.getName());
        try {
            // Static init.
            ArcRecorder arc = new ArcRecorder();
            // The map passed here is empty, so no supplier beans exist at static init; per
            // BeanGenerator, the SyntheticBeansProcessor task later puts the synthetic bean values
            // in ArcRecorder.supplierMap.
            arc.initStaticSupplierBeans(new HashMap<>());
            new SmallRyeContextPropagationProcessor$buildStatic_850855720().deploy(context);
            // Builds the bean container with no extra initializers and stores it under
            // proxykey314; handleLifecycleEvents at the end reads it back from that key.
            context.putValue("proxykey314", arc.initBeanContainer(arc.getContainer(shutdownContext), List.of()));
            new SmallRyeReactiveMessagingProcessor$build_1203041350().deploy(context);
            // Run time.
            new ThreadPoolSetup$createExecutor_168269452().deploy(context);
            new SmallRyeContextPropagationProcessor$build1396487933().deploy(context);
            new VertxCoreProcessor$build_956362597().deploy(context);
            new VertxCoreProcessor$eventLoopCount1012482323().deploy(context);
            new VertxCoreProcessor$ioThreadDetector_1463825589().deploy(context);
            // Reads proxykey295, so this line must stay after the ioThreadDetector task; if the
            // key were absent, List.of would throw NullPointerException on the null element and
            // startup would fail through the catch below.
            new BlockingOperationRecorder().control(List.of((IOThreadDetector) context.getValue("proxykey295")));
            // Builds the basic-auth mechanism from the build-time HTTP config and stores it in the
            // shared context under proxykey298.
            context.putValue("proxykey298", new HttpSecurityRecorder().setupBasicAuth(Config.HttpBuildTimeConfig));
            new SyntheticBeansProcessor$initRuntime_975230615().deploy(context);
            new VertxProcessor$build_626852132().deploy(context);
            new VertxHttpProcessor$initializeRouter_1734110981().deploy(context);
            new VertxHttpProcessor$bodyHandler1204734842().deploy(context);
            new VertxHttpProcessor$cors_1956812358().deploy(context);
            // The router is finalized only after the body handler and CORS tasks; the shutdown
            // listener and then the socket come last, so the port opens once routing and shutdown
            // handling are in place.
            new VertxHttpProcessor$finalizeRouter749274288().deploy(context);
            new ShutdownListenerBuildStep$setupShutdown24485890().deploy(context);
            new VertxHttpProcessor$openSocket_2064782366().deploy(context);
            // Runs last, after every task, with the container read back from proxykey314.
            arc.handleLifecycleEvents(shutdownContext, (BeanContainer) context.getValue("proxykey314"));
        } catch (Exception e) {
            // Closes the context so that shutdown tasks registered by the steps that did run are
            // carried out before the failure is rethrown.
            context.close();
            throw new IllegalStateException("Failed to start " + getName(), e);
        }
        // Reached only when every step above succeeded.
        Timing.printStartupTime(getName(), "1.0", "1.11.0.Final", "cdi, smallrye-health, smallrye-reactive-messaging-kafka, vertx", "prod", false);
    }

    @Override
    protected void doStop() {
        // Closing runs the registered shutdown tasks; context is null unless doStart has run.
        context.close();
    }

    @Override
    public String getName() {
        return "explainability-service";
    }
}
