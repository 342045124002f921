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
import javax.persistence.Transient;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "parametrizacao_ctb_mod_fiscal")
public class ParametrizacaoCtbModFiscal implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_parametrizacao_ctb_mod_fiscal")
    private Long identificador;

    @Transient
    private Object planoContaCredCustoProd;

    @Transient
    private Object planoContaCredora;

    @Transient
    private Object planoContaDebCustoProd;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_devedora")
    private PlanoConta planoContaDevedora;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    @Transient
    private Object planoContaGerencialCustoProd;

    private Short respeitarPlanoContaProdutoCredor;

    private Short respeitarPlanoContaProdutoDevedor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Object getPlanoContaCredCustoProd() {
        return planoContaCredCustoProd;
    }

    public void setPlanoContaCredCustoProd(Object planoContaCredCustoProd) {
        this.planoContaCredCustoProd = planoContaCredCustoProd;
    }

    public Object getPlanoContaCredora() {
        return planoContaCredora;
    }

    public void setPlanoContaCredora(Object planoContaCredora) {
        this.planoContaCredora = planoContaCredora;
    }

    public Object getPlanoContaDebCustoProd() {
        return planoContaDebCustoProd;
    }

    public void setPlanoContaDebCustoProd(Object planoContaDebCustoProd) {
        this.planoContaDebCustoProd = planoContaDebCustoProd;
    }

    public PlanoConta getPlanoContaDevedora() {
        return planoContaDevedora;
    }

    public void setPlanoContaDevedora(PlanoConta planoContaDevedora) {
        this.planoContaDevedora = planoContaDevedora;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public Object getPlanoContaGerencialCustoProd() {
        return planoContaGerencialCustoProd;
    }

    public void setPlanoContaGerencialCustoProd(Object planoContaGerencialCustoProd) {
        this.planoContaGerencialCustoProd = planoContaGerencialCustoProd;
    }

    public Short getRespeitarPlanoContaProdutoCredor() {
        return respeitarPlanoContaProdutoCredor;
    }

    public void setRespeitarPlanoContaProdutoCredor(Short respeitarPlanoContaProdutoCredor) {
        this.respeitarPlanoContaProdutoCredor = respeitarPlanoContaProdutoCredor;
    }

    public Short getRespeitarPlanoContaProdutoDevedor() {
        return respeitarPlanoContaProdutoDevedor;
    }

    public void setRespeitarPlanoContaProdutoDevedor(Short respeitarPlanoContaProdutoDevedor) {
        this.respeitarPlanoContaProdutoDevedor = respeitarPlanoContaProdutoDevedor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParametrizacaoCtbModFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ParametrizacaoCtbModFiscal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
