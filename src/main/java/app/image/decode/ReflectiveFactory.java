/*
 * Creates objects by calling the stored class's no-argument constructor through reflection, so
 * each create call returns a new instance.
 */
package app.image.decode;

public class ReflectiveFactory<T> implements InstanceFactory<T> {
    public Class<? extends T> instanceClass;
    public ReflectiveFactory(Class<? extends T> instanceClass) {
        this.instanceClass = instanceClass;
    }

    @Override
    public T create() throws IllegalAccessException, InstantiationException {
        // Class.newInstance throws InstantiationException or IllegalAccessException when the class
        // has no accessible no-argument constructor or cannot be instantiated.
        return this.instanceClass.newInstance();
    }
}
