/*
 * Parses a device-information reply from a BLE device into public fields and sets the inherited
 * valid flag. parse reads the bytes in order through a ByteBuffer: two short versions, a flag
 * byte, the mac, two skipped bytes and a 32-byte key. A protocol number built from the two
 * protocol-version bytes then decides the next step: accept with only these base fields, reject,
 * or read an extended block. The two version helpers turn byte arrays into dotted decimal strings.
 * Any exception during parsing is caught and printed, which leaves valid unset and some fields
 * possibly already assigned.
 */
package com.tuya.smart.sdk.config.ble;

import android.text.TextUtils;

import java.nio.ByteBuffer;

/**
 * 读取设备信息 响应
 **/
public class BleDeviceInfoResponse extends BaseResponse {

    /**
     * 设备固件版本，例如 3.5，需要转换成 3.5
     */
    public String   firmwareVersion;
    /**
     * 设备协议版本，例如 2.0，需要转换成 2.0
     */
    public String   protocolVersion;
    /**
     * 设备mac地址，例如，设备mac：xx:xx:xx:xx:xx，则长度为6的数组为{0xxx,
     * 0xxx, 0xxx, 0xxx, 0xxx, 0xxx}
     */
    public byte[]   mac;
    /**
     * 涂鸦号（要转换成字符串）
     */
    public String   productId;
    /**
     * 软件版本，需要转换成x.x.x
     */
    public String   softwareVersion;
    /**
     * 硬件版本，需要转换成x.x.x
     */
    public String   hardwareVersion;
    /**
     * 动态密钥（设备Auth key）
     */
    public String   authKey;
    /**
     * 是否是hash后的authkey（协议版本3.3及以上）
     */
    public boolean isAuthKeyHashed = false;

    /**
     * Joins the first two bytes as unsigned decimals with a dot, so {3, 5} gives "3.5" and {0xC8,
     * 1} gives "200.1"; fewer than two bytes gives "".
     */
    private String parseShortVersion(byte[] arrays) {

        if (arrays.length < 2) {
            return "";
        } else {
            return (arrays[0] & 0xff) + "." + (arrays[1] & 0xff);
        }
    }

    /**
     * Three-part form of the helper above, so {1, 0, 2} gives "1.0.2"; fewer than three bytes
     * gives "".
     */
    private String parseFullVersion(byte[] arrays) {

        if (arrays.length < 3) {
            return "";
        } else {
            return (arrays[0] & 0xff) + "." + (arrays[1] & 0xff) + "." + (arrays[2] & 0xff);
        }
    }

