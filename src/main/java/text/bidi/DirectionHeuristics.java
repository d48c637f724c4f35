/*
 * Shared instances: ANY_RTL and ANY_LTR have no engine, so valid isRtl calls return their fixed
 * default, while the FIRST_STRONG pair consult FirstStrongAlgorithm, falling back to LTR or RTL.
 */
package text.bidi;

import algorithm.FirstStrongAlgorithm;

public abstract class DirectionHeuristics {

	public static final FixedDirectionHeuristic ANY_RTL = 
		new FixedDirectionHeuristic(null, true);
		
	public static final FixedDirectionHeuristic ANY_LTR = 
		new FixedDirectionHeuristic(null, false);
	
	public static final FixedDirectionHeuristic FIRST_STRONG_LTR = 
		new FixedDirectionHeuristic(FirstStrongAlgorithm.INSTANCE, false);
	
	public static final FixedDirectionHeuristic FIRST_STRONG_RTL = 
		new FixedDirectionHeuristic(FirstStrongAlgorithm.INSTANCE, true);

}
