/*
 * Extends AbstractSys with a constructor that accepts a GediFacade but keeps nothing from it.
 */
package gedi;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.AbstractSys;

class ForwardingBase extends AbstractSys {

	private static final Logger LOG = Logger.getLogger( ForwardingBase.class.getName() );

	public ForwardingBase( GediFacade imp ) {
	}
	
}
