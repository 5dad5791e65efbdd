/*
 * Checks that the app's Java peer classes pass their callbacks to the managed side. Each test
 * creates or triggers a peer and then searches the "mono" log with assertLogged. Activation lines
 * name the managed type, its constructor signature and the arguments; call lines name the method,
 * its argument list in brackets and the managed type. The triggers are a widget update broadcast,
 * connectivity callbacks, view construction, layout, drawing and touch, WebRTC events, hardware
 * listeners, and a BLE scan and provisioning run through BleScannerManager and ConnectManager.
 * assertLogged is public and static so the app start test can reuse it.
 */
package peers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tuya.smart.sdk.config.ble.AppContext;
import com.tuya.smart.sdk.config.ble.BleScanJobTest;
import com.tuya.smart.sdk.config.ble.BleScannerManager;
import com.tuya.smart.sdk.config.ble.ConnectManager;
import com.tuya.smart.sdk.config.ble.api.bean.BLEScanBean;
import com.tuya.smart.sdk.config.ble.api.bean.ConfigParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.VideoCodecInfo;

import java.util.Collections;

/**
 * Each Java peer, reached the way Android or its library calls it, activates its managed peer and
 * hands each overridden callback to the managed side (the Mono stand-in's log, tag "mono").
 */
@RunWith(RobolectricTestRunner.class)
public class ManagedCallbacksTest {
    /**
     * The managed type name of Context as it appears in activation signatures; parameter types are
     * joined with ':', so ATTRS is the (Context, AttributeSet) signature.
     */
    private static final String CONTEXT = "Android.Content.Context, Mono.Android";
    private static final String ATTRS = CONTEXT + ":Android.Util.IAttributeSet, Mono.Android";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void widgetUpdateBroadcastReachesOnReceiveAndOnUpdate() {
        // The explicit component sends the broadcast to the widget receiver, and the id 7 appears
        // later in the onUpdate line.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(context, lorsanix.AppWidget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {7}));
        // Broadcasts are delivered on the main looper, which must run before the log is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertLogged("activate ", ".Widget.AppWidget, ");
        assertLogged("call onReceive [", ".Widget.AppWidget, ");
        // The widget ids are the last argument, printed as [7].
        assertLogged("call onUpdate [", ", [7]] on ", ".Widget.AppWidget, ");
    }

    @Test
    public void networkCallbackHearsAvailabilityAndLoss() {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        connectivity.registerDefaultNetworkCallback(new zenlera.PlatformInfo_NetworkCallback());
        // The network's toString is part of the expected log lines.
        Network network = ShadowNetwork.newInstance(3);
        // The shadow keeps the registered callbacks, so the test calls each one itself.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(network);
            callback.onLost(network);
        }