    @Override
    public void parse(byte[] data) {
        // The base section read below takes 2+2+1+1+6+2+32 = 44 bytes, so an array of 12 to 43
        // bytes passes this check, underflows at a later get, and lands in the catch without
        // setting valid.
        if (data == null || data.length < 12) {
            valid = false;
            return;
        } else {
            try {
                byte[] firmwareVersion = new byte[2];
                byte[] bleVersion = new byte[2];
                ByteBuffer buffer = ByteBuffer.wrap(data);
                buffer.get(firmwareVersion);
                buffer.get(bleVersion);
                // Bit 0x04 marks a three-part firmware version and bit 0x01 a three-part protocol
                // version; both only matter on the protocol 3.0-and-above path.
                byte versionFlag = buffer.get();
                boolean isFirmwareVersion3 = (versionFlag & 0x04) > 0;
                boolean isBleVersion3 = (versionFlag & 0x01) > 0;
                // The reserved byte and the random bytes are read only to move the buffer position
                // past them.
                byte reservedData = buffer.get();
                byte[] mac = new byte[6];
                buffer.get(mac);
                byte[] random = new byte[2];
                byte[] authKey = new byte[32];
                buffer.get(random);
                buffer.get(authKey);

                this.firmwareVersion = parseShortVersion(firmwareVersion);
                this.protocolVersion = parseShortVersion(bleVersion);
                this.mac = mac;
                // The key starts out as UTF-8 text; from protocol 3.3 it is replaced by its hex
                // form further down.
                this.authKey = BytesUtil.bytesToUtf8String(authKey);

                // The protocol number is major*10+minor, so bytes {3, 1} give 31 and {2, 0} give
                // 20. Exactly 20 is accepted with the base fields only, any other value below 30
                // is rejected, and 30 and above reads the extended block.
                int protocol = (bleVersion[0] & 0xff) * 10 + (bleVersion[1] & 0xff);
                if (protocol == 20) {
                    valid = true;
                } else if (protocol < 30) {
                    valid = false;
                    return;
                } else {
                    // The extended block takes 3+3+2+1+22 = 31 more bytes after the base 44, so a
                    // protocol 3.0 reply needs at least 75 bytes.
                    byte[] fullFirmwareVersion = new byte[3];
                    byte[] fullBleVersion = new byte[3];
                    byte[] capability = new byte[2];
                    buffer.get(fullFirmwareVersion);
                    buffer.get(fullBleVersion);
                    buffer.get(capability);
                    byte pcbFlag = buffer.get();
                    byte[] product = new byte[22];
                    buffer.get(product);
                    // Only the second capability byte carries the flags tested below.
                    int switchFlag = capability[1] & 0xff;
                    // If any of bits 0x20, 0x10 or 0x02 is set, the reply is marked invalid and
                    // the full versions and product id are not filled in.
                    boolean isLowPowerVersion = (switchFlag & 0x20) > 0;
                    boolean isCfgVersion = (switchFlag & 0x10) > 0;
                    boolean isBleVersion4_3 = (switchFlag & 0x02) > 0;

                    if (isLowPowerVersion || isCfgVersion || isBleVersion4_3) {
                        valid = false;
                        return;
                    } else {
                        if (isFirmwareVersion3) {
                            this.firmwareVersion = parseFullVersion(fullFirmwareVersion);
                        }
                        if (isBleVersion3) {
                            this.protocolVersion = parseFullVersion(fullBleVersion);
                        }
                        // The product id runs up to the first zero byte. A leading zero, or no
                        // zero anywhere in the 22 bytes, leaves the length at 0, so productId
                        // becomes "".
                        int productIdLength = 0;
                        for (int i = 0; i < 22; i++) {
                            if ((product[i] & 0xff) == 0x0) {
                                productIdLength = i;
                                break;
                            }
                        }

                        byte[] productName = ByteArrayUtils.range(product, 0, productIdLength);
                        if ((productName != null && productName.length != 0) && (TextChecker.isValidText(productName))) {
                            this.productId = BytesUtil.bytesToUtf8String(productName);
                        } else {
                            this.productId = "";
                        }

                        // Protocol 3.1 and above carries 6 more bytes for the software and
                        // hardware versions; "0.0.0" is treated as absent and stored as "".
                        if (protocol >= 31) {
                            byte[] softVer = new byte[3];
                            byte[] hardVer = new byte[3];
                            buffer.get(softVer);
                            buffer.get(hardVer);

                            softwareVersion = parseFullVersion(softVer);
                            hardwareVersion = parseFullVersion(hardVer);
                            if (TextUtils.equals(softwareVersion, "0.0.0")) {
                                softwareVersion = "";
                            }
                            if (TextUtils.equals(hardwareVersion, "0.0.0")) {
                                hardwareVersion = "";
                            }
                        }

                        // From protocol 3.3 the 32 key bytes are stored as hex text, and
                        // isAuthKeyHashed is set to true.
                        if (protocol >= 33) {
                            this.authKey = ByteArrayUtils.toHexString(authKey);
                            this.isAuthKeyHashed = true;
                            // 跳过可选的尾部字节
                            if (buffer.remaining() > 0) {
                                buffer.get();
                            }
                        }
                        valid = true;
                    }
                }
            } catch (Exception e) {
                // valid is not assigned here, so it keeps whatever value it had before parse was
                // called.
                e.printStackTrace();
            }
        }
    }

}
