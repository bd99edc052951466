package lb

/** A library callback under a shrunk name that no jar has (notifications.MultiTypeHolder implements it; no member is called). */
interface w_2
