/*
 * Plain holder for an alcohol concession's number and validity date.
 */
package net.elraria.models.dto.profi.concessions

data class AlcoholData(val number: String = "", val validTo: String = "")
