package br.com.lanranex

import br.com.velmeno.features.itens.printer.PrintManager
import javax.inject.Inject

/** What the app prepares at start beyond the lockdown: the printer, through its print manager. */
class DefaultInitializeAtAppStartup @Inject constructor(val printManager: PrintManager)
