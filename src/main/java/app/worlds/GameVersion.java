package app.worlds;

import app.dispatch6.Logger2;

public final class GameVersion implements Comparable {
	
	
	
	public final String version;
	
	public GameVersion(String version) {
		if (version == null) {
			Logger2.error("Version can not be null");
			// Throwing null raises a NullPointerException, so null or malformed input never
			// produces an instance.
			throw null;
		}
		
		// Accepts digit groups separated by single dots, such as "1.18.2", and rejects inputs like
		// "1.", ".1" and "1..2".
		if (!version.matches("[0-9]+(\\.[0-9]+)*")) {
			Logger2.error("Invalid version format");
			throw null;
		}
		
		this.version = version;
	}
	
	
	
	public final int compareVersion(GameVersion otherVersion) {
		if (otherVersion == null) return 1;  // Handle null version
		
		String[] thisParts = this.version.split("\\.");
		String[] thatParts = otherVersion.version.split("\\.");
		
		int length = Math.max(thisParts.length, thatParts.length);
		
		for (int i = 0; i < length; i++) {
			// Parts are compared as numbers, so "1.10" sorts above "1.9". A digit group too large
			// for an int passes the regex, but parseInt throws on it here.
			int thisPart = i < thisParts.length ? Integer.parseInt(thisParts[i]) : 0;
			int thatPart = i < thatParts.length ? Integer.parseInt(thatParts[i]) : 0;
			if (thisPart < thatPart) return -1;
			if (thisPart > thatPart) return 1;
		}
		
		return 0;  // this == otherVersion
	}
	
	
	
	@Override
	public final int compareTo(Object object) {
		// A non-GameVersion argument throws ClassCastException, while null makes this version
		// compare as greater.
		return compareVersion((GameVersion) object);
	}
	
	
	
	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		GameVersion that = (GameVersion) o;
		return compareVersion(that) == 0;
	}
	
	
	
	@Override
	public final int hashCode() {
		// Trailing zero parts are ignored and parts hash as numbers, matching equals.
		String[] parts = this.version.split("\\.");
		int end = parts.length;
		while (end > 0 && Integer.parseInt(parts[end - 1]) == 0) end--;
		int hash = 1;
		for (int i = 0; i < end; i++) hash = 31 * hash + Integer.parseInt(parts[i]);
		return hash;
	}
}
