package com.touchcomp.basementorservice.service.impl.boletotitulo;

import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;

import java.util.LinkedList;
import java.util.List;

/**
 * Result of generating bank slips: the reports made and the problems of those that failed.
 */
public class ResultProcessGerBol {

    private final List<DataOutputBI> dataOutput = new LinkedList<>();
    private String errosGerados = "";

    public List<DataOutputBI> getDataOutput() {
        return dataOutput;
    }

    public String getErrosGerados() {
        return errosGerados;
    }

    /**
     * Adds a problem to the text of the problems, one a line.
     */
    public void addErro(String erro) {
        errosGerados += (errosGerados.isEmpty() ? "" : "\n") + erro;
    }

    public boolean hasErrors() {
        return !errosGerados.isEmpty();
    }
}
