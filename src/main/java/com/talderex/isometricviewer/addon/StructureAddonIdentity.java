/*
 * Value holder that ties an add-on namespace to five UUIDs: header, data and script entries on the
 * behavior side, and header and module entries on the resource side. equals, hashCode and toString
 * each cover all six fields, so two identities match only when the namespace and every UUID match.
 */
package com.talderex.isometricviewer.addon;

import java.util.UUID;

public final class StructureAddonIdentity {
    public final String namespace;
    public final UUID behaviorHeaderUuid;
    public final UUID behaviorDataUuid;
    public final UUID behaviorScriptUuid;
    public final UUID resourceHeaderUuid;
    public final UUID resourceModuleUuid;

    public StructureAddonIdentity(String namespace, UUID behaviorHeaderUuid, UUID behaviorDataUuid, UUID behaviorScriptUuid, UUID resourceHeaderUuid, UUID resourceModuleUuid) {
        this.namespace = namespace;
        this.behaviorHeaderUuid = behaviorHeaderUuid;
        this.behaviorDataUuid = behaviorDataUuid;
        this.behaviorScriptUuid = behaviorScriptUuid;
        this.resourceHeaderUuid = resourceHeaderUuid;
        this.resourceModuleUuid = resourceModuleUuid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StructureAddonIdentity)) {
            return false;
        }
        StructureAddonIdentity structureAddonIdentity = (StructureAddonIdentity) obj;
        // Each field is dereferenced on this instance. A null namespace or UUID here throws
        // NullPointerException in both equals and hashCode, so all six fields must be non-null.
        return this.namespace.equals(structureAddonIdentity.namespace) && this.behaviorHeaderUuid.equals(structureAddonIdentity.behaviorHeaderUuid) && this.behaviorDataUuid.equals(structureAddonIdentity.behaviorDataUuid) && this.behaviorScriptUuid.equals(structureAddonIdentity.behaviorScriptUuid) && this.resourceHeaderUuid.equals(structureAddonIdentity.resourceHeaderUuid) && this.resourceModuleUuid.equals(structureAddonIdentity.resourceModuleUuid);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order. Each step adds the next field's hash to the
        // running value and multiplies by 31, and the last UUID is added without a final multiply.
        // The result equals ((((n·31+a)·31+b)·31+c)·31+d)·31+e, with int overflow wrapping
        // silently.
        int namespaceHash = this.namespace.hashCode() * 31;
        int behaviorHeaderHash = (this.behaviorHeaderUuid.hashCode() + namespaceHash) * 31;
        int behaviorDataHash = (this.behaviorDataUuid.hashCode() + behaviorHeaderHash) * 31;
        int behaviorScriptHash = (this.behaviorScriptUuid.hashCode() + behaviorDataHash) * 31;
        int resourceHeaderHash = (this.resourceHeaderUuid.hashCode() + behaviorScriptHash) * 31;
        return this.resourceModuleUuid.hashCode() + resourceHeaderHash;
    }

    @Override
    public final String toString() {
        return "StructureAddonIdentity(namespace=" + this.namespace + ", behaviorHeaderUuid=" + this.behaviorHeaderUuid + ", behaviorDataUuid=" + this.behaviorDataUuid + ", behaviorScriptUuid=" + this.behaviorScriptUuid + ", resourceHeaderUuid=" + this.resourceHeaderUuid + ", resourceModuleUuid=" + this.resourceModuleUuid + ")";
    }
}
