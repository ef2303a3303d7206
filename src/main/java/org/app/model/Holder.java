/*
 * Empty generic interface; LoginManager stores one through setHolder.
 */
package org.app.model;

public interface Holder<T>  {
}
