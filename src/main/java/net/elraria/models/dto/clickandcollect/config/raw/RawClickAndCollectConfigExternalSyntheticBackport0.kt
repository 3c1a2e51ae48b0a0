/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package net.elraria.models.dto.clickandcollect.config.raw

class `RawClickAndCollectConfig$$ExternalSyntheticBackport0`
