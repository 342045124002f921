package com.touchcomp.basementorservice.components.proxy;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * The connection proxy of the company's settings.
 */
public class CompProxy {

    /**
     * The HTTP proxy of a manual setting (tipoProxy 2), else a direct connection.
     */
    public static Proxy convert(com.touchcomp.basementor.model.vo.Proxy proxy) {
        if (proxy == null || proxy.getTipoProxy() == null || proxy.getTipoProxy() != 2) {
            return Proxy.NO_PROXY;
        }
        return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(String.valueOf(proxy.getHost()), proxy.getPort()));
    }
}
