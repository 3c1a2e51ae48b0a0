/*
 * Holds the fields of a registration form and lets the whole set pass between Android components
 * as a Parcelable. RegistrationDataManager embeds three CompanyData or CustomerData objects plus a
 * list of extra customers, and each CustomerData and CompanyData embeds a ConsentData. Each
 * writeToParcel writes its own fields and then calls the nested objects' writeToParcel on the same
 * parcel. Each CREATOR reads them back in the same order. The parcel carries no field names or
 * lengths, so a field added or moved on one side must be matched on the other, or every later read
 * shifts.
 */
package net.elraria.managers

import android.os.Parcel
import android.os.Parcelable

/**
 * The defaults give an empty form: isB2B true, empty nested objects, zero numbers, both delivery
 * flags as shown and no additional customers.
 */
class RegistrationDataManager(
    var isB2B: Boolean = true,
    var b2cCustomerData: CustomerData = CustomerData(),
    var b2bCompanyData: CompanyData = CompanyData(),
    var b2bPersonData: CustomerData = CustomerData(),
    var hallNr: Int = 0,
    var industryCode: Int = 0,
    var isHallSap: Boolean = false,
    var companyDescription: String? = null,
    var isCardDeliverySameLikeCompany: Boolean = true,
    var additionalCompanyForDelivery: CompanyData = CompanyData(),
    var isCardDeliveryHome: Boolean = false,
    var additionalCustomers: Array<CustomerData?> = emptyArray()) : Parcelable {

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable machinery looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<RegistrationDataManager> {
        override fun createFromParcel(parcel: Parcel): RegistrationDataManager {
            // Kotlin evaluates the arguments left to right, and each read consumes the next value
            // from the parcel. The argument order therefore mirrors writeToParcel step for step.
            // Booleans travel as ints, and any nonzero int reads back as true.
            return RegistrationDataManager(
                parcel.readInt() != 0,
                CustomerData.createFromParcel(parcel),
                CompanyData.createFromParcel(parcel),
                CustomerData.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                CompanyData.createFromParcel(parcel),
                parcel.readInt() != 0,
                Array<CustomerData?>(parcel.readInt()) {
                    // The array size is read first, then each slot reads a presence flag. A 0
                    // yields null without reading a CustomerData. For example, two customers with
                    // the second null arrive as 2, 1, <customer fields>, 0.
                    if (parcel.readInt() != 0) {
                        CustomerData.createFromParcel(parcel)
                    } else {
                        null
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<RegistrationDataManager?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested objects write straight into the same parcel with no length prefix. createFromParcel
     * can only find where one object ends by reading exactly the same fields in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (isB2B) 1 else 0)
            b2cCustomerData.writeToParcel(this, flags)
            b2bCompanyData.writeToParcel(this, flags)
            b2bPersonData.writeToParcel(this, flags)
            writeInt(hallNr)
            writeInt(industryCode)
            writeInt(if (isHallSap) 1 else 0)
            writeString(companyDescription)
            writeInt(if (isCardDeliverySameLikeCompany) 1 else 0)
            additionalCompanyForDelivery.writeToParcel(this, flags)
            writeInt(if (isCardDeliveryHome) 1 else 0)
            // Copying the property into a local makes the written size and the looped elements
            // come from the same array, even if additionalCustomers is reassigned.
            val customers = additionalCustomers
            writeInt(customers.size)
            for (i in customers.indices) {
                val customer = customers[i]
                // A null slot costs a single 0, which createFromParcel turns back into null.
                if (null == customer) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    customer.writeToParcel(this, flags)
                }
            }
        }
    }

    /**
     * Only email is non-null and defaults to an empty string. Every other text field may be null,
     * and each round trip through the parcel keeps that null.
     */
    class CustomerData(
        var role: String? = null,
        var name: String? = null,
        var surname: String? = null,
        var email: String = "",
        var phone: String? = null,
        var additionalPhoneNr: String? = null,
        var street: String? = null,
        var postcode: String? = null,
        var city: String? = null,
        var gender: String? = null,
        var region: String? = null,
        var patronymic: String? = null,
        var consents: ConsentData = ConsentData()) : Parcelable {
        companion object CREATOR : Parcelable.Creator<CustomerData> {
            override fun createFromParcel(parcel: Parcel): CustomerData {
                // email is read with !!, so a parcel that holds null at that position throws here.
                // Parcels written by writeToParcel never do, because the email property cannot be
                // null.
                return CustomerData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    ConsentData.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<CustomerData?> {
                return arrayOfNulls(size)
            }


            /**
             * These constants are compile-time strings. gender is a free String, and nothing in
             * this class limits it to these values.
             */
            @Suppress("MemberVisibilityCanBePrivate")
            const val REGISTRATION_WOMAN = "f"

            @Suppress("MemberVisibilityCanBePrivate")
            const val REGISTRATION_MAN = "h"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order matches CREATOR.createFromParcel exactly, with consents written last.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(role)
                writeString(name)
                writeString(surname)
                writeString(email)
                writeString(phone)
                writeString(additionalPhoneNr)
                writeString(street)
                writeString(postcode)
                writeString(city)
                writeString(gender)
                writeString(region)
                writeString(patronymic)
                consents.writeToParcel(this, flags)
            }
        }

        // Filled in when role, name, e-mail and surname are set, or gender, name and surname
        @Suppress("unused")
        fun checkIfExtraPeopleFiledNotEmpty(): Boolean {
            // An empty string counts as unfilled, just like null. For example, with role null,
            // gender "f" and name and surname set, the first branch fails and the second returns
            // true. In that second branch email may be empty.
            if (null != role && role!!.isNotEmpty() && null != name && name!!.isNotEmpty() && email.isNotEmpty() && null != surname && surname!!.isNotEmpty()) {
                return true
            } else if (null != gender && gender!!.isNotEmpty() && null != name && name!!.isNotEmpty() && null != surname && surname!!.isNotEmpty()) {
                return true
            }
            return false
        }
    }

    /**
     * Six flags, each written as one int. isAdult defaults to true while the other five default to
     * false.
     */
    class ConsentData(
        var acceptTerms: Boolean = false,
        var postNewsletter: Boolean = false,
        var mailNewsletter: Boolean = false,
        var smsNewsletter: Boolean = false,
        var phoneNewsletter: Boolean = false,
        var isAdult: Boolean = true) : Parcelable {
        companion object CREATOR : Parcelable.Creator<ConsentData> {
            override fun createFromParcel(parcel: Parcel): ConsentData {
                // The six ints are read in declaration order, which is the order writeToParcel
                // uses.
                return ConsentData(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ConsentData?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(if (acceptTerms) 1 else 0)
                writeInt(if (postNewsletter) 1 else 0)
                writeInt(if (mailNewsletter) 1 else 0)
                writeInt(if (smsNewsletter) 1 else 0)
                writeInt(if (phoneNewsletter) 1 else 0)
                writeInt(if (isAdult) 1 else 0)
            }
        }
    }

    /**
     * isTaxpayer is a nullable Boolean, so it has three states: unknown, true or false. The parcel
     * keeps all three.
     */
    class CompanyData(
        var name: String? = null,
        var street: String? = null,
        var postcode: String? = null,
        var city: String? = null,
        var postBox: String? = null,
        var postBoxCode: String? = null,
        var phone: String? = null,
        var additionalPhone: String? = null,
        var nip: String? = null,
        var regon: String? = null,
        var email: String? = null,
        var isTaxpayer: Boolean? = null,
        var region: String? = null,
        var fax: String? = null,
        var consents: ConsentData = ConsentData(),
        var houseNo: String? = null) : Parcelable {
        companion object CREATOR : Parcelable.Creator<CompanyData> {
            override fun createFromParcel(parcel: Parcel): CompanyData {
                // The isTaxpayer argument reads a presence int first and reads the value int only
                // if that flag is nonzero. For example, true arrives as 1,1, false as 1,0, and
                // null as a single 0, so null consumes one int fewer.
                return CompanyData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString(),
                    parcel.readString(),
                    ConsentData.createFromParcel(parcel),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<CompanyData?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(name)
                writeString(street)
                writeString(postcode)
                writeString(city)
                writeString(postBox)
                writeString(postBoxCode)
                writeString(phone)
                writeString(additionalPhone)
                writeString(nip)
                writeString(regon)
                writeString(email)
                // The presence flag comes before the value because a plain int could not tell null
                // from false.
                if (null != isTaxpayer) {
                    writeInt(1)
                    writeInt(if (isTaxpayer!!) 1 else 0)
                } else {
                    writeInt(0)
                }
                writeString(region)
                writeString(fax)
                // Consents are written after fax and before houseNo, matching createFromParcel,
                // which reads them in the same order.
                consents.writeToParcel(dest, flags)
                // houseNo is the last constructor parameter and the last value written, so it is
                // also the last string createFromParcel reads.
                writeString(houseNo)
            }
        }
    }
}
