/*
 * Exercises MaterialButtonHelper on a real MaterialButton under a MaterialComponents theme, as one
 * ordered sequence. Each step relies on the background that the earlier steps built. Before
 * updateInternalBackground no shape drawables exist. Afterwards the button's background is a
 * RippleDrawable whose mask layer is the background shape, next to a stroked drawable and a second
 * drawable whose stroke follows useSurfaceColor.
 */
package app.button.style;

import static org.junit.Assert.*;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.view.ContextThemeWrapper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.ShapeAppearanceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uyg.kuranikerimdinlefree.com.R;

@RunWith(RobolectricTestRunner.class)
public class MaterialButtonHelperTest {

	@Test
	public void buildsTheRippleBackgroundAndUpdatesItsLayers() {
		MaterialButton button = new MaterialButton(new ContextThemeWrapper(
			RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light));
		MaterialButtonHelper helper = new MaterialButtonHelper(button, new ShapeAppearanceModel());
		// Both getters return null until a background has been built.
		assertNull(helper.getShapeDrawable(false));
		assertNull(helper.getBackgroundShape());
		helper.strokeColor = ColorStateList.valueOf(Color.RED);
		helper.strokeWidth = 3;
		helper.updateInternalBackground();
		assertTrue(button.getBackground() instanceof RippleDrawable);
		assertSame(helper.maskDrawable, button.getBackground());
		assertSame(helper.maskDrawable.findDrawableByLayerId(android.R.id.mask), helper.getBackgroundShape());
		assertEquals(3, helper.getShapeDrawable(false).getStrokeWidth(), 0);
		assertEquals(Color.RED, helper.getShapeDrawable(false).getStrokeColor().getDefaultColor());
		// The drawable fetched with true has stroke color 0 while useSurfaceColor is false. With
		// useSurfaceColor true, updateStroke gives it white and the new width.
		assertEquals(0, helper.getShapeDrawable(true).getStrokeColor().getDefaultColor());

		ShapeAppearanceModel model = ShapeAppearanceModel.builder().setAllCornerSizes(8).build();
		// A single shape model change reaches all three drawables.
		helper.updateShapeAppearance(model);
		assertSame(model, helper.getShapeDrawable(false).getShapeAppearanceModel());
		assertSame(model, helper.getShapeDrawable(true).getShapeAppearanceModel());
		assertSame(model, helper.getBackgroundShape().getShapeAppearanceModel());

		helper.strokeWidth = 5;
		helper.useSurfaceColor = true;
		helper.updateStroke();
		assertEquals(5, helper.getShapeDrawable(true).getStrokeWidth(), 0);
		assertEquals(Color.WHITE, helper.getShapeDrawable(true).getStrokeColor().getDefaultColor());

		button.setPaddingRelative(7, 20, 9, 30);
		helper.insetTop = 6;
		// The padding shifts by the inset change. Top goes 20 + 10 - 6 = 24 and bottom goes 30 + 4
		// - 0 = 34, while start and end stay put.
		helper.updateInsets(10, 4);
		assertArrayEquals(new int[] {7, 24, 9, 34}, new int[] {button.getPaddingStart(),
			button.getPaddingTop(), button.getPaddingEnd(), button.getPaddingBottom()});
		helper.skipBackgroundUpdate = true;
		Object background = button.getBackground();
		// The stored insets are now 10 and 4, so top becomes 24 + 0 - 10 = 14. Because
		// skipBackgroundUpdate is set, the background object is kept.
		helper.updateInsets(0, 0);
		assertSame(background, button.getBackground());
		assertEquals(14, button.getPaddingTop());
	}
}
