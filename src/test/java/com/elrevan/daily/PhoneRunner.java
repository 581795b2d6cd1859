package com.elrevan.daily;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs each test in a new Robolectric sandbox, as a new app process: the app's static state (its
 * caches of fragments, preferences and the signed-in user) starts fresh, as after a phone restart.
 */
public class PhoneRunner extends RobolectricTestRunner {

    private static final AtomicInteger PROCESSES = new AtomicInteger();

    public PhoneRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // A configuration of its own makes Robolectric build a new sandbox for this test.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("process.Process" + PROCESSES.incrementAndGet())
                .build();
    }
}
