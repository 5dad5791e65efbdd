/*
 * Acts as a Play Core task completion listener whose handling lives in managed code. The Java
 * onComplete callback forwards the finished task to a native method, which the runtime binds
 * through the entry in __md_methods. The class registers that entry when it loads. The no-argument
 * constructor activates the managed peer unless a subclass is being constructed.
 */
package galtetia;

public class InAppStoreReview
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.google.android.play.core.tasks.OnCompleteListener
{
	public static final String __md_methods;
	static {
		// Each entry gives the native method, its JNI signature, the managed handler getter and
		// the invoker type, and ends with a newline.
		__md_methods = 
			"n_onComplete:(Lcom/google/android/play/core/tasks/Task;)V:GetOnComplete_Lcom_google_android_play_core_tasks_Task_Handler:Com.Google.Android.Play.Core.Tasks.IOnCompleteListenerInvoker, PlayCore\n" +
			"";
		mono.android.Runtime.register ("RocXamarinApp.Droid.Lib.DependencyClasses.InAppStoreReview, RocXamarinApp.Droid.Lib", InAppStoreReview.class, __md_methods);
	}


	public InAppStoreReview ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == InAppStoreReview.class)
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.DependencyClasses.InAppStoreReview, RocXamarinApp.Droid.Lib", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onComplete (com.google.android.play.core.tasks.Task task)
	{
		n_onComplete (task);
	}

	private native void n_onComplete (com.google.android.play.core.tasks.Task task);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
