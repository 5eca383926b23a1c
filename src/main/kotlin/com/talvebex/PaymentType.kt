/*
 * Lists the payment methods that a Payment stores in its paymentType field.
 */
package com.talvebex

enum class PaymentType {
    DD, EFT, NETTING_OFF
}
