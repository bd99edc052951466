package audio

/** Stand-in for a media library's audio track settings under a renamed package that no jar has (handed on, not read here). */
class SessionRef
