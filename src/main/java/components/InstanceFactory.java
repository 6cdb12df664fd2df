/*
 * Its single method means a factory can be a lambda; the result is an unchecked Object.
 */
package components;

/**
 * Stands for Firebase's ComponentFactory: makes a component's instance.
 */
public interface InstanceFactory {
    Object create(ComponentLookup lookup);
}
