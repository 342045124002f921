package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "grupo_documentos_ref_pr")
public class GrupoDocumentosRefPR implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_documentos_ref_pr")
    private Long identificador;

    @ManyToMany
    @JoinTable(name = "grupo_documentos_ref_pr_cupons_fiscais", joinColumns = @JoinColumn(name = "id_grupo_documentos_ref_pr"), inverseJoinColumns = @JoinColumn(name = "id_documentos_ref_cupom_fiscal_pr"))
    private List<DocumentosRefCupomFiscalPR> cuponsFiscais;

    @ManyToOne
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    @Transient
    private Object notasProprias;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setCuponsFiscais(List<DocumentosRefCupomFiscalPR> cuponsFiscais) {
        this.cuponsFiscais = cuponsFiscais;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public Object getNotasProprias() {
        return notasProprias;
    }

    public void setNotasProprias(Object notasProprias) {
        this.notasProprias = notasProprias;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GrupoDocumentosRefPR) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoDocumentosRefPR) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
