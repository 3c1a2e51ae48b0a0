/*
 * A RawHomeData subtype that declares no fields or behavior of its own.
 */
package net.elraria.models.dto.home.raw

class RawUnknownHomeData : RawHomeData()
