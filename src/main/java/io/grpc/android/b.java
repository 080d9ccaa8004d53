/*
 * Wraps a ManagedChannel, forwarding every call to the delegate held in a, and registers a
 * network-change listener at construction. n() uses a default-network callback when a
 * ConnectivityManager is present, or else a broadcast receiver. It stores the step that removes
 * the listener in e. l() and m() run that step at most once, under the lock d, before forwarding
 * their own call.
 */
package io.grpc.android;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.concurrent.TimeUnit;

import unnamed.CallOptions;
import unnamed.ClientCall;
import unnamed.ConnectivityState;
import unnamed.ManagedChannel;
import unnamed.MethodDescriptor;
import unnamed.NetworkCallbackAdapter;
import unnamed.StateCallback;
import unnamed.UnregisterNetworkCallback;

/**
 * Forwards every call to the wrapped channel and listens for network changes.
 * {@link #l()} and {@link #m()} remove the network listener before forwarding.
 */
public final class b extends ManagedChannel {
    public final Context b;

    public final ManagedChannel a;

    public final Object d = new Object();

    public final ConnectivityManager c;

    public Runnable e;

    public b(ManagedChannel delegate, Context context) {
        this.a = delegate;
        this.b = context;
        // With a null context, neither c nor a listener is set up, so e stays null.
        if (context != null) {
            // "connectivity" is the system service name for ConnectivityManager.
            c = ((ConnectivityManager) context.getSystemService("connectivity"));
            try {
                // If registration throws, e is never set, so l() and m() later skip the removal
                // step.
                n();
            } catch (SecurityException e) {
                // Without the permission no network listener is registered.
            }
        } else {
            c = null;
        }
    }

    @Override
    public final String f() {
        return this.a.f();
    }

    @Override
    public final ClientCall g(MethodDescriptor methodDescriptor, CallOptions callOptions) {
        return this.a.g(methodDescriptor, callOptions);
    }

    @Override
    public final ManagedChannel l() {
        synchronized (this.d) {
            // Running e and clearing it under the lock means a second call, or a race between l()
            // and m(), does not remove the listener twice.
            if (this.e != null) {
                this.e.run();
                this.e = null;
            }
        }
        return this.a.l();
    }

    @Override
    public final boolean h(long timeout) throws InterruptedException {
        TimeUnit unit = TimeUnit.SECONDS;
        return this.a.h(timeout);
    }

    @Override
    public final void i() {
        this.a.i();
    }

    @Override
    public final ConnectivityState j() {
        return this.a.j();
    }

    @Override
    public final void k(ConnectivityState connectivityState, StateCallback stateCallback) {
        this.a.k(connectivityState, stateCallback);
    }

    @Override
    public final ManagedChannel m() {
        synchronized (this.d) {
            if (this.e != null) {
                this.e.run();
                this.e = null;
            }
        }
        return this.a.m();
    }

    public final void n() {
        // c is null here only when the system returned no ConnectivityManager. In that case the
        // connectivity broadcast is used instead of a callback.
        if (c != null) {
            NetworkCallbackAdapter networkCallback = new NetworkCallbackAdapter(this, 0);
            c.registerDefaultNetworkCallback(networkCallback);
            e = new UnregisterNetworkCallback(1, this, networkCallback);
        } else {
            AndroidChannelBuilder$AndroidChannel$NetworkReceiver receiver = new AndroidChannelBuilder$AndroidChannel$NetworkReceiver(this);
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            // Here b refers to the Context field, not to this class.
            b.registerReceiver(receiver, filter);
            e = new a(this, receiver);
        }
    }
}
