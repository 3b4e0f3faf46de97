/*
 * License categories as plain constants, with UNKNOWN last among the six.
 */
package com.elredex.domain.model.user

enum class LicenseType {
    SEYCHELLES,
    MAURITIUS,
    VANUATU,
    CY_SEC,
    BO,
    UNKNOWN
}
