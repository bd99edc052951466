/*
 * Stand-in for the NBT library br.com.gamemods.nbtmanipulator (not served by Maven Central): a
 * compound tag, its values by name as Java objects (numbers, strings, arrays, lists, compounds).
 */
package br.com.gamemods.nbtmanipulator;

import java.util.LinkedHashMap;

public class NbtCompound extends LinkedHashMap<String, Object> {
    public long getLong(String name) {
        return ((Number) get(name)).longValue();
    }
}
