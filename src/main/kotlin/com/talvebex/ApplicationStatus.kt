/*
 * Names four application states; the enum itself enforces no order between them.
 */
package com.talvebex

enum class ApplicationStatus {
    SUBMITTED,
    APPROVED,
    ACTIVATED,
    REJECTED
}
