package components;

import app.tagged.Metadata;

/** Stand-in for Firebase's component factory under a name no jar has: the component made for a container. */
public interface ComponentFactory {
    Object getComponents(Metadata metadata);
}
