/*
 * Holds one shared SuppressionBridge, built from SuppressionBridgeImpl, as a static field.
 */
package app.suppression

import bridge.SuppressionBridgeImpl

class BridgeHolder {
    /* публичный объект – хранит реализацию-подкласс */
    companion object {
        @JvmField
        val bridge : SuppressionBridge = SuppressionBridgeImpl()
    }
}
