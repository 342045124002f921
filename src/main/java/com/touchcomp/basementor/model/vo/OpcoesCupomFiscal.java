/*
 * Stores a company's receipt options: a tipoComissao code and a list of ObsFaturamento rows linked
 * through a join table. The list has no mappedBy, so this side owns the join table, whose rows
 * pair the option id with an observation id and are written from this list on save. Equality and
 * hashing rest only on the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.JoinColumn;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "opcoes_cupom_fiscal")
public class OpcoesCupomFiscal implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_cupom_fiscal")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Nullable code whose values are interpreted elsewhere. It is null unless set.
     */
    private Short tipoComissao;

    /**
     * No cascade is given, so each ObsFaturamento must already be persisted, and saving these
     * options writes only the link rows. The list starts empty. A List allows the same observation
     * twice, which would write duplicate pairs to the join table.
     */
    @ManyToMany
    @JoinTable(name = "opcoes_cupom_fiscal_obs_faturamento", joinColumns = @JoinColumn(name = "id_opcoes_cupom_fiscal"), inverseJoinColumns = @JoinColumn(name = "id_obs_faturamento"))
    private List<ObsFaturamento> observacoesFaturamento = new ArrayList<>();

    /**
     * Returns the live list, so changes made through it change the join-table rows written on the
     * next save.
     */
    public List<ObsFaturamento> getObservacoesFaturamento() {
        return observacoesFaturamento;
    }

    public void setObservacoesFaturamento(List<ObsFaturamento> observacoesFaturamento) {
        this.observacoesFaturamento = observacoesFaturamento;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipoComissao() {
        return tipoComissao;
    }

    public void setTipoComissao(Short tipoComissao) {
        this.tipoComissao = tipoComissao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null own identifier makes every comparison with another object false.
        if (!(other instanceof OpcoesCupomFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesCupomFiscal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}
