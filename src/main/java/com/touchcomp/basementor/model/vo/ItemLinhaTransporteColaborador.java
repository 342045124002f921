/*
 * Records one transport line assigned under a LinhaTransporteColaborador parameter row, with an
 * ativa flag, a daily quantity and free-text notes. New instances start with ativa = 1 and
 * qtdadeDiaria = 0; values loaded from the database replace these. The convenience constructor
 * fills only linhaTransporte and keeps those defaults. Identity is the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_linha_transporte_colaborador")
public class ItemLinhaTransporteColaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_linha_transporte_colaborador")
    private Long identificador;

    /**
     * This initial value applies only to new instances; a row loaded by the provider takes the
     * stored column value instead, even when that is null.
     */
    private Short ativa = 1;

    @ManyToOne
    @JoinColumn(name = "id_linha_transporte")
    private CadastroLinhaTransporte linhaTransporte;

    /**
     * The text columnDefinition makes generated DDL use a text column rather than a length-bounded
     * varchar.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_param_linha_trans")
    private LinhaTransporteColaborador paramLinhaTrans;

    /**
     * It starts at 0 rather than null, so a new item reports a zero daily quantity until it is
     * set.
     */
    private Integer qtdadeDiaria = 0;

    /**
     * JPA needs this no-argument constructor to instantiate rows it loads.
     */
    public ItemLinhaTransporteColaborador() {
    }

    /**
     * Field initialisers run before this body, so ativa is 1 and qtdadeDiaria is 0 here too, while
     * the id and paramLinhaTrans stay null.
     */
    public ItemLinhaTransporteColaborador(CadastroLinhaTransporte linhaTransporte) {
        this.linhaTransporte = linhaTransporte;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtiva() {
        return ativa;
    }

    public void setAtiva(Short ativa) {
        this.ativa = ativa;
    }

    public CadastroLinhaTransporte getLinhaTransporte() {
        return linhaTransporte;
    }

    public void setLinhaTransporte(CadastroLinhaTransporte linhaTransporte) {
        this.linhaTransporte = linhaTransporte;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public void setParamLinhaTrans(LinhaTransporteColaborador paramLinhaTrans) {
        this.paramLinhaTrans = paramLinhaTrans;
    }

    public Integer getQtdadeDiaria() {
        return qtdadeDiaria;
    }

    public void setQtdadeDiaria(Integer qtdadeDiaria) {
        this.qtdadeDiaria = qtdadeDiaria;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved items with a null id are equal only to themselves.
        if (!(other instanceof ItemLinhaTransporteColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemLinhaTransporteColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is built from the id alone and changes once the database assigns it.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
