/*
 * Card activation request wrapping a customer and account, where version 7, source mobile and type
 * 0 apply unless overridden.
 */
package net.elraria.models.dto.activation

data class CardActivationBody(
    val version: Int = 7,
    val source: String = "mobile",
    val type: Int = 0,
    val customer: ActivationCustomer,
    val account: Account
){
    companion object {
        val EMPTY = CardActivationBody(
            customer = ActivationCustomer( 0,"",""),
            account = Account("",""))
    }
}
