// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
   private final List<Listener> listeners = new ArrayList<>();

   private static final class Listener {
      final EventPriority priority;
      final boolean receiveCanceled;
      final Type generic;
      final Consumer<Event> consumer;
      Class<?> type;

      Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Type generic, Consumer<Event> consumer) {
         this.priority = priority;
         this.receiveCanceled = receiveCanceled;
         this.type = type;
         this.generic = generic;
         this.consumer = consumer;
      }
   }

   @Override
   public void register(Object target) {
      boolean isClass = target instanceof Class;
      Class<?> cls = isClass ? (Class<?>) target : target.getClass();
      for (Method m : cls.getMethods()) {
         SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
         if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
         Class<?>[] params = m.getParameterTypes();
         if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
            throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take exactly one Event argument");
         Type generic = null;
         if (GenericEvent.class.isAssignableFrom(params[0]) && m.getGenericParameterTypes()[0] instanceof ParameterizedType p) {
            Type a = p.getActualTypeArguments()[0];
            generic = a instanceof ParameterizedType q ? q.getRawType() : a instanceof Class ? a : null;
         }
         m.setAccessible(true);
         Object owner = isClass ? null : target;
         add(new Listener(sub.priority(), sub.receiveCanceled(), params[0], generic, e -> invoke(m, owner, e)));
      }
   }

   private static void invoke(Method m, Object owner, Event e) {
      try {
         m.invoke(owner, e);
      } catch (InvocationTargetException x) {
         Throwable c = x.getCause();
         if (c instanceof RuntimeException r) throw r;
         if (c instanceof Error r) throw r;
         throw new RuntimeException(c);
      } catch (IllegalAccessException x) {
         throw new RuntimeException(x);
      }
   }

   @Override
   public <T extends Event> void addListener(Consumer<T> consumer) {
      addListener(EventPriority.NORMAL, consumer);
   }

   @Override
   public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
      addListener(priority, false, null, consumer);
   }

   @SuppressWarnings("unchecked")
   @Override
   public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
      // When no event type is passed, this takes it from the consumer's class declaration and
      // leaves it null if none is found. Forge instead works out a lambda's event type when the
      // listener is added, and throws IllegalStateException if it cannot.
      add(new Listener(priority, receiveCanceled, eventType != null ? eventType : declaredType(consumer), null, (Consumer<Event>) consumer));
   }

   private void add(Listener l) {
      synchronized (listeners) {
         listeners.add(l);
         listeners.sort(Comparator.comparing((Listener x) -> x.priority));
      }
   }

   private static Class<?> declaredType(Object consumer) {
      for (Class<?> c = consumer.getClass(); c != null; c = c.getSuperclass())
         for (Type t : c.getGenericInterfaces())
            if (t instanceof ParameterizedType p && p.getRawType() == Consumer.class && p.getActualTypeArguments()[0] instanceof Class<?> x) return x;
      return null;
   }

   @Override
   public boolean post(Event event) {
      List<Listener> snapshot;
      synchronized (listeners) {
         snapshot = new ArrayList<>(listeners);
      }
      for (Listener l : snapshot) {
         if (l.type != null && !l.type.isInstance(event)) continue;
         if (l.generic != null && !(event instanceof GenericEvent<?> g && g.getGenericType() == l.generic)) continue;
         if (event.isCanceled() && !l.receiveCanceled) continue;
         event.setPhase(l.priority);
         if (l.type != null) l.consumer.accept(event);
         else callUntyped(l, event);
      }
      return event.isCanceled();
   }

   /**
    * A listener with no known type gets every event. When the call fails with a ClassCastException
    * naming another Event subclass, that class becomes its type: the listener misses this event
    * and later posts filter by the new type.
    */
   private void callUntyped(Listener l, Event event) {
      try {
         l.consumer.accept(event);
      } catch (ClassCastException x) {
         Class<?> t = castTarget(x, event, l.consumer);
         if (t == null || t.isInstance(event)) throw x;
         l.type = t;
      }
   }

   private static Class<?> castTarget(ClassCastException x, Event event, Object consumer) {
      StackTraceElement[] st = x.getStackTrace();
      String msg = x.getMessage(), head = "class " + event.getClass().getName() + " cannot be cast to class ";
      if (msg == null || !msg.startsWith(head) || st.length == 0) return null;
      boolean fromBus = st[0].getClassName().equals(EventBus.class.getName()) && st[0].getMethodName().equals("callUntyped");
      if (!fromBus && !st[0].getClassName().equals(consumer.getClass().getName())) return null;
      String name = msg.substring(head.length());
      if (name.indexOf(' ') >= 0) name = name.substring(0, name.indexOf(' '));
      try {
         Class<?> t = Class.forName(name, false, consumer.getClass().getClassLoader());
         return Event.class.isAssignableFrom(t) ? t : null;
      } catch (ClassNotFoundException e) {
         return null;
      }
   }
}
