package yads

/** Stand-in for a shrunk class of the Yandex ads SDK under its renamed package (not served): a value handed to its callbacks. */
class tr5
