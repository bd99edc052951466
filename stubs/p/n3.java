package p;

/** Stand-in for a shrunk class of the in-tree exchange SDK under a name no jar has (the creative load's owner); no member is called. */
public class n3 {
}
