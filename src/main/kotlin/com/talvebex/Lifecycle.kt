/*
 * Lists the two status values a Liability's lifeCycle holds.
 */
package com.talvebex

enum class Lifecycle {
    OPEN,
    CLOSE
}
