/*
 * Checks that ThreadGuardHolder.isMainThread() is true on the test thread, which owns the main
 * looper, and false on a newly started thread.
 */
package app.threading;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadGuardTest {

	@Test
	public void isMainThreadOnlyOnTheMainLooperThread() throws Exception {
		ThreadGuardHolder holder = new ThreadGuardHolder();
		assertTrue(holder.isMainThread());
		// Starts as true, so a false result proves the check ran on the other thread.
		boolean[] off = {true};
		Thread thread = new Thread(() -> off[0] = holder.isMainThread());
		thread.start();
		thread.join();
		assertFalse(off[0]);
	}
}
