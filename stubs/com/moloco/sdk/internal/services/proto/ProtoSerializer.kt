package com.moloco.sdk.internal.services.proto

/** Stand-in for the Moloco SDK's protobuf serializer (not in the tree): only made by the service locator. */
class ProtoSerializer
