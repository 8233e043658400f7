package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.context.ArcContextProvider;
import io.quarkus.resteasy.common.runtime.ResteasyContextProvider;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.smallrye.mutiny.context.MutinyContextManagerExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Static-init setup of context propagation with two lists: context providers and context manager
 * extensions.
 */
public class SmallRyeContextPropagationProcessor$buildStatic_850855720 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        // Eleven slots, for indexes 0 to 10.
        Object[] slots = new Object[11];
        deploy_0(context, slots);
    }

    public void deploy_0(final StartupContext context, final Object[] _slots) {
        // [0] -> Object instance = new SmallRyeContextPropagationRecorder();
        // [1] -> Object instance = new ArcContextProvider();
        // [2] -> Object element = _slots[1];
        // [3] -> Object instance = new ResteasyContextProvider();
        // [4] -> Object element = _slots[3];
        // [5] -> Object instance = new ArrayList();
        // [6] -> Object element = _slots[5];
        // [7] -> Object instance = new MutinyContextManagerExtension();
        // [8] -> Object element = _slots[7];
        // [9] -> Object instance = new ArrayList();
        // [10] -> Object element = _slots[9];
        _slots[5] = new ArrayList();
        // Providers are added in order, ArcContextProvider before ResteasyContextProvider.
        _slots[1] = new ArcContextProvider();
        _slots[2] = _slots[1];
        _slots[3] = new ResteasyContextProvider();
        _slots[4] = _slots[3];
        ((Collection)_slots[5]).add(_slots[2]);
        ((Collection)_slots[5]).add(_slots[4]);
        _slots[6] = _slots[5];
        // A second list, holding only the Mutiny extension, is passed as the second argument to
        // configureStaticInit.
        _slots[9] = new ArrayList();
        _slots[7] = new MutinyContextManagerExtension();
        _slots[8] = _slots[7];
        ((Collection)_slots[9]).add(_slots[8]);
        _slots[10] = _slots[9];
        // configureStaticInit takes the provider list first and the extension list second.
        _slots[0] = new SmallRyeContextPropagationRecorder();
        ((SmallRyeContextPropagationRecorder)_slots[0]).configureStaticInit((List)_slots[6], (List)_slots[10]);
    }
}
