/*
 * Declares an empty final class with no members in this purchase package.
 */
package com.mx.lanlelin.widget.photowidget.screen.premium.purchase.v5;

public final class PurchaseManager$$ExternalSyntheticBackport0 {
}
