/*
 * Pairs a world location with an effect type in two public, mutable fields set by its constructor.
 */
package me.prilaria.masterbuilders.items.effects;

import me.prilaria.masterbuilders.extras.effects.Effected;

import org.bukkit.Location;

public class EffectHim {

    public Location loc;
    public Effected effect;

    public EffectHim(Location l, Effected ef) {
        this.loc = l;
        this.effect = ef;
    }
}
