package com.touchcomp.basementor.model.interfaces;

import com.touchcomp.basementor.model.vo.EsocPreEvento;

import java.util.List;

/**
 * A record that gives rise to eSocial events: the pre-events generated from it.
 */
public interface InterfaceVOEsocial {

    List<EsocPreEvento> getPreEventosEsocial();
}
