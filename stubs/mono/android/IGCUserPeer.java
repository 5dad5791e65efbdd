package mono.android;

/**
 * Stand-in for the Mono runtime (the managed host, not part of this repo): the interface every
 * Java peer implements so the runtime can keep Java objects alive for its managed peer.
 */
public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
