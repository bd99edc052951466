// Stand-in for a Play services API feature under the renamed name the tree uses (a sign-in service, not rebuilt):
// its name and version, as a call names what it needs (ui.checkemail.CheckEmailFragment).
package features;

public final class Feature {
    public final String name;
    public final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
