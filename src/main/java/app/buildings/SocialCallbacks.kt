package app.buildings

/** Receives the signed-in user's social state (profile, follows, likes) from getSocialCatalogState. */
typealias SocialStateCallback = (Result<SocialState>) -> Unit

/** Receives the upload claim the server grants. */
typealias UploadClaimCallback = (Result<BuildingUploadClaim>) -> Unit
