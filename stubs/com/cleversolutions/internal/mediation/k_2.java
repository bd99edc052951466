// Stand-in for the mediation SDK's provider entry (not served), under its short name: the config holds an
// array of them and reads nothing from them.
package com.cleversolutions.internal.mediation;

public final class k_2 {
}
