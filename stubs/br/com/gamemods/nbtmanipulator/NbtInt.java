/* Stand-in for the NBT-Manipulator library: the int tag. */
package br.com.gamemods.nbtmanipulator;

import java.io.DataOutput;
import java.io.IOException;

public class NbtInt extends NbtTag {
    private final int value;

    public NbtInt(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int typeId() {
        return 3;
    }

    public Object toJava() {
        return value;
    }

    void write(DataOutput out) throws IOException {
        out.writeInt(value);
    }
}
