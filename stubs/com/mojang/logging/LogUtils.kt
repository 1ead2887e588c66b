// Stand-in for Mojang's logging library: hands on to slf4j.
package com.mojang.logging

object LogUtils {
    fun getLogger() = org.slf4j.LoggerFactory.getLogger(Throwable().stackTrace[1].className)
}
