package app.dispatch3

import java.util.regex.Matcher

/**
 * Stand-in for the Kotlin runtime's private match result over a [Matcher] (no published jar exposes it): the
 * match the matcher found in [input], with next(), handed on to the runtime's own Regex.
 */
class MatchResultWrapper(matcher: Matcher, input: CharSequence) :
    MatchResult by matcher.pattern().toRegex().find(input, matcher.start())!!
