/*
 * Collects the elements of a serial descriptor under construction in four lists kept in step by
 * index: names, descriptors, per-element annotations and optional flags. registerElement appends
 * to all four together, and a name set rejects repeats, so index i in each list refers to the same
 * element.
 */
package app.serial;

import kotlin.collections.CollectionsKt;
import builders.HashUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerialDescriptorBuilder {
    public List annotations;
    public final String name;
    public final ArrayList elementNames = new ArrayList();
    public final HashSet elementNameSet = new HashSet();
    public final ArrayList elementDescriptors = new ArrayList();
    public final ArrayList elementAnnotations = new ArrayList();
    public final ArrayList elementOptional = new ArrayList();

    public static void registerElement(SerialDescriptorBuilder builder, String elementName, SerialDescriptor descriptor) {
        builder.getClass();
        descriptor.getClass();
        // HashSet.add returns false for a name already present, so a repeat throws
        // IllegalArgumentException naming the element and builder and leaves all lists unchanged.
        if (builder.elementNameSet.add(elementName)) {
            builder.elementNames.add(elementName);
            builder.elementDescriptors.add(descriptor);
            // New elements start with no annotations and are marked not optional.
            builder.elementAnnotations.add(CollectionsKt.emptyList());
            builder.elementOptional.add(false);
        } else {
            throw new IllegalArgumentException(HashUtil.concatToBuilder("Element with name '", elementName, "' is already registered in ").append(builder.name).toString().toString());
        }
    }

    /**
     * Descriptor-level annotations start empty; the field is not final and can be replaced later.
     */
    public SerialDescriptorBuilder(String str) {
        this.name = str;
        this.annotations = CollectionsKt.emptyList();
    }
}
