package com.talderex.isometricviewer.engine

/** Stand-in for a shrunk lambda of the Yandex ads SDK under the package the tree gives it (its class is not in the tree): only the type SocialSearchTask mode 6 hands on. */
open class ActionLambda
