/*
 * Enumerates the kinds of info screen as plain constants with no data.
 */
package net.elraria.ui.info

enum class InfoType {
    NO_CONNECTION,
    RECOMMENDED_UPDATE,
    CRITICAL_UPDATE,
    MAINTENANCE_BREAK,
    SCAN_LIMIT_REACHED,
    CONNECTION_TIMEOUT,
    MIGRATION
}
