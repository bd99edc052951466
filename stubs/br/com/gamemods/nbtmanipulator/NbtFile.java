/* Stand-in for the NBT-Manipulator library: a root compound with its name and, for Bedrock files, the header
 * version and length. */
package br.com.gamemods.nbtmanipulator;

public class NbtFile {
    private final String name;
    private final NbtCompound compound;
    private Integer version;
    Integer length;

    public NbtFile(String name, NbtCompound compound, Integer version) {
        this.name = name;
        this.compound = compound;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public NbtCompound getCompound() {
        return compound;
    }

    public Integer getVersion() {
        return version;
    }

    public Integer getLength() {
        return length;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
