package app.validation;

/** Stand-in for the name check that app.view.createDescriptor calls (a library internal, not in the tree): a blank name is refused. */
public final class Validator {
    private Validator() {}

    public static void validate(String name) {
        if (name == null || name.trim().isEmpty()) throw new IllegalArgumentException("Blank serial names are prohibited");
    }
}
