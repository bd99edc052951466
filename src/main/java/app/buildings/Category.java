/*
 * Immutable value pairing a category id with a string resource id for its title. Equality, hashing
 * and the text form all use both fields.
 */
package app.buildings;

public final class Category {
    public final String categoryId;
    public final int titleRes;

    public Category(String categoryId, int titleRes) {
        this.categoryId = categoryId;
        this.titleRes = titleRes;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public final boolean equals(Object o) {
        // The identity check lets an object equal itself without comparing fields.
        if (this != o) {
            if (!(o instanceof Category)) {
                return false;
            }
            Category category = (Category)o;
            // Both the id text and the title resource must match, so the same id with a different
            // title resource is a different category.
            if (!this.categoryId.equals(category.categoryId) || this.titleRes != category.titleRes) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the id hash times 31 with the title resource hash, over the same two fields
        // equals compares, so equal categories hash alike.
        return Integer.hashCode(this.titleRes) + this.categoryId.hashCode() * 31;
    }

    @Override
    public final String toString() {
        // Produces text such as Category(id=ship, titleRes=<resource int>).
        StringBuilder sb = new StringBuilder();
        sb.append("Category(id=");
        sb.append(this.categoryId);
        sb.append(", titleRes=");
        sb.append(this.titleRes);
        sb.append(")");
        return sb.toString();
    }
}
