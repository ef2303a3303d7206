/*
 * Empty generic interface; LoginManager stores one through setCallback.
 */
package org.app.model;

public interface Callback<T>  {
}
