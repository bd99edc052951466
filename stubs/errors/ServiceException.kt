package errors

/** Stand-in for a Firebase service's exception under a renamed name (not served). */
class ServiceException(message: String) : Exception(message)
