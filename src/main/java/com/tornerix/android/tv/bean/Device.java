/*
 * Devices are read by Gson and kept as one list in the "device" store, which is replaced whole on
 * each save or delete. get() describes this device with its Android id, model name and a base URL
 * made from its first site-local IPv4 address and the proxy port. get(RemoteDevice) takes a DLNA
 * renderer's UDN, friendly name and descriptor host. Two devices are equal only when both uuid and
 * name match.
 */
package com.tornerix.android.tv.bean;

import android.os.Build;
import android.provider.Settings;

import com.tornerix.android.tv.App;
import com.github.catvod.Proxy;
import com.google.gson.annotations.SerializedName;

import org.jupnp.model.meta.RemoteDevice;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * A device to push or cast to: another copy of the app on the LAN (type 0, reached at its "ip"
 * base URL) or a DLNA renderer (type 1). Devices found are kept in the "device" store.
 */
public class Device {
    @SerializedName("uuid")
    public String uuid;
    @SerializedName("name")
    public String name;
    @SerializedName("ip")
    public String ip;
    @SerializedName("type")
    public int type;

    public static Device objectFrom(String json) {
        try {
            // Any parse failure gives null instead of an exception.
            return App.instance.gson.fromJson(json, Device.class);
        } catch (Exception e) {
            return null;
        }
    }

    // This device, as other copies of the app see it.
    public static Device get() {
        Device device = new Device();
        device.uuid = Settings.Secure.getString(App.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        device.name = Build.MODEL;
        device.ip = "http://" + lanAddress() + ":" + Proxy.getPort();
        device.type = 0;
        return device;
    }

    public static Device get(RemoteDevice item) {
        Device device = new Device();
        device.uuid = item.getIdentity().getUdn().getIdentifierString();
        device.name = item.getDetails().getFriendlyName();
        // For a DLNA device ip holds only the host, with no scheme or port.
        device.ip = item.getIdentity().getDescriptorURL().getHost();
        device.type = 1;
        return device;
    }

    public static List<Device> getAll() {
        return Store.load("device", Device.class);
    }

    public static void delete(Device device) {
        List<Device> items = getAll();
        items.removeIf(item -> item.equals(device));
        Store.save("device", items);
    }

    public static String lanAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // The first site-local IPv4 address in enumeration order wins; loopback,
                    // public and IPv6 addresses are skipped.
                    if (address instanceof Inet4Address && address.isSiteLocalAddress()) return address.getHostAddress();
                }
            }
        } catch (Exception ignored) {
        }
        // Used when no address qualifies or the lookup throws.
        return "127.0.0.1";
    }

    public void save() {
        List<Device> items = getAll();
        // An equal entry is removed first, so the device is stored once and moves to the end of
        // the list.
        items.removeIf(item -> item.equals(this));
        items.add(this);
        Store.save("device", items);
    }

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getIp() {
        return ip == null ? "" : ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public boolean isApp() {
        return type == 0;
    }

    public boolean isDLNA() {
        return type == 1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Device)) return false;
        Device other = (Device) obj;
        return getUuid().equals(other.getUuid()) && getName().equals(other.getName());
    }

    @Override
    public int hashCode() {
        // Only the uuid is hashed; equal devices share a uuid, so this agrees with equals.
        return getUuid().hashCode();
    }

    @Override
    public String toString() {
        return App.instance.gson.toJson(this);
    }
}
