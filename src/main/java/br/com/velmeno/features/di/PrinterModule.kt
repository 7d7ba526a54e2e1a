/*
 * Wires the printing stack as singletons: Printer and PrintManager resolve to their Impl classes,
 * and IPrinter is a PrinterGPOS700 built on the application context. PrintManagerImpl receives
 * both Printer and IPrinter, so every PrintManager user shares one callback list and one device
 * object.
 */
package br.com.velmeno.features.di

import android.content.Context
import br.com.talrezo.printer.IPrinter
import br.com.talrezo.printer_alvonia.PrinterGPOS700
import br.com.velmeno.features.itens.printer.PrintManager
import br.com.velmeno.features.itens.printer.PrintManagerImpl
import br.com.velmeno.features.itens.printer.Printer
import br.com.velmeno.features.itens.printer.PrinterImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class PrinterModule {
    @Binds
    @Singleton
    abstract fun providesPrinter(printer: PrinterImpl): Printer

    @Binds
    @Singleton
    abstract fun providesPrintManager(printManager: PrintManagerImpl): PrintManager

    /**
     * The printer is built from the application context, so the app-wide instance keeps no
     * activity alive.
     */
    companion object {
        /**
         * The terminal's printer; GPOS780 prints through GEDI.
         */
        @Provides
        @Singleton
        fun providesIPrinter(@ApplicationContext context: Context): IPrinter = PrinterGPOS700(context)
    }
}
