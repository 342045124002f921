/*
 * Spring hands its context to this component through setApplicationContext, which stores it in a
 * static field so that static callers can fetch beans. A separate volatile flag records whether
 * startup has finished, and only setSpringFullyLoaded changes it.
 */
package com.touchcomp.basementorspringcontext;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Holds the Spring context started by SpringMain, so that code outside the beans can reach them.
 */
@Component
public class ConfApplicationContext implements ApplicationContextAware {

    /**
     * Null until Spring has called setApplicationContext, so before then getContext returns null
     * and getBean throws NullPointerException.
     */
    private static ApplicationContext context;
    private static volatile boolean springFullyLoaded = false;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        setContext(applicationContext);
    }

    private static void setContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    public static ApplicationContext getContext() {
        return context;
    }

    public static <T> T getBean(Class<T> beanClass) {
        return context.getBean(beanClass);
    }

    public static boolean isSpringFullyLoaded() {
        return springFullyLoaded;
    }

    public static void setSpringFullyLoaded(boolean loaded) {
        springFullyLoaded = loaded;
    }
}
