package app.trading.input

/** GraphQL input written from its adapter (BrandLicenseInputAdapter). */
data class BrandLicenseInput(
    val brandKey: String,
    val licenseKey: String,
)
