package app.buildings

/** Receives the signed-in user's social state (profile, follows, likes) from getSocialCatalogState. */
typealias SocialStateCallback = (Result<SocialState>) -> Unit

/** Receives the upload claim the server grants. */
typealias UploadClaimCallback = (Result<BuildingUploadClaim>) -> Unit

/** Receives a resolved callable's result (CallableResolver). */
typealias ResolutionCallback = (Result<Any?>) -> Unit

/** The callback an upload's outcome goes to, under the name SocialMergeFailureListener gives it. */
typealias AuthSession = (Result<Any?>) -> Unit
