/*
 * Maps the cte_onu table. Each row ties a Cte to a ClasProdutosPerigosos entry, and both total
 * product quantity and volume type quantity are stored as text. Equality and hash use only the
 * generated identificador.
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
@Table(name = "cte_onu")
public class CteOnu implements Serializable {

    /**
     * Filled in by the database when the row is first inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cte_onu")
    private Long identificador;

    /**
     * Many rows may share one classification entry through id_clas_produtos_perigosos.
     */
    @ManyToOne
    @JoinColumn(name = "id_clas_produtos_perigosos")
    private ClasProdutosPerigosos clasProdutosPerigosos;

    @ManyToOne
    @JoinColumn(name = "id_cte")
    private Cte cte;

    /**
     * Stored as a String, not a number, so no numeric check or arithmetic applies to it here.
     */
    private String qtdTotalProd;

    /**
     * Also text, for the same reason as the total quantity.
     */
    private String qtdTpVolumes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClasProdutosPerigosos getClasProdutosPerigosos() {
        return clasProdutosPerigosos;
    }

    public void setClasProdutosPerigosos(ClasProdutosPerigosos clasProdutosPerigosos) {
        this.clasProdutosPerigosos = clasProdutosPerigosos;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public String getQtdTotalProd() {
        return qtdTotalProd;
    }

    public void setQtdTotalProd(String qtdTotalProd) {
        this.qtdTotalProd = qtdTotalProd;
    }

    public String getQtdTpVolumes() {
        return qtdTpVolumes;
    }

    public void setQtdTpVolumes(String qtdTpVolumes) {
        this.qtdTpVolumes = qtdTpVolumes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances, with a null identificador, equal only themselves.
        if (!(other instanceof CteOnu) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CteOnu) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash depends only on identificador and so changes after the first save.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
