/*
 * Stand-in for the NBT library br.com.gamemods.nbtmanipulator (not served by Maven Central): a read
 * NBT file, its root compound and, for files with a header, the length the header gives.
 */
package br.com.gamemods.nbtmanipulator;

public class NbtFile {
    private final NbtCompound compound;
    private final Integer length;

    public NbtFile(NbtCompound compound, Integer length) {
        this.compound = compound;
        this.length = length;
    }

    public NbtCompound getCompound() {
        return compound;
    }

    public Integer getLength() {
        return length;
    }
}
