package bs

/** Stand-in for a library class under a shrunk name no jar has, the type of the Moloco metrics client's settings field (`acm/http/b_2.a`), which nothing in the tree sets or reads. */
class e_2
