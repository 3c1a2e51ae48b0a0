package net.elraria.models.dto.password.match.raw

import net.elraria.models.dto.ServerResponse

/*
 *
 *  RAW Password Match Response model class
 */
data class RawPasswordMatchResponse(
    var data: RawPasswordMatch?
) : ServerResponse()
