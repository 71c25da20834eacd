// Stand-in for Fabric's Kit: the base of the SDK parts Fabric.with starts (here nothing runs).
package io.fabric.sdk.android;

public abstract class Kit {
}
