package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementorservice.service.impl.proccodigobarras.ServiceProcCodigoBarrasImpl.CodigoBarrasItem;

import java.util.List;

public interface ServiceProcCodigoBarras {

    /**
     * The readings of a data collector file, one bar code a line, optionally followed by the
     * quantity (separated by ";", "," with no decimals, tab or space; one unit otherwise). Readings
     * of the same code are summed, in the order the codes first appear, each with the grade and
     * product found for it.
     */
    List<CodigoBarrasItem> processCodigoBarrasColetor(String texto);
}
