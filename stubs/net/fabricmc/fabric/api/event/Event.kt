// Stand-in for Fabric API's events: the invoker is rebuilt from the listeners at each registration.
package net.fabricmc.fabric.api.event

import java.lang.reflect.Proxy

// Without a factory, the invoker calls each listener
class Event<T>(type: Class<T>, private val factory: (Array<T>) -> T = { listeners ->
    type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> listeners.forEach { method.invoke(it, *args) } })
}) {
    private var listeners = java.lang.reflect.Array.newInstance(type, 0) as Array<T>
    private var invoker = factory(listeners)

    fun invoker() = invoker

    fun register(listener: T) {
        listeners += listener
        invoker = factory(listeners)
    }
}

object EventFactory {
    fun <T> createArrayBacked(type: Class<T>, invokerFactory: (Array<T>) -> T) = Event(type, invokerFactory)
}
