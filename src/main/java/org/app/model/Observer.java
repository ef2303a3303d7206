/*
 * Empty generic interface, used in this code only as a field type in LoginManager.
 */
package org.app.model;

public interface Observer<T>  {
}
