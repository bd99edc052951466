package com.talderex.isometricviewer.engine

/** Stand-in for a shrunk lambda of the Yandex ads SDK under the package the tree gives it (its class is not in the tree): the type SocialSearchTask mode 6 hands on; a seek bar's change runs it (SeekProgressListener). */
open class ActionLambda {
    open fun invoke(): Any? = Unit
}
