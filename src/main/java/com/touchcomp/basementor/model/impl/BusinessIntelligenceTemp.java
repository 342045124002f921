/*
 * Holds a BI's id, description and observation for listing, and fetches the full
 * BusinessIntelligence from the database session on first access when it was not supplied. The
 * carregado flag decides whether that fetch happens, and every setter of the BI sets it to true.
 */
package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * A BI offered to be run: its id, description and observation, and the BI itself. When the BI
 * was not handed over as loaded, it is read from the database by its id on first use.
 */
public class BusinessIntelligenceTemp {

    private Long identificadorBI;
    private String descricao;
    private String observacao;
    private BusinessIntelligence businessIntelligence;
    /**
     * False until a BI is set or fetched; getBusinessIntelligence queries the database only while
     * it is false.
     */
    private boolean carregado;

    /**
     * With carregado false, an id given later through setIdentificadorBI is fetched on the first
     * get.
     */
    public BusinessIntelligenceTemp(boolean carregado) {
        this.carregado = carregado;
    }

    /**
     * Copies the id, description and observation from the BI, so the BI must not be null here.
     */
    public BusinessIntelligenceTemp(BusinessIntelligence businessIntelligence, boolean carregado) {
        this(carregado);
        this.businessIntelligence = businessIntelligence;
        this.identificadorBI = businessIntelligence.getIdentificador();
        this.descricao = businessIntelligence.getDescricao();
        this.observacao = businessIntelligence.getObservacao();
    }

    public BusinessIntelligence getBusinessIntelligence() {
        // The fetch needs carregado false and an id; with no id, the held BI, possibly null, is
        // returned and carregado stays false, so a later id still triggers the fetch.
        if (!carregado && identificadorBI != null) {
            // Whatever the session returns is kept, and carregado turns true, so the lookup is not
            // repeated even if nothing was found.
            businessIntelligence = CoreBdUtil.getInstance().getSession().get(BusinessIntelligence.class, identificadorBI);
            carregado = true;
        }
        return businessIntelligence;
    }

    /**
     * Marks the BI as loaded even when null is passed, which stops any later database read.
     */
    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
        this.carregado = true;
    }

    public Long getIdentificadorBI() {
        return identificadorBI;
    }

    /**
     * Does not reset carregado, so a new id set after loading does not cause a new fetch.
     */
    public void setIdentificadorBI(Long identificadorBI) {
        this.identificadorBI = identificadorBI;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * Returns the description, which is null when none was set or copied.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
