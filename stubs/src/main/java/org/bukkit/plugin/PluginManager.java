// Stand-in for the Bukkit API (not served by any registry here): only what the plugin calls.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;

public class PluginManager {
	private final List<Consumer<PlayerEvent>> handlers = new ArrayList<Consumer<PlayerEvent>>();

	/** Finds the listener's @EventHandler methods once; each is called for the events its parameter takes. */
	public void registerEvents(final Listener listener, Plugin plugin) {
		// Public methods only; Bukkit also takes the class's own non-public handlers.
		for (final Method method : listener.getClass().getMethods()) {
			final Class<?>[] types = method.getParameterTypes();
			if (method.isAnnotationPresent(EventHandler.class) && types.length == 1)
				handlers.add(event -> {
					if (types[0].isInstance(event)) {
						try {
							method.invoke(listener, event);
						} catch (ReflectiveOperationException e) {
							throw new IllegalStateException(e);
						}
					}
				});
		}
	}

	public void callEvent(PlayerEvent event) {
		for (Consumer<PlayerEvent> handler : handlers)
			handler.accept(event);
	}
}
