/*
 * One-method interface: create maps a class and an EncoderConfigurator to a ViewModelFactory.
 */
package app.factory;

import encoding.EncoderConfigurator;

public interface ViewModelFactory {
    ViewModelFactory create(Class cls, EncoderConfigurator encoderConfigurator);
}
