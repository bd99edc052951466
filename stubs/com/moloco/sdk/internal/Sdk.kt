package com.moloco.sdk.internal

/** Stand-in for the Moloco SDK's entry object (not in the tree; the SDK is not started here): only made by the service locator. */
class Sdk

/** Stand-in for the Moloco SDK's init service (not in the tree): the type the init locator keeps. */
class InitService
