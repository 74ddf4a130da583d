/*
 * Turns Android input devices into per-slot controller reports for the player. getOrCreateDevice
 * builds one ControllerDevice per input device and caches it, choosing stick, trigger and hat axes
 * and per-model quirk flags; mapKeyCode then rewrites key codes using those flags. sendDeviceState
 * gives a state a slot on its first call, taking a bit from the shared four-slot slotMask, then
 * merges every initialized state on that slot into one report. In mouse mode it turns button
 * changes into clicks and scroll steps instead. Device removal frees the slot bit and sends an
 * empty report, and a USB broadcast receiver records a controller type per vendor/product key that
 * getControllerType attaches to each report.
 */
package app.gamepad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.input.InputManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Vibrator;
import android.util.SparseArray;
import android.view.InputDevice;
import android.view.InputDevice.MotionRange;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.calnelor.yokaplayer.YokaCapturePlayer;
import com.calnelor.yokaplayer.input.GameControllerType;
import com.calnelor.yokaplayer.input.GameControllerUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class GamepadHandler implements InputManager.InputDeviceListener {
    public final Vibrator vibrator;
    /**
     * One ControllerDevice per Android input device ID. getOrCreateDevice fills it,
     * onInputDeviceRemoved and onInputDeviceChanged drop entries, and sendDeviceState merges over
     * it.
     */
    public final SparseArray<ControllerDevice> devices = new SparseArray<>();
    /**
     * Every value is cast to ControllerState when merging, so only ControllerState objects may be
     * stored here.
     */
    public final SparseArray<Object> trackedDevices = new SparseArray<>();
    /**
     * Stands in for events whose device ID is 0. It is fixed to slot 0, already initialized, and
     * merged into every slot-0 report.
     */
    public final ControllerDevice defaultDevice = new ControllerDevice();
    /**
     * Bit i of slotMask is set while slot i (0..3) is held by a state with hasSlot. freeSlotMask
     * starts as the mask of joysticks present at construction and loses bit i when slot i is
     * taken. getPackedState ORs the two together.
     */
    public short slotMask, freeSlotMask;
    /**
     * When false, new devices share slot 0 without reserving a bit, and getPackedState reports
     * just 1.
     */
    public boolean active = false;
    /**
     * Adds bit 0 to the packed state, but only while active.
     */
    public boolean extraBit = false;
    public final Vector2 vector = new Vector2();
    /**
     * Stick deadzone as a fraction of full deflection, applied to the default device and to each
     * new device's sticks.
     */
    public final double deadzone;

    public final Context context;

    public YokaCapturePlayer player;
    /**
     * Keyed by usbKey(vendor, product). usbReceiver writes it on USB attach and getControllerType
     * reads it.
     */
    public Map<Integer, GameControllerType> controllerTypes = new HashMap<>();
    public final Timer timer = new Timer(true);



    public GamepadHandler(Context context, YokaCapturePlayer player) {
        this.context = context;
        this.player = player;

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Probe already attached controllers
        for (int devId : InputDevice.getDeviceIds()) {
            InputDevice dev = InputDevice.getDevice(devId);
            if (dev != null) {
                if ((dev.getSources() & InputDevice.SOURCE_JOYSTICK) != 0 ||
                        (dev.getSources() & InputDevice.SOURCE_GAMEPAD) != 0) {
                    InputDevice.MotionRange xRange = getMotionRange(dev, MotionEvent.AXIS_X);
                    if (xRange != null) {
                        getMotionRange(dev, MotionEvent.AXIS_Y);
                    }
                }
            }
        }

        // The double literal forces floating division, so this gives 0.07 rather than integer 0.
        deadzone=7 / 100.0;

        // Initialize the default device used for events with device ID 0.
        defaultDevice.leftStickXAxis = MotionEvent.AXIS_X;
        defaultDevice.leftStickYAxis = MotionEvent.AXIS_Y;
        defaultDevice.leftDeadzone = (float)deadzone;
        defaultDevice.rightStickXAxis = MotionEvent.AXIS_Z;
        defaultDevice.rightStickYAxis = MotionEvent.AXIS_RZ;
        defaultDevice.rightDeadzone = (float)deadzone;
        defaultDevice.leftTriggerAxis = MotionEvent.AXIS_BRAKE;
        defaultDevice.rightTriggerAxis = MotionEvent.AXIS_GAS;
        // Slot 0 is set without hasSlot, so the default device never reserves a slotMask bit and
        // never releases one.
        defaultDevice.slot = 0;
        defaultDevice.initialized = true;
        // With this set, mapKeyCode returns -1 for the back key on device-ID-0 events.
        defaultDevice.ignoreBack = true;

        // Build the mask of joysticks that are already connected
        InputManager inputManager = (InputManager)context.getSystemService(Context.INPUT_SERVICE);
        int [] deviceIds = inputManager.getInputDeviceIds();
        short connectedMask = 0;
        int slotNum = 0;
        for (int id : deviceIds) {
            InputDevice dev = inputManager.getInputDevice(id);
            if (dev != null) {

                // This test requires every bit of SOURCE_JOYSTICK in the sources, which is
                // stricter than the probe above, where any overlap with joystick or gamepad
                // counted.
                if ((dev.getSources() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK) {
                    if (getMotionRange(dev, MotionEvent.AXIS_X) != null &&
                            getMotionRange(dev, MotionEvent.AXIS_Y) != null) {
                        // Each qualifying device takes the next low bit regardless of its ID, so
                        // three joysticks give 0b0111.
                        connectedMask |= (1 << slotNum);
                        slotNum++;
                    }
                }
            }
        }

        // slotMask itself starts at 0, so at this point no slot is held yet.
        freeSlotMask = connectedMask;

        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction("org.libsdl.app.USB_PERMISSION");
        // Instance field initializers run before the constructor body, so usbReceiver is already
        // built when it is registered here.
        context.registerReceiver(usbReceiver, filter);

    }

    // Joystick source first, gamepad source as fallback
    public static InputDevice.MotionRange getMotionRange(InputDevice dev, int axis) {
        InputDevice.MotionRange range = dev.getMotionRange(axis, InputDevice.SOURCE_JOYSTICK);
        if (range == null) {
            range = dev.getMotionRange(axis, InputDevice.SOURCE_GAMEPAD);
        }
        // A null result means neither source reports the axis, and every caller treats null as the
        // axis being absent.
        return range;
    }


    @Override
    public void onInputDeviceAdded(int devId) {
    }

    @Override
    public void onInputDeviceChanged(int devId) {
        // A changed device is dropped the same way as a removed one, so its next event rebuilds
        // its ControllerDevice with fresh axis choices in getOrCreateDevice.
        onInputDeviceRemoved(devId);
    }

    @Override
    public void onInputDeviceRemoved(int devId) {
        ControllerState state = devices.get(devId);
        if (state != null) {
            if (state.hasSlot) {
                // Only states that reserved a bit clear one. For example, slot 2 with slotMask
                // 0b0111 leaves 0b0011, while states parked on slot 0 without hasSlot leave the
                // mask untouched.
                slotMask &= ~(1 << state.slot);
            }

            if (state.initialized) {
                // An all-zero report (first argument false) goes out for the slot, but only if the
                // state had been merged before, that is, if it is initialized.
                player.sendControllerInput(false, state.slot, getPackedState(), (short) 0, (byte) 0, (byte) 0,
                        (short) 0, (short) 0, (short) 0, (short) 0, getControllerType(state.externalId));
            }

            devices.remove(devId);
        }
    }

    /**
     * Falls back to X360 when no InputDevice exists for the ID or when the receiver never recorded
     * a type for its vendor/product key.
     */
    public final GameControllerType getControllerType(int deviceId) {
        GameControllerType result=GameControllerType.X360;

        InputDevice dev = InputDevice.getDevice(deviceId);
        if (dev != null) {
            // The key is built with the same usbKey packing as in the receiver, so lookups match
            // the recorded entries.
            Integer key = Integer.valueOf(usbKey(dev.getVendorId(), dev.getProductId()));
            if (controllerTypes.containsKey(key)){
                result=controllerTypes.get(key);
            }
        }

        return result;
    }

    /**
     * Packs the vendor into the high 16 bits and the product into the low 16. For example, vendor
     * 0x1234 and product 0xABCD give 0x1234ABCD. The shift keeps only the vendor's low 16 bits.
     */
    private static int usbKey(int vendorId, int productId) {
        return (vendorId << 16) | (productId & 0xFFFF);
    }

    /**
     * Registered in the constructor for the attach, detach and permission actions. Only attach
     * changes state here.
     */
    public final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                GameControllerType controllerType= GameControllerUtils.getGameControllerType(usbDevice.getDeviceName(),usbDevice.getDeviceId(),usbDevice.getProductId(),-1,0,0,0);

                // A repeated attach of the same vendor and product overwrites the earlier type.
                controllerTypes.put(usbKey(usbDevice.getVendorId(), usbDevice.getProductId()),controllerType);

            }
            else if (action.equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
                UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);


            }
            else if (action.equals("org.libsdl.app.USB_PERMISSION")) {
                UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

            }
        }
    };

    /**
     * On its first call for a state, this picks a slot and marks the state initialized. Every call
     * then sends the merged report for that slot. Later calls reuse the chosen slot until the
     * device is removed.
     */
    public final void sendDeviceState(ControllerState state) {
        if (!state.initialized) {
            if (state instanceof ControllerDevice) {
                ControllerDevice device = (ControllerDevice)state;

                // GPIO-keys does not require slot assignment
                if (device.isSideloadedGamepad != null &&
                        (device.isSideloadedGamepad.contains("gpio-keys") || device.isSideloadedGamepad.contains("joy_key"))) {
                    // GPIO-keys always uses slot 0
                    state.slot = 0;
                }
                // If this device is a gamepad and gamepads are active, assign a slot
                else if (active && device.hasJoystickAxes) {
                    // Take the first free slot
                    state.slot = 0;
                    // Scans slots lowest-first. For example, slotMask 0b0101 picks slot 1,
                    // slotMask becomes 0b0111, and bit 1 of freeSlotMask is cleared. If all four
                    // bits are set, the state stays on slot 0 with hasSlot false, so it shares
                    // slot 0 and frees nothing on removal.
                    for (short i = 0; i < 4; i++) {
                        if ((slotMask & (1 << i)) == 0) {
                            slotMask |= (1 << i);
                            freeSlotMask &= ~(1 << i);
                            state.slot = i;
                            state.hasSlot = true;
                            break;
                        }
                    }
                }
                // Otherwise, set it to the merged controller
                else {
                    state.slot = 0;
                }
            }
            else {
                // States that are not ControllerDevice objects get a real slot whenever active,
                // with no joystick-axes test.
                if (active) {
                    // Take the first free slot
                    state.slot = 0;
                    for (short i = 0; i < 4; i++) {
                        if ((slotMask & (1 << i)) == 0) {
                            slotMask |= (1 << i);
                            freeSlotMask &= ~(1 << i);
                            state.slot = i;
                            state.hasSlot = true;
                            break;
                        }
                    }
                }
                else {
                    state.slot = 0;
                }
            }

            // This is set only after the slot is chosen, so the merge loops below include this
            // state under its final slot.
            state.initialized = true;
        }

        short controllerNumber = state.slot;

        // Send the combined device event
        short buttonFlags = 0;
        byte leftTrigger = 0;
        byte rightTrigger = 0;
        short rightStickX = 0;
        short rightStickY = 0;
        short leftStickX = 0;
        short leftStickY = 0;
        // Buttons are ORed together, and each axis keeps the value with the larger magnitude,
        // across all initialized states on this slot with the same mouse mode. For example, stick
        // X values of -3000 and 2000 merge to -3000.
        for (int i = 0; i < devices.size(); i++)
        {
            ControllerState controller = devices.valueAt(i);
            if (controller.initialized &&
                    controller.slot == controllerNumber &&
                    controller.isMouse == state.isMouse) {
                buttonFlags |= controller.buttons;
                leftTrigger = maxMagnitudeByte(leftTrigger, controller.leftTrigger);
                rightTrigger = maxMagnitudeByte(rightTrigger, controller.rightTrigger);
                leftStickX = maxMagnitudeShort(leftStickX, controller.leftStickX);
                leftStickY = maxMagnitudeShort(leftStickY, controller.leftStickY);
                rightStickX = maxMagnitudeShort(rightStickX, controller.rightStickX);
                rightStickY = maxMagnitudeShort(rightStickY, controller.rightStickY);
            }
        }
        // Tracked states are merged by the same rules, after the device map.
        for (int i = 0; i < trackedDevices.size(); i++)
        {
            ControllerState controller = (ControllerState) trackedDevices.valueAt(i);
            if (controller.initialized &&
                    controller.slot == controllerNumber &&
                    controller.isMouse == state.isMouse) {
                buttonFlags |= controller.buttons;
                leftTrigger = maxMagnitudeByte(leftTrigger, controller.leftTrigger);
                rightTrigger = maxMagnitudeByte(rightTrigger, controller.rightTrigger);
                leftStickX = maxMagnitudeShort(leftStickX, controller.leftStickX);
                leftStickY = maxMagnitudeShort(leftStickY, controller.leftStickY);
                rightStickX = maxMagnitudeShort(rightStickX, controller.rightStickX);
                rightStickY = maxMagnitudeShort(rightStickY, controller.rightStickY);
            }
        }
        // The default device joins whenever it sits on the slot, with no mouse-mode check; its
        // initialized flag is always true.
        if (defaultDevice.slot == controllerNumber) {
            buttonFlags |= defaultDevice.buttons;
            leftTrigger = maxMagnitudeByte(leftTrigger, defaultDevice.leftTrigger);
            rightTrigger = maxMagnitudeByte(rightTrigger, defaultDevice.rightTrigger);
            leftStickX = maxMagnitudeShort(leftStickX, defaultDevice.leftStickX);
            leftStickY = maxMagnitudeShort(leftStickY, defaultDevice.leftStickY);
            rightStickX = maxMagnitudeShort(rightStickX, defaultDevice.rightStickX);
            rightStickY = maxMagnitudeShort(rightStickY, defaultDevice.rightStickY);
        }

        // Mouse mode: turn button changes into mouse clicks and wheel steps
        if (state.isMouse) {
            // XOR gives the bits that changed since this state's previous merged flags.
            // lastButtons is saved right after, so the next call compares against this one. For
            // example, last 0x1000 and now 0x3000 give delta 0x2000, which produces only a
            // button-3 press.
            short delta = (short) (state.lastButtons ^ buttonFlags);
            boolean left = (buttonFlags & 0x1000) != 0;
            boolean right = (buttonFlags & 0x2000) != 0;
            state.lastButtons = buttonFlags;

            if ((delta & 0x1000) != 0) {
                if (left) {
                    player.sendMouseButton(true, (byte)1);
                }
                else {
                    player.sendMouseButton(false, (byte)1);
                }
            }
            if ((delta & 0x2000) != 0) {
                if (right) {
                    player.sendMouseButton(true, (byte)3);
                }
                else {
                    player.sendMouseButton(false, (byte)3);
                }
            }

            // Scroll steps fire only on a rising edge. Holding the bit sends a single step, and
            // releasing it sends nothing.
            if ((delta & 0x0001) != 0 &&
                    (buttonFlags & 0x0001) != 0) {
                player.sendMouseScroll((char) 1);
            }
            if ((delta & 0x0002) != 0 &&
                (buttonFlags & 0x0002) != 0) {
                player.sendMouseScroll((char) -1);
            }

                // In mouse mode the controller report is all zeros with first argument false, so
                // the merged sticks, triggers and buttons are not sent.
                player.sendControllerInput(false, controllerNumber, getPackedState(), (short)0, (byte)0, (byte)0,
                        (short)0, (short)0, (short)0, (short)0, getControllerType(state.externalId));

        }else {
            // In normal mode the merged values are sent with first argument true and the type
            // looked up from this state's externalId.
            player.sendControllerInput(true, controllerNumber, getPackedState(), buttonFlags,
                    leftTrigger, rightTrigger, leftStickX, leftStickY, rightStickX, rightStickY,getControllerType(state.externalId));
        }
    }

    /**
     * Ties return the second argument, so (5, -5) gives -5. Math.abs widens the byte to int, so
     * -128 compares as 128 without overflow.
     */
    public final byte maxMagnitudeByte(byte b1, byte b2) {
        if (Math.abs(b1) > Math.abs(b2)) {
            return b1;
        }
        else {
            return b2;
        }
    }

    /**
     * Same rule for shorts. -32768 widens to 32768 and therefore wins against any other value.
     */
    public final short maxMagnitudeShort(short s1, short s2) {
        if (Math.abs(s1) > Math.abs(s2)) {
            return s1;
        }
        else {
            return s2;
        }
    }

    /**
     * On API 29+ this calls the public method. Earlier versions look it up by reflection. Any of
     * the caught failures prints a trace and falls through to returning true.
     */
    public static boolean isExternalDevice(InputDevice dev) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return dev.isExternal();
        }

        try {
            return (boolean)dev.getClass().getMethod("isExternal").invoke(dev);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        // If we somehow got here, just assume it's external
        return true;
    }

    /**
     * Device ID 0 always maps to defaultDevice, which is never cached. A missing InputDevice gives
     * null. Any other device is built once and cached by device ID, so its axis choices and flags
     * persist until it is removed or changed.
     */
    public final ControllerDevice getOrCreateDevice(InputEvent event) {
        if (event.getDeviceId() == 0) {
            return defaultDevice;
        }

        if (event.getDevice() == null) {
            return null;
        }

        // Return an existing device if one exists
        ControllerDevice existingDevice = devices.get(event.getDeviceId());
        if (existingDevice != null) {
            return existingDevice;
        }


        InputDevice dev = event.getDevice();
        ControllerDevice newDevice = new ControllerDevice();
        String devName = dev.getName();

        // Remember the controller name and ID
        newDevice.isSideloadedGamepad = devName;
        // getControllerType uses this ID to find the device's vendor/product key.
        newDevice.externalId = dev.getId();

        // The vibrator is stored only when the device reports one; otherwise the field stays null.
        if (dev.getVibrator().hasVibrator()) {
            newDevice.vibrator = dev.getVibrator();
        }

        // Always set left stick X and Y
        newDevice.leftStickXAxis = MotionEvent.AXIS_X;
        newDevice.leftStickYAxis = MotionEvent.AXIS_Y;
        // hasJoystickAxes decides in sendDeviceState whether an active device gets its own slot.
        if (getMotionRange(dev, newDevice.leftStickXAxis) != null && getMotionRange(dev, newDevice.leftStickYAxis) != null) {
            // Also set the joystick axes flag to indicate this is a standard gamepad
            newDevice.hasJoystickAxes = true;
        }

        // Pick the trigger axes: LTRIGGER/RTRIGGER, then BRAKE/GAS, then BRAKE/THROTTLE
        MotionRange triggerLeft = getMotionRange(dev, MotionEvent.AXIS_LTRIGGER);
        MotionRange triggerRight = getMotionRange(dev, MotionEvent.AXIS_RTRIGGER);
        MotionRange triggerBrake = getMotionRange(dev, MotionEvent.AXIS_BRAKE);
        MotionRange triggerGas = getMotionRange(dev, MotionEvent.AXIS_GAS);
        MotionRange triggerThrottle = getMotionRange(dev, MotionEvent.AXIS_THROTTLE);
        // The first matching pair wins. For example, a device with BRAKE, GAS and THROTTLE gets
        // BRAKE/GAS.
        if (triggerLeft != null && triggerRight != null) {
            newDevice.leftTriggerAxis = MotionEvent.AXIS_LTRIGGER;
            newDevice.rightTriggerAxis = MotionEvent.AXIS_RTRIGGER;
        }
        else if (triggerBrake != null && triggerGas != null) {
            newDevice.leftTriggerAxis = MotionEvent.AXIS_BRAKE;
            newDevice.rightTriggerAxis = MotionEvent.AXIS_GAS;
        }
        else if (triggerBrake != null && triggerThrottle != null) {
            newDevice.leftTriggerAxis = MotionEvent.AXIS_BRAKE;
            newDevice.rightTriggerAxis = MotionEvent.AXIS_THROTTLE;
        }
        else {
            MotionRange rxRange = getMotionRange(dev, MotionEvent.AXIS_RX);
            MotionRange ryRange = getMotionRange(dev, MotionEvent.AXIS_RY);
            // This is reached only when none of the three trigger pairs exist. It also needs RX,
            // RY and a non-null name.
            if (rxRange != null && ryRange != null && devName != null) {
                // The name test is case-sensitive and checks three spellings.
                if (!devName.contains("Xbox") && !devName.contains("XBox") && !devName.contains("X-Box")) {
                    // Use RX and RY as the triggers
                    newDevice.leftTriggerAxis = MotionEvent.AXIS_RX;
                    newDevice.rightTriggerAxis = MotionEvent.AXIS_RY;
                    // The generic flag set next makes mapKeyCode translate every key of this
                    // device by scan code alone.
                    newDevice.hatSwitchesRemappedToSticks = true;

                    // Also treat this as a generic gamepad
                    newDevice.isGenericGamepad = true;
                } else {
                    // Xbox devices: RX and RY are the right stick
                    newDevice.rightStickXAxis = MotionEvent.AXIS_RX;
                    newDevice.rightStickYAxis = MotionEvent.AXIS_RY;

                    // and Z and RZ, when present, are the triggers.
                    if (getMotionRange(dev, MotionEvent.AXIS_Z) != null && getMotionRange(dev, MotionEvent.AXIS_RZ) != null) {
                        newDevice.leftTriggerAxis = MotionEvent.AXIS_Z;
                        newDevice.rightTriggerAxis = MotionEvent.AXIS_RZ;
                    }

                    newDevice.hatSwitchesRemappedToSticks = true;
                }
            }
        }

        // If we haven't bound anything yet, we can look for Z/RZ now
        if (newDevice.rightStickXAxis == -1 && newDevice.rightStickYAxis == -1) {
            // This is skipped when the Xbox path already bound RX/RY. For example, a device with
            // LTRIGGER/RTRIGGER, Z, RZ, RX and RY gets Z/RZ as its right stick.
            MotionRange rStickX = getMotionRange(dev, MotionEvent.AXIS_Z);
            MotionRange rStickY = getMotionRange(dev, MotionEvent.AXIS_RZ);
            if (rStickX != null && rStickY != null) {
                newDevice.rightStickXAxis = MotionEvent.AXIS_Z;
                newDevice.rightStickYAxis = MotionEvent.AXIS_RZ;
            }
            else {
                rStickX = getMotionRange(dev, MotionEvent.AXIS_RX);
                rStickY = getMotionRange(dev, MotionEvent.AXIS_RY);
                if (rStickX != null && rStickY != null) {
                    newDevice.rightStickXAxis = MotionEvent.AXIS_RX;
                    newDevice.rightStickYAxis = MotionEvent.AXIS_RY;
                }
            }
        }

        // Did we find a d-pad mapping?
        MotionRange hatX = getMotionRange(dev, MotionEvent.AXIS_HAT_X);
        MotionRange hatY = getMotionRange(dev, MotionEvent.AXIS_HAT_Y);
        // With both hat axes bound, mapKeyCode drops d-pad key events. With neither bound, it maps
        // the d-pad by scan code instead.
        if (hatX != null && hatY != null) {
            newDevice.hatXAxis = MotionEvent.AXIS_HAT_X;
            newDevice.hatYAxis = MotionEvent.AXIS_HAT_Y;
        }

        // The left axes were assigned unconditionally above, so this deadzone is always set.
        if (newDevice.leftStickXAxis != -1 && newDevice.leftStickYAxis != -1) {
            newDevice.leftDeadzone = (float)deadzone;
        }

        if (newDevice.rightStickXAxis != -1 && newDevice.rightStickYAxis != -1) {
            newDevice.rightDeadzone = (float)deadzone;
        }

        // We trust the deadzone reported by the device for triggers, but if it's outside
        // a sensible range, we'll override it with something more suitable.
        if (newDevice.leftTriggerAxis != -1 && newDevice.rightTriggerAxis != -1) {
            MotionRange leftTrigger, rightTrigger;

            // Both ranges are non-null, because every trigger pair was chosen only after its
            // ranges were found.
            leftTrigger = getMotionRange(dev, newDevice.leftTriggerAxis);
            rightTrigger = getMotionRange(dev, newDevice.rightTriggerAxis);

            // Use the largest flat value reported by the two trigger axes.
            newDevice.triggerDeadzone = Math.max(Math.abs(leftTrigger.getFlat()),
                    Math.abs(rightTrigger.getFlat()));

            // Outside 13%..30% fall back to 13%
            if (newDevice.triggerDeadzone < 0.13f || newDevice.triggerDeadzone > 0.3f) {
                // For example, a flat of 0.05 or 0.5 becomes 0.13, while 0.2 is kept.
                newDevice.triggerDeadzone = 0.13f;
            }
        }

        // This runs after the clamp, so the fixed 0.3 is not adjusted by it.
        if (dev.getVendorId() == 6353 && dev.getProductId() == 11328) {
            // Treat Start and Select as missing on this controller
            newDevice.startKeyMissing = true;
            newDevice.selectKeyMissing = true;

            // Larger deadzone for analog triggers
            newDevice.triggerDeadzone = 0.3f;
        }

        // Decide whether the back key should be ignored
        String nam = dev.getName();
        // && binds tighter than ||, so the Razer Serval name alone is enough. Otherwise the device
        // needs no X range, no Y range and "remote" in its lowercased name. External devices that
        // match neither this test nor the next keep ignoreBack false.
        if (nam.contains("Razer Serval") || getMotionRange(dev, MotionEvent.AXIS_X) == null && getMotionRange(dev, MotionEvent.AXIS_Y) == null &&
                nam.toLowerCase().contains("remote")) {
            newDevice.ignoreBack = true;
        }
        else if (!isExternalDevice(dev)) {
            // For internal devices, look at the keys of all other internal input devices.
            InputManager im = (InputManager)context.getSystemService(Context.INPUT_SERVICE);
            // The scan includes this device itself, since it is internal.
            int[] devIds = im.getInputDeviceIds();
            boolean hasImeKey = false;
            boolean hasBackKey = false;
            for (int devId : devIds) {
                InputDevice keyDev = im.getInputDevice(devId);
                if (keyDev != null && !isExternalDevice(keyDev)) {
                    // hasKeys returns flags in argument order. keys[0] reports SELECT and feeds
                    // hasImeKey; keys[1] reports A and feeds hasBackKey.
                    boolean[] keys = keyDev.hasKeys(KeyEvent.KEYCODE_BUTTON_SELECT, KeyEvent.KEYCODE_BUTTON_A);
                    if (keys[0])
                        hasImeKey = true;
                    if (keys[1])
                        hasBackKey = true;
                }
            }

            // Ignore back unless an internal device has an A button but no Select button.
            newDevice.ignoreBack = !hasBackKey || hasImeKey;
        }

        if (devName != null) {
            // This is an else-if chain, so only the first matching name applies.
            if (devName.contains("ASUS Gamepad")) {
                // Treat Start and Select as missing when the controller has neither Start nor Menu keys.
                boolean[] keys = dev.hasKeys(KeyEvent.KEYCODE_BUTTON_START, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_UNKNOWN);
                if (!keys[0] && !keys[1]) {
                    newDevice.startKeyMissing = true;
                    newDevice.selectKeyMissing = true;
                }

                // Increase the trigger deadzone.
                newDevice.triggerDeadzone = 0.30f;
            }
            else if (devName.contains("SHIELD")) {
                newDevice.leftDeadzone = 0.07f;
                newDevice.rightDeadzone = 0.07f;
            }
            else if (devName.contains("Razer Serval")) {
                // This flag enables the scan-code Start/Select mapping for unknown keys in
                // mapKeyCode.
                newDevice.isRazerServal = true;
            }
            else if (devName.equals("Xbox Wireless Controller") && triggerGas == null) {
                // Buttons of this controller are remapped by scan code
                newDevice.isXboxWireless = true;
            }
        }

        // Store this device in our map
        devices.put(event.getDeviceId(), newDevice);

        // The device was stored under the event's device ID, so later events take the cached path
        // above.
        return newDevice;
    }


    // Mask of connected controllers sent with every controller packet
    public final short getPackedState() {
        // For example, slotMask 0b0011, freeSlotMask 0b0100 and extraBit false give 0b0111. When
        // inactive the result is always 1.
        if (this.active) {
            return (short) (this.slotMask | this.freeSlotMask | (this.extraBit ? (short) 1 : 0));
        } else {
            return (short) 1;
        }
    }

    /**
     * Returns -1 for a dropped back key and 0 for keys that are swallowed or unmapped. Otherwise
     * it returns a key code. Rules are tried in order: back drop, generic table, Razer Serval or
     * Xbox Wireless tables, d-pad handling, soft-keyboard back, then Start/Select substitution.
     */
    public final int mapKeyCode(ControllerDevice device, KeyEvent event) {
        // Devices that ignore the back key drop it (-1)
        if (device.ignoreBack && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return -1;
        }

        // Generic gamepads return here, so none of the later rewrites apply to them.
        if (device.isGenericGamepad) {
            // Generic gamepads are mapped by scan code only

            switch (event.getScanCode()) {
                case 304:
                    return KeyEvent.KEYCODE_BUTTON_X;
                case 305:
                    return KeyEvent.KEYCODE_BUTTON_A;
                case 306:
                    return KeyEvent.KEYCODE_BUTTON_B;
                case 307:
                    return KeyEvent.KEYCODE_BUTTON_Y;
                case 308://左肩部
                    return KeyEvent.KEYCODE_BUTTON_L1;
                case 309: //右肩部
                    return KeyEvent.KEYCODE_BUTTON_R1;
                case 312:
                    return KeyEvent.KEYCODE_BUTTON_SELECT;
                case 314:
                    return KeyEvent.KEYCODE_BUTTON_THUMBL; // L3
                case 315:
                    return KeyEvent.KEYCODE_BUTTON_THUMBR; // R3
                case 313: //start
                    return KeyEvent.KEYCODE_BUTTON_START;
                case 316:
                    return KeyEvent.KEYCODE_BUTTON_MODE;
                default:
                    return 0;
            }
        }

        // Razer Serval: unknown key codes are mapped to Start/Select by scan code
        if (device.isRazerServal && event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN) {
            // Scan codes that don't match fall through to the later rules.
            switch (event.getScanCode()) {
                case 315:
                    return KeyEvent.KEYCODE_BUTTON_START;
                case 314:
                    return KeyEvent.KEYCODE_BUTTON_SELECT;
            }
        }
        // Xbox Wireless Controller: map buttons by scan code, Menu becomes Mode
        else if (device.isXboxWireless) {
            // A scan-code match wins over the key code. Menu is caught only when the scan code is
            // not listed, and any other key falls through.
            switch (event.getScanCode()) {
                case 139:
                    return KeyEvent.KEYCODE_BUTTON_MODE;
                case 306:
                    return KeyEvent.KEYCODE_BUTTON_X;
                case 307:
                    return KeyEvent.KEYCODE_BUTTON_Y;
                case 308://左肩部
                    return KeyEvent.KEYCODE_BUTTON_L1;
                case 309: //右肩部
                    return KeyEvent.KEYCODE_BUTTON_R1;
                case 310:
                    return KeyEvent.KEYCODE_BUTTON_SELECT;
                case 311:
                    return KeyEvent.KEYCODE_BUTTON_START;
                case 312:
                    return KeyEvent.KEYCODE_BUTTON_THUMBL;
                case 313:
                    return KeyEvent.KEYCODE_BUTTON_THUMBR;

                default:
                    if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                        return KeyEvent.KEYCODE_BUTTON_MODE;
                    }
            }
        }

        // Remap the d-pad back into HAT X and Y axes if that's what it came from
        if (device.hatXAxis != -1 && device.hatYAxis != -1) {
            // The center key is dropped along with the four directions.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    return 0;
            }
        } else if (device.hatXAxis == -1 && device.hatYAxis == -1 && event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN) {
            // No hat axes: map the d-pad by scan code.
            switch (event.getScanCode()) {
                // This runs only when both hat axes are unbound and the key code is unknown. With
                // one hat axis bound and the other not, neither d-pad branch runs.
                case 704:
                    return KeyEvent.KEYCODE_DPAD_LEFT;
                case 705:
                    return KeyEvent.KEYCODE_DPAD_RIGHT;
                case 706:
                    return KeyEvent.KEYCODE_DPAD_UP;
                case 707:
                    return KeyEvent.KEYCODE_DPAD_DOWN;
            }
        }

        // A back key with modifiers that comes from the soft keyboard becomes KEYCODE_BUTTON_B.
        int translateKey = event.getKeyCode();
        // All three conditions are required, so a plain back key without modifiers stays
        // KEYCODE_BACK.
        if (translateKey == KeyEvent.KEYCODE_BACK &&
                !event.hasNoModifiers() &&
                (event.getFlags() & KeyEvent.FLAG_SOFT_KEYBOARD) != 0) {
            translateKey = KeyEvent.KEYCODE_BUTTON_B;
        }

        // Once a real Start/Menu or Select key shows up, stop substituting it.
        if ((translateKey == KeyEvent.KEYCODE_BUTTON_START || translateKey == KeyEvent.KEYCODE_MENU)) {
            // Clearing the flag changes the cached device for all later events. For example, an
            // ASUS pad flagged as missing Start has BACK turned into START until a real START
            // arrives; after that, BACK passes through unchanged.
            device.startKeyMissing = false;
        } else if (translateKey == KeyEvent.KEYCODE_BUTTON_SELECT) {
            device.selectKeyMissing = false;
        } else {
            if (device.startKeyMissing && translateKey == KeyEvent.KEYCODE_BACK) {
                return KeyEvent.KEYCODE_BUTTON_START;
            }
            // The Mode key stands in for Select only while the Select key is still missing.
            if (device.selectKeyMissing && translateKey == KeyEvent.KEYCODE_BUTTON_MODE) {
                return KeyEvent.KEYCODE_BUTTON_SELECT;
            }
        }

        return translateKey;
    }

    /**
     * One input source's latest button and axis values, merged per slot in sendDeviceState.
     */
    public class ControllerState {
        public int externalId;
        public short buttons = 0;
        public byte leftTrigger = 0, rightTrigger = 0;
        public short rightStickX = 0, rightStickY = 0;
        public short leftStickX = 0, leftStickY = 0;
        public float leftDeadzone, rightDeadzone;
        public float triggerDeadzone;
        /**
         * slot is meaningful once initialized is true. hasSlot is true only when the slot reserved
         * a slotMask bit, which removal then clears.
         */
        public short slot;
        public boolean hasSlot;
        public boolean initialized;
        public boolean isMouse;
        /**
         * The merged button flags from the previous mouse-mode call, used to detect press and
         * release edges.
         */
        public short lastButtons;
    }

    public class ControllerDevice extends ControllerState {
        /**
         * -1 means the axis is unbound, and later steps in getOrCreateDevice test for it.
         */
        public int leftStickXAxis = -1, leftStickYAxis = -1;
        public int rightStickXAxis = -1, rightStickYAxis = -1;
        public int leftTriggerAxis = -1, rightTriggerAxis = -1;
        public int hatXAxis = -1, hatYAxis = -1;
        public Vibrator vibrator;
        /**
         * All three are read and updated by mapKeyCode. The missing-key flags clear once the real
         * key is seen.
         */
        public boolean ignoreBack, startKeyMissing, selectKeyMissing;
        public boolean isMogaPro;
        public boolean isGenericGamepad;
        public boolean isXboxWireless;
        public boolean isRazerServal;
        public boolean hasJoystickAxes; // AXIS_X and AXIS_Y
        public boolean hatSwitchesRemappedToSticks;
        public boolean isPs3Controller;
        public String isSideloadedGamepad;// 设备名
        public long keyDownTime = 0;
        public long lastKeyUpTime = 0;
        public long lastKeyDownTime = 0;
        public int keyReDownCount = 0;
        // 扳机按键、Start 组合键的状态
        public boolean leftTriggerPressed, rightTriggerPressed, triggerAsButton;
        public long startPressTime, lastLeftBumperTime, lastRightBumperTime;
        public int pendingFlags;
    }

}
