/*
 * Concrete entry point that adds nothing to PPCompBase except a public constructor taking the
 * Context.
 */
package br.com.alvonia.gpos780.ppcomp;

import android.content.Context;

/**
 * The PPComp library for the GPOS780: PPCompBase started with the application context.
 */
public class PPComp extends PPCompBase {

    public PPComp(Context context) {
        super(context);
    }
}
