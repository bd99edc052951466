package content;

/** Stand-in for the Moloco SDK's media download source under an invented name (not in the tree): the download's frame keeps one (nothing is read from it). */
public class ContentSource {
}
