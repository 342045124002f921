package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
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
@Table(name = "transf_prod_ativos_lei")
public class TransfProdAtivosLei implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_transf_prod_ativos_lei")
    private Long identificador;

    @Transient
    private Object transfCentroEstoqueRep;

    @Transient
    private Object transfCentroEstoqueRet;

    @Transient
    private List itens;

    @ManyToOne
    @JoinColumn(name = "id_transf_prod_ativos")
    private TransfProdAtivos transfProdAtivos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List getItens() {
        return itens;
    }

    public void setItens(List itens) {
        this.itens = itens;
    }

    public void setTransfProdAtivos(TransfProdAtivos transfProdAtivos) {
        this.transfProdAtivos = transfProdAtivos;
    }

    public Object getTransfCentroEstoqueRep() {
        return transfCentroEstoqueRep;
    }

    public void setTransfCentroEstoqueRep(Object transfCentroEstoqueRep) {
        this.transfCentroEstoqueRep = transfCentroEstoqueRep;
    }

    public Object getTransfCentroEstoqueRet() {
        return transfCentroEstoqueRet;
    }

    public void setTransfCentroEstoqueRet(Object transfCentroEstoqueRet) {
        this.transfCentroEstoqueRet = transfCentroEstoqueRet;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransfProdAtivosLei) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TransfProdAtivosLei) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
