/*
 * Generic contract for producing new instances, where creation may fail with reflective access or
 * instantiation errors.
 */
package app.image.decode;

public interface InstanceFactory<T> {
    T create() throws IllegalAccessException, InstantiationException;
}
