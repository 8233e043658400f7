/*
 * Registers two reactive messaging mediator descriptions with SmallRyeReactiveMessagingRecorder at
 * startup. The first describes getEventPublisher, a publisher with no parameters that sends a
 * stream of payloads to the outgoing channel trusty-explainability-result. The second describes
 * handleMessage, a subscriber that takes one Message from the incoming channel
 * trusty-explainability-request and acknowledges manually. Both use the same bean id, and both go
 * into one list that is passed with the BeanContainer stored under proxykey314. Classes are loaded
 * by name through the thread context class loader, and any failure is rethrown unchanged.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;
import io.smallrye.reactive.messaging.MediatorConfiguration;
import io.smallrye.reactive.messaging.Shape;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.microprofile.reactive.messaging.Acknowledgment;

public class SmallRyeReactiveMessagingProcessor$build_1203041350 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        Object[] slots = new Object[9];
        deploy_0(context, slots);
    }

    public void deploy_0(final StartupContext context, final Object[] _slots) {
        // [0] -> Object instance = new SmallRyeReactiveMessagingRecorder();
        // [1] -> Object instance = new Class[0];
        // [2] -> Object instance = new QuarkusMediatorConfiguration();
        // [3] -> Object element = _slots[2];
        // [4] -> Object instance = new Class[1];
        // [5] -> Object instance = new QuarkusMediatorConfiguration();
        // [6] -> Object element = _slots[5];
        // [7] -> Object instance = new ArrayList();
        // [8] -> Object element = _slots[7];
        try {
            // The list is created first but filled only after both configurations are complete,
            // the publisher first and the subscriber second.
            _slots[7] = new ArrayList();
            _slots[2] = new QuarkusMediatorConfiguration();
            // An empty parameter type array, because getEventPublisher takes no arguments.
            _slots[1] = new Class[0];
            _slots[3] = _slots[2];
            ((QuarkusMediatorConfiguration)_slots[3]).setOutgoing("trusty-explainability-result");
            ((QuarkusMediatorConfiguration)_slots[3]).setShape(Shape.valueOf("PUBLISHER"));
            ((QuarkusMediatorConfiguration)_slots[3]).setParameterTypes((Class[])_slots[1]);
            ((QuarkusMediatorConfiguration)_slots[3]).setProduction(MediatorConfiguration.Production.valueOf("STREAM_OF_PAYLOAD"));
            ((QuarkusMediatorConfiguration)_slots[3]).setMethodName("getEventPublisher");
            ((QuarkusMediatorConfiguration)_slots[3]).setConsumption(MediatorConfiguration.Consumption.valueOf("NONE"));
            ((QuarkusMediatorConfiguration)_slots[3]).setUseBuilderTypes(false);
            ((QuarkusMediatorConfiguration)_slots[3]).setBlocking(false);
            ((QuarkusMediatorConfiguration)_slots[3]).setInvokerClass((Class) Class.forName("org.kie.kogito.explainability.messaging.ExplainabilityMessagingHandler_SmallRyeMessagingInvoker_getEventPublisher_900018c9df90a8fd0913296f1e6ec84b55d4844e", true, Thread.currentThread().getContextClassLoader()));
            ((QuarkusMediatorConfiguration)_slots[3]).setBlockingExecutionOrdered(false);
            ((QuarkusMediatorConfiguration)_slots[3]).setBeanId("c25940760e71e843976fdfa500e5945b9a1ce6f8");
            ((QuarkusMediatorConfiguration)_slots[3]).setReturnType(Class.forName("org.reactivestreams.Publisher", true, Thread.currentThread().getContextClassLoader()));
            ((QuarkusMediatorConfiguration)_slots[3]).setAcknowledgment(Acknowledgment.Strategy.valueOf("POST_PROCESSING"));
            // Second mediator; its parameter types array has exactly one entry, the Message type,
            // which matches Consumption MESSAGE.
            _slots[5] = new QuarkusMediatorConfiguration();
            Class[] parameterTypes = new Class[1];
            parameterTypes[0] = Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader());
            // _slots[6] aliases _slots[5], so getIncoming on _slots[5] and the setters on
            // _slots[6] change the same object.
            _slots[6] = _slots[5];
            _slots[4] = parameterTypes;
            ((QuarkusMediatorConfiguration)_slots[5]).getIncoming().add("trusty-explainability-request");
            ((QuarkusMediatorConfiguration)_slots[6]).setShape(Shape.valueOf("SUBSCRIBER"));
            ((QuarkusMediatorConfiguration)_slots[6]).setParameterTypes((Class[])_slots[4]);
            ((QuarkusMediatorConfiguration)_slots[6]).setProduction(MediatorConfiguration.Production.valueOf("NONE"));
            ((QuarkusMediatorConfiguration)_slots[6]).setMethodName("handleMessage");
            ((QuarkusMediatorConfiguration)_slots[6]).setConsumption(MediatorConfiguration.Consumption.valueOf("MESSAGE"));
            ((QuarkusMediatorConfiguration)_slots[6]).setUseBuilderTypes(false);
            ((QuarkusMediatorConfiguration)_slots[6]).setBlocking(false);
            ((QuarkusMediatorConfiguration)_slots[6]).setInvokerClass((Class) Class.forName("org.kie.kogito.explainability.messaging.ExplainabilityMessagingHandler_SmallRyeMessagingInvoker_handleMessage_0a3202593771bc7690b17ee1bf6da29477fe226e", true, Thread.currentThread().getContextClassLoader()));
            ((QuarkusMediatorConfiguration)_slots[6]).setBlockingExecutionOrdered(false);
            ((QuarkusMediatorConfiguration)_slots[6]).setBeanId("c25940760e71e843976fdfa500e5945b9a1ce6f8");
            ((QuarkusMediatorConfiguration)_slots[6]).setReturnType(Class.forName("java.util.concurrent.CompletionStage", true, Thread.currentThread().getContextClassLoader()));
            ((QuarkusMediatorConfiguration)_slots[6]).setAcknowledgment(Acknowledgment.Strategy.valueOf("MANUAL"));
            _slots[8] = _slots[7];
            ((Collection)_slots[8]).add(_slots[3]);
            ((Collection)_slots[8]).add(_slots[6]);
            // The recorder is created only after the list holds both entries; a value under
            // proxykey314 that is not a BeanContainer makes the cast throw ClassCastException.
            _slots[0] = new SmallRyeReactiveMessagingRecorder();
            ((SmallRyeReactiveMessagingRecorder)_slots[0]).registerMediators((List)_slots[8], (BeanContainer)context.getValue("proxykey314"));
        } catch (Throwable e) {
            // Checked exceptions such as ClassNotFoundException from Class.forName propagate as
            // they are, without a wrapping RuntimeException.
            throw sneakyThrow(e);
        }
    }

    /**
     * The cast to the type parameter T lets the compiler treat the throw as unchecked while the
     * original Throwable propagates; the declared RuntimeException is never returned and only lets
     * callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
