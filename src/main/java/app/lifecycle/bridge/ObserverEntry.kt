/*
 * Marker interface with no members, used as the observer element type.
 */
package app.lifecycle.bridge

interface ObserverEntry
