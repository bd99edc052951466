package editor

/** Stand-in for the node type that lambda.CompactHashMap's first body looks for (a UI tree library internal, not in the tree). */
interface EditorMode
