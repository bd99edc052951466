package runtime;

/** Stand-in for the UI toolkit's draw modifier node marker under this name (no jar has it); no member is called. */
public interface BufferSlice {
}
