package com.talderex.isometricviewer.engine

import app.actions.StringKeyFunction
import app.buildings.AuthorRef
import app.buildings.SocialPage
import app.buildings.SocialRepository
import com.google.firebase.auth.FirebaseAuth

/** The sign-in state that SocialSearchTask checks a page against (the signed-in account's id is current()?.account?.id). */
fun SocialRepository.authState(): FirebaseAuth = auth()

/**
 * Reads the page of followed authors after [cursor] for [uid] and hands it to SocialSearchTask mode 9, which adds
 * the topics of those with notifications to [collected] and asks for the next page until the last one.
 */
fun SocialRepository.loadPage(uid: String, cursor: String?, collected: LinkedHashSet<Any?>, mapper: StringKeyFunction) {
    fetchAuthors(cursor, { result: Result<SocialPage<AuthorRef>> ->
        SocialSearchTask(uid, mapper, result, collected, cursor ?: "").invoke()
    })
}
