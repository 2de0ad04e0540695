package com.tornerix.android.tv.service;

import org.jupnp.UpnpServiceConfiguration;
import org.jupnp.android.AndroidUpnpServiceImpl;

import unnamed.UpnpServiceConfig;

/** The UPnP control point used to cast to DLNA renderers, with the program's own HTTP transport. */
public class DLNACastService extends AndroidUpnpServiceImpl {
    @Override
    protected UpnpServiceConfiguration createConfiguration() {
        return new UpnpServiceConfig();
    }
}
