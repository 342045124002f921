/*
 * Maps a convocacao_contrato_intermitente row for one Colaborador between dataInicio and
 * dataFinal. It carries three day counts (diasTrabalhados, diasFolgas, diasFeriados) and a list of
 * child items. The items own the link through their convocacao field, and saving or deleting this
 * record cascades to them. Equality and hashing use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "convocacao_contrato_intermitente")
public class ConvocacaoContratoIntermitente implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_convocacao_contrato_intermitente")
    private Long identificador;

    /**
     * The three day counts are boxed Integers, so they may be null. Nothing in this class checks
     * them against the span between dataInicio and dataFinal.
     */
    private Integer diasFeriados;

    private Integer diasFolgas;

    private Integer diasTrabalhados;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * Both bounds are DATE columns, so any time of day is dropped when stored. No check here
     * ensures dataInicio is not after dataFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataInicio;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    /**
     * There is no orphanRemoval, so taking an item out of this list leaves its row in place.
     * Deleting the whole record still removes every loaded item through the cascade. Each item's
     * convocacao must point here for the link to be stored, and the list is null until it is set
     * or loaded.
     */
    @OneToMany(mappedBy = "convocacao", cascade = CascadeType.ALL)
    private List<ItemConvocacaoContratoIntermitente> itens;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Integer getDiasFeriados() {
        return diasFeriados;
    }

    public void setDiasFeriados(Integer diasFeriados) {
        this.diasFeriados = diasFeriados;
    }

    public Integer getDiasFolgas() {
        return diasFolgas;
    }

    public void setDiasFolgas(Integer diasFolgas) {
        this.diasFolgas = diasFolgas;
    }

    public Integer getDiasTrabalhados() {
        return diasTrabalhados;
    }

    public void setDiasTrabalhados(Integer diasTrabalhados) {
        this.diasTrabalhados = diasTrabalhados;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public List<ItemConvocacaoContratoIntermitente> getItens() {
        return itens;
    }

    public void setItens(List<ItemConvocacaoContratoIntermitente> itens) {
        this.itens = itens;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConvocacaoContratoIntermitente) || getIdentificador() == null) {
            return false;
        }
        // Two instances loaded separately with the same key compare equal, because only the key is
        // compared.
        return new EqualsBuilder().append(getIdentificador(), ((ConvocacaoContratoIntermitente) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
