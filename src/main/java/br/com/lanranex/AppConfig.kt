/*
 * Immutable app identity. name, company and version are read-only aliases of appName,
 * appClientName and appVersionName, while capacity and appPackageName are read directly.
 */
package br.com.lanranex

/**
 * The app's identity, built once by AppConfigModule. Callers read it as name, company, version and
 * capacity.
 */
data class AppConfig(
    val appName: String,
    val appClientName: String,
    val appVersionName: String,
    val capacity: String,
    val appPackageName: String
) {
    val name: String get() = appName
    val company: String get() = appClientName
    val version: String get() = appVersionName
}
