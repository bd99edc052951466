/*
 * Immutable pair of a generation string and an expiry value; two claims are equal when both fields
 * match.
 */
package app.buildings;

public final class BuildingUploadClaim {
   public final String generation;
   public final long expiresAt;

   public BuildingUploadClaim(String generation, long expiresAt) {
      this.generation = generation;
      this.expiresAt = expiresAt;
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference is equal at once; otherwise other must be of this type with an equal
      // generation and expiresAt.
      if (this != other) {
         if (other instanceof BuildingUploadClaim) {
            BuildingUploadClaim claim = (BuildingUploadClaim)other;
            if (this.generation.equals(claim.generation) && this.expiresAt == claim.expiresAt) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // 31 times generation's hash plus Long.hashCode(expiresAt); equal claims get equal hashes
      // because equals compares the same two fields.
      int hash = this.generation.hashCode() * 31;
      return Long.hashCode(this.expiresAt) + hash;
   }

   @Override
   public final String toString() {
      return "SocialBuildingUploadClaim(generation=" + this.generation + ", expiresAt=" + this.expiresAt + ")";
   }
}
