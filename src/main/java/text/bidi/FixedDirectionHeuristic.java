/*
 * A DirectionHeuristic whose fallback direction is fixed at construction; the base isRtl returns
 * the stored flag whenever the algorithm is null or gives neither 0 nor 1.
 */
package text.bidi;

import algorithm.FirstStrongAlgorithm;

public final class FixedDirectionHeuristic 
		extends DirectionHeuristic {
			
	public final boolean rtl;
	
	public FixedDirectionHeuristic(
		FirstStrongAlgorithm algorithm, 
		boolean defaultIsRtl
	) {
		super(algorithm);
		rtl = defaultIsRtl;
	}
	
	@Override
	public final boolean defaultRtl(){
		return rtl;
	}

	// Not supported by a fixed heuristic
	@Override
	public final float readFloat(Object object) {
		throw new UnsupportedOperationException();
	}

	// Not supported by a fixed heuristic
	@Override
	public final void writeFloat(
		Object object, float value
	) {
		throw new UnsupportedOperationException();
	}
	
}
