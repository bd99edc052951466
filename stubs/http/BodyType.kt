package http

/** Stand-in for the ad SDK's request body type under this name (not in the tree): the body's media type. */
class BodyType(val mediaType: String)
