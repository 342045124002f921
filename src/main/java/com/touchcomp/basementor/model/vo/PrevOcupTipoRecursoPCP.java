/*
 * Persists a planned occupation by resource type: hours and a resource quantity for a
 * FaseProdutivaTpRecurso in a PeriodoProducao, tied to the same two subdivision types as
 * PrevOcupCelulaProdutiva. Apart from the id, each field has only a setter. JPA still loads the
 * fields because the annotations sit on them, which gives field access.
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
@Table(name = "prev_ocup_tipo_recurso_pcp")
public class PrevOcupTipoRecursoPCP implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_prev_ocup_tipo_recurso_pcp")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_fase_prod_tipo_recurso_pcp")
    private FaseProdutivaTpRecurso faseProdTipoRecursoPCP;

    /**
     * numeroHoras and quantidadeRecursos are stored independently; nowhere in this class are 8
     * hours with 3 resources turned into 24.
     */
    private Double numeroHoras;

    @ManyToOne
    @JoinColumn(name = "id_periodo_producao")
    private PeriodoProducao periodoProducao;

    private Double quantidadeRecursos;

    /**
     * Either subdivision column may be null; neither is required here.
     */
    @ManyToOne
    @JoinColumn(name = "id_subdivisao_os_lin_prod")
    private SubdivisaoOSProdLinhaProd subdivisaoOsLinProd;

    @ManyToOne
    @JoinColumn(name = "id_subdivisao_os_sob_enc")
    private SubdivisaoOSProdSobEnc subdivisaoOsSobEnc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setFaseProdTipoRecursoPCP(FaseProdutivaTpRecurso faseProdTipoRecursoPCP) {
        this.faseProdTipoRecursoPCP = faseProdTipoRecursoPCP;
    }

    public void setNumeroHoras(Double numeroHoras) {
        this.numeroHoras = numeroHoras;
    }

    public void setPeriodoProducao(PeriodoProducao periodoProducao) {
        this.periodoProducao = periodoProducao;
    }

    public void setQuantidadeRecursos(Double quantidadeRecursos) {
        this.quantidadeRecursos = quantidadeRecursos;
    }

    public void setSubdivisaoOsLinProd(SubdivisaoOSProdLinhaProd subdivisaoOsLinProd) {
        this.subdivisaoOsLinProd = subdivisaoOsLinProd;
    }

    public void setSubdivisaoOsSobEnc(SubdivisaoOSProdSobEnc subdivisaoOsSobEnc) {
        this.subdivisaoOsSobEnc = subdivisaoOsSobEnc;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality needs a persisted id, and a null one returns false.
        if (!(other instanceof PrevOcupTipoRecursoPCP) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PrevOcupTipoRecursoPCP) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
