package picker

/** Where the world editor's block picker loads its blocks from: the editor's block list (asset editor_blocks.json). */
typealias BlockSource = com.talderex.isometricviewer.engine.EditorBlockRegistry
