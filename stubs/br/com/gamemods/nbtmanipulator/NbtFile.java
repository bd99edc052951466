/* Stand-in for the NBT-Manipulator library: a root compound with its name and, for Bedrock files, the header
 * version. */
package br.com.gamemods.nbtmanipulator;

public class NbtFile {
    private final String name;
    private final NbtCompound compound;
    private Integer version;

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

    public void setVersion(Integer version) {
        this.version = version;
    }
}
