/*
 * Checks that ForwardingPlayer passes every Player call to the BasePlayer it wraps, except
 * isCommandAvailable(5), and that a listener added through it receives every event. Dynamic
 * proxies stand in for the player and for listeners. Each proxy records its calls in the shared
 * calls list and returns a fixed value per return type, and the player proxy also keeps added
 * listeners in registered. checkForwards invokes each interface method with those fixed values. It
 * expects the same return value and exactly one matching recorded call.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.player.BasePlayer;
import app.player.Player;
import app.player.PlayerListener;

@RunWith(RobolectricTestRunner.class)
public class ForwardingPlayerTest {
    private final List<String> calls = new ArrayList<>();
    private final List<Object> registered = new ArrayList<>(); // matched by equals, as in a player

    // Records each call; as a player it also keeps the listeners added to it.
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Object[] given = args == null ? new Object[0] : args;
            switch (method.getName()) {
                // Equality is identity, so registered.remove matches only the very object that was
                // added. equals returns early and is never recorded.
                case "equals": return proxy == given[0];
                case "addListener": registered.add(given[0]); break;
                case "removeListener": registered.remove(given[0]); break;
            }
            calls.add(method.getName() + Arrays.toString(given));
            return valueOf(method.getReturnType());
        });
    }

    private static Object valueOf(Class<?> type) {
        // Each primitive type gets a distinct non-default value, so a wrapper that returns its own
        // default instead of the wrapped result is caught. Reference types and void get null.
        return type == int.class ? (Object) 7 : type == long.class ? (Object) 8L
                : type == boolean.class ? (Object) true : type == float.class ? (Object) 0.5F : null;
    }

    // Calls each method of type on target and checks that the recorder got the same call.
    private void checkForwards(Class<?> type, Object target) throws Exception {
        for (Method method : type.getMethods()) {
            // addListener and removeListener change registered and are checked in their own test.
            if (method.getName().endsWith("Listener")) {
                continue;
            }
            Object[] args = Arrays.stream(method.getParameterTypes()).map(ForwardingPlayerTest::valueOf).toArray();
            calls.clear();
            assertEquals(method.getName(), valueOf(method.getReturnType()), method.invoke(target, args));
            assertEquals(Arrays.asList(method.getName() + Arrays.toString(args)), calls);
        }
    }

    @Test
    public void forwardsEveryCallButReportsCommandFiveUnavailable() throws Exception {
        ForwardingPlayer player = new ForwardingPlayer(recorder(BasePlayer.class));
        checkForwards(Player.class, player);
        calls.clear();
        // The wrapper answers false for command 5 itself, and no call reaches the wrapped player.
        assertFalse(player.isCommandAvailable(5));
        assertTrue(calls.isEmpty());
    }

    @Test
    public void listenerAddedThroughItGetsEveryEventAndIsRemovedThroughIt() throws Exception {
        ForwardingPlayer player = new ForwardingPlayer(recorder(BasePlayer.class));
        PlayerListener listener = recorder(PlayerListener.class);
        player.addListener(listener);
        // The object registered with the wrapped player is whatever the wrapper passed. Each
        // PlayerListener call on that object must arrive at listener with the same arguments.
        checkForwards(PlayerListener.class, registered.get(0));

        // Removing a different listener, or removing through a different wrapper, leaves the
        // registration in place. Only the same listener removed through the same wrapper
        // unregisters it.
        player.removeListener(recorder(PlayerListener.class));
        new ForwardingPlayer(recorder(BasePlayer.class)).removeListener(listener);
        assertEquals(1, registered.size());
        player.removeListener(listener);
        assertTrue(registered.isEmpty());
    }
}
