/*
 * Receives WebRTC peer-connection events as an org.webrtc.PeerConnection.Observer and hands each
 * callback, with its arguments untouched, to a matching native method of the managed type
 * registered in the static block. The static block runs at class load and links the eleven n_
 * methods by name and signature before any instance can receive a callback. Each instance is bound
 * to its managed peer in the constructor. refList holds Java objects that the runtime asks this
 * peer to keep reachable, and it can be emptied without being dropped.
 */
package galrilin;

public class Observer
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		org.webrtc.PeerConnection.Observer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Unlike entries that override an inherited method, each entry here carries a fourth field
		// naming the invoker for the interface these callbacks come from. Signatures must match
		// the native declarations exactly, for example (Z)V for the boolean receiving flag and ()V
		// for the renegotiation callback.
		__md_methods = 
			"n_onAddStream:(Lorg/webrtc/MediaStream;)V:GetOnAddStream_Lorg_webrtc_MediaStream_Handler:Org.Webrtc.PeerConnection/IObserverInvoker, RocApp.Droid.WebRTC\n" +
			"n_onAddTrack:(Lorg/webrtc/RtpReceiver;[Lorg/webrtc/MediaStream;)V:GetOnAddTrack_Lorg_webrtc_RtpReceiver_arrayLorg_webrtc_MediaStream_Handler:Org.Webrtc.PeerConnection/IObserverInvoker, RocApp.Droid.WebRTC\n" +
			"n_onDataChannel:(Lorg/webrtc/DataChannel;)V:GetOnDataChannel_Lorg_webrtc_DataChannel_Handler:Org.Webrtc.PeerConnection/IObserverInvoker, RocApp.Droid.WebRTC\n" +
			"n_onIceCandidate:(Lorg/webrtc/IceCandidate;)V:GetOnIceCandidate_Lorg_webrtc_IceCandidate_Handler:Org.Webrtc.PeerConnection/IObserverInvoker, RocApp.Droid.WebRTC\n" +
			"n_onIceCandidatesRemoved:([Lorg/webrtc/IceCandidate;)V:GetOnIceCandidatesRemoved_arrayLorg_webrtc_IceCandidate_Handler:Org.Webrtc.PeerConnection/IObserverInvoker, RocApp.Droid.WebRTC\n" +
			"n_onIceConnectionChange:(Lorg/webrtc/PeerConnection$IceConnectionState;)V:GetOnIceConnectionChange_Lorg_webrtc_PeerConnection_IceConnectionState_Handler:Org.Webrtc.PeerConnection/IObserverInvoker, RocApp.Droid.WebRTC\n" +
			"n_onIceConnectionReceivingChange:(Z)V:GetOnIceConnectionReceivingChange_ZHandler:Org.Webrtc.PeerConnection/IObserverInvoker, RocApp.Droid.WebRTC\n" +
			"n_onIceGatheringChange:(Lorg/webrtc/PeerConnection$IceGatheringState;)V:GetOnIceGatheringChange_Lorg_webrtc_PeerConnection_IceGatheringState_Handler:Org.Webrtc.PeerConnection/IObserverInvoker, RocApp.Droid.WebRTC\n" +
			"n_onRemoveStream:(Lorg/webrtc/MediaStream;)V:GetOnRemoveStream_Lorg_webrtc_MediaStream_Handler:Org.Webrtc.PeerConnection/IObserverInvoker, RocApp.Droid.WebRTC\n" +
			"n_onRenegotiationNeeded:()V:GetOnRenegotiationNeededHandler:Org.Webrtc.PeerConnection/IObserverInvoker, RocApp.Droid.WebRTC\n" +
			"n_onSignalingChange:(Lorg/webrtc/PeerConnection$SignalingState;)V:GetOnSignalingChange_Lorg_webrtc_PeerConnection_SignalingState_Handler:Org.Webrtc.PeerConnection/IObserverInvoker, RocApp.Droid.WebRTC\n" +
			"";
		// Binds the native methods below to their managed handlers
		mono.android.Runtime.register ("RocXamarinApp.Droid.Lib.WebRTC.PeerConnection.Observer, RocXamarinApp.Droid.Lib", Observer.class, __md_methods);
	}


	public Observer ()
	{
		super ();
		// Creates the managed peer only when this exact type is instantiated from Java
		if (getClass () == Observer.class)
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.WebRTC.PeerConnection.Observer, RocXamarinApp.Droid.Lib", "", this, new java.lang.Object[] {  });
	}


	public void onAddStream (org.webrtc.MediaStream stream)
	{
		n_onAddStream (stream);
	}

	private native void n_onAddStream (org.webrtc.MediaStream stream);


	/**
	 * Passes the receiver and the whole stream array through as given; nothing here checks for a
	 * null or empty array, so either reaches the native side unchanged.
	 */
	public void onAddTrack (org.webrtc.RtpReceiver receiver, org.webrtc.MediaStream[] streams)
	{
		n_onAddTrack (receiver, streams);
	}

	private native void n_onAddTrack (org.webrtc.RtpReceiver receiver, org.webrtc.MediaStream[] streams);


	public void onDataChannel (org.webrtc.DataChannel channel)
	{
		n_onDataChannel (channel);
	}

	private native void n_onDataChannel (org.webrtc.DataChannel channel);


	public void onIceCandidate (org.webrtc.IceCandidate candidate)
	{
		n_onIceCandidate (candidate);
	}

	private native void n_onIceCandidate (org.webrtc.IceCandidate candidate);


	/**
	 * The removed candidates arrive and leave as one array reference, with no copy and no null or
	 * length check on the Java side.
	 */
	public void onIceCandidatesRemoved (org.webrtc.IceCandidate[] candidates)
	{
		n_onIceCandidatesRemoved (candidates);
	}

	private native void n_onIceCandidatesRemoved (org.webrtc.IceCandidate[] candidates);


	public void onIceConnectionChange (org.webrtc.PeerConnection.IceConnectionState state)
	{
		n_onIceConnectionChange (state);
	}

	private native void n_onIceConnectionChange (org.webrtc.PeerConnection.IceConnectionState state);


	/**
	 * The flag is passed straight through; its registration entry uses the signature (Z)V, so
	 * changing the parameter type would also require changing that entry.
	 */
	public void onIceConnectionReceivingChange (boolean receiving)
	{
		n_onIceConnectionReceivingChange (receiving);
	}

	private native void n_onIceConnectionReceivingChange (boolean receiving);


	public void onIceGatheringChange (org.webrtc.PeerConnection.IceGatheringState state)
	{
		n_onIceGatheringChange (state);
	}

	private native void n_onIceGatheringChange (org.webrtc.PeerConnection.IceGatheringState state);


	public void onRemoveStream (org.webrtc.MediaStream stream)
	{
		n_onRemoveStream (stream);
	}

	private native void n_onRemoveStream (org.webrtc.MediaStream stream);


	/**
	 * The only callback without arguments, registered with the signature ()V.
	 */
	public void onRenegotiationNeeded ()
	{
		n_onRenegotiationNeeded ();
	}

	private native void n_onRenegotiationNeeded ();


	public void onSignalingChange (org.webrtc.PeerConnection.SignalingState state)
	{
		n_onSignalingChange (state);
	}

	private native void n_onSignalingChange (org.webrtc.PeerConnection.SignalingState state);

	/**
	 * Lazily created list whose only job is to keep added objects reachable from this Java object
	 * for as long as it is alive and not cleared.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it allocated for reuse; calling it before any reference was added
	 * does nothing because refList is still null.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
