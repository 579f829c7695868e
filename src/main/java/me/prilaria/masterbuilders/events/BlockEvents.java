/*
 * Declares an empty class that holds no members and is not an event listener.
 */
package me.prilaria.masterbuilders.events;

public class BlockEvents {

}
