/* Stand-in for the NBT-Manipulator library: a root compound with its name and, for Bedrock files, the header
 * version and payload length. */
package br.com.gamemods.nbtmanipulator;

public class NbtFile {
    private final String name;
    private final NbtCompound compound;
    private Integer version;
    private Integer length;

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

    /** The payload length a Bedrock header gave when the file was read, else null. */
    public Integer getLength() {
        return length;
    }

    void setLength(Integer length) {
        this.length = length;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
