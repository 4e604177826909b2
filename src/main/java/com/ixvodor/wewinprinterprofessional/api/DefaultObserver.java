/*
 * Marker base for value callbacks; it adds nothing to Consumer, so subclasses must supply accept
 * themselves.
 */
package com.ixvodor.wewinprinterprofessional.api;

import java.util.function.Consumer;

public abstract class DefaultObserver<T> implements Consumer<T> {

}
