package app.buildings;

/**
 * Kind 0 yields 1 if the key is in seen, else 0; kind 1 yields the stored Long or 0L; any other
 * kind yields a hash.
 */
public final class HashKeyFunction implements kotlin.jvm.functions.Function1 {
  public final int kind;
  public final HomeRotationSnapshot owner;

  public HashKeyFunction(HomeRotationSnapshot homeRotationSnapshot, int i) {
    this.kind = i;
    this.owner = homeRotationSnapshot;
  }

@Override
public final Object invoke(Object obj) {
  switch (this.kind) {
    case 0: {
      dt.y_2 indexedValue = (dt.y_2) obj;
      indexedValue.getClass();
      return this.owner.seen.containsKey(((RecommendedBuilding) indexedValue.b()).building.getKey()) ? 1 : 0;
    }

    case 1: {
      dt.y_2 indexedValue = (dt.y_2) obj;
      HomeRotationSnapshot homeRotationSnapshot = this.owner;
      indexedValue.getClass();
      Long l = (Long) homeRotationSnapshot.seen.get(((RecommendedBuilding) indexedValue.b()).building.getKey());
      return l == null ? 0L : l;
    }

    default: {
      dt.y_2 indexedValue = (dt.y_2) obj;
      indexedValue.getClass();
      String key = ((RecommendedBuilding) indexedValue.b()).building.getKey();
      key.getClass();
      // Mixes the snapshot id with the key into an unsigned 32-bit value.
      int hashCode = this.owner.id.hashCode() ^ key.hashCode();
      // The same id and key always give the same value, and a different snapshot id changes it.
      int h1 = (hashCode ^ (hashCode >>> 16)) * (-2048144789);
      int h2 = (h1 ^ (h1 >>> 13)) * (-1028477387);
      // Widening to long before the mask keeps the result in 0 to 4294967295; an int of -1 becomes
      // 4294967295.
      return (h2 ^ (h2 >>> 16)) & 4294967295L;
    }
  }
}
}
