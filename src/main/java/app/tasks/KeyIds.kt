/*
 * Holds a physical and a logical key code as longs.
 */
package app.tasks

class KeyIds(val physicalKey: Long, val logicalKey: Long)
