/*
 * Empty generic interface; LoginManager stores one through setListener.
 */
package org.app.model;

public interface Listener<T>  {
}
