package app.source;

/** Stand-in for the media player's shuffle order (not in the tree): the child indices in play order, and each child's place in it. */
public final class ShuffleOrder {
    public final int[] shuffledIndices;
    public final int[] indexInShuffled;

    public ShuffleOrder(int[] shuffledIndices) {
        this.shuffledIndices = shuffledIndices;
        this.indexInShuffled = new int[shuffledIndices.length];
        for (int i = 0; i < shuffledIndices.length; i++) {
            indexInShuffled[shuffledIndices[i]] = i;
        }
    }
}
