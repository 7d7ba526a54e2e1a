/*
 * Declares top-level compile-time Boolean constants. Because each is a const val, its value is
 * copied into the code that reads it, so changing one means recompiling that code. Only
 * isAutomacao, isGPOS and isPG are true.
 */
package br.com.velmeno.payment

public const val isDevicePhone: Boolean = false

public const val isIntegrado: Boolean = false

public const val isAutomacao: Boolean = true

public const val isSunmi: Boolean = false

public const val isQ3: Boolean = false

public const val isGPOS: Boolean = true

public const val isGPOS760: Boolean = false

public const val isGPOS790: Boolean = false

public const val isGPOS720: Boolean = false

public const val isPG: Boolean = true

public const val isCert: Boolean = false

public const val isN910: Boolean = false

public const val isC6: Boolean = false