        // "() []" is an empty constructor signature with no arguments.
        assertLogged("activate ", "PlatformInfo+NetworkCallback, ", "() []");
        assertLogged("call onAvailable [" + network + "] on ", "PlatformInfo+NetworkCallback, ");
        assertLogged("call onLost [" + network + "] on ", "PlatformInfo+NetworkCallback, ");
    }

    @Test
    public void storeReviewCompletionHandsOnTheTask() {
        // A fixed toString gives the onComplete log line a known argument to match.
        com.google.android.play.core.tasks.Task<Void> task = new com.google.android.play.core.tasks.Task<Void>() {
            @Override
            public String toString() {
                return "review-task";
            }
        };
        new galtetia.InAppStoreReview().onComplete(task);

        assertLogged("activate ", ".InAppStoreReview, ");
        assertLogged("call onComplete [review-task] on ", ".InAppStoreReview, ");
    }

    @Test
    public void renderersAndControlsAreBuiltAndTheirCallbacksReachTheManagedSide() {
        // An empty attribute set for the constructors that take one.
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        // A set-up activity gives the views a window to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);

        // Construction alone activates each peer; the Context, attribute and Int32 arguments show
        // in the activation lines.
        new prilatro.AsciiKeyboardEntryRenderer(context);
        new prilatro.CustomEditorRenderer(context, attrs);
        new prilatro.CustomListViewRenderer(context, attrs, 0);
        new prilatro.CustomMapRenderer(context);
        new prilatro.CustomMaterialEntryRenderer(context, attrs);
        new brabevex.CustomCollectionViewRenderer(context, attrs, 0);
        new brabevex.CustomGroupableItemsViewAdapter();
        new prilatro.CalendarViewRenderer(context) { };
        assertLogged("activate ", ".AsciiKeyboardEntryRenderer, ", "(" + CONTEXT + ") [");
        assertLogged("activate ", ".CustomEditorRenderer, ", "(" + ATTRS + ") [");
        // The trailing Int32 parameter appears in the signature, and its value 0 closes the
        // argument list.
        assertLogged("activate ", ".CustomListViewRenderer, ", "(" + ATTRS + ":System.Int32, mscorlib) [", ", 0]");
        assertLogged("activate ", ".CustomMapRenderer, ");
        assertLogged("activate ", ".CustomMaterialEntryRenderer, ");
        assertLogged("activate ", ".CustomCollectionViewRenderer, ");
        assertLogged("activate ", ".CustomGroupableItemsViewAdapter, ", "() []");

        selrotro.ColorPickerView picker = new selrotro.ColorPickerView(context, attrs);
        root.addView(picker, new FrameLayout.LayoutParams(40, 30));
        // Laying out at 40 x 30 from nothing gives onSizeChanged new width and height first, then
        // the old 0, 0.
        picker.layout(0, 0, 40, 30);
        picker.draw(new Canvas(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        // One ACTION_DOWN at (5, 5), used for both the picker and the seek bar.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
        // The picker reports the touch as not handled.
        assertFalse(picker.dispatchTouchEvent(touch));
        assertLogged("call onSizeChanged [40, 30, 0, 0] on ", ".Controls.ColorPickerView, ");
        assertLogged("call onDraw [", ".Controls.ColorPickerView, ");
        assertLogged("call onTouchEvent [", ".Controls.ColorPickerView, ");

        prilatro.RotatableSeekBar seekBar = new prilatro.RotatableSeekBar(context);
        // The value still reads back as 42, while both setProgress and getProgress are logged.
        seekBar.setProgress(42);
        assertEquals(42, seekBar.getProgress());
        // With an EXACTLY spec of 200, the measured width must come out as 200.
        seekBar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        assertEquals(200, seekBar.getMeasuredWidth());
        // The seek bar forwards draw itself, where the picker forwards onDraw.
        seekBar.draw(new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        // Called directly rather than dispatched.
        seekBar.onTouchEvent(touch);
        assertLogged("call setProgress [42] on ", ".RotatableSeekBar, ");
        assertLogged("call getProgress [] on ", ".RotatableSeekBar, ");
        assertLogged("call onMeasure [", ".RotatableSeekBar, ");
        assertLogged("call draw [", ".RotatableSeekBar, ");
        assertLogged("call onTouchEvent [", ".RotatableSeekBar, ");

        prilatro.CustomNumberPicker numberPicker = new prilatro.CustomNumberPicker(context, attrs, 0, 0);
        // Counted first so the check below does not depend on children the picker makes for
        // itself.
        int children = numberPicker.getChildCount();
        numberPicker.addView(new View(context));
        numberPicker.addView(new View(context), 0, new ViewGroup.LayoutParams(1, 1));
        numberPicker.addView(new View(context), new ViewGroup.LayoutParams(1, 1));
        // Each of the three addView overloads adds exactly one child.
        assertEquals(children + 3, numberPicker.getChildCount());
        // The four-argument constructor ends in two Int32 parameters.
        assertLogged("activate ", ".CustomNumberPicker, ", ":System.Int32, mscorlib:System.Int32, mscorlib) [");
        assertLogged("call addView [android.view.View", "] on ", ".CustomNumberPicker, ");
        // Matches the overload that takes an index of 0 and layout params.
        assertLogged("call addView [android.view.View", ", 0, android.view.ViewGroup$LayoutParams", ".CustomNumberPicker, ");

        prilatro.BottomSheetRenderer sheet = new prilatro.BottomSheetRenderer(context);
        // Adding to and removing from the attached root fires the window attach and detach
        // callbacks.
        root.addView(sheet);
        root.removeView(sheet);
        assertLogged("call onAttachedToWindow [] on ", ".BottomSheetRenderer, ");
        assertLogged("call onDetachedFromWindow [] on ", ".BottomSheetRenderer, ");

        prilatro.CustomNavigationPageRenderer navigation = new prilatro.CustomNavigationPageRenderer(context, attrs, 0);
        View page = new View(context);
        // The added view's toString is the argument expected in the onViewAdded line.
        navigation.addView(page);
        assertLogged("call onViewAdded [" + page + "] on ", ".CustomNavigationPageRenderer, ");
    }

    @Test
    public void webRtcEventsReachTheManagedSide() {
        // Observer methods are called directly, and the first one activates the peer.
        galrilin.Observer observer = new galrilin.Observer();
        // Media id "audio" and line index 0.
        IceCandidate candidate = new IceCandidate("audio", 0, "candidate:1");
        observer.onIceCandidate(candidate);
        observer.onIceCandidatesRemoved(new IceCandidate[] {candidate});
        observer.onIceConnectionChange(PeerConnection.IceConnectionState.CONNECTED);
        observer.onIceConnectionReceivingChange(true);
        observer.onIceGatheringChange(PeerConnection.IceGatheringState.COMPLETE);
        observer.onSignalingChange(PeerConnection.SignalingState.STABLE);
        observer.onRenegotiationNeeded();
        assertLogged("activate ", ".PeerConnection.Observer, ");
        assertLogged("call onIceCandidate [" + candidate + "] on ", ".PeerConnection.Observer, ");
        // Arrays print in brackets, so the one-element array shows as [[candidate]].
        assertLogged("call onIceCandidatesRemoved [[" + candidate + "]] on ", ".PeerConnection.Observer, ");
        assertLogged("call onIceConnectionChange [CONNECTED] on ", ".PeerConnection.Observer, ");
        assertLogged("call onIceConnectionReceivingChange [true] on ", ".PeerConnection.Observer, ");
        assertLogged("call onIceGatheringChange [COMPLETE] on ", ".PeerConnection.Observer, ");
        assertLogged("call onSignalingChange [STABLE] on ", ".PeerConnection.Observer, ");
        assertLogged("call onRenegotiationNeeded [] on ", ".PeerConnection.Observer, ");

        selsazo.FakeVideoEncoderFactory factory = new selsazo.FakeVideoEncoderFactory();
        VideoCodecInfo vp8 = new VideoCodecInfo("VP8", Collections.<String, String>emptyMap(), Collections.<String>emptyList());
        // The managed side answers both factory calls with null.
        assertNull(factory.getSupportedCodecs());
        assertNull(factory.createEncoder(vp8));
        assertLogged("call getSupportedCodecs [] on ", ".FakeVideoEncoderFactory, ");
        assertLogged("call createEncoder [" + vp8 + "] on ", ".FakeVideoEncoderFactory, ");

        prilatro.WebRTCVideoViewRenderer renderer = new prilatro.WebRTCVideoViewRenderer(context);
        renderer.onFirstFrameRendered();
        renderer.onFrameResolutionChanged(640, 480, 90);
        // Dispatching a configuration change reaches the renderer's onConfigurationChanged.
        renderer.dispatchConfigurationChanged(new Configuration());
        assertLogged("call onFirstFrameRendered [] on ", ".WebRTCVideoViewRenderer, ");
        assertLogged("call onFrameResolutionChanged [640, 480, 90] on ", ".WebRTCVideoViewRenderer, ");
        assertLogged("call onConfigurationChanged [", ".WebRTCVideoViewRenderer, ");
    }

    @Test
    public void deviceLanSdkListenersHandTheirCallbacksOn() {
        // Each listener implementor is called directly; null arguments are logged as "null".
        new mono.com.tuya.sdk.hardware.api.IDevConfigResultListenerImplementor().onDevConfigResultCallBack("ok");
        new mono.com.tuya.sdk.hardware.api.IDevFindListenerImplementor().onFind(Collections.singletonList("gw"));
        mono.com.tuya.sdk.hardware.api.IDevResponseListenerImplementor response = new mono.com.tuya.sdk.hardware.api.IDevResponseListenerImplementor();
        response.onDevResponse(null);
        response.onDevUpdate(null, true);
        new mono.com.tuya.sdk.hardware.api.IHardwareLogListenerImplementor().hardwareLog(3, "log", 4, 5);
        mono.com.tuya.sdk.hardware.api.IServiceStatusListenerImplementor status = new mono.com.tuya.sdk.hardware.api.IServiceStatusListenerImplementor();
        status.onServiceConnected();
        status.onServiceDisconnected();
        new mono.com.tuya.sdk.blelib.connect.listener.GattResponseListenerImplementor().onConnectStatusChanged(true);
        assertLogged("activate ", ".IDevConfigResultListenerImplementor, ");
        assertLogged("call onDevConfigResultCallBack [ok] on ", ".IDevConfigResultListenerImplementor, ");
        assertLogged("call onFind [[gw]] on ", ".IDevFindListenerImplementor, ");
        assertLogged("call onDevResponse [null] on ", ".IDevResponseListenerImplementor, ");
        assertLogged("call onDevUpdate [null, true] on ", ".IDevResponseListenerImplementor, ");
        assertLogged("call hardwareLog [3, log, 4, 5] on ", ".IHardwareLogListenerImplementor, ");
        assertLogged("call onServiceConnected [] on ", ".IServiceStatusListenerImplementor, ");
        assertLogged("call onServiceDisconnected [] on ", ".IServiceStatusListenerImplementor, ");
        assertLogged("call onConnectStatusChanged [true] on ", ".IGattResponseListenerImplementor, ");
    }

    @Test
    public void bleBridgePeersHearARealScanAndARealProvisioningResult() throws Exception {
        // The scanner needs the application context before startScan.
        AppContext.setContext(context);
        byte[] advert = BleScanJobTest.advert(0x5904, 6, 1);
        // Id 6, unbound, device type 1, so the scan reports it to the callback.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(BleScanJobTest.result("AB:00:00:00:00:01", advert));
        // The queued result reaches the peer during startScan, so stopping at once is enough.
        BleScannerManager.getInstance().startScan(5000, new calvabex.TuyaService_TuyaBleScanCallback());
        BleScannerManager.getInstance().stopScan();
        // The onResult argument is the scan bean's toString, which begins with the address.
        assertLogged("call onResult [BLEScanDevBean{address='AB:00:00:00:00:01'", "TuyaService+TuyaBleScanCallback, ");

        // a device without a BLE address fails to connect (200)
        BLEScanBean device = new BLEScanBean("device-nm", null, -60, advert);
        // The uuid is the first argument of the expected onFail line.
        device.devUuId = "bridge-uuid";
        ConfigParams params = new ConfigParams("home", "secret", "token", "00", "00", device);
        calvabex.TuyaService_TuyaBleConfigListener listener = new calvabex.TuyaService_TuyaBleConfigListener();
        // The thread's activation line lists the listener, the params and the manager, which
        // prints as INSTANCE.
        calvabex.TuyaService_ConfigThread thread = new calvabex.TuyaService_ConfigThread(listener, params, ConnectManager.INSTANCE);
        thread.start();
        // join makes sure run has been logged before the log is read.
        thread.join();
        ConnectManager.INSTANCE.startConfig(params, listener);
        // Runs anything that startConfig queued on the main looper before the log is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertLogged("activate ", "TuyaService+ConfigThread, ", "ITuyaBleConfigListener, ", "[" + listener + ", " + params + ", INSTANCE]");
        assertLogged("call run [] on ", "TuyaService+ConfigThread, ");
        assertLogged("call onFail [bridge-uuid, 200, ", "TuyaService+TuyaBleConfigListener, ");
    }

    /** A "mono" log line that starts with the prefix and contains every fragment. */
    public static void assertLogged(String prefix, String... fragments) {
        // Goes through every "mono" line in order and passes at the first match.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("mono")) {
            // The prefix must open the line; the fragments may appear anywhere and in any order.
            boolean found = item.msg.startsWith(prefix);
            for (String fragment : fragments) {
                // Once a fragment is missing, &= keeps found false for this line.
                found &= item.msg.contains(fragment);
            }
            if (found) {
                return;
            }
        }
        // Names the prefix and fragments, joined by " ... ", when no line matched.
        throw new AssertionError("not logged: " + prefix + String.join(" ... ", fragments));
    }
}
