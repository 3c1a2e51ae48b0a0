/*
 * Fixed set of three constants naming the possible terms kinds.
 */
package net.elraria.models.dto.banner

enum class TermsType {
    NONE,
    URL,
    FILE
}
